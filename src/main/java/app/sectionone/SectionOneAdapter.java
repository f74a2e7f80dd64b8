/*
 * Binds section entries into RecyclerView cells built from section_item, reusing
 * CategoryViewHolder and CategoryAdapter.showIcon, and forwards taps to the home screen's
 * listener. The wildcard list type lets the section two and three subclasses pass lists of their
 * own item types.
 */
package app.sectionone;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.obmelio.polytechnicentranceexam.R;

import java.util.ArrayList;

import app.category.CategoryAdapter;
import app.category.CategoryAdapter.CategoryViewHolder;
import app.listener.ItemClickListener;

/**
 * Shows section items as icon and name rows; a tap is passed to the listener.
 */
public class SectionOneAdapter extends RecyclerView.Adapter<CategoryViewHolder> {
    public ArrayList<? extends SectionOneItem> items;
    public Context context;
    public ItemClickListener listener;

    public SectionOneAdapter(ArrayList<? extends SectionOneItem> items, Context context, ItemClickListener listener) {
        this.items = items;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public CategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // section_item must contain item_icon and item_name views, because CategoryViewHolder
        // looks them up by those ids.
        View view = LayoutInflater.from(context).inflate(R.layout.section_item, parent, false);
        return new CategoryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CategoryViewHolder holder, int position) {
        final SectionOneItem item = items.get(position);
        holder.name.setText(item.name);
        // iconUrl is used as given, so it must not be null; an empty value shows the placeholder.
        CategoryAdapter.showIcon(holder.icon, item.iconUrl);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The argument order differs from CategoryAdapter: the name goes first as the
                // title, then hci as the id.
                listener.openItem(item.name, item.hci, item.fileOpening, item.fileType);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }
}
