/*
 * Implements QuizDoneCallback with an onDone that does nothing, and the constructor keeps no
 * reference to the MyQuizAct it receives.
 */
package app.quiz;

import com.obmelio.polytechnicentranceexam.Quiz.MyQuizAct;

import callback.QuizDoneCallback;

public class EmptyQuizCallback implements QuizDoneCallback {

    public EmptyQuizCallback(MyQuizAct myQuizAct) {
    }

    @Override
    public void onDone() {
        // هیچ کاری نکن
    }
}
