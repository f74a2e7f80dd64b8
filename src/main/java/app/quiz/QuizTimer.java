/*
 * Counts down and writes the remaining time to the host's timerText on each tick. It shows minutes
 * : seconds, or hours : minutes : seconds once at least an hour remains, and "time up!" when
 * finished. Each tick also advances elapsed seconds, minutes and hours counters stored on the host
 * activity.
 */
package app.quiz;

import android.os.CountDownTimer;

import com.obmelio.polytechnicentranceexam.Quiz.MyQuizAct;

public class QuizTimer extends CountDownTimer {
    public final MyQuizAct quiz;

    public QuizTimer(MyQuizAct quiz,long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.quiz = quiz;
    }

    @Override
    public void onTick(long millis) {
        // For example, 3725000 ms left gives 5 seconds, 2 minutes and 1 hour, shown as "1 : 2 :
        // 5", since no part is zero-padded.
        int seconds = (int) (millis / 1000) % 60;
        int minutes = (int) ((millis / (1000 * 60)) % 60);
        int hours = (int) ((millis / (1000 * 60 * 60)) % 24);
        if(hours==0) {
            quiz.timerText.setText(String.valueOf(minutes)+" : "+String.valueOf(seconds));
        }
        else {
            quiz.timerText.setText(String.valueOf(hours) + " : " + String.valueOf(minutes) + " : " + String.valueOf(seconds));
        }
        // elapsed-time counters kept on the activity
        quiz.seconds++;
        // The counters advance once per tick, so they count real seconds only when
        // countDownInterval is 1000.
        if (quiz.seconds == 60) {
            quiz.seconds = 0;
        }
        // Minutes advance when quiz.seconds wraps.
        if (quiz.seconds == 0) {
            quiz.minutes++;
        }
        if (quiz.minutes==60) {
            quiz.minutes = 0;
            quiz.hours++;
        }
        // Hours wrap at 24, matching the modulo 24 used for the displayed remaining time.
        if (quiz.hours==24) {
            quiz.hours = 0;
        }
    }
    @Override
    public void onFinish() {
        quiz.timerText.setText("time up!");
    }
}
