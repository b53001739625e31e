/*
 * Backs a DragSortListView with a list of ProjectProgess rows, each showing the item's name plus
 * an edit panel that is shown only while edit is true. The list is held by reference, so callers
 * change it and then ask the adapter to redraw. Clicks on a row's edit or delete icon go to the
 * one listener set through setOnRvClick, along with the clicked view and the row position.
 */
package com.belledor.om.project.progress.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belledor.om.R;

import common.dragsortlistview.DragSortListView;

import java.util.List;

import model.ProjectProgess;

public class ProgressManageAdapter extends BaseAdapter {
    /**
     * Read in getView, so changing it only shows once the rows are rebound, e.g. after
     * notifyDataSetChanged.
     */
    public boolean edit=false;
    
    public boolean flag;
    /**
     * Same list object the caller passed in; getCount and getItem read it live.
     */
    private List<ProjectProgess> lists;
    public DragSortListView dslv;

    /**
     * May be null; edit and delete clicks are ignored until setOnRvClick is called.
     */
    private RecyOnClickListener recyOnClickListener;
    private Context context;
    private LayoutInflater mInflater;

    /**
     * 列表项的ViewHolder
     */
    static class Holder {
        private TextView tv_category_name;
        private ImageView iv_edit;
        private ImageView iv_del;
        private ImageView drag_handle;
        private LinearLayout ll_edit_category;
    }

    /**
     * 列表项按钮的点击监听事件
     */
    public interface RecyOnClickListener {
        /**
         * Both icons call this with the same position, so the receiver tells edit from delete by
         * the view it gets.
         */
        void onRvClick(View view, int position);
    }
    /**
     * 构造函数
     *
     * @param context
     */
    public ProgressManageAdapter(Context context, DragSortListView dslv, List<ProjectProgess> list) {
        this.dslv = dslv;
        this.context = context;
        mInflater = LayoutInflater.from(context);
        lists = list;
    }

    @Override
    public int getCount() {
        return lists.size();
    }

    @Override
    public ProjectProgess getItem(int position) {
        return lists.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the row index, so it changes when rows are reordered or removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final Holder holder;
        // Views are looked up once per inflated row and kept in the tag; recycled rows reuse the
        // Holder.
        if (convertView == null) {
            holder = new Holder();
            convertView = mInflater.inflate(R.layout.item_progress_manage, parent, false);
            holder.tv_category_name = (TextView) convertView.findViewById(R.id.tv_category_name);
            holder.iv_edit = (ImageView) convertView.findViewById(R.id.iv_edit);
            holder.iv_del =  (ImageView) convertView.findViewById(R.id.iv_del);
            holder.drag_handle = (ImageView) convertView.findViewById(R.id.drag_handle);
            holder.ll_edit_category= (LinearLayout) convertView.findViewById(R.id.ll_edit_category);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }

        // 绑定布局和数据
        ProjectProgess item =lists.get(position);
        // Visibility is set in both branches because a recycled row keeps whatever state its last
        // binding left.
        if(!edit){
            holder.ll_edit_category.setVisibility(View.GONE);
        }else{
            holder.ll_edit_category.setVisibility(View.VISIBLE);
            dslv.setDragEnabled(true);
        }
        holder.tv_category_name.setText(item.getName());


        // Listeners are replaced on every bind so a recycled row reports its new position, not the
        // one it had before.
        holder. iv_edit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (recyOnClickListener != null) {
                    recyOnClickListener.onRvClick(v, position);
                }
            }
        });
        holder.iv_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (recyOnClickListener != null) {
                    recyOnClickListener.onRvClick(v, position);
                }
            }
        });

        return convertView;
    }


    /**
     * 列表项按钮的点击监听
     *
     * @param onItemClick
     */
    public void setOnRvClick(RecyOnClickListener onItemClick) {
        recyOnClickListener = onItemClick;
    }

}
