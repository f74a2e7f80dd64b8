package com.obmelio.polytechnicentranceexam.Video;

import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.obmelio.polytechnicentranceexam.R;

/**
 * Plays one YouTube video, whose id comes in the "vid" extra, in the embed player of a WebView.
 * Without an id the screen closes.
 */
public class PlaySingleVideoAct extends AppCompatActivity {
    public WebView webView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_play_single_video);

        String mainTitle = getIntent().getStringExtra("main_title");
        if (mainTitle != null) {
            ((TextView) findViewById(R.id.tbn)).setText(mainTitle);
        }

        final Animation fadeAnimation = AnimationUtils.loadAnimation(this, R.anim.press_fade_in);
        findViewById(R.id.back_icon).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closes at once, without waiting for the fade to end.
                view.startAnimation(fadeAnimation);
                finish();
            }
        });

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
        webView.destroy();
        super.onDestroy();
    }
}
