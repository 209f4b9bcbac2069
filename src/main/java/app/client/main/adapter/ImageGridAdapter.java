/*
 * Shows a list of image file paths as a grid of cells, followed by one add cell when showAddCell
 * is set. getItemCount and getItemViewType agree that positions below images.size() are images and
 * the position just past them is the add cell. onCreateViewHolder builds an ImageView or a
 * TextView by that type, and onBindViewHolder tells the two apart by the view's class. The images
 * list is kept by reference, so the caller changes it and then calls a notify method on this
 * adapter.
 */
package app.client.main.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

/**
 * The images (local files shown, server images as a grey cell), then, when showAddCell is set, an
 * add cell whose tap reports its position.
 */
public class ImageGridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_IMAGE = 0;
    private static final int TYPE_ADD = 1;
    private final Context context;
    private final List<String> images;
    private final CustomImageItemListener listener;
    private final boolean showAddCell;

    public interface CustomImageItemListener {
        void customPosition(int position);
    }

    public ImageGridAdapter(Context context, List<String> images, CustomImageItemListener listener, boolean showAddCell) {
        this.context = context;
        this.images = images;
        this.listener = listener;
        this.showAddCell = showAddCell;
    }

    @Override
    public int getItemViewType(int position) {
        // With three images and the add cell, positions 0 to 2 are images and position 3 is the
        // add cell.
        return position < images.size() ? TYPE_IMAGE : TYPE_ADD;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View cell;
        if (viewType == TYPE_IMAGE) {
            ImageView image = new ImageView(context);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            cell = image;
        } else {
            TextView add = new TextView(context);
            add.setText("+ 添加图片");
            add.setGravity(Gravity.CENTER);
            cell = add;
        }
        cell.setBackgroundColor(Color.parseColor("#DDDDDD"));
        // The height is a fixed 240 pixels, not dp, so the same cell is physically shorter on
        // denser screens.
        cell.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 240));
        return new RecyclerView.ViewHolder(cell) { };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder.itemView instanceof ImageView) {
            ((ImageView) holder.itemView).setImageBitmap(BitmapFactory.decodeFile(images.get(position)));
        } else {
            // The position is read at tap time through getAdapterPosition, so it follows any
            // moves; it is NO_POSITION while the cell is being removed.
            holder.itemView.setOnClickListener(view -> listener.customPosition(holder.getAdapterPosition()));
        }
    }

    @Override
    public int getItemCount() {
        // Without showAddCell the count is just images.size(), and getItemViewType never returns
        // TYPE_ADD.
        return images.size() + (showAddCell ? 1 : 0);
    }
}
