// Stand-in for the Google Mobile Ads SDK's interstitial ad, which no registry serves: every
// load reports "no fill".
package com.google.android.gms.ads.interstitial;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import adresult.AdResult;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;

public class InterstitialAd {
    /** The ad unit of the last load call. */
    public static String lastAdUnitId;

    private InterstitialAd() {
    }

    /** Never serves an ad: the callback gets a "No fill" failure on the main thread. */
    public static void load(Context context, String adUnitId, AdRequest request,
                            MediationAdLoadCallback<?, ?> callback) {
        lastAdUnitId = adUnitId;
        new Handler(Looper.getMainLooper()).post(() -> callback.onFailure(new AdResult(3, "No fill")));
    }
}
