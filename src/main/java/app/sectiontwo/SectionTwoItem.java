/*
 * Marks an entry as belonging to the second home section; fields and constructor come from
 * SectionOneItem.
 */
package app.sectiontwo;

import app.sectionone.SectionOneItem;

/**
 * An entry of the second home section.
 */
public class SectionTwoItem extends SectionOneItem {
    public SectionTwoItem(String hci, String fileOpening, String fileType, String iconUrl, String name, String extra) {
        super(hci, fileOpening, fileType, iconUrl, name, extra);
    }
}
