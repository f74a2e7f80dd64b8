/*
 * Handles the network callback for the slider. The response is loaded only when the cached slider
 * captured in onCreate was empty, which keeps cached slides from being loaded a second time.
 */
package com.obmelio.polytechnicentranceexam.Home;

import app.data.UrlCallback;

public class SliderListener implements UrlCallback {
    public final String cachedSlider;
    public final MainActivity.SlideShow slideShow;
    public SliderListener(MainActivity.SlideShow slideShow, String slider){
        this.slideShow = slideShow;
        cachedSlider = slider;
    }
    @Override
    public void accept(String response) {
        if (cachedSlider.isEmpty()) {
            slideShow.load(response);
        }
    }
}
