/*
 * Retries a failed selected-data fetch by calling the owner's fetchSelectedData again with the
 * same five ids, up to three times before giving up.
 */
package app.data;

import android.content.Context;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class RetryRequestListener implements Response.ErrorListener {

    public final Context context;
    public final String hciUrl;
    public final String coiUrl;
    public final String ctiUrl;
    public final String criUrl;
    public final String cfiUrl;

    public final CategorySync owner;

    public RetryRequestListener(CategorySync owner, Context context, String hciUrl, String coiUrl, String ctiUrl, String criUrl, String cfiUrl) {
        this.owner = owner;

        this.context = context;
        this.hciUrl = hciUrl;
        this.coiUrl = coiUrl;
        this.ctiUrl = ctiUrl;
        this.criUrl = criUrl;
        this.cfiUrl = cfiUrl;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // The count lives on the owner, so listeners sharing that owner share it. Counts 0, 1 and
        // 2 each start a retry, and the fourth failure resets the count to zero without retrying.
        if (owner.retryCount < 3) {
            // Retry the network request
            owner.fetchSelectedData(context, hciUrl, coiUrl, ctiUrl, criUrl, cfiUrl);
            owner.retryCount++;
        } else {
            // Retry limit reached
            owner.retryCount = 0;
        }
    }
}
