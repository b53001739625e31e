/*
 * Shows a swipeable list of users, each row with the user's name and an avatar loaded by Glide,
 * while the row layout's check icon, catalog header and divider stay hidden. The swipe adapter
 * asks onCreateContentView for the row content and passes that view to onCompatCreateViewHolder;
 * onBindViewHolder then fills it from the list at that position. A long press on a row reports its
 * current adapter position to the listener set through setOnRvClick. The adapter holds the
 * caller's list by reference, and resetData swaps in a new one and redraws every row.
 */
package com.belledor.om.client.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.belledor.om.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuAdapter;

import java.util.List;

import model.MyUser;

public class ClientFollowAdapter extends SwipeMenuAdapter {

    private LayoutInflater inflater;
    private Context context;
    private List<MyUser> list;

    public ClientFollowAdapter(Context context, List<MyUser> list) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.list = list;

    }

    /**
     * Keeps the given list itself rather than a copy, so later edits to it show at the next
     * refresh; notifyDataSetChanged rebinds all rows because no per-item change is reported.
     */
    public void resetData(List<MyUser> users) {
        this.list = users;
        notifyDataSetChanged();

    }

    @Override
    public View onCreateContentView(ViewGroup parent, int viewType) {
        // Only the row content is built here; this is the view onCompatCreateViewHolder later
        // receives as content.
        return inflater.inflate(R.layout.contacts_list_item, null);
    }

    @Override
    public RecyclerView.ViewHolder onCompatCreateViewHolder(View content, int viewType) {
        return new ViewHolder(content);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder myHolder = (ViewHolder) holder;
        MyUser myUser = list.get(position);
        myHolder.name.setText(myUser.getName());
        // These shared-layout parts are hidden on every bind, so no recycled row can show them.
        myHolder.iv_check.setVisibility(View.GONE);
        myHolder.tvCatalog.setVisibility(View.GONE);
        myHolder.tvCatalog_line.setVisibility(View.GONE);

        // Uses the small photo path unless it is null or empty, else the full photo path, joined
        // to a fixed host prefix: small "" and photo "/a.jpg" load prefix + "/a.jpg". The
        // placeholder shows while the image loads, and centerCrop fills the icon.
        Glide.with(context)
                .load("http://www.clienthub.example" + (TextUtils.isEmpty(myUser.getSmallPhoto()) ? myUser.getPhoto() : myUser.getSmallPhoto())).placeholder(R.drawable.img_photo2)
                .centerCrop()
                .into(myHolder.icon);

    }

    @Override
    public int getItemCount() {
        // The list must not be null, whether it came from the constructor or from resetData.
        return list.size();
    }

    private class ViewHolder extends RecyclerView.ViewHolder implements View.OnLongClickListener {
        public TextView name, tvCatalog;
        public ImageView icon, iv_check;
        public View tvCatalog_line;

        public ViewHolder(View itemView) {
            super(itemView);
            // Registered once per holder; the position is read at press time, so it follows
            // rebinding.
            itemView.setOnLongClickListener(this);
            name = (TextView) itemView.findViewById(R.id.name);
            tvCatalog = (TextView) itemView.findViewById(R.id.tvCatalog);
            icon = (ImageView) itemView.findViewById(R.id.icon);
            iv_check = (ImageView) itemView.findViewById(R.id.iv_check);
            tvCatalog_line = itemView.findViewById(R.id.tvCatalog_line);

        }

        @Override
        public boolean onLongClick(View v) {
            if (recyOnClickListener != null) {
                recyOnClickListener.onRvLongClick(v, getAdapterPosition());
            }

            // Returns true to consume the long press even when no listener is set.
            return true;
        }

    }


    /**
     * Null until setOnRvClick is called; holders read it at event time, so setting it later also
     * covers rows already shown.
     */
    private RecyOnClickListener recyOnClickListener;

    public void setOnRvClick(RecyOnClickListener onItemClick) {
        this.recyOnClickListener = onItemClick;
    }

    public interface RecyOnClickListener {
        void onRvLongClick(View view, int position);
    }
}
