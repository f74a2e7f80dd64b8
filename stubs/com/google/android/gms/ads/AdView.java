// Stand-in for the Google Mobile Ads SDK's banner view, which no registry serves: it never
// shows an ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** A banner slot that stays empty. */
public class AdView extends FrameLayout {
    /** The last request passed to loadAd. */
    public AdRequest request;

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Records the request; no ad is shown and visibility is left as it is. */
    public void loadAd(AdRequest request) {
        this.request = request;
    }
}
