/*
 * On each 6-second tick set up by SlideShow.load, draws slides[slideIndex] into the views
 * SlideShow holds. A video slide shows its title, its duration when one is set, and a YouTube
 * thumbnail. Any other slide shows a fixed install prompt and its uploaded icon. The index moves
 * on only in the Picasso callbacks, so a tick that comes before the previous load finishes draws
 * the same slide again.
 */
package com.obmelio.polytechnicentranceexam.Home;

import android.os.CountDownTimer;
import android.view.View;

import com.obmelio.polytechnicentranceexam.R;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

/**
 * Rotates the slider one slide per tick. slideIndex moves on inside the image load callbacks, or at
 * once past a slide whose link gives no video id.
 */
public class SlideTimer extends CountDownTimer {
    public final MainActivity.SlideShow slideShow;
    public SlideTimer(MainActivity.SlideShow slideShow, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.slideShow = slideShow;

    }

    @Override
    public void onTick(long millisUntilFinished) {
        // With 3 slides, indexes 0, 1 and 2 are drawn on successive ticks. The tick that finds
        // index 3 only resets it to 0, so each cycle has one tick that changes nothing.
        if (slideShow.slides.size() > slideShow.activity().slideIndex) {
            if (slideShow.slides.get(slideShow.activity().slideIndex).videoUrl.contains("http")) {
                String videoId = slideShow.resolver.parse(slideShow.slides.get(slideShow.activity().slideIndex).videoUrl);
                // When no id comes back, the slide is skipped and the next tick shows the one after.
                if (videoId == null || videoId.isEmpty()) {
                    slideShow.activity().slideIndex++;
                    return;
                }
                slideShow.slideTitle.setVisibility(View.VISIBLE);
                slideShow.slideTitle.setText(slideShow.slides.get(slideShow.activity().slideIndex).title);
                if (!slideShow.slides.get(slideShow.activity().slideIndex).duration.isEmpty()) {
                    slideShow.slideDuration.setVisibility(View.VISIBLE);
                    slideShow.slideDuration.setText(slideShow.slides.get(slideShow.activity().slideIndex).duration);
                } else {
                    slideShow.slideDuration.setVisibility(View.GONE);
                }
                // The thumbnail is fetched from YouTube's image host by video id.
                RequestCreator request = Picasso.get().load("https://i.ytimg.com/vi/" + videoId + "/sddefault.jpg");
                request.noFade();
                request.fit();
                request.placeholder(R.drawable.thumbnail);
                // The same drawable is used while loading and on failure. onError still advances
                // the index, so a broken image does not stall the rotation.
                request.error(R.drawable.thumbnail);
                request.into(slideShow.slideImage, new Callback() {
                            @Override
                            public void onError(Exception exception) {
                                slideShow.activity().slideIndex++;
                            }

                            @Override
                            public void onSuccess() {
                                slideShow.activity().findViewById(R.id.slide_iv).startAnimation(slideShow.slideAnimation);
                                slideShow.activity().slideIndex++;
                            }
                        });
            } else {
                // A slide without an http link is treated as a store package, which
                // SlideClickListener later opens. The title's visibility is not changed here.
                slideShow.slideDuration.setVisibility(View.GONE);
                slideShow.slideTitle.setText("Click Here To Install App From PlayStore");
                RequestCreator request = Picasso.get().load("https://api.example/Customer/EdTechProjectOne/uploads/" + slideShow.slides.get(slideShow.activity().slideIndex).icon);
                request.noFade();
                request.fit();
                request.placeholder(R.drawable.thumbnail);
                request.error(R.drawable.thumbnail);
                request.into(slideShow.slideImage, new Callback() {
                            @Override
                            public void onError(Exception exception) {
                                slideShow.activity().slideIndex++;
                            }

                            @Override
                            public void onSuccess() {
                                slideShow.activity().findViewById(R.id.slide_iv).startAnimation(slideShow.slideAnimation);
                                slideShow.activity().slideIndex++;
                            }
                        });
            }
        } else {
            slideShow.activity().slideIndex = 0;
        }
    }

    @Override
    public void onFinish() {
        // Restarts the same timer, so the rotation keeps going until the activity is destroyed.
        slideShow.activity().slideTimer.start();
    }
}
