package app.data;

import android.content.Context;

import x1.p_2;
import x1.t_2;

/**
 * Repeats fetchImageSlider up to three times, sharing owner.retryCount with RetryRequestListener;
 * the third failure resets it to 0.
 */
public class RetryUpdateListener implements p_2.a_2 {

    public final Context context;

    public final CategorySync owner;

    public RetryUpdateListener(CategorySync owner, Context context) {
        this.owner = owner;

        this.context = context;
    }

    @Override
    public void a(t_2 error) {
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
