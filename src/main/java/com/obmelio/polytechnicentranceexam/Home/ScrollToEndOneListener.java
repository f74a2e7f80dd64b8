/*
 * On a tap, smooth-scrolls the first section's grid, using the size of its item list as the target
 * position. The CategoryLoader argument is not kept.
 */
package com.obmelio.polytechnicentranceexam.Home;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public class ScrollToEndOneListener implements View.OnClickListener {
    /**
     * These are the same list objects CategoryLoader filled, so the scroll target follows the
     * current count.
     */
    public final RecyclerView recycler;
    public final ArrayList items;
    public ScrollToEndOneListener(MainActivity.CategoryLoader categoryLoader, RecyclerView recycler, ArrayList items){
        this.recycler = recycler;
        this.items = items;
    }
    @Override
    public void onClick(View view) {
        recycler.smoothScrollToPosition(items.size());
    }
}
