/*
 * Fills the rows of a client's related-projects list from ProjectList items, reusing
 * item_project_all rows through a ViewHolder kept in each row's tag. Each row shows the project
 * name, the latest progress, the person in charge with an icon, and a state tag for overdue or
 * completed projects. Text colors are reset on every bind, so a recycled row doesn't keep a
 * previous project's gray.
 */
package com.belledor.om.project.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.belledor.om.R;

import common.MyConstant;
import common.MyUtil;

import java.util.List;

import model.MyUser;
import model.ProjectList;

/**
 * 客户- 关联项目
 */
public class ProjectClientAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater layoutInflater;

    private MyUser loginUser;

    private List<ProjectList> projects;

    public ProjectClientAdapter(Context context, List<ProjectList> projects) {
        this.context = context;
        this.projects = projects;

        layoutInflater = LayoutInflater.from(context);

        try {
            // Loads the stored user JSON, defaulting to an empty object; a parse failure is only
            // printed.
            SharedPreferences sp = context.getSharedPreferences("data", 0);
            loginUser = JSON.parseObject(sp.getString(MyConstant.user, "{}"), MyUser.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getCount() {
        return projects.size();
    }

    @Override
    public Object getItem(int position) {
        return projects.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row position serves as the item id.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;

        // Rows are inflated and their views looked up only when no recycled row is offered; a
        // reused row brings its holder back from the tag.
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.item_project_all, null);

            viewHolder = new ViewHolder();
            viewHolder.tv_project = (TextView) convertView.findViewById(R.id.tv_project);
            viewHolder.tv_update_project = (TextView) convertView.findViewById(R.id.tv_update_project);
            viewHolder.tv_join_num = (TextView) convertView.findViewById(R.id.tv_join_num);
            viewHolder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
            viewHolder.tv_state = (TextView) convertView.findViewById(R.id.tv_state);
            viewHolder.tv_content = (TextView) convertView.findViewById(R.id.tv_content);
            viewHolder.tv_task_num = (TextView) convertView.findViewById(R.id.tv_task_num);
            viewHolder.view_circle = convertView.findViewById(R.id.view_circle);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        ProjectList project = (ProjectList) getItem(position);
        viewHolder.tv_project.setText(project.getName());//项目名称
        // A null or empty progress shows the no-progress text; otherwise the value follows the
        // prefix, e.g. "50%" gives "最新进度：50%".
        viewHolder.tv_join_num.setText(TextUtils.isEmpty(project.getProgress()) ? "最新进度：暂无进度" : "最新进度：" +
                project.getProgress());


        // The tv_time label holds the person in charge, not a time, and is hidden when that is
        // empty.
        viewHolder.tv_time.setText(project.getPrincipal());
        viewHolder.tv_time.setVisibility(TextUtils.isEmpty(project.getPrincipal()) ? View.GONE : View.VISIBLE);
        MyUtil.showDrawable(context, viewHolder.tv_time, R.drawable.icon_admin_gray, -1, 22, -1);
        viewHolder.tv_time.setTextColor(context.getResources().getColor(R.color.light_gray_color));

        // Defaults are restored here because the completed branch below grays these two labels,
        // and a recycled row would otherwise keep that gray.
        viewHolder.tv_project.setTextColor(context.getResources().getColor(R.color.black_color));
        viewHolder.tv_join_num.setTextColor(context.getResources().getColor(R.color.light_gray_color));

        // The state tag starts hidden, so any state other than the two matched below shows no tag.
        viewHolder.tv_state.setVisibility(View.GONE);
        // The state text is trimmed before comparing, so surrounding spaces still match; an
        // overdue tag is shown in red.
        if (project.getStateDesc().trim().equals("逾期")) {
            viewHolder.tv_state.setText("[逾期]");
            viewHolder.tv_state.setVisibility(View.VISIBLE);
            viewHolder.tv_state.setTextColor(context.getResources().getColor(R.color.red));
        } else if (project.getStateDesc().trim().equals("完成")) {
            viewHolder.tv_state.setText("[完成]");
            viewHolder.tv_state.setVisibility(View.VISIBLE);
            viewHolder.tv_state.setTextColor(context.getResources().getColor(R.color.light_gray_color));

            viewHolder.tv_project.setTextColor(context.getResources().getColor(R.color.light_gray_color));
            viewHolder.tv_join_num.setTextColor(context.getResources().getColor(R.color.light_gray_color));
        }

        return convertView;
    }

    private class ViewHolder {

        //项目名称
        public TextView tv_project;
        //最新进度
        public TextView tv_join_num;
        //负责人
        public TextView tv_time;
        //状态
        public TextView tv_state;
        //描述
        public TextView tv_content;
        //任务数
        public TextView tv_task_num;
        //编辑
        public TextView tv_update_project;

        public View view_circle;
    }
}
