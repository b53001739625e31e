/*
 * Shows a swipeable list of clients with each client's name and a last-contact-time line, while
 * the contact-name field stays hidden. The className given at construction decides whether the
 * time line appears: it is hidden only for "CompanyClientFragment" and shown for any other value.
 * Taps and long presses on a row both go to the one listener set through setOnRvClick, with the
 * row's current adapter position. resetData swaps the held list and redraws all rows.
 */
package com.belledor.om.client.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belledor.om.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuAdapter;

import java.util.List;

import model.Client;

public class MyClientMenuAdapter extends SwipeMenuAdapter {

    private LayoutInflater inflater;
    private Context context;
    private List<Client> list;
    /**
     * Compared by exact string on every bind, so it must not be null.
     */
    private String className;


    public MyClientMenuAdapter(Context context, List<Client> list, String className) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.list = list;
        this.className = className;
    }

    public void resetData(List<Client> clients) {
        this.list = clients;
        notifyDataSetChanged();
    }

    @Override
    public View onCreateContentView(ViewGroup parent, int viewType) {
        // Row content only; onCompatCreateViewHolder receives it as content to build the holder.
        return inflater.inflate(R.layout.item_my_client, null);
    }

    @Override
    public RecyclerView.ViewHolder onCompatCreateViewHolder(View content, int viewType) {
        return new ViewHolder(content);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder myHolder = (ViewHolder) holder;
        Client client = list.get(position);

        myHolder.tv_name.setText(client.getName());
        myHolder.tv_contactName.setVisibility(View.GONE);
        // A null or empty time gives empty text; otherwise a fixed label is put before the value,
        // e.g. "10:30" becomes the label followed by "10:30".
        myHolder.tv_time.setText(TextUtils.isEmpty(client.getLastContactTime()) ? "" : "最近联系时间：" + client.getLastContactTime());

        // Set both ways on each bind so recycled rows do not keep the last state.
        if (className.equals("CompanyClientFragment")) {
            myHolder.tv_time.setVisibility(View.GONE);
        } else {
            myHolder.tv_time.setVisibility(View.VISIBLE);
        }


    }

    @Override
    public int getItemCount() {
        // Throws if the list passed in was null.
        return list.size();
    }

    private class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        public TextView tv_name, tv_contactName, tv_time;
        public LinearLayout linear_root;

        public ViewHolder(View itemView) {
            super(itemView);
            // Both listeners are registered once per holder, and the position is read when the
            // event fires.
            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);

            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_contactName = (TextView) itemView.findViewById(R.id.tv_contactName);
            tv_time = (TextView) itemView.findViewById(R.id.tv_time);
            linear_root = (LinearLayout) itemView.findViewById(R.id.linear_root);

        }

        @Override
        public void onClick(View v) {
            if (recyOnClickListener != null) {
                recyOnClickListener.onRvClick(v, getAdapterPosition());
            }
        }

        @Override
        public boolean onLongClick(View v) {
            if (recyOnClickListener != null) {
                recyOnClickListener.onRvLongClick(v, getAdapterPosition());

            }
            // Returning true consumes the long press even with no listener set.
            return true;
        }


    }

    /**
     * Null until setOnRvClick is called; until then taps and long presses do nothing.
     */
    private RecyOnClickListener recyOnClickListener;

    public void setOnRvClick(RecyOnClickListener onItemClick) {
        this.recyOnClickListener = onItemClick;
    }

    /**
     * An implementer must handle both taps and long presses, since one listener serves both.
     */
    public interface RecyOnClickListener {
        void onRvClick(View view, int position);

        void onRvLongClick(View view, int position);
    }
}
