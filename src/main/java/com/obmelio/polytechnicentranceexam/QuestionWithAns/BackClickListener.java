/*
 * When clicked, plays the navigator's fade animation on the back icon and finishes the activity
 * the navigator belongs to.
 */
package com.obmelio.polytechnicentranceexam.QuestionWithAns;

import android.view.View;

import com.obmelio.polytechnicentranceexam.R;

public class BackClickListener implements View.OnClickListener {
    public final QuestionWithAnsAct.QuestionNavigator navigator;

    public BackClickListener(QuestionWithAnsAct.QuestionNavigator navigator) {
        this.navigator = navigator;
    }

    @Override
    public void onClick(View v) {
        navigator.activity().findViewById(R.id.back_icon).startAnimation(navigator.fadeAnimation);
        navigator.activity().finish();
    }
}
