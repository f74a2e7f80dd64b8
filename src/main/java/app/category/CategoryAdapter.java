/*
 * Binds a list of CategoryItem rows into RecyclerView cells built from category_item, loads each
 * icon with Picasso and forwards taps to an ItemClickListener. The list is held by reference, so
 * changes to it show only after the adapter is notified. showIcon is static and is also used by
 * adapters that reuse CategoryViewHolder.
 */
package app.category;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obmelio.polytechnicentranceexam.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

/**
 * Shows CategoryItems as icon and name rows; a tap is passed to the listener.
 */
public class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.CategoryViewHolder> {
    /**
     * Joined directly in front of CategoryItem.icon, so icon must be a bare file name; icon
     * "a.png" becomes this prefix followed by a.png.
     */
    public static final String ICON_BASE = "https://api.example/Customer/EdTechProjectOne/uploads/";
    public ArrayList<CategoryItem> items;
    public Context context;
    public ItemClickListener listener;

    public CategoryAdapter(ArrayList<CategoryItem> items, Context context, ItemClickListener listener) {
        this.items = items;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public CategoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.category_item, parent, false);
        return new CategoryViewHolder(view);
    }

    @Override
    public void onBindViewHolder(CategoryViewHolder holder, int position) {
        final CategoryItem item = items.get(position);
        holder.name.setText(item.name);
        // A null or empty icon maps to "", which showIcon turns into the placeholder instead of
        // requesting the bare prefix.
        showIcon(holder.icon, item.icon == null || item.icon.isEmpty() ? "" : ICON_BASE + item.icon);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The item is captured at each bind, so a recycled row reports the item it was
                // last bound to.
                listener.openItem(item.id, item.fileOpening, item.name);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Loads the icon at url into the view; an empty url gets the placeholder, so a recycled row
     * drops its old image.
     */
    public static void showIcon(ImageView view, String url) {
        if (url.isEmpty()) {
            view.setImageResource(R.drawable.thumbnail);
        } else {
            // The placeholder shows while the image loads, and the same drawable stays in place if
            // the load fails.
            Picasso.get().load(url).placeholder(R.drawable.thumbnail).error(R.drawable.thumbnail).into(view);
        }
    }

    public static class CategoryViewHolder extends RecyclerView.ViewHolder {
        public ImageView icon;
        public TextView name;

        public CategoryViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.item_icon);
            name = itemView.findViewById(R.id.item_name);
        }
    }
}
