/*
 * Binds ProjectHome records to RecyclerView rows showing the project name, latest progress, person
 * in charge and a formatted amount. The adapter holds the caller's list by reference, so the
 * caller changes that list and then notifies the adapter. Row taps and long presses are passed on
 * with the row's adapter position to listeners set through setOnRvClick and setOnLongRvClick; if
 * no listener is set, the tap is ignored.
 */
package com.belledor.om.project.statistics.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belledor.om.R;

import common.MyUtil;

import java.util.List;

import model.ProjectHome;

/**
 * 所有项目
 */
public class ProjectProgressListRecylerAdapter extends RecyclerView.Adapter {
    private List<ProjectHome> projects;
    private Context context;
    private LayoutInflater layoutInflater;
    private RecyOnClickListener recyOnClickListener;
    private RecyOnLongClickListener recyOnLongClickListener;

    public ProjectProgressListRecylerAdapter(Context context, List<ProjectHome> projects) {
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
        this.projects = projects;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(layoutInflater.inflate(R.layout.item_project_all, null));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        ViewHolder viewHolder = (ViewHolder) holder;
        ProjectHome project = projects.get(position);

        viewHolder.tv_project.setText(project.getName());//项目名称
        viewHolder.tv_content.setVisibility(View.VISIBLE);
        viewHolder.tv_content.setText("最新进度：" + project.getProgressName());//最新进度
        viewHolder.tv_join_num.setText(project.getPrincipal());//负责人
        // The person-in-charge line is hidden when that value is empty, so no bare icon is shown.
        viewHolder.tv_join_num.setVisibility(TextUtils.isEmpty(project.getPrincipal()) ? View.GONE : View.VISIBLE);
        viewHolder.tv_time.setText(TextUtils.isEmpty(project.getStateDesc()) ? "" : project.getStateDesc());

        MyUtil.showDrawable(context, viewHolder.tv_join_num, R.drawable.icon_admin, -1, 22, -1);

        viewHolder.tv_time.setTextColor(context.getResources().getColor(R.color.more_gray_color));
        // tv_time ends up showing the formatted amount in the gray set just above, replacing the
        // state text set earlier in this method.
        viewHolder.tv_time.setText(MyUtil.formatRMB(project.getAmount()));

    }

    @Override
    public int getItemCount() {
        return projects.size();
    }

    private class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
        public TextView tv_project, tv_join_num, tv_time, tv_content;

        public ViewHolder(View itemView) {
            super(itemView);
            tv_project = (TextView) itemView.findViewById(R.id.tv_project);//项目名称
            tv_join_num = (TextView) itemView.findViewById(R.id.tv_join_num);//负责人
            tv_time = (TextView) itemView.findViewById(R.id.tv_time);//金额
            tv_content = (TextView) itemView.findViewById(R.id.tv_content);//项目最新进度

            // Set once per holder because the color is the same for every row.
            tv_content.setTextColor(context.getResources().getColor(R.color.blue_color_normal));
            itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The position is read at tap time, so it reflects any inserts or removals made since
            // the row was bound.
            if (recyOnClickListener != null)
                recyOnClickListener.onRvClick(v, getAdapterPosition());
        }

        @Override
        public boolean onLongClick(View v) {
            if (recyOnLongClickListener != null)
                recyOnLongClickListener.onRvLongClick(v, getAdapterPosition());
            // Returning false leaves the long press unconsumed.
            return false;
        }
    }

    public interface RecyOnClickListener {
        void onRvClick(View view, int position);
    }

    public interface RecyOnLongClickListener {
        void onRvLongClick(View view, int position);
    }

    public void setOnRvClick(RecyOnClickListener onItemClick) {
        this.recyOnClickListener = onItemClick;
    }

    public void setOnLongRvClick(RecyOnLongClickListener onItemClick) {
        this.recyOnLongClickListener = onItemClick;
    }
}
