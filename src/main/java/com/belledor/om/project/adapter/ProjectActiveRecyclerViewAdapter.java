/*
 * Binds a list of Active feed entries to RecyclerView rows, using one layout for all rows. The
 * constructor reads the logged-in user as JSON from the "data" preferences. Each bind compares
 * that user's id with the entry's author to decide whether the delete label appears, and loads the
 * author photo with Glide. Delete taps are not handled here: they go, with the row's position, to
 * a listener registered through setOnRvClick.
 */
package com.belledor.om.project.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.belledor.om.R;

import common.GlideRoundTransform;
import common.MyConstant;
import common.MyUtil;

import java.util.List;

import model.Active;
import model.MyUser;

/**
 * 项目动态列表
 */
public class ProjectActiveRecyclerViewAdapter extends RecyclerView.Adapter {

    private Context context;
    private LayoutInflater layoutInflater;
    private RecyOnClickListener recyOnClickListener;

    private List<Active> actives;

    private MyUser loginUser;

    public ProjectActiveRecyclerViewAdapter(Context context, List<Active> actives) {
        this.context = context;
        layoutInflater = LayoutInflater.from(context);
        this.actives = actives;
        try {
            // The stored user JSON defaults to an empty object; a parse failure is printed and
            // leaves loginUser unset.
            SharedPreferences sp = context.getSharedPreferences("data", 0);
            loginUser = JSON.parseObject(sp.getString(MyConstant.user, "{}"), MyUser.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses item_active, so getItemViewType is not overridden and the cast in
        // onBindViewHolder always holds.
        return new StatisticViewHolder(layoutInflater.inflate(R.layout.item_active, null));
    }

    @Override
    public int getItemCount() {
        return actives.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        Active active = actives.get(position);

        StatisticViewHolder h1 = (StatisticViewHolder) holder;
        bindStaticHolder(h1, active, position);
    }

    private void bindStaticHolder(StatisticViewHolder viewHolder, Active active, final int position) {

        //姓名
        viewHolder.tv_name.setText(active.getName());
        // Content passes through MyUtil.aiteTextColor and is then rendered as HTML, so markup in
        // it shows as styled text.
        viewHolder.tv_content.setText(Html.fromHtml(MyUtil.aiteTextColor(active.getContent())));

        //时间
        viewHolder.tv_time.setText(active.getTimeDesc());

        // The image/comment row is hidden for every entry in this list.
        viewHolder.linear_img_commemt.setVisibility(View.GONE);
        viewHolder.tv_project.setText(TextUtils.isEmpty(active.getProjectTitle()) ? "" : active.getProjectTitle());

        //位置
        viewHolder.tv_location.setText(active.getLocation());
        // The location row is hidden when the location is null or empty.
        viewHolder.linear_location.setVisibility(TextUtils.isEmpty(active.getLocation()) ? View.GONE : View.VISIBLE);

        //项目、日报内容
        viewHolder.tv_theme.setText(TextUtils.isEmpty(active.getProjectId()) ? active.getReport() : active.getProgress());
        // An entry with no project id is a daily report and shows its report text in yellow; one
        // with a project id shows its progress in blue.
        viewHolder.tv_theme.setTextColor(TextUtils.isEmpty(active.getProjectId()) ? context.getResources().getColor(R.color.yellow_color) : context.getResources().getColor(R.color.blue_color_normal));

        //照片
        Glide.with(context)
                .load("http://www.app-server.example" + (TextUtils.isEmpty(active.getSmallPhoto()) ? active.getPhoto() :
                        active.getSmallPhoto()))
                .centerCrop()
                .transform(new GlideRoundTransform(context, 4))
                .placeholder(R.drawable.img_photo)
                .error(R.drawable.img_photo)
                .crossFade(500)
                .into(viewHolder.img_header);

        // The delete label shows only on the logged-in user's own entries; both branches set
        // visibility because holders are reused.
        if (active.getUserId().equals(loginUser.getId())) {
            viewHolder.tv_delete.setVisibility(View.VISIBLE);
        } else {
            viewHolder.tv_delete.setVisibility(View.GONE);
        }

        //删除
        viewHolder.tv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes on the position captured at bind time; with no registered listener the
                // tap does nothing.
                if (recyOnClickListener != null) {
                    recyOnClickListener.onRvClick(v, position);
                }
            }
        });
    }

    /**
     * Caches each row's views once, at creation, so binding does no lookups.
     */
    private class StatisticViewHolder extends RecyclerView.ViewHolder {

        public TextView tv_name;
        public TextView tv_time;
        public TextView tv_project;
        public TextView tv_content;
        public TextView tv_location;
        //项目||日报
        public TextView tv_theme;
        //删除
        public TextView tv_delete;
        public ImageView img_header;
        public LinearLayout linear_img_commemt;
        public LinearLayout linear_location;

        public StatisticViewHolder(View itemView) {
            super(itemView);

            img_header = (ImageView) itemView.findViewById(R.id.img_header);
            tv_name = (TextView) itemView.findViewById(R.id.tv_name);
            tv_project = (TextView) itemView.findViewById(R.id.tv_project);
            tv_content = (TextView) itemView.findViewById(R.id.tv_content);
            tv_location = (TextView) itemView.findViewById(R.id.tv_location);
            tv_time = (TextView) itemView.findViewById(R.id.tv_time);
            tv_theme = (TextView) itemView.findViewById(R.id.tv_theme);
            tv_delete = (TextView) itemView.findViewById(R.id.tv_delete);
            linear_img_commemt = (LinearLayout) itemView.findViewById(R.id.linear_img_commemt);
            linear_location = (LinearLayout) itemView.findViewById(R.id.linear_location);
        }
    }

    //删除
    public void setOnRvClick(RecyOnClickListener onItemClick) {
        this.recyOnClickListener = onItemClick;
    }

    /**
     * Receives delete taps with the tapped view and the row's position as bound.
     */
    public interface RecyOnClickListener {
        void onRvClick(View v, int position);
    }
}
