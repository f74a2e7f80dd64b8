/*
 * Gives the third home section its own adapter type; binding, icon loading and tap handling all
 * come unchanged from SectionOneAdapter.
 */
package app.sectionthree;

import android.content.Context;

import java.util.ArrayList;

import app.listener.ItemClickListener;
import app.sectionone.SectionOneAdapter;
import app.sectionone.SectionOneItem;

/**
 * Adapter of the third home section; rows look and behave as in section one.
 */
public class SectionThreeAdapter extends SectionOneAdapter {
    public SectionThreeAdapter(ArrayList<? extends SectionOneItem> items, Context context, ItemClickListener listener) {
        super(items, context, listener);
    }
}
