/*
 * When clicked, hides the more-options layout of the host's activity, then starts the host's
 * fade-out animation on that same layout.
 */
package com.obmelio.polytechnicentranceexam.Home;

import android.view.View;

import com.obmelio.polytechnicentranceexam.R;

public class HideOptionsClickListener implements View.OnClickListener {
    public final MainActivity.MoreMenu host;

    @Override
    public void onClick(View view) {
        host.activity().findViewById(R.id.moreOptionLayout).setVisibility(View.GONE);
        host.activity().findViewById(R.id.moreOptionLayout).startAnimation(host.fadeOut);
    }

    public HideOptionsClickListener(MainActivity.MoreMenu moreMenu) {
        this.host = moreMenu;
    }
}
