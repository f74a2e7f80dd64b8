/*
 * Marks an entry as belonging to the third home section; all fields and constructor handling come
 * from SectionOneItem.
 */
package app.sectionthree;

import app.sectionone.SectionOneItem;

/**
 * An entry of the third home section.
 */
public class SectionThreeItem extends SectionOneItem {
    public SectionThreeItem(String hci, String fileOpening, String fileType, String iconUrl, String name, String extra) {
        super(hci, fileOpening, fileType, iconUrl, name, extra);
    }
}
