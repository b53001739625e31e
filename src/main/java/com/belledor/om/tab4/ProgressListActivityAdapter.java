/*
 * Shows ProgressM names in a DragSortListView and has a sort mode that shows a drag handle on each
 * row and turns dragging on for the host list. Both effects are applied only while getView runs,
 * so a change to isSort takes effect once the list redraws its rows. Rows are recycled through a
 * Holder stored in the view tag.
 */
package com.belledor.om.tab4;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.belledor.om.R;

import common.dragsortlistview.DragSortListView;

import java.util.ArrayList;
import java.util.List;

import model.ProgressM;

/**
 * 项目进度列表；排序模式下每行显示拖动把手，宿主列表的拖动随之开关
 */
public class ProgressListActivityAdapter extends BaseAdapter {
    public List<ProgressM> list = new ArrayList<ProgressM>();
    /** 排序模式 */
    public boolean isSort = false;
    /**
     * Set by the constructor; getView calls setDragEnabled on it for every row it binds.
     */
    public DragSortListView dslv;

    private LayoutInflater mInflater;

    /**
     * 列表项的ViewHolder
     */
    static class Holder {
        private TextView tv_name;
        private ImageView drag_handle;
    }

    public ProgressListActivityAdapter(DragSortListView dslv, Context context) {
        this.dslv = dslv;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public ProgressM getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final Holder holder;
        if (convertView == null) {
            holder = new Holder();
            convertView = mInflater.inflate(R.layout.progress_list_item, parent, false);
            holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            holder.drag_handle = (ImageView) convertView.findViewById(R.id.drag_handle);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }

        // Both states are set because a recycled row may still carry the other one.
        holder.drag_handle.setVisibility(isSort ? View.VISIBLE : View.GONE);
        // This runs for every bound row, so the list's drag state follows isSort as of the last
        // row drawn. With no rows on screen it is not updated.
        dslv.setDragEnabled(isSort);
        holder.tv_name.setText(list.get(position).getName());
        return convertView;
    }

}
