/*
 * Adapts UrlCallback so that each fetched JSON string goes to QuestionNavigator.parseQuestions,
 * which rebuilds the pairs and shows them.
 */
package com.obmelio.polytechnicentranceexam.QuestionWithAns;

import app.data.UrlCallback;

public class QuestionJsonCallback implements UrlCallback {
    public final QuestionWithAnsAct.QuestionNavigator navigator;
    public QuestionJsonCallback(QuestionWithAnsAct.QuestionNavigator navigator) {
        this.navigator = navigator;
    }

    @Override
    public void accept(String jsonString) {
        navigator.parseQuestions(jsonString);
    }
}
