/*
 * Binds a list of bottom menu models to rows whose root view is a TextView showing the label, and
 * forwards taps to the listener. Each holder is its own click listener, so the listener receives
 * the tapped view and the position read at tap time.
 */
package com.fennolor.snappy.photo.filters.stickers.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fennolor.snappy.photo.filters.stickers.Interface.bottomMenuItemClickListener;
import com.fennolor.snappy.photo.filters.stickers.R;
import com.fennolor.snappy.photo.filters.stickers.model.BottomMenuModel;

import java.util.List;

/**
 * Shows each menu item's label; a tap passes the item's own view and its adapter position.
 */
public class BottomMenuAdapter extends RecyclerView.Adapter<BottomMenuAdapter.ViewHolder> {
    private Context context;
    private List<BottomMenuModel> list;
    private bottomMenuItemClickListener listener;

    public BottomMenuAdapter(Context context, List<BottomMenuModel> list, bottomMenuItemClickListener listener) {
        this.context = context;
        this.list = list;
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_bottom_menu, parent, false));
    }

    /**
     * The cast requires the item_bottom_menu layout's root to be a TextView.
     */
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ((TextView) holder.itemView).setText(list.get(position).getLabel());
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        ViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The position is looked up on each click rather than stored at bind time, so it
            // follows later changes to the list.
            listener.onItemClick(v, getAdapterPosition());
        }
    }
}
