/*
 * Declares the failure callback for ad loads, which takes an AdResult; the two type parameters are
 * not used by onFailure.
 */
package com.google.android.gms.ads.mediation;

import adresult.AdResult;

import androidx.annotation.RecentlyNonNull;

import javax.annotation.ParametersAreNonnullByDefault;

/**
 * All parameters default to non-null, so implementations may assume result is never null.
 */
@ParametersAreNonnullByDefault
public interface MediationAdLoadCallback<MediationAdT, MediationAdCallbackT> {
    void onFailure(@RecentlyNonNull AdResult result);
}
