/*
 * Wraps a QuizDoneCallback and an activity so that the quiz's done signal can be delivered on the
 * main thread from any thread.
 */
package app.task;

import android.app.Activity;

import callback.QuizDoneCallback;

/**
 * Runs a callback on the activity's UI thread.
 */
public class CallbackTask {
    public final QuizDoneCallback callback;
    public final Activity activity;

    public CallbackTask(QuizDoneCallback callback, Activity activity) {
        this.callback = callback;
        this.activity = activity;
    }

    /**
     * Called on the UI thread, the callback runs at once; from elsewhere it is posted.
     */
    public void run() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // onDone runs once for each run() call, so calling run twice delivers it twice.
                callback.onDone();
            }
        });
    }
}
