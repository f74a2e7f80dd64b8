/*
 * Runs the same share action as the menu entry, started from the share_icon view after its press
 * animation.
 */
package com.obmelio.polytechnicentranceexam.Home;

import android.view.View;

import com.obmelio.polytechnicentranceexam.R;

public class ShareClickListener implements View.OnClickListener {
    public final MainActivity.MoreMenu menu;
    public ShareClickListener(MainActivity.MoreMenu menu){
        this.menu = menu;
    }
    @Override
    public void onClick(View view) {
        menu.activity().findViewById(R.id.share_icon).startAnimation(menu.pressFadeIn);
        menu.share();
    }
}
