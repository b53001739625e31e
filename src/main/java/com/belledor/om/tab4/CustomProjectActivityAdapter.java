/*
 * Backs a ListView with the public list of ProjectM, one row per project showing its title.
 * Callers fill or replace list directly and then call notifyDataSetChanged() themselves. Rows are
 * inflated from common_item once and then recycled through a ViewHolder kept in the view's tag.
 */
package com.belledor.om.tab4;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belledor.om.R;

import java.util.ArrayList;
import java.util.List;

import model.ProjectM;

/**
 * 项目列表（客户正在进行的项目、用户负责的项目），每行显示项目名称
 */
public class CustomProjectActivityAdapter extends BaseAdapter {
	/**
	 * Read directly by getCount, getItem and getView with no bounds checks, so a position outside
	 * its size throws.
	 */
	public List<ProjectM> list = new ArrayList<ProjectM>();
	private LayoutInflater mInflater;

	public CustomProjectActivityAdapter(Context context) {
		mInflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public ProjectM getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row id is just the position, so ids change when entries are added or removed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.common_item, parent, false);
			holder = new ViewHolder();
			holder.name = (TextView) convertView.findViewById(R.id.name);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		holder.name.setText(list.get(position).getTitle());
		return convertView;
	}

	static class ViewHolder {
		TextView name;
	}
}
