/*
 * Plays the host's press animation on the privacy policy view, then opens the publisher's privacy
 * policy page with an ACTION_VIEW intent in an app that handles web links.
 */
package com.obmelio.polytechnicentranceexam.Home;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.obmelio.polytechnicentranceexam.R;

public class PrivacyPolicyClickListener implements View.OnClickListener {
    public final MainActivity.MoreMenu host;

    public PrivacyPolicyClickListener(MainActivity.MoreMenu moreMenu) {
        this.host = moreMenu;
    }

    @Override
    public void onClick(View view) {
        this.host.activity().findViewById(R.id.privacyPolicy).startAnimation(this.host.pressFadeIn);

        try {
            Uri uri = Uri.parse("https://publisher.example/privacypolicy");
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            host.activity().startActivity(intent);
        } catch (Exception e) {
            // startActivity throws, for example with ActivityNotFoundException, when no installed
            // app can handle the intent; the user then sees this short toast instead of a crash.
            Toast.makeText(host.activity(), "something went wrong", Toast.LENGTH_SHORT).show();
        }

    }
}
