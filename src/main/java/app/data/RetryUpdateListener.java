/*
 * Retries a failed image-slider fetch through the owner's fetchImageSlider, with the same owner
 * retryCount rule as RetryRequestListener: three retries, then a reset to zero with no further
 * request.
 */
package app.data;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class RetryUpdateListener implements Response.ErrorListener {

    public final Context context;

    public final CategorySync owner;

    public RetryUpdateListener(CategorySync owner, Context context) {
        this.owner = owner;

        this.context = context;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        if (owner.retryCount < 3) {
            // Retry the network request
            owner.fetchImageSlider(context);
            owner.retryCount++;
        } else {
            // Retry limit reached
            owner.retryCount = 0;
        }
    }
}
