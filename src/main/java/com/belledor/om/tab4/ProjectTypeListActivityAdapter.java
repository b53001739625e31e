/*
 * Lists ProgressM entries by name in a ListView, using the common_item row layout with a recycled
 * ViewHolder. Data comes in through resetData, which replaces the whole list and redraws. Callers
 * can also change the public list directly and then notify.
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

import model.ProgressM;

/**
 * 项目类型列表
 */
public class ProjectTypeListActivityAdapter extends BaseAdapter {
	public List<ProgressM> list = new ArrayList<ProgressM>();
	private LayoutInflater mInflater;

	public ProjectTypeListActivityAdapter(Context context) {
		mInflater = LayoutInflater.from(context);
	}

	/**
	 * A copy of the caller's list is kept, as in AuthorAdapter.resetData.
	 */
	public void resetData(List<ProgressM> datas) {
		// If datas is null, addAll throws after the clear, so the list is left empty and no change
		// notification is sent.
		list.clear();
		list.addAll(datas);
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public ProgressM getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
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
		holder.name.setText(list.get(position).getName());
		return convertView;
	}

	static class ViewHolder {
		TextView name;
	}
}
