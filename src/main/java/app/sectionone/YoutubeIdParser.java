/*
 * Pulls a YouTube video id out of link text with one precompiled, case-insensitive pattern; the
 * parser keeps no state.
 */
package app.sectionone;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Finds the 11-character video id in a YouTube link.
 */
public class YoutubeIdParser {
    /**
     * watch?v= (v may follow other query params), embed/, shorts/, v/ on any youtube.com host
     * (www., m., ...), and youtu.be/. The id must not run on past 11 characters.
     */
    public static final Pattern ID_PATTERN = Pattern.compile(
            "(?:youtube\\.com/(?:watch\\?(?:[^#\\s]*&)?v=|embed/|shorts/|v/)|youtu\\.be/)([A-Za-z0-9_-]{11})(?![A-Za-z0-9_-])",
            Pattern.CASE_INSENSITIVE);

    /**
     * Returns the id, or null for null input or text without one.
     */
    public String parse(String url) {
        if (url == null) {
            return null;
        }
        Matcher matcher = ID_PATTERN.matcher(url);
        // find scans the whole text and takes the first match: youtu.be/ followed by
        // ABCDEFGHIJK?t=5 gives ABCDEFGHIJK, while twelve id characters give null.
        return matcher.find() ? matcher.group(1) : null;
    }
}
