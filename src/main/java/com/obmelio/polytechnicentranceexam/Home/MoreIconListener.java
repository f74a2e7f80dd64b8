/*
 * Toggles the more-options overlay when the more icon is tapped. A visible overlay is hidden with
 * a fade-out. A gone overlay is shown with a fade-in, its inner layout slides in, and a
 * HideOptionsClickListener is attached to it. An overlay that is INVISIBLE is left as it is.
 */
package com.obmelio.polytechnicentranceexam.Home;

import android.view.View;

import com.obmelio.polytechnicentranceexam.R;

public class MoreIconListener implements View.OnClickListener {
    public final MainActivity.MoreMenu menu;
    public MoreIconListener(MainActivity.MoreMenu menu){
        this.menu = menu;
    }
    @Override
    public void onClick(View view) {
        menu.activity().findViewById(R.id.more_icon).startAnimation(menu.pressFadeIn);
        if (menu.activity().findViewById(R.id.moreOptionLayout).getVisibility() == View.VISIBLE){
            menu.activity().findViewById(R.id.moreOptionLayout).setVisibility(View.GONE);
            menu.activity().findViewById(R.id.moreOptionLayout).startAnimation(menu.fadeOut);
        } else if (menu.activity().findViewById(R.id.moreOptionLayout).getVisibility() == View.GONE){
            menu.activity().findViewById(R.id.moreOptionLayout).setVisibility(View.VISIBLE);
            menu.activity().findViewById(R.id.moreOptionLayout).startAnimation(menu.pressFadeIn);
            menu.activity().findViewById(R.id.moreLayout).startAnimation(menu.slideMoreRight);
            // A new hide listener is attached on every open, replacing the one before.
            menu.activity().findViewById(R.id.moreOptionLayout).setOnClickListener(new HideOptionsClickListener(menu));
        }
    }
}
