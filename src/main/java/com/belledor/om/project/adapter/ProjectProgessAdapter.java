/*
 * Feeds a list widget with ProjectProgess entries shown as a timeline: a time, the content, an
 * optional "#name#" tag and a delete icon. Rows are recycled through a ViewHolder stored in the
 * view's tag. The delete icon appears only on entries whose userId matches the logged-in user read
 * from preferences, and only while state is not 2. setState switches that mode and redraws the
 * list. Taps on the icon reach the listener from setOnRvClick with the row position.
 */
package com.belledor.om.project.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.belledor.om.R;

import common.MyConstant;
import common.MyUtil;

import java.util.List;

import model.MyUser;
import model.ProjectProgess;

public class ProjectProgessAdapter extends BaseAdapter {

    private List<ProjectProgess> progesses;
    private Context context;
    private LayoutInflater inflater;
    /**
     * Mode flag that starts at 1. A value of 2 hides every delete icon; any other value lets
     * ownership decide.
     */
    private int state = 1;

    private MyUser loginUser;
    private OnClickViewListener onItemClick;


    public ProjectProgessAdapter(Context context, List<ProjectProgess> list) {
        inflater = LayoutInflater.from(context);
        progesses = list;
        this.context = context;
        // If parsing fails loginUser is null, and getView then hides every delete icon.
        try {
            SharedPreferences sp = context.getSharedPreferences("data",
                    Context.MODE_PRIVATE);
            String json = sp.getString(MyConstant.user, "{}");
            loginUser = JSON.parseObject(json, MyUser.class);
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public int getCount() {
        return progesses.size();
    }

    @Override
    public Object getItem(int position) {
        return progesses.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is just the position, so ids are not stable when the list changes.
        return position;
    }

    public void setState(int er) {
        state = er;
        // Forces every visible row to rebuild, so icon visibility follows the new state at once.
        notifyDataSetChanged();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A null convertView means no recycled row is available. Otherwise the holder stored by
        // setTag is reused, which avoids repeating the view lookups.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_update_project, null);
            viewHolder = new ViewHolder();
            viewHolder.tv_progess = (TextView) convertView.findViewById(R.id.tv_progess);
            viewHolder.tv_content = (TextView) convertView.findViewById(R.id.tv_content);
            viewHolder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
            viewHolder.img_delete = (ImageView) convertView.findViewById(R.id.img_delete);
            viewHolder.view_circle = convertView.findViewById(R.id.view_circle);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final ProjectProgess progess = progesses.get(position);
        // A prepared time description takes precedence. When it is empty, the raw createTime is
        // formatted by MyUtil.getDateConversion with the "yy/MM/dd EE HH:mm" pattern.
        viewHolder.tv_time.setText(TextUtils.isEmpty(progess.getCreateTimeDesc()) ?
                MyUtil.getDateConversion(progess.getCreateTime(), "yy/MM/dd EE HH:mm")
                : progess.getCreateTimeDesc());
        viewHolder.tv_content.setText(progess.getContent());
        // The name is wrapped in hashes, so "Phase 1" shows as "#Phase 1#". The tag is hidden when
        // the name is empty.
        viewHolder.tv_progess.setText("#" + progess.getName() + "#");
        viewHolder.tv_progess.setVisibility(TextUtils.isEmpty(progess.getName())? View.GONE : View.VISIBLE);
        // The icon is visible only when loginUser and its id are non-null, the id equals the
        // entry's userId, and state is not 2. Matching ids with state 2 still give GONE.
        viewHolder.img_delete.setVisibility((loginUser != null && loginUser.getId() != null
                && loginUser.getId().equals(progess.getUserId())) &&
                state != 2 ? View.VISIBLE : View.GONE);

        // The first entry gets the blue circle and a blue time. Every other row is explicitly
        // reset to gray and black, which recycled views need.
        if (position == 0){
            viewHolder.view_circle.setBackgroundResource(R.drawable.circle_blue_kong);
            viewHolder.tv_time.setTextColor(context.getResources().getColor(R.color.blue_color_normal));
        }else {
            viewHolder.view_circle.setBackgroundResource(R.drawable.circle_gray_kong);
            viewHolder.tv_time.setTextColor(context.getResources().getColor(R.color.black_color));
        }

        // A new listener is set on each bind, so the captured position matches the row currently
        // shown in this recycled view.
        viewHolder.img_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClick != null){
                    onItemClick.onItemClick(v, position);
                }
            }
        });
        return convertView;
    }

    public void setOnRvClick(OnClickViewListener onItemClick) {
        this.onItemClick = onItemClick;
    }

    public interface OnClickViewListener {
        void onItemClick(View view, int postion);
    }

    private class ViewHolder {
        public TextView tv_progess,tv_content, tv_time;
        public ImageView img_delete;
        public View view_circle;
    }

}
