/*
 * Plays the press animation on the update entry in the more menu, then opens this app's store page
 * through MoreMenu.rateApp, the same page as rating.
 */
package com.obmelio.polytechnicentranceexam.Home;

import android.view.View;

import com.obmelio.polytechnicentranceexam.R;

public class UpdateClickListener implements View.OnClickListener {
    public final MainActivity.MoreMenu menu;
    public UpdateClickListener(MainActivity.MoreMenu moreMenu){
        menu = moreMenu;
    }
    @Override
    public void onClick(View view) {
        menu.activity().findViewById(R.id.updateApp).startAnimation(menu.pressFadeIn);
        menu.rateApp();
    }
}
