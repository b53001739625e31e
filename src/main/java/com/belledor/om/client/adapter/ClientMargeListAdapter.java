/*
 * Lists clients by name in a RecyclerView, with a check mark on each client whose check flag is
 * set and a bottom divider on every row. The adapter keeps no selection of its own: the check
 * state comes from each Client, so toggling a row means changing that client's flag and
 * refreshing. A tap on a row reports its current adapter position to the listener set through
 * setOnRvClick, and resetData swaps the whole list.
 */
package com.belledor.om.client.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.belledor.om.R;

import java.util.List;

import model.Client;

public class ClientMargeListAdapter extends RecyclerView.Adapter {

    private Context context;
    private LayoutInflater layoutInflater;
    private List<Client> lists;

    public ClientMargeListAdapter(Context context, List<Client> lists) {
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
        this.lists = lists;
    }

    /**
     * Holds the passed list by reference and rebinds every row.
     */
    public void resetData(List<Client> lists) {
        this.lists = lists;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(layoutInflater.inflate(R.layout.custom_manager_item, null));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        ViewHolder myHolder = (ViewHolder) holder;

        Client client = lists.get(position);
        myHolder.name.setText(client.getName());
        // Visibility is set both ways on each bind because recycled holders keep whatever the
        // previous row left.
        myHolder.check.setVisibility(client.isCheck() ? View.VISIBLE : View.GONE);
        // The divider is forced visible each time, since the shared row layout may hide it.
        myHolder.view_bottom.setVisibility(View.VISIBLE);
    }

    @Override
    public int getItemCount() {
        return lists.size();
    }

    private class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextView name;
        public ImageView check;
        public View view_bottom;

        public ViewHolder(View itemView) {
            super(itemView);
            // One click listener per holder; getAdapterPosition gives the row's position when the
            // tap happens, not when it was bound.
            itemView.setOnClickListener(this);

            name = (TextView) itemView.findViewById(R.id.name);
            check = (ImageView) itemView.findViewById(R.id.check);
            view_bottom = itemView.findViewById(R.id.view_bottom);

        }

        @Override
        public void onClick(View v) {

            if (recyOnClickListener != null) {
                recyOnClickListener.onRvClick(v, getAdapterPosition());
            }
        }
    }

    /**
     * Null until setOnRvClick is called, in which case taps do nothing.
     */
    private RecyOnClickListener recyOnClickListener;

    public void setOnRvClick(RecyOnClickListener onItemClick) {
        this.recyOnClickListener = onItemClick;
    }

    public interface RecyOnClickListener {
        void onRvClick(View view, int position);
    }
}
