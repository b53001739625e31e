/*
 * Binds a list of ProjectHome records into RecyclerView rows that show the project name, its
 * latest progress line, the person in charge and an overdue or complete tag. The list passed to
 * the constructor is kept by reference, so getItemCount and onBindViewHolder read it directly. The
 * constructor also reads the logged-in user from the private "data" preferences as fastjson. Taps
 * and long presses on a row go to the listeners registered through setOnRvClick and
 * setOnLongRvClick, together with the tapped view and the adapter position.
 */
package com.belledor.om.project.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.belledor.om.R;

import common.MyConstant;
import common.MyUtil;

import java.util.List;

import model.MyUser;
import model.ProjectHome;

public class ProjectListAllRecylerAdapter extends RecyclerView.Adapter{

	private List<ProjectHome> projects;
	private Context context;
	private LayoutInflater layoutInflater;
    private MyUser loginUser;

	private RecyOnClickListener recyOnClickListener;
    private RecyOnLongClickListener recyOnLongClickListener;
	
	public ProjectListAllRecylerAdapter(Context context,List<ProjectHome> projects) {
		super();
		this.context = context;
		layoutInflater = LayoutInflater.from(context);
		this.projects = projects;
        // A missing preference entry defaults to "{}", and any parse failure is only printed,
        // which leaves loginUser null.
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
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		ViewHolder holder = new ViewHolder(layoutInflater.inflate(R.layout.item_project_all, null));
		return holder;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		ViewHolder viewHolder = (ViewHolder) holder;
		ProjectHome project = projects.get(position);
		viewHolder.tv_project.setText(project.getName());
		
		// A non-empty progress name wins. Otherwise the progress content is shown, and if that is
		// empty too, the "no progress yet" placeholder is shown. For example, an empty name with
		// content "Draft done" gives "最新进度：Draft done".
		if (TextUtils.isEmpty(project.getProgress().getName())){
            String str = project.getProgress().getContent();
            if (!TextUtils.isEmpty(str)){
                viewHolder.tv_join_num.setText("最新进度：" + str);
            } else {
                viewHolder.tv_join_num.setText("最新进度：暂无进度");
            }
		}else{
            viewHolder.tv_join_num.setText("最新进度：" + project.getProgress().getName());
        }

        viewHolder.tv_time.setText(project.getPrincipal());
        // The principal line is collapsed when it is empty, so a row without a person in charge
        // reserves no space for it.
        viewHolder.tv_time.setVisibility(TextUtils.isEmpty(project.getPrincipal()) ? View.GONE : View.VISIBLE);
        // MyUtil.showDrawable attaches the gray admin icon to the principal line on every bind.
        MyUtil.showDrawable(context, viewHolder.tv_time, R.drawable.icon_admin_gray, -1, 22, -1);

        // Colors and the state tag are reset on every bind because holders are recycled. Without
        // this, a row reused from a completed project would keep its gray title.
        viewHolder.tv_time.setTextColor(context.getResources().getColor(R.color.light_gray_color));
        viewHolder.tv_project.setTextColor(context.getResources().getColor(R.color.black_color));
        viewHolder.tv_join_num.setTextColor(context.getResources().getColor(R.color.light_gray_color));
        viewHolder.tv_state.setVisibility(View.GONE);
        // Only the exact overdue and complete descriptions, after trimming, show a tag. Overdue is
        // shown in red. Complete is gray and also grays the title and the progress line. Any other
        // value leaves the tag hidden.
        if (project.getStateDesc().trim().equals("逾期")){
            viewHolder.tv_state.setText("[逾期]");
            viewHolder.tv_state.setVisibility(View.VISIBLE);
            viewHolder.tv_state.setTextColor(context.getResources().getColor(R.color.red));
        }else if (project.getStateDesc().trim().equals("完成")){
            viewHolder.tv_state.setText("[完成]");
            viewHolder.tv_state.setVisibility(View.VISIBLE);
            viewHolder.tv_state.setTextColor(context.getResources().getColor(R.color.light_gray_color));

            viewHolder.tv_project.setTextColor(context.getResources().getColor(R.color.light_gray_color));
            viewHolder.tv_join_num.setTextColor(context.getResources().getColor(R.color.light_gray_color));
        }
	}

	private class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {
		public TextView tv_project,tv_join_num,tv_state,tv_time,tv_task_num;

		public ViewHolder(View itemView) {
			super(itemView);
			tv_project = (TextView) itemView.findViewById(R.id.tv_project);
			tv_join_num = (TextView) itemView.findViewById(R.id.tv_join_num);
			tv_state = (TextView) itemView.findViewById(R.id.tv_state);
			tv_time = (TextView) itemView.findViewById(R.id.tv_time);
			tv_task_num = (TextView) itemView.findViewById(R.id.tv_task_num);
			// tv_task_num and the whole row share one handler, so the listener receives the tapped
			// view to tell the two apart.
			tv_task_num.setOnClickListener(this);
			itemView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);
		}

		@Override
		public void onClick(View v) {
			if (recyOnClickListener != null) {
				recyOnClickListener.onRvClick(v, getAdapterPosition());
			}
		}

        @Override
        public boolean onLongClick(View v) {
            if (recyOnLongClickListener != null){
                recyOnLongClickListener.onRvLongClick(v, getAdapterPosition());
            }
            // The long press is consumed, so releasing it does not also open the project.
            return true;
        }
    }
	
	@Override
	public int getItemCount() {
		return projects.size();
	}

	/**
	 * Only one listener is kept: a later call replaces the earlier one, and passing null turns the
	 * callbacks off.
	 */
	public void setOnRvClick(RecyOnClickListener onItemClick) {
		this.recyOnClickListener = onItemClick;
	}

    public void setOnLongRvClick(RecyOnLongClickListener onItemClick){
        this.recyOnLongClickListener = onItemClick;
    }

	public interface RecyOnClickListener {
		void onRvClick(View view, int postion);
	}

    public interface RecyOnLongClickListener {
        void onRvLongClick(View view, int postion);
    }
}
