/*
 * Handles the back icon of the second category level: it starts the press animation on the icon
 * and then finishes the activity, reaching both through the loader's activity reference.
 */
package com.obmelio.polytechnicentranceexam.Category.CategoryTwo;

import android.view.View;
import android.view.animation.Animation;

import com.obmelio.polytechnicentranceexam.R;

public class CategoryTwoBackListener implements View.OnClickListener {
    public final CategoryTwoAct.CategoryTwoListLoader loader;
    public final Animation animation;
    
    public CategoryTwoBackListener(CategoryTwoAct.CategoryTwoListLoader loader, Animation animation) {
        this.loader = loader;
        this.animation = animation;
    }
    
    @Override
    public void onClick(View view) {
        loader.activity.findViewById(R.id.back_icon).startAnimation(animation);
        loader.activity.finish();
    }
}
