/*
 * Grid adapter that draws each MyUser as a square photo with the name under it. When showIcon is
 * set, it also shows a check mark that follows the user's check flag. It keeps its own list,
 * refilled by resetData, and reuses cell views through a ViewHolder kept in each view's tag.
 */
package com.belledor.om.tab4;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.belledor.om.R;

import common.MyUtil;

import java.util.ArrayList;
import java.util.List;

import model.MyUser;

/**
 * 指定谁看到我的 授权
 */

public class AuthorAdapter extends BaseAdapter {
    /**
     * Its own list, but it holds the same objects given to resetData. Callers that read it by
     * position, as AddUserAuthorActivity does, can change those users directly.
     */
    public List<MyUser> list = new ArrayList<>();
    public boolean showIcon = false;
    private Context context;
    private int columns = 4;
    private int widthPic = 0;

    public AuthorAdapter(Context context, int columns) {
        this.columns = columns;
        this.context = context;
        // Screen width minus ten dp for each of (columns + 4) gaps, split evenly with integer
        // division. For a 1080 px screen at 3x density and 4 columns, (1080 - 30 * 8) / 4 gives
        // 210 px per photo side.
        widthPic = (MyUtil.getScreenWidth(context) - (MyUtil.dip2px(context, 10.0F) * (columns + 4))) / columns;
        MyUtil.SystemOut("columns:" + columns + "-----widthPic:" + widthPic);
    }

    public void resetData(List<MyUser> datas) {
        list.clear();
        list.addAll(datas);
        notifyDataSetChanged();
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
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.author_item, null);
            viewHolder = new ViewHolder();
            viewHolder.icon = (ImageView) convertView.findViewById(R.id.icon);
            // The photo is made square, with each side set to the width computed in the
            // constructor.
            viewHolder.icon.getLayoutParams().width = widthPic;
            viewHolder.icon.getLayoutParams().height = widthPic;
            viewHolder.check = (ImageView) convertView.findViewById(R.id.check);
            // showIcon is read only when a view is first inflated, so a recycled view keeps the
            // visibility it was given then.
            if (showIcon) {
                viewHolder.check.setVisibility(View.VISIBLE);
            } else {
                viewHolder.check.setVisibility(View.GONE);
            }
            viewHolder.name = (TextView) convertView.findViewById(R.id.name);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        MyUser user = list.get(position);
        viewHolder.name.setText(user.getName());
        // The user's photo path is appended to the server host, and img_photo2 shows while the
        // photo loads.
        Glide.with((Activity) context)
                .load("http://www.app-server.example" + user.getPhoto()).centerCrop().placeholder(R.drawable.img_photo2).crossFade(1500).into(viewHolder.icon);

        if (showIcon) {
            // The check image is set as the placeholder of the load: icon_check_hov when checked
            // and icon_check_nor2 otherwise.
            if (user.isCheck()) {
                Glide.with((Activity) context)
                        .load("").placeholder(R.drawable.icon_check_hov).into(viewHolder.check);
            } else {
                Glide.with((Activity) context)
                        .load("").placeholder(R.drawable.icon_check_nor2).into(viewHolder.check);
            }
        }

        return convertView;
    }

    public class ViewHolder {
        ImageView icon, check;
        TextView name;
    }

}
