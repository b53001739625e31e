/*
 * Shows Active entries as a timeline, one row per entry, with the creation date split into day and
 * month columns. Each row compares its formatted date with the row above: the first row of a date
 * shows the date and the top connector line, and later rows of the same date hide the date and
 * show the centre line instead. The last row also shows the bottom line. Row taps go to
 * RecyOnClickListener with the adapter position.
 */
package com.belledor.om.active.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belledor.om.R;

import common.MyUtil;

import java.util.List;

import model.Active;

public class DailyRecyclerViewAdapter extends RecyclerView.Adapter {


    private LayoutInflater layoutInflater;
    private List<Active> actives;

    private RecyOnClickListener recyOnClickListener;


    /**
     * The list is kept by reference, and positions map one-to-one to its indices.
     */
    public DailyRecyclerViewAdapter(Context context, List<Active> actives) {
        this.layoutInflater = LayoutInflater.from(context);
        this.actives = actives;

    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        return new ViewHolder(layoutInflater.inflate(
                R.layout.item_my_daily, null));

    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        ViewHolder viewHolder = (ViewHolder) holder;
        Active active = actives.get(position);

        // An empty or null creation time is passed as "". The result is split below by character
        // offset, assuming it follows the "dd MM月" pattern.
        String time = MyUtil.getDateConversion(TextUtils.isEmpty(active.getCreateTime()) ? "" : active.getCreateTime(), "dd MM月");

        String day = "";
        String month = "";
        // Example: "05 03月" gives day "05" and month " 03月", including the separating space. A
        // result of two characters or fewer leaves day empty, and four or fewer leaves month
        // empty.
        if (time.length() > 2) {
            day = time.substring(0, 2);
        }
        if (time.length() > 4) {
            month = time.substring(2);
        }
        viewHolder.tv_day.setText(day);
        viewHolder.tv_month.setText(month);
        viewHolder.tv_day.setVisibility(View.VISIBLE);
        viewHolder.tv_month.setVisibility(View.VISIBLE);
        viewHolder.tv_type.setText(active.getReport());
        // The type label is hidden when the report is empty or equals "0".
        viewHolder.tv_type.setVisibility(TextUtils.isEmpty(active.getReport()) ? View.GONE : active.getReport().equals("0")? View.GONE : View.VISIBLE);
        // The first row shows no connector lines unless it is also the only row, in which case it
        // shows the bottom line.
        if (position == 0) {
            viewHolder.line_top.setVisibility(View.GONE);
            viewHolder.line_center.setVisibility(View.GONE);
            viewHolder.line_bottom.setVisibility(View.GONE);
            if (actives.size() == 1) {
                viewHolder.line_bottom.setVisibility(View.VISIBLE);
            }

        } else {
            String time1 = MyUtil.getDateConversion(TextUtils.isEmpty(actives.get(position - 1).getCreateTime()) ? "" : actives.get(position - 1).getCreateTime(), "dd MM月");
            // Dates match as formatted strings. Example: dates d1, d1, d2 give row 1 the centre
            // line with its date made INVISIBLE, which keeps the columns aligned, and give row 2
            // the top line plus the bottom line because it is last.
            if (time.equals(time1)) {
                viewHolder.tv_day.setVisibility(View.INVISIBLE);
                viewHolder.tv_month.setVisibility(View.INVISIBLE);
                viewHolder.line_top.setVisibility(View.GONE);
                viewHolder.line_center.setVisibility(View.VISIBLE);
                viewHolder.line_bottom.setVisibility(View.GONE);
                if (actives.size() == position + 1) {
                    viewHolder.line_bottom.setVisibility(View.VISIBLE);
                }
            } else {
                viewHolder.line_top.setVisibility(View.VISIBLE);
                viewHolder.line_center.setVisibility(View.GONE);
                viewHolder.line_bottom.setVisibility(View.GONE);
                if (actives.size() == position + 1) {
                    viewHolder.line_bottom.setVisibility(View.VISIBLE);
                }
            }
        }
        viewHolder.tv_content.setText(Html.fromHtml(MyUtil.aiteTextColor(active.getContent())));
        viewHolder.linear_root.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (recyOnClickListener != null) {
                    // Passes the position captured when this row was bound.
                    recyOnClickListener.onRvClick(v, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return actives.size();
    }


    public interface RecyOnClickListener {
        public void onRvClick(View view, int position);
    }

    public void setOnRvClick(RecyOnClickListener onItemClick) {
        this.recyOnClickListener = onItemClick;
    }


    private class ViewHolder extends RecyclerView.ViewHolder {
        public TextView tv_day, tv_month, tv_type, tv_content;
        public LinearLayout linear_root;
        public View line_top, line_center, line_bottom;


        public ViewHolder(View convertView) {
            super(convertView);
            tv_content = (TextView) itemView.findViewById(R.id.tv_content);
            tv_day = (TextView) itemView.findViewById(R.id.tv_day);
            tv_month = (TextView) itemView.findViewById(R.id.tv_month);
            tv_type = (TextView) itemView.findViewById(R.id.tv_type);
            linear_root = (LinearLayout) itemView.findViewById(R.id.linear_root);
            line_bottom = itemView.findViewById(R.id.line_bottom);
            line_center = itemView.findViewById(R.id.line_center);
            line_top = itemView.findViewById(R.id.line_top);
        }
    }


}
