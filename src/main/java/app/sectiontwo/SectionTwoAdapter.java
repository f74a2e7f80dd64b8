/*
 * Gives the second home section its own adapter type; binding, icon loading and tap handling come
 * unchanged from SectionOneAdapter.
 */
package app.sectiontwo;

import android.content.Context;

import java.util.ArrayList;

import app.listener.ItemClickListener;
import app.sectionone.SectionOneAdapter;
import app.sectionone.SectionOneItem;

/**
 * Adapter of the second home section; rows look and behave as in section one.
 */
public class SectionTwoAdapter extends SectionOneAdapter {
    public SectionTwoAdapter(ArrayList<? extends SectionOneItem> items, Context context, ItemClickListener listener) {
        super(items, context, listener);
    }
}
