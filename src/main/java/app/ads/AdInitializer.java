/*
 * Holds an activity and passes it to MobileAds.initialize only when initialize() runs, so building
 * the object alone starts nothing.
 */
package app.ads;

import android.app.Activity;

import com.google.android.gms.ads.MobileAds;

/**
 * Starts the ads SDK for the given activity.
 */
public class AdInitializer {
    public final Activity activity;

    public AdInitializer(Activity activity) {
        this.activity = activity;
    }

    public void initialize() {
        MobileAds.initialize(activity);
    }
}
