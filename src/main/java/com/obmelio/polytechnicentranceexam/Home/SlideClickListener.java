/*
 * On a tap on the slider, opens what the slide on screen points to. Because slideIndex has already
 * moved one past that slide, the code reads slideIndex - 1. A link containing "http" is parsed to
 * a video id and played in PlaySingleVideoAct. Any other value is used as a package name and
 * opened in the store.
 */
package com.obmelio.polytechnicentranceexam.Home;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.obmelio.polytechnicentranceexam.R;
import com.obmelio.polytechnicentranceexam.Video.PlaySingleVideoAct;

public class SlideClickListener implements View.OnClickListener {
    public final MainActivity.SlideShow slideShow;
    public SlideClickListener(MainActivity.SlideShow slideShow){
        this.slideShow = slideShow;
    }
    @Override
    public void onClick(View view) {
        try {
            // 0 means no slide has loaded yet, or the timer has just wrapped, so the tap does
            // nothing. For example, after the first image loads, slideIndex is 1 and the tap opens
            // slides.get(0).
            if (slideShow.activity().slideIndex != 0) {
                slideShow.activity().findViewById(R.id.sliderLayout).startAnimation(slideShow.slideAnimation);
                String vid = slideShow.slides.get(slideShow.activity().slideIndex - 1).videoUrl;
                if (vid.contains("http")) {
                    String videoId = slideShow.resolver.parse(slideShow.slides.get(slideShow.activity().slideIndex - 1).videoUrl);
                    // A link that yields no video id does nothing on tap.
                    if (videoId != null && !videoId.isEmpty()) {
                        Intent intent = new Intent(slideShow.activity(), PlaySingleVideoAct.class);
                        intent.putExtra("vid", videoId);
                        slideShow.activity().startActivity(intent);
                    }
                } else {
                    try {
                        // Tries the store app first, then falls back to the web store page if no
                        // app handles market: links.
                        Uri uri = Uri.parse("market://details?id=" + vid);
                        Intent rateAppIntent = new Intent(Intent.ACTION_VIEW, uri);
                        slideShow.activity().startActivity(rateAppIntent);
                    } catch (ActivityNotFoundException e) {
                        Uri uri =Uri.parse("https://play.google.com/store/apps/details?id=" + vid);
                        Intent rateIntent = new Intent(Intent.ACTION_VIEW, uri);
                        slideShow.activity().startActivity(rateIntent);
                    }
                }
            }
        } catch (Exception ignored) {
        }
    }
}
