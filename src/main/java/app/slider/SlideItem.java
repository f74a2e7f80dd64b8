/*
 * Immutable holder for one slider entry, keeping its link or package name, title, optional
 * duration and icon file name.
 */
package app.slider;

/**
 * One slider entry. videoUrl holds either a YouTube link or a Play Store package name.
 */
public class SlideItem {
    /**
     * Callers must tell the two kinds of value apart themselves, because nothing here marks which
     * one is held.
     */
    public final String videoUrl;
    public final String title;
    /**
     * Shown only when not empty.
     */
    public final String duration;
    /**
     * Bare file name under the uploads folder, used for package-name entries.
     */
    public final String icon;

    public SlideItem(String videoUrl, String title, String duration, String icon) {
        this.videoUrl = videoUrl;
        this.title = title;
        this.duration = duration;
        this.icon = icon;
    }
}
