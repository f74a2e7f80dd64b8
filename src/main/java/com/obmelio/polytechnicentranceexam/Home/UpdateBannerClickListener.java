/*
 * Handles taps on the update banner by playing the press fade on the host activity's updateBtn
 * view and then opening a Play Store listing. The store app is tried first and the web page is the
 * fallback. The host and package name are fixed at construction, and every activity call goes
 * through host.activity().
 */
package com.obmelio.polytechnicentranceexam.Home;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.obmelio.polytechnicentranceexam.R;

public class UpdateBannerClickListener implements View.OnClickListener {
    /**
     * Supplies the activity used for the animation, the view lookup and starting intents.
     */
    public final MainActivity.AppUpdate host;
    /**
     * Appended without encoding after id= in both links, so it must be a plain package name.
     */
    public final String packageName;

    @Override
    public void onClick(View view) {
        // The fade runs on updateBtn whichever view was tapped, and the store opens without
        // waiting for the fade to finish.
        Animation animation = AnimationUtils.loadAnimation(host.activity(), R.anim.press_fade_in);
        host.activity().findViewById(R.id.updateBtn).startAnimation(animation);
        // A null or empty package name falls back to this app's own store listing; any other value
        // opens that package's listing.
        if (packageName == null || packageName.isEmpty()) {
            // The market link opens the store app; if no activity handles it, the https store page
            // is opened instead. Only ActivityNotFoundException is caught, and only around the
            // market link.
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=com.obmelio.polytechnicentranceexam"));
                host.activity().startActivity(intent);
            } catch (ActivityNotFoundException e) {
                host.activity().startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=com.obmelio.polytechnicentranceexam")));
            }
        } else {
            try {
                // For the package name pkg.demo, this link asks the store app for the details page
                // of pkg.demo.
                Intent intent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=" + packageName));
                host.activity().startActivity(intent);
            } catch (ActivityNotFoundException e) {
                Intent intent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=" + packageName));
                host.activity().startActivity(intent);
            }
        }
    }

    public UpdateBannerClickListener(MainActivity.AppUpdate appUpdate, String packageName) {
        this.host = appUpdate;
        this.packageName = packageName;
    }
}
