/*
 * Handles the back icon of the third category level: it starts the press animation on the icon and
 * then finishes the activity, reaching both through the loader's activity reference.
 */
package com.obmelio.polytechnicentranceexam.Category.CategoryThree;

import android.view.View;
import android.view.animation.Animation;

import com.obmelio.polytechnicentranceexam.R;

public class CategoryThreeBackListener implements View.OnClickListener {
    public final CategoryThreeAct.CategoryThreeListLoader loader;
    public final Animation animation;
    
    public CategoryThreeBackListener(CategoryThreeAct.CategoryThreeListLoader loader, Animation animation) {
        this.loader = loader;
        this.animation = animation;
    }
    
    @Override
    public void onClick(View view) {
        loader.activity.findViewById(R.id.back_icon).startAnimation(animation);
        loader.activity.finish();
    }
}
