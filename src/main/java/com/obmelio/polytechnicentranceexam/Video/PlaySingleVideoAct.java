/*
 * Sets up a WebView once in onCreate and keeps it in step with the activity lifecycle, pausing,
 * resuming and destroying it along with the screen.
 */
package com.obmelio.polytechnicentranceexam.Video;

import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebView;


import app.base.BaseActivity;

import com.obmelio.polytechnicentranceexam.R;

/**
 * Plays one YouTube video, whose id comes in the "vid" extra, in the embed player of a WebView.
 * Without an id the screen closes.
 */
public class PlaySingleVideoAct extends BaseActivity {
    public WebView webView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play_single_video);

        setUpToolbar();

        // Looked up before the id check so that webView is set even when the screen closes at
        // once, because onPause and onDestroy still call it.
        webView = findViewById(R.id.video_web_view);
        String vid = getIntent().getStringExtra("vid");
        if (vid == null || vid.isEmpty()) {
            finish();
            return;
        }
        // The embed player needs JavaScript and DOM storage; the chrome client lets it go full
        // screen and show its own dialogs.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebChromeClient(new WebChromeClient());
        webView.loadUrl("https://www.youtube.com/embed/" + vid);
    }

    // Pausing the WebView stops the sound when the screen is left.
    @Override
    public void onPause() {
        // The WebView pauses before the activity does and resumes after it, reversing the order on
        // the way back.
        webView.onPause();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        webView.onResume();
    }

    @Override
    public void onDestroy() {
        // Destroyed here so that its page and player are released together with the screen.
        webView.destroy();
        super.onDestroy();
    }
}
