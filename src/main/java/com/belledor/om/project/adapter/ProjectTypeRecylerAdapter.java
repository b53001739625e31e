/*
 * Supplies RecyclerView items for project categories, one per entry in str. Each item shows a
 * count from strTipNum followed by "个项目" ("projects"). The left and right navigation areas are
 * hidden on the first and last item respectively. Taps on the search, left and right areas go to
 * one listener with the tapped view and the adapter position.
 */
package com.belledor.om.project.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belledor.om.R;

import common.MyUtil;

public class ProjectTypeRecylerAdapter extends RecyclerView.Adapter{
    private RecyOnClickListener recyOnClickListener;

    private Context mContext;
    /**
     * Default labels for three categories. The item count is this array's length.
     */
    private String[] str = new String[]{ "我创建的", "我参与的", "对我可见" };
    /**
     * Counts read by position on each bind, so this array needs at least as many entries as str.
     * New values appear only once the rows are bound again.
     */
    public String[] strTipNum = new String[]{ "0", "0", "0", "0" };

    public ProjectTypeRecylerAdapter(Context mContext) {
        this.mContext = mContext;
    }

    public ProjectTypeRecylerAdapter(Context context, String[] list) {
        this.mContext = context;
        // Replaces the default labels, so the item count then follows the given array's length.
        str = list;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.item_project_type, parent, false);
        ViewHolder vh = new ViewHolder(v);
        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        // The count is padded with spaces, so "12" shows as " 12 " before "个项目".
        viewHolder.tv_content1.setText(" " + strTipNum[position] + " ");
        viewHolder.tv_content2.setText("个项目");

        // With three labels, position 0 hides the left area, position 2 hides the right one, and
        // position 1 shows both. INVISIBLE keeps the hidden area's space, so the layout does not
        // shift.
        if (position == 0){
            viewHolder.linear_left.setVisibility(View.INVISIBLE);
            viewHolder.linear_right.setVisibility(View.VISIBLE);
        }else if (position == str.length-1) {
            viewHolder.linear_left.setVisibility(View.VISIBLE);
            viewHolder.linear_right.setVisibility(View.INVISIBLE);
        }else{
            viewHolder.linear_left.setVisibility(View.VISIBLE);
            viewHolder.linear_right.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return str.length;
    }

    public void setOnRvClick(RecyOnClickListener onItemClick) {
        this.recyOnClickListener = onItemClick;
    }

    public interface RecyOnClickListener {
        void onRvClick(View view, int postion);
    }

    class ViewHolder extends  RecyclerView.ViewHolder implements View.OnClickListener{
        public LinearLayout linear_search,linear_left,linear_right;
        public TextView tv_name,tv_content1,tv_content2,tv_seach;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_content1 = (TextView) itemView.findViewById(R.id.tv_content1);
            tv_content2 = (TextView) itemView.findViewById(R.id.tv_content2);

            tv_seach = (TextView) itemView.findViewById(R.id.tv_seach);
            // The search icon is attached once, when the holder is created, rather than on every
            // bind.
            MyUtil.showDrawable(mContext,tv_seach, R.drawable.img_search, -1, 20, -1);

            linear_left = (LinearLayout) itemView.findViewById(R.id.linear_left);
            linear_right = (LinearLayout) itemView.findViewById(R.id.linear_right);

            linear_search = (LinearLayout) itemView.findViewById(R.id.linear_search);
            linear_search.setOnClickListener(this);

            linear_left.setOnClickListener(this);
            linear_right.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The search, left and right areas share this handler, and the listener tells them
            // apart by the view passed.
            if (recyOnClickListener != null) {
                recyOnClickListener.onRvClick(v, getAdapterPosition());
            }
        }
    }
}
