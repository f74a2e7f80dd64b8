/*
 * Closes the quiz result screen when its back control is tapped, reaching the activity through
 * ViewResultAct.ResultViews.
 */
package com.obmelio.polytechnicentranceexam.Quiz;

import android.view.View;
import android.view.animation.AnimationUtils;

import com.obmelio.polytechnicentranceexam.R;

public class ViewResultBackListener implements View.OnClickListener {
    /**
     * Gives access to the result activity, whose layout must contain back_icon for the fade.
     */
    public final ViewResultAct.ResultViews resultViews;

    public ViewResultBackListener(ViewResultAct.ResultViews resultViews) {
        this.resultViews = resultViews;
    }

    /**
     * Starts the fade on the back icon and closes the result screen at once.
     */
    @Override
    public void onClick(View v) {
        resultViews.activity().findViewById(R.id.back_icon).startAnimation(AnimationUtils.loadAnimation(resultViews.activity(), R.anim.press_fade_in));
        resultViews.activity().finish();
    }
}
