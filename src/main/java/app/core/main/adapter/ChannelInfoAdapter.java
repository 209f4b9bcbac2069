/*
 * Binds a list of city-wide channel infos to rows inflated from item_city_wide_info, filling the
 * name, address and money text views. The holder finds the three views once, so binding only sets
 * text. Every row reports the same view type, the one given to the constructor. The list is kept
 * by reference, so its owner appends items and then notifies this adapter.
 */
package app.core.main.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.veldato.dejiang.R;
import com.veldato.module.common.Model.CityWideChannelInfoModel;

import java.util.List;

/**
 * Lists city-wide infos: name, address and red-envelope money.
 */
public class ChannelInfoAdapter extends RecyclerView.Adapter<ChannelInfoAdapter.Holder> {
    private final Context context;
    /**
     * The view type returned for every row; nothing else in this adapter reads it.
     */
    private final int type;
    private final List<CityWideChannelInfoModel> list;

    public ChannelInfoAdapter(Context context, int type, List<CityWideChannelInfoModel> list) {
        this.context = context;
        this.type = type;
        this.list = list;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_city_wide_info, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        CityWideChannelInfoModel item = list.get(position);
        holder.name.setText(item.getName());
        holder.address.setText(item.getAddress());
        // A null money still sets an empty text, so a recycled row never keeps the previous item's
        // amount.
        holder.money.setText(item.getMoney() == null ? "" : "红包 ¥" + item.getMoney());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @Override
    public int getItemViewType(int position) {
        // One shared type means all rows are recycled as a single kind.
        return type;
    }

    static class Holder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView address;
        final TextView money;

        Holder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.tvName);
            address = itemView.findViewById(R.id.tvAddress);
            money = itemView.findViewById(R.id.tvMoney);
        }
    }
}
