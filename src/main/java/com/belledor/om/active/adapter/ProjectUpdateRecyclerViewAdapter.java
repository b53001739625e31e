/*
 * Binds Active records into item_my_update_project rows laid out as a timeline. Each row shows the
 * content, project title and a theme line, and the date is shown only on the first row of each
 * day. A row with no project id counts as a daily report and shows the report text in yellow;
 * otherwise the progress text shows in blue. Date grouping compares each row with its neighbours
 * in the shared list, so the list must stay in display order. Row taps go to an optional
 * RecyOnClickListener.
 */
package com.belledor.om.active.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.belledor.om.R;

import common.MyConstant;
import common.MyUtil;

import java.util.List;

import model.Active;
import model.LikeUserActive;
import model.MyUser;

public class ProjectUpdateRecyclerViewAdapter extends RecyclerView.Adapter{


	private Context context;
	private LayoutInflater layoutInflater;
	/**
	 * The caller's list, read directly; binding also reads the entries at position - 1 and
	 * position + 1 to group rows by day.
	 */
	private List<Active> actives;
	private MyUser loginUser;
	private RecyOnClickListener recyOnClickListener;



	public ProjectUpdateRecyclerViewAdapter(Context context, List<Active> actives){
		this.context = context;
		layoutInflater = LayoutInflater.from(context);
		this.actives = actives;
		try {
			SharedPreferences sp = context.getSharedPreferences("data", Context.MODE_PRIVATE);
			loginUser = JSON.parseObject(sp.getString(MyConstant.user, "{}"),MyUser.class);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	public interface RecyOnClickListener {
		void onRvClick(View view,int position);
	}

	public void setOnRvClick(RecyOnClickListener itemClick) {
		this.recyOnClickListener = itemClick;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return new ViewHolder(layoutInflater.inflate(R.layout.item_my_update_project, null));
	}

	@Override
	public int getItemCount() {
		return actives.size();
	}


	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
		final ViewHolder viewHolder = ((ViewHolder)holder);
		//一一赋值操作
		Active active = actives.get(position);
		viewHolder.tv_content.setText(Html.fromHtml(MyUtil.aiteTextColor(active.getContent())));
		// The time is formatted from createTime with the "dd MM月" pattern and then passed to
		// MyUtil.MyDailyTime. With no create time, the text is cleared.
		viewHolder.tv_time.setText(TextUtils.isEmpty(active.getCreateTime()) ? "" :
				MyUtil.MyDailyTime(MyUtil.getDateConversion(active.getCreateTime(), "dd MM月")));
		viewHolder.tv_time.setVisibility(TextUtils.isEmpty(active.getCreateTime()) ? View.INVISIBLE : View.VISIBLE);

		//项目名称
		viewHolder.tv_project.setText(TextUtils.isEmpty(active.getProjectTitle())?"":active.getProjectTitle());
		//无项目id为日报
		viewHolder.tv_theme.setText(TextUtils.isEmpty(active.getProjectId()) ? active.getReport() : active.getProgress());
		viewHolder.tv_theme.setTextColor(TextUtils.isEmpty(active.getProjectId()) ?
				context.getResources().getColor(R.color.yellow_color) : context.getResources().getColor(R.color.blue_color_normal));

		// Checks whether this row falls on the same day as the previous row. When both dates
		// format to the same day-month string, the date is hidden (invisible, so alignment is
		// kept). For example, rows 3 and 4 both giving "05 06月" hide row 4's date. Position 0 and
		// rows with a missing date take the else branch and show it.
		if (position != 0 && !TextUtils.isEmpty(active.getCreateTime()) && !TextUtils.isEmpty(actives.get(position - 1).getCreateTime()) &&
				MyUtil.getDateConversion(active.getCreateTime(), "dd MM月").equals(MyUtil.getDateConversion(actives.get(position - 1).getCreateTime(), "dd MM月"))) {
			viewHolder.tv_time.setVisibility(View.INVISIBLE);
			viewHolder.view_bottom.setVisibility(View.VISIBLE);
			viewHolder.view_bottom1.setVisibility(View.GONE);
		} else {
			viewHolder.tv_time.setVisibility(View.VISIBLE);
		}
		// Picks the bottom connector from the next row. The last row of a day (next row on a
		// different date) gets view_bottom. The last list item, a row with a missing date, or a
		// row followed by the same day gets view_bottom1. This always overrides the bottom views
		// set by the previous-row check.
		if (position != actives.size() - 1 && !TextUtils.isEmpty(active.getCreateTime()) && !TextUtils.isEmpty(actives.get(position + 1).getCreateTime()) &&
				!MyUtil.getDateConversion(active.getCreateTime(), "dd MM月").equals(MyUtil.getDateConversion(actives.get(position + 1).getCreateTime(), "dd MM月"))) {
			viewHolder.view_bottom.setVisibility(View.VISIBLE);
			viewHolder.view_bottom1.setVisibility(View.GONE);
		} else {
			viewHolder.view_bottom.setVisibility(View.GONE);
			viewHolder.view_bottom1.setVisibility(View.VISIBLE);
		}

		//用户id为"0"时隐藏项目栏
		if (active.getUserId().equals("0")){
			// Both branches set visibility explicitly, so a recycled holder never keeps the
			// project bar state of the row it showed before.
			viewHolder.linear_project.setVisibility(View.GONE);
		}else {
			viewHolder.linear_project.setVisibility(View.VISIBLE);
		}


		// Re-set on every bind with the current position captured, so a tap reports the index this
		// holder was last bound to.
		viewHolder.linear_root.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (recyOnClickListener != null) {
					recyOnClickListener.onRvClick(v, position);
				}
			}
		});



	}
	/**
	 * Joins the names of the record's like users with a full-width comma; for example, likes A, B,
	 * C give "A，B，C". A null or empty list gives "". While result is still empty, the next name
	 * replaces it, so empty leading names add no comma.
	 */
	private String getZanName(Active active){
		String result = "";
		List<LikeUserActive> likes = active.getLikeUserList();
		if (likes==null||likes.size()==0){
			result = "";
		}else {
			for (int i = 0; i < likes.size(); i++) {
				if (TextUtils.isEmpty(result)){
					result = likes.get(i).getName();
				}else {
					result +=  "，" + likes.get(i).getName();
				}
			}
		}
		return result;
	}

	/**
	 * Caches the row's views once per inflated layout, for reuse on every bind.
	 */
	private class ViewHolder extends RecyclerView.ViewHolder{
		public LinearLayout linear_root,linear_project;
		public TextView tv_time,tv_theme, tv_project;
		public TextView tv_content;
		public View view_bottom,view_bottom1;
		public ViewHolder(View itemView) {
			super(itemView);
			tv_theme = (TextView) itemView.findViewById(R.id.tv_theme);
			tv_project = (TextView) itemView.findViewById(R.id.tv_project);
			tv_content = (TextView) itemView.findViewById(R.id.tv_content);
			tv_time = (TextView) itemView.findViewById(R.id.tv_time);
			linear_root = (LinearLayout) itemView.findViewById(R.id.linear_root);
			linear_project = (LinearLayout) itemView.findViewById(R.id.linear_project);
			view_bottom = itemView.findViewById(R.id.view_bottom);
			view_bottom1 = itemView.findViewById(R.id.view_bottom1);
		}

}
}
