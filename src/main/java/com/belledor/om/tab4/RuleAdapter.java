/*
 * Binds rules to a swipeable RecyclerView, showing each rule's name and its update time with a
 * label chosen by isRule. The list is held by reference, so the owning screen changes it and then
 * calls notifyDataSetChanged. Taps and long-presses on a row go, with the row's adapter position,
 * to the listener set through setOnRvClick.
 */
package com.belledor.om.tab4;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belledor.om.R;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuAdapter;

import common.MyUtil;

import java.util.List;

import model.Rule;

public class RuleAdapter extends SwipeMenuAdapter {

	private List<Rule> list;
	private Context context;
	private LayoutInflater inflater;
	private boolean isRule;// true代表显示规章 false代表显示到报公文

	public RuleAdapter(Context c, List<Rule> l, boolean isRule) {
		inflater = LayoutInflater.from(c);
		context = c;
		this.list = l;
		this.isRule = isRule;
	}

	@Override
	public View onCreateContentView(ViewGroup parent, int viewType) {
		// 要创建的Item的View
		return inflater.inflate(R.layout.rule_item, null);
	}

	@Override
	public RecyclerView.ViewHolder onCompatCreateViewHolder(View realContentView, int viewType) {
		return new ViewHolder(realContentView);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		// 这里就是普通的adapter中的绑定数据的方法
		ViewHolder viewHolder = (ViewHolder) holder;
		Rule client = list.get(position);
		viewHolder.tv_name.setText(client.getName());
		// The label is "发布时间：" when isRule is true and "上传时间：" otherwise; the time uses the
		// pattern "yy/MM/dd EE HH:mm", which gives a two-digit year, month, day, weekday name,
		// hour and minute.
		viewHolder.tv_time.setText((isRule ? "发布时间：" : "上传时间：")
		        + MyUtil.getDateConversion(client.getUpdateTime(), "yy/MM/dd EE HH:mm"));
	}

	@Override
	public int getItemCount() {
		return list.size();
	}

	/**
	 * Each holder registers itself as its row's click and long-click listener once, when created;
	 * the outer listener is read at click time, so it may be set after rows are bound.
	 */
	private class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {

		public TextView tv_name, tv_time;

		public ViewHolder(View itemView) {
			super(itemView);
			itemView.setOnClickListener(this);
			itemView.setOnLongClickListener(this);
			tv_name = (TextView) itemView.findViewById(R.id.tv_name);
			tv_time = (TextView) itemView.findViewById(R.id.tv_time);
		}

		@Override
		public void onClick(View v) {
			// With no listener set, taps are ignored.
			if (recyOnClickListener != null) {
				recyOnClickListener.onRvClick(v, getAdapterPosition());
			}
		}

		@Override
		public boolean onLongClick(View v) {
			if (recyOnClickListener != null) {
				recyOnClickListener.onRvLongClick(v, getAdapterPosition());
			}
			// Returns false, so the long-press is not reported as consumed.
			return false;
		}

	}

	public void setOnRvClick(RecyOnClickListener onItemClick) {
		this.recyOnClickListener = onItemClick;
	}

	/**
	 * Set through setOnRvClick and null until then; both holder callbacks check it before use.
	 */
	private RecyOnClickListener recyOnClickListener;

	public interface RecyOnClickListener {
		public void onRvClick(View mView, int position);

		public void onRvLongClick(View mView, int position);
	}
}
