// Stand-in for the Google Mobile Ads SDK's ad request, which no registry serves: carries no data.
package com.google.android.gms.ads;

/** An ad request with no targeting. */
public class AdRequest {
    private AdRequest() {
    }

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
