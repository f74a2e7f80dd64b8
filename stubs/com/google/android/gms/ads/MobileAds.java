// Stand-in for the Google Mobile Ads SDK, which no registry serves: initialising only sets a flag.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    /** True once initialize has been called. */
    public static boolean initialized;

    private MobileAds() {
    }

    public static void initialize(Context context) {
        initialized = true;
    }
}
