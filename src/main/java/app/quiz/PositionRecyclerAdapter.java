/*
 * RecyclerView adapter that shows one numbered circle per NumberedItem and tracks a single
 * selected position. Each bind attaches a new PositionClickListener, which on tap sets selected
 * and calls notifyDataSetChanged. The rebind then draws the selected item black and raised and
 * every other item white and flat.
 */
package app.quiz;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obmelio.polytechnicentranceexam.R;

import java.util.ArrayList;

public class PositionRecyclerAdapter extends RecyclerView.Adapter<PositionRecyclerAdapter.PositionViewHolder> {
    public ArrayList<NumberedItem> items;
    public Context context;
    public QuizScreen host;
    /**
     * -1 matches no position, so before the first tap every item is drawn white.
     */
    public int selected = -1;

    public PositionRecyclerAdapter(ArrayList<NumberedItem> items, QuizScreen quiz, Context context) {
        this.items = items;
        host = quiz;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(PositionViewHolder holder, int position) {
        holder.label.setText(String.valueOf(items.get(position).number));
        // A new listener per bind captures this bind's position, so a recycled holder always
        // navigates to the item it currently shows.
        holder.label.setOnClickListener(new PositionClickListener(this, holder, position));
        // Both branches set background and elevation so a recycled holder drops the selection
        // style of its previous item.
        if (selected == position) {
            holder.label.setBackgroundResource(R.drawable.circle_black);
            holder.label.setElevation(10);
        } else {
            holder.label.setBackgroundResource(R.drawable.circle_white);
            holder.label.setElevation(0);
        }
    }

    @Override
    public PositionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.position_item, parent, false);
        return new PositionViewHolder(view);
    }

    public static class PositionViewHolder extends RecyclerView.ViewHolder {
        public TextView label;

        public PositionViewHolder(View itemView) {
            super(itemView);
            // The label is looked up once per holder, so each bind uses the stored view instead of
            // searching again.
            label = itemView.findViewById(R.id.position_tv);
        }
    }
}
