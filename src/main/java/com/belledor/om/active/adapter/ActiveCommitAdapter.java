/*
 * Binds CommentUserActive entries to item_active_commit rows of a list view, showing author, time
 * and content. getView reuses recycled rows through a CommitHolder stored as the row's tag, and
 * the list from the constructor is kept by reference, so the caller's later changes to it are read
 * on the next bind.
 */
package com.belledor.om.active.adapter;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belledor.om.R;

import common.MyUtil;

import java.util.List;

import model.CommentUserActive;

public class ActiveCommitAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    private List<CommentUserActive> list;

    public ActiveCommitAdapter(Context context, List<CommentUserActive> list)
    {
        this.list = list;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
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
        // The holder caches the four child views so findViewById runs only when a row is first
        // inflated.
        CommitHolder holder;
        if (convertView == null)
        {
            convertView = inflater.inflate(R.layout.item_active_commit,null);
            holder = new CommitHolder();
            holder.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
            holder.tv_content = (TextView) convertView.findViewById(R.id.tv_content);
            holder.view_bottom = convertView.findViewById(R.id.view_bottom);

            convertView.setTag(holder);
        }else {
            holder = (CommitHolder) convertView.getTag();
        }

        CommentUserActive commentUserActive = list.get(position);
        holder.tv_name.setText(commentUserActive.getName());
        holder.tv_time.setText(commentUserActive.getTimeDesc());
        // Without a target name the content is shown as it is; with one it is prefixed by the
        // reply text and the colored target name, and the whole string goes through
        // MyUtil.aiteTextColor and then Html.fromHtml so the font tags render as styling.
        if(TextUtils.isEmpty(commentUserActive.getTargetName()))
        {
            holder.tv_content.setText(Html.fromHtml(MyUtil.aiteTextColor(commentUserActive.getContent())));
        }else {
            holder.tv_content.setText(Html.fromHtml(MyUtil.aiteTextColor("回复<font color='#3fc6ff'>" +commentUserActive.getTargetName()+"</font>：" +commentUserActive.getContent())));
        }
        // Only the last row hides its divider, e.g. with 3 items only position 2; both branches
        // set it because a recycled row keeps its old visibility.
        if(position == list.size()-1){
            holder.view_bottom.setVisibility(View.GONE);
        }else{
            holder.view_bottom.setVisibility(View.VISIBLE);
        }



        return convertView;
    }

    /**
     * Holds one row's child views and is attached to the row with setTag.
     */
    private class CommitHolder{
        public TextView tv_name;
        public TextView tv_time;
        public TextView tv_content;
        public View view_bottom;
    }
}
