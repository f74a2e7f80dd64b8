/*
 * Immutable holder for one home-section entry, read by SectionOneAdapter and extended by the
 * section two and three item types.
 */
package app.sectionone;

/**
 * One home-section entry. Only enabled entries become items.
 */
public class SectionOneItem {
    /**
     * Passed as the id when the entry is tapped.
     */
    public final String hci;
    /**
     * A value containing "Enable" opens the content directly.
     */
    public final String fileOpening;
    /**
     * Category code "1" to "5" picking the screen to open.
     */
    public final String fileType;
    /**
     * Full icon URL, built by the caller.
     */
    public final String iconUrl;
    /**
     * Shown as the row text and passed as the title on a tap.
     */
    public final String name;

    /**
     * The last argument is accepted and not stored.
     */
    public SectionOneItem(String hci, String fileOpening, String fileType, String iconUrl, String name, String extra) {
        this.hci = hci;
        this.fileOpening = fileOpening;
        this.fileType = fileType;
        this.iconUrl = iconUrl;
        this.name = name;
    }
}
