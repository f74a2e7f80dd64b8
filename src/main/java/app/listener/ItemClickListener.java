/*
 * Declares the callback SectionOneAdapter calls with a tapped item's title, id, status and type.
 */
package app.listener;

/**
 * Implemented by the home screen to open a tapped section item.
 */
public interface ItemClickListener {
    void openItem(String title, String id, String fileOpening, String fileType);
}
