/*
 * Handles a tap on the back icon of the category screen: it starts the given animation on that
 * icon and then finishes the activity reached through the loader.
 */
package com.obmelio.polytechnicentranceexam.Category;

import android.view.View;
import android.view.animation.Animation;

import com.obmelio.polytechnicentranceexam.R;

public class CategoryBackClickListener implements View.OnClickListener {
    public final CategoryOneAct.CategoryLoader loader;
    public final Animation animation;

    public CategoryBackClickListener(CategoryOneAct.CategoryLoader loader, Animation animation) {
        this.loader = loader;
        this.animation = animation;
    }

    @Override
    public void onClick(View v) {
        loader.activity.findViewById(R.id.back_icon).startAnimation(animation);
        loader.activity.finish();
    }
}
