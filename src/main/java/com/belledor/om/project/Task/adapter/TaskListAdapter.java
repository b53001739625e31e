/*
 * Shows a list of Task objects as rows of the item_task layout in a BaseAdapter. getView inflates
 * a row only when no recycled view is offered, caches its TextViews in a ViewHolder kept as the
 * view's tag, and then fills in the principal, content, joined user names and a state label.
 * getPeopleName builds the name string from the task's user list. The adapter keeps the caller's
 * list reference and reads it on every call.
 */
package com.belledor.om.project.Task.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belledor.om.R;

import common.MyUtil;

import java.util.List;

import model.MyUser;
import model.Task;

public class TaskListAdapter extends BaseAdapter {

	private Context context;

	private List<Task> taskList;

	public TaskListAdapter(Context context, List<Task> taskList) {
		this.context = context;
		this.taskList = taskList;
	}

	
	@Override
	public int getCount() {
		return taskList.size();
	}

	@Override
	public Object getItem(int position) {
		return taskList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is just the row position, so ids change whenever items are inserted or removed
		// ahead of a row.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A null convertView means no row can be recycled; otherwise the holder saved in the tag
		// is reused, which avoids repeated findViewById calls.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_task, null);
			holder = new ViewHolder();
			holder.tv_project = (TextView) convertView.findViewById(R.id.tv_project);
			holder.tv_content = (TextView) convertView.findViewById(R.id.tv_content);
			holder.tv_join_num = (TextView) convertView.findViewById(R.id.tv_join_num);
			holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
			holder.tv_join_num = (TextView) convertView.findViewById(R.id.tv_join_num);
			holder.tv_state = (TextView) convertView.findViewById(R.id.tv_state);
			holder.view_circle = convertView.findViewById(R.id.view_circle);
			// The icons do not depend on the task, so they are set once at inflation and recycled
			// rows keep them.
			MyUtil.showDrawable(context, holder.tv_project, R.drawable.icon_task_principal, -1, 23, -1);
			MyUtil.showDrawable(context, holder.tv_join_num, R.drawable.icon_task_people, -1, 23, -1);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}

		Task task = (Task) getItem(position);
		// Set on every bind because the row may be recycled.
		holder.tv_state.setVisibility(View.VISIBLE);
		holder.tv_project.setText(task.getPrincipal());
		holder.tv_project.setTextColor(context.getResources().getColor(R.color.more_gray_color));
		holder.tv_content.setText(task.getContent());
		// An empty joined string falls back to a fixed placeholder text; that happens with an
		// empty user list, or when every user's name is empty.
		holder.tv_join_num.setText(TextUtils.isEmpty(getPeopleName(task.getUserList())) ? "暂无参与同事" : getPeopleName(task.getUserList()) );
		// State 1 shows an in-progress label in blue, or an overdue label in red once the deadline
		// has passed. State 2 shows a done label in yellow. Any other state leaves tv_state
		// untouched.
		switch (task.getState()){
			case 1:
				boolean isTimeOut;
				// A task with no end time has no deadline, so it is never treated as overdue.
				if(TextUtils.isEmpty(task.getEndTime())){
					isTimeOut = false;
				}else {
					// The end time is checked against the task's own system date, not the device
					// clock.
					isTimeOut = MyUtil.isTimeOut(task.getEndTime(), task.getSystemDate());
				}
				holder.tv_state.setText("[进行]");
				holder.tv_state.setTextColor(context.getResources().getColor(R.color.blue_color_normal));
				// The overdue label replaces the in-progress text and colour set just above.
				if (isTimeOut){
					holder.tv_state.setTextColor(context.getResources().getColor(R.color.red));
					holder.tv_state.setText("[逾期]");
				}
				break;
			case 2:
				holder.tv_state.setTextColor(context.getResources().getColor(R.color.yellow_color));
				holder.tv_state.setText("[完成]");
				break;
			default:
				break;
		}
		return convertView;
	}

	private class ViewHolder {
		public TextView tv_project;
		public TextView tv_content;
		public TextView tv_join_num;
		public TextView tv_time;
		public TextView tv_state;
		public View view_circle;

	}

	/**
	 * Joins the names with a full-width comma, for example A, B, C gives "A，B，C". The isEmpty
	 * check means leading empty names add no separator: "", B gives "B". myUsers must not be null.
	 */
	private String getPeopleName(List<MyUser> myUsers){
		String name = "";
		for (int i=0;i<myUsers.size();i++){
			if (TextUtils.isEmpty(name)){
				name = myUsers.get(i).getName();
			}else {
				name += "，" + myUsers.get(i).getName();
			}
		}
		return name;
	}

}
