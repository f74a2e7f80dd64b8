package com.google.android.gms.ads.mediation;

import adresult.AdResult;

import androidx.annotation.RecentlyNonNull;

import javax.annotation.ParametersAreNonnullByDefault;

/**
 * All parameters default to non-null, so implementations may assume result is never null.
 */
@ParametersAreNonnullByDefault
public interface b_2<MediationAdT, MediationAdCallbackT> {
    void l(@RecentlyNonNull AdResult result);
}
