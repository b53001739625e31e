/*
 * Adapts a list of ProjectList records into RecyclerView rows built from the item_project layout.
 * Each bind makes the type and "me" labels visible. The login user, read from preferences in the
 * constructor, is what the two membership checks compare against by user id. Row taps go to the
 * listener set through setOnRvClick, with the tapped view and the adapter position.
 */
package com.belledor.om.project.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.belledor.om.R;

import common.MyConstant;

import java.util.List;

import model.MyUser;
import model.ProjectList;

public class ProjectListRecylerAdapter extends RecyclerView.Adapter{

	private List<ProjectList> projects;
	private Context context;
	private LayoutInflater layoutInflater;
	private RecyOnClickListener recyOnClickListener;
    private MyUser loginUser;

	public ProjectListRecylerAdapter(Context context,List<ProjectList> projects) {
		super();
		this.context = context;
		layoutInflater = LayoutInflater.from(context);
		this.projects = projects;
        // A missing key defaults to "{}". A parse failure is printed and leaves loginUser null.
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
		ViewHolder holder = new ViewHolder(layoutInflater.inflate(R.layout.item_project, null));
		return holder;
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		ViewHolder viewHolder = (ViewHolder) holder;
		ProjectList project = projects.get(position);
		// Both labels are set visible on every bind because holders are recycled.
		viewHolder.tv_type.setVisibility(View.VISIBLE);
		viewHolder.tv_me.setVisibility(View.VISIBLE);
	}

	private class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
		public TextView tv_projectName,tv_projectMoney,tv_type,tv_projectJoin,tv_progress,tv_projectDesc,tv_me;

		public ViewHolder(View itemView) {
			super(itemView);
			tv_projectName = (TextView) itemView.findViewById(R.id.tv_projectName);
			tv_projectMoney = (TextView) itemView.findViewById(R.id.tv_projectMoney);
			tv_type = (TextView) itemView.findViewById(R.id.tv_type);
			tv_projectJoin = (TextView) itemView.findViewById(R.id.tv_projectJoin);
			tv_progress = (TextView) itemView.findViewById(R.id.tv_progress);
			tv_projectDesc = (TextView) itemView.findViewById(R.id.tv_projectDesc);
			tv_me = (TextView) itemView.findViewById(R.id.tv_me);
			itemView.setOnClickListener(this);
		}

		@Override
		public void onClick(View v) {
			// The position is read when the tap happens, so it reflects inserts and removals made
			// since the row was bound.
			if (recyOnClickListener != null) {
				recyOnClickListener.onRvClick(v, getAdapterPosition());
			}
		}
	}

	/**
	 * Returns true when any user in the list has the same id as loginUser, and false for a null or
	 * empty list. The loop keeps scanning after a match, which does not change the result. For
	 * example, ids 5 and 9 with login id 9 give true.
	 */
	private boolean isAite(List<MyUser> relevantUsers){
		boolean isaite = false;
		if (relevantUsers == null){
			isaite = false;
		} else {
			for (int i = 0; i < relevantUsers.size(); i++){
				if (loginUser.getId().equals(relevantUsers.get(i).getId())){
					isaite = true;
				}
			}
		}
		return isaite;
	}

	/**
	 * Uses the same id comparison as isAite, applied to the joined users. A null or empty list
	 * yields false.
	 */
	private boolean isJoin(List<MyUser> joinUsers){
		boolean isjoin = false;
		if (joinUsers == null){
			isjoin = false;
		} else {
			for (int i = 0; i < joinUsers.size(); i++){
				if (loginUser.getId().equals(joinUsers.get(i).getId())){
					isjoin = true;
				}
			}
		}
		return isjoin;
	}

	@Override
	public int getItemCount() {
		return projects.size();
	}

	public void setOnRvClick(RecyOnClickListener onItemClick) {
		this.recyOnClickListener = onItemClick;
	}

	public interface RecyOnClickListener {
		void onRvClick(View view, int postion);
	}
}
