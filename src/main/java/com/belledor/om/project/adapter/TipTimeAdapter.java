/*
 * Shows a list of TipTime entries, one name per row. A ViewHolder stored as the view tag lets a
 * recycled row skip inflation and lookup. For each newly created row, the img_go drawable is
 * passed to MyUtil.showDrawable along with that row's name view.
 */
package com.belledor.om.project.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belledor.om.R;

import common.MyUtil;

import java.util.List;

import model.TipTime;

/**
 * 提醒时间列表：每行显示一个提醒时间的名称
 */
public class TipTimeAdapter extends BaseAdapter {

    /**
     * Kept only for the showDrawable call made while inflating rows.
     */
    private Context context;
    private LayoutInflater layoutInflater;
    private List<TipTime> tipTimes;

    public TipTimeAdapter(Context context, List<TipTime> tipTimes) {
        this.context = context;
        this.tipTimes = tipTimes;
        layoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return tipTimes.size();
    }

    @Override
    public Object getItem(int position) {
        return tipTimes.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.item_tip_time, null);
            viewHolder = new ViewHolder();
            viewHolder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            // Runs only at inflation, so a recycled row keeps whatever this call set and it is not
            // repeated per bind.
            MyUtil.showDrawable(context, viewHolder.tv_name, -1, R.drawable.img_go, -1, 20);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Only the name text changes from position to position.
        viewHolder.tv_name.setText(tipTimes.get(position).getName());
        return convertView;
    }

    class ViewHolder {
        TextView tv_name;
    }
}
