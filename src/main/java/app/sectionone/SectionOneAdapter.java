package app.sectionone;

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

import app.listener.ItemClickListener;

/**
 * Shows section items as icon and name rows; a tap is passed to the listener.
 */
public class SectionOneAdapter extends RecyclerView.Adapter<SectionOneAdapter.SectionViewHolder> {
    public ArrayList<? extends SectionOneItem> items;
    public Context context;
    public ItemClickListener listener;

    public SectionOneAdapter(ArrayList<? extends SectionOneItem> items, Context context, ItemClickListener listener) {
        this.items = items;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public SectionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.section_item, parent, false);
        return new SectionViewHolder(view);
    }

    @Override
    public void onBindViewHolder(SectionViewHolder holder, int position) {
        final SectionOneItem item = items.get(position);
        holder.name.setText(item.name);
        // An empty URL gets the placeholder, so a recycled row drops its old image.
        if (item.iconUrl != null && !item.iconUrl.isEmpty()) {
            Picasso.get().load(item.iconUrl)
                    .placeholder(R.drawable.thumbnail)
                    .error(R.drawable.thumbnail)
                    .into(holder.icon);
        } else {
            holder.icon.setImageResource(R.drawable.thumbnail);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.openItem(item.name, item.hci, item.fileOpening, item.fileType);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class SectionViewHolder extends RecyclerView.ViewHolder {
        public ImageView icon;
        public TextView name;

        public SectionViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(R.id.item_icon);
            name = itemView.findViewById(R.id.item_name);
        }
    }
}
