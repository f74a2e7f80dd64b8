/*
 * Plays the press animation on the share entry in the more menu, then sends the share text through
 * MoreMenu.share, which shows a toast if sending fails.
 */
package com.obmelio.polytechnicentranceexam.Home;

import android.view.View;

import com.obmelio.polytechnicentranceexam.R;

public class ShareAppListener implements View.OnClickListener {
    public final MainActivity.MoreMenu menu;
    public ShareAppListener(MainActivity.MoreMenu moreMenu){
        menu = moreMenu;
    }
    @Override
    public void onClick(View view) {
        menu.activity().findViewById(R.id.shareApp).startAnimation(menu.pressFadeIn);
        menu.share();
    }
}
