/*
 * Serves notice rows from the public list, reusing views through a ViewHolder stored in each row's
 * tag.
 */
package com.belledor.om.tab3;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.belledor.om.R;

import java.util.ArrayList;
import java.util.List;

import model.Notice;

/**
 * Rows of the schedule notification list (RiChengMsgActivity): the notice text and time, with a
 * dot while it is unread (isRead not "1"). The list is filled and changed by the activity.
 */
public class RiChengMsgActivityAdapter extends BaseAdapter {
	/**
	 * Read directly by getCount and getView. After changing it, the owner must call
	 * notifyDataSetChanged for the list to redraw.
	 */
	public List<Notice> list = new ArrayList<Notice>();
	private Context context;

	public RiChengMsgActivityAdapter(Context context) {
		this.context = context;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is just the position, so it changes when items shift.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		// A recycled row keeps its holder, so findViewById runs only for newly inflated rows.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.richeng_msg_item, null);
			holder = new ViewHolder();
			holder.view_unread = convertView.findViewById(R.id.view_unread);
			holder.tv_content = (TextView) convertView.findViewById(R.id.tv_content);
			holder.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		Notice notice = list.get(position);
		holder.tv_content.setText(notice.getContent());
		holder.tv_time.setText(notice.getCreateTime());
		// Any value other than "1", null included, shows the dot. Both branches set visibility, so
		// a reused row never keeps the previous notice's state, and INVISIBLE keeps the dot's
		// space so the texts stay aligned.
		if ("1".equals(notice.getIsRead())) {
			holder.view_unread.setVisibility(View.INVISIBLE);
		} else {
			holder.view_unread.setVisibility(View.VISIBLE);
		}
		return convertView;
	}

	class ViewHolder {
		View view_unread;
		TextView tv_content;
		TextView tv_time;
	}
}
