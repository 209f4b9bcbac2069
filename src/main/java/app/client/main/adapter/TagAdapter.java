/*
 * Shows each tag as a padded text cell and ends with one cell labelled for adding a tag. All cells
 * share one view type and one holder, and onBindViewHolder chooses the text by comparing the
 * position with tags.size(). The listener receives only the position, so the caller tells an add
 * tap from a tag tap by checking whether it equals tags.size().
 */
package app.client.main.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

/**
 * The tags, then an add cell; a tap on any cell reports its position.
 */
public class TagAdapter extends RecyclerView.Adapter<TagAdapter.Holder> {
    private final Context context;
    private final List<String> tags;
    private final CustomItemListener listener;

    public interface CustomItemListener {
        void customPosition(int position);
    }

    public TagAdapter(Context context, List<String> tags, CustomItemListener listener) {
        this.context = context;
        this.tags = tags;
        this.listener = listener;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView cell = new TextView(context);
        cell.setGravity(Gravity.CENTER);
        cell.setPadding(16, 12, 16, 12);
        cell.setBackgroundColor(Color.parseColor("#EEEEEE"));
        return new Holder(cell);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        TextView cell = (TextView) holder.itemView;
        // With two tags, positions 0 and 1 show tags and position 2 shows the add label.
        cell.setText(position < tags.size() ? tags.get(position) : "+ 添加标签");
        // The position is read at tap time, so it stays correct after items move.
        cell.setOnClickListener(view -> listener.customPosition(holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        // The extra one is the add cell, which is present even when tags is empty.
        return tags.size() + 1;
    }

    static class Holder extends RecyclerView.ViewHolder {
        Holder(TextView itemView) {
            super(itemView);
        }
    }
}
