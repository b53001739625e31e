/*
 * A RecyclerView adapter for the same item_task row. Each row shows the latest progress, the
 * content, the principal and the state description, and the description is coloured by task state.
 * Row taps and long presses are forwarded, with the adapter position, to optional listener
 * interfaces that callers set through setOnRvClick and setOnLongRvClick. At construction it also
 * reads the logged-in user from the "data" SharedPreferences.
 */
package com.belledor.om.project.Task.adapter;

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
import model.Task;

public class TaskListRecylerAdapter extends RecyclerView.Adapter {

	private Context context;
	private LayoutInflater layoutInflater;
	private List<Task> tasks;
	private MyUser loginUser;

	/**
	 * The users parameter is the task list. If the user key is missing, the "{}" default parses
	 * into an empty MyUser. If parsing throws, the stack trace is printed and loginUser stays
	 * null.
	 */
	public TaskListRecylerAdapter(Context context, List<Task> users) {

		this.context = context;
		this.layoutInflater = LayoutInflater.from(context);
		tasks = users;
		try {
			SharedPreferences sp = context.getSharedPreferences("data", Context.MODE_PRIVATE);
			loginUser = JSON.parseObject(sp.getString(MyConstant.user, "{}"), MyUser.class);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Swaps in the new list reference and redraws every row, with no per-item diffing.
	 */
	public void updateList(List<Task> users) {
		tasks = users;
		this.notifyDataSetChanged();
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, final int viewType) {
		// The viewType is ignored, so every row uses the single item_task layout.
		return new ViewHolder(layoutInflater.inflate(R.layout.item_task, null));
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
		ViewHolder viewHolder = (ViewHolder) holder;
		Task task = tasks.get(position);
		// task.getProgress() must not be null here. An empty progress content gets a fixed
		// no-progress suffix after the same label prefix.
		viewHolder.tv_project.setText(TextUtils.isEmpty(task.getProgress().getContent()) ? "最新进度：暂无进度" :"最新进度：" + task.getProgress().getContent());
		viewHolder.tv_content.setText(task.getContent());
		viewHolder.tv_join_num.setText(task.getPrincipal());
		// A null or empty description shows as blank text.
		viewHolder.tv_time.setText(TextUtils.isEmpty(task.getStateDesc()) ? "" : task.getStateDesc());
		// Reset to gray on each bind so a recycled row does not keep the red or yellow of an
		// earlier task.
		viewHolder.tv_time.setTextColor(context.getResources().getColor(R.color.more_gray_color));
		// State 1 turns red only when overdue and otherwise stays gray. State 2 is yellow. Other
		// states stay gray.
		switch (task.getState()){
			case 1:
				boolean isTimeOut;
				// With no end time a task is never overdue. Otherwise MyUtil.isTimeOut compares
				// the end time with the task's system date.
				if(TextUtils.isEmpty(task.getEndTime())){
					isTimeOut = false;
				}else {
					isTimeOut = MyUtil.isTimeOut(task.getEndTime(), task.getSystemDate());
				}
				if (isTimeOut){
					viewHolder.tv_time.setTextColor(context.getResources().getColor(R.color.red));
				}
				break;
			case 2:
				viewHolder.tv_time.setTextColor(context.getResources().getColor(R.color.yellow_color));
				break;
			default:
				break;

		}


	}

	@Override
	public int getItemCount() {
		return tasks.size();
	}

	private class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {

		public TextView tv_project;
		public TextView tv_content;
		public TextView tv_join_num;
		public TextView tv_time;
		public View view_circle;

		public ViewHolder(View itemView) {
			super(itemView);
			tv_project = (TextView) itemView.findViewById(R.id.tv_project);
			tv_content = (TextView) itemView.findViewById(R.id.tv_content);
			tv_join_num = (TextView) itemView.findViewById(R.id.tv_join_num);
			tv_time = (TextView) itemView.findViewById(R.id.tv_time);
			// The principal icon is attached once per holder; holders are reused, so it is not set
			// again on bind.
			MyUtil.showDrawable(context, tv_join_num, R.drawable.icon_admin, -1, 22, -1);
			itemView.setOnClickListener(this);
			itemView.setOnLongClickListener(this);
		}

		@Override
		public void onClick(View v) {
			// Listeners are optional. getAdapterPosition can return RecyclerView.NO_POSITION while
			// the row is being removed.
			if (recyOnClickListener != null) {
				recyOnClickListener.onRvClick(v,getAdapterPosition());
			}
		}

		@Override
		public boolean onLongClick(View v) {
			if (recyOnLongClickListener != null) {
				recyOnLongClickListener.onRvLongClick(v,getAdapterPosition());
			}
			// Returning true consumes the long press, so no click is also fired for the same
			// gesture.
			return true;
		}
	}

	/**
	 * Both stay null until their setters are called, and in that case the events are dropped.
	 */
	private RecyOnClickListener recyOnClickListener;
	private RecyOnLongClickListener recyOnLongClickListener;


	public void setOnRvClick(RecyOnClickListener onItemClick) {
		this.recyOnClickListener = onItemClick;
	}

	public void setOnLongRvClick(RecyOnLongClickListener onItemClick) {
		this.recyOnLongClickListener = onItemClick;
	}

	public interface RecyOnClickListener {
		public void onRvClick(View view, int position);
	}

	public interface RecyOnLongClickListener {
		public void onRvLongClick(View view, int position);
	}
}
