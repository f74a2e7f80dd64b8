/*
 * Immutable holder for one category row, filled from server JSON and read by CategoryAdapter.
 */
package app.category;

/**
 * One row of a category list. Only enabled entries become items, so no status is kept.
 */
public class CategoryItem {
    /**
     * Handed to ItemClickListener.openItem on a tap; VideoAct stores the video link here.
     */
    public final String id;
    /**
     * Handed to the screen as the status; a value containing "Enable" opens the content directly.
     */
    public final String fileOpening;
    /**
     * Bare file name under the uploads folder, may be empty.
     */
    public final String icon;
    public final String name;

    public CategoryItem(String id, String fileOpening, String icon, String name) {
        this.id = id;
        this.fileOpening = fileOpening;
        this.icon = icon;
        this.name = name;
    }
}
