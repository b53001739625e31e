/*
 * Binds CommentUserActive entries to item_active_commit rows in a compact form: the name and time
 * views are hidden and the author's name is folded into the content text. Rows are recycled
 * through a CommitHolder kept in the view's tag, and the list is held by reference from the
 * constructor.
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

public class ActiveListCommitAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    private List<CommentUserActive> list;

    public ActiveListCommitAdapter(Context context, List<CommentUserActive> list)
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
        // The holder caches the child views so findViewById runs only when a row is first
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
        // Hidden on every bind, so even recycled rows never show name or time; the author's name
        // appears inside tv_content instead.
        holder.tv_name.setVisibility(View.GONE);
        holder.tv_time.setVisibility(View.GONE);
        // Without a target, only the content goes through MyUtil.aiteTextColor and the colored
        // author name is put in front afterwards; with a target, author, reply text, target and
        // content are joined first and the whole string goes through aiteTextColor. Html.fromHtml
        // then turns the font tags into styling.
        if(TextUtils.isEmpty(commentUserActive.getTargetName()))
        {
            holder.tv_content.setText(Html.fromHtml("<font color='#3fc6ff'>" +commentUserActive.getName()+ "</font>：" +MyUtil.aiteTextColor(commentUserActive.getContent())));
        }else {
            holder.tv_content.setText(Html.fromHtml(MyUtil.aiteTextColor("<font color='#3fc6ff'>" +commentUserActive.getName()+ "</font>回复<font color='#3fc6ff'>"+commentUserActive.getTargetName()+"</font>：" +commentUserActive.getContent())));
        }
        // The last row drops its divider, e.g. with 5 items only position 4; it is set on each
        // bind because recycled rows keep their old visibility.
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
