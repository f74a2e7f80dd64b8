/*
 * Declares the single no-argument notice that CallbackTask delivers on the UI thread.
 */
package callback;

/**
 * Called once the quiz screen's start-up work is done.
 */
public interface QuizDoneCallback {
    void onDone();
}
