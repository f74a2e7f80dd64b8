/*
 * Extends MediationAdConfiguration for native ads. A caller builds one with the parent's ten
 * values plus an AdOptions, and every read of those values goes through the parent, because this
 * class declares no fields or methods of its own.
 */
package com.google.android.gms.ads.mediation;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;

import javax.annotation.ParametersAreNonnullByDefault;

import adoptions.AdOptions;

/**
 * Constructor parameters default to non-null unless annotated otherwise.
 */
@ParametersAreNonnullByDefault
public class MediationNativeAdConfiguration extends MediationAdConfiguration {
    /**
     * Every argument except options goes to MediationAdConfiguration unchanged and in the same
     * order.
     */
    public MediationNativeAdConfiguration(Context context, String payload, Bundle parameters, Bundle extras, boolean test, Location location, int firstFlag, int secondFlag, String label, String tag, AdOptions options) {
        super(context, payload, parameters, extras, test, location, firstFlag, secondFlag, label, tag);
    }
}
