/*
 * Bundles an activity and a load callback so that a call to load() asks InterstitialAd for an ad
 * from the fixed AD_UNIT_ID; both references are final and are set only in the constructor.
 */
package ads;

import android.app.Activity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.mediation.MediationAdLoadCallback;

/**
 * Requests one interstitial; the result goes to the listener.
 */
public class InterstitialAdLoader {
    /**
     * Google's public sample interstitial unit.
     */
    public static final String AD_UNIT_ID = "ca-app-pub-3940256099942544/1033173712";
    public final MediationAdLoadCallback<?, ?> listener;
    public final Activity activity;

    public InterstitialAdLoader(MediationAdLoadCallback<?, ?> listener, Activity activity) {
        this.listener = listener;
        this.activity = activity;
    }

    public void load() {
        // Each call builds a new empty request, so calling load twice sends two separate requests
        // to the same listener.
        InterstitialAd.load(activity, AD_UNIT_ID, new AdRequest.Builder().build(), listener);
    }
}
