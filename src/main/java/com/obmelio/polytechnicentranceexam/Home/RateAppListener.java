/*
 * Plays the press animation on the rate entry in the more menu, then opens the store page through
 * MoreMenu.rateApp.
 */
package com.obmelio.polytechnicentranceexam.Home;

import android.view.View;

import com.obmelio.polytechnicentranceexam.R;

public class RateAppListener implements View.OnClickListener {
    public final MainActivity.MoreMenu menu;
    public RateAppListener(MainActivity.MoreMenu menu){
        this.menu = menu;
    }
    @Override
    public void onClick(View view) {
        menu.activity().findViewById(R.id.rateApp).startAnimation(menu.pressFadeIn);
        menu.rateApp();
    }
}
