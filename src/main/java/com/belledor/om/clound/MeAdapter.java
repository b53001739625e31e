package com.belledor.om.clound;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.belledor.om.R;

import java.util.ArrayList;
import java.util.List;

import model.MeItem;

/**
 * 云办公菜单宫格：每格一个图标、标题，num 大于 0 时显示角标。
 * list is public and filled by the fragment, which then calls notifyDataSetChanged.
 */
public class MeAdapter extends BaseAdapter {

    public List<MeItem> list = new ArrayList<MeItem>();
    private LayoutInflater inflater;

    public MeAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id comes from the item, so items with equal ids report equal ids to the list view.
        return list.get(position).getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Rows are recycled; the holder kept in the view's tag saves repeating the findViewById
        // calls on reuse.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.clound_me_item, parent, false);
            holder = new ViewHolder();
            holder.img_icon = (ImageView) convertView.findViewById(R.id.img_icon);
            holder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
            holder.tv_num = (TextView) convertView.findViewById(R.id.tv_num);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        MeItem item = list.get(position);
        holder.img_icon.setImageResource(item.getIconResourceid());
        holder.tv_title.setText(item.getTitle());
        // The badge shows for num > 0 and is capped in text, e.g. 7 shows "7" and 150 shows "99+".
        // The GONE branch is needed because a recycled row may still have a visible badge from an
        // earlier item.
        if (item.getNum() > 0) {
            holder.tv_num.setText(item.getNum() > 99 ? "99+" : String.valueOf(item.getNum()));
            holder.tv_num.setVisibility(View.VISIBLE);
        } else {
            holder.tv_num.setVisibility(View.GONE);
        }
        return convertView;
    }

    private class ViewHolder {
        ImageView img_icon;
        TextView tv_title;
        TextView tv_num;
    }
}
