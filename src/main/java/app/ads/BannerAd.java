/*
 * Sends a plain ad request into an AdView given on each call; the object keeps no state, so one
 * BannerAd can serve several views.
 */
package app.ads;

import android.app.Activity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

/**
 * Requests a banner for an AdView. No layout sets an ad unit id, so the request goes out without
 * one; the ads stand-in records it and serves no ad.
 */
public class BannerAd {

    /**
     * The activity argument is accepted but not stored.
     */
    public BannerAd(Activity activity) {
    }

    public void load(AdView adView) {
        adView.loadAd(new AdRequest.Builder().build());
    }
}
