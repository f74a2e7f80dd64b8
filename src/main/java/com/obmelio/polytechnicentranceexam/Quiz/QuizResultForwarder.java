/*
 * Connects the UrlCallback interface to MyQuizAct.QuizView, so any source that delivers through
 * UrlCallback can feed the quiz view's parser.
 */
package com.obmelio.polytechnicentranceexam.Quiz;

import app.data.UrlCallback;

/**
 * Hands each fetched JSON string to the quiz view's parser.
 */
public class QuizResultForwarder implements UrlCallback {
    public final MyQuizAct.QuizView quizView;

    public QuizResultForwarder(MyQuizAct.QuizView quizView) {
        this.quizView = quizView;
    }

    @Override
    public void accept(String response) {
        quizView.parseQuizItems(response);
    }
}
