/*
 * Reloads the host activity in place: it finishes the activity and starts it again with its own
 * launch intent, with transition animations turned off.
 */
package com.obmelio.polytechnicentranceexam.Home;

import android.content.Intent;
import android.view.View;

import com.obmelio.polytechnicentranceexam.R;

public class RefreshClickListener implements View.OnClickListener {
    public final MainActivity.MoreMenu host;

    @Override
    public void onClick(View view) {
        try {
            host.activity().findViewById(R.id.refresh).startAnimation(host.pressFadeIn);

            Intent intent = host.activity().getIntent();
            // Zero resource ids for enter and exit turn the transition off; the second call, just
            // after finish, keeps the closing activity from animating out.
            host.activity().overridePendingTransition(0, 0);
            // The flag is added to the activity's own intent object, so the relaunched copy also
            // starts without an animation.
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            host.activity().finish();
            host.activity().overridePendingTransition(0, 0);
            host.activity().startActivity(intent);


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public RefreshClickListener(MainActivity.MoreMenu moreMenu) {
        this.host = moreMenu;
    }
}
