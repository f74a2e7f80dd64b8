/*
 * Declares the single callback CategoryAdapter invokes with a tapped row's id, status and name.
 */
package app.category;

/**
 * Implemented by the category screens to open a tapped row.
 */
public interface ItemClickListener {
    void openItem(String id, String fileOpening, String name);
}
