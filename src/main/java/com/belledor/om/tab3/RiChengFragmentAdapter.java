/*
 * Feeds a ListView of Memo entries. resetData swaps the contents of the backing list, and getView
 * builds or reuses a daiban_item row through its ViewHolder. Each row shows the memo text, an
 * attendance summary and the start and end clock times. selectedDate is a calendar kept for
 * callers; getView sets it to the current time if it is still null when a row is drawn.
 */
package com.belledor.om.tab3;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.belledor.om.R;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import model.Memo;

public class RiChengFragmentAdapter extends BaseAdapter{
	/**
	 * This is the backing store read by getCount, getItem and getView; each row's id is simply its
	 * index.
	 */
	public List<Memo> list=new ArrayList<Memo>();
	private Context context;
	
	public RiChengFragmentAdapter(Context context)
	{
		this.context=context;
	}
	
	public void resetData(List<Memo> list)
	{
		this.list.clear();
		notifyDataSetChanged();
	    this.list.addAll(list);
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
		return position;
	}
	
	public class ViewHolder {
		@BindView(R.id.content)
		TextView content;
		@BindView(R.id.start_time)
		TextView start_time;
		@BindView(R.id.end_time)
		TextView end_time;
		@BindView(R.id.interval)
		TextView interval;
		@BindView(R.id.time_type)
		TextView time_type;
		@BindView(R.id.currentMsg)
		TextView currentMsg;
		ViewHolder(View view) {
			 ButterKnife.bind(this, view);
		    }
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		try {
			ViewHolder holder;
			// A row is inflated once and tagged with its holder, and recycled rows reuse that tag
			// instead of repeating the view lookups.
			if (convertView == null) {
				convertView = View.inflate(context,
						R.layout.daiban_item, null);
				holder = new ViewHolder(convertView);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			Memo m=list.get(position);
			holder.content.setText(m.getContent());
	      if(selectedDate==null)selectedDate=Calendar.getInstance();
			// A head count of zero shows no summary, and when the join count equals the head
			// count, "全部参加" replaces the three separate counts.
			if(m.getNumberOfPeople()==0){
				holder.currentMsg.setText("");
			}else{
				if(m.getJoinUserNumber()==m.getNumberOfPeople()){
					holder.currentMsg.setText("全部参加");
				}else{
					holder.currentMsg.setText("参与:"+m.getJoinUserNumber()+"  不参与:"+m.getUnJoinUserNumber()+"  未定:"+m.getUndeterminedUserNumber());
				}
			}
			
			
			DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			Calendar startTime=Calendar.getInstance();
			startTime.setTime(dateFormat.parse(m.getStartTime()));
			Calendar endTime=Calendar.getInstance();
			endTime.setTime(dateFormat.parse(m.getEndTime()));
			
			// Both times are parsed in yyyy-MM-dd HH:mm:ss form, so characters 11 to 15 are the
			// HH:mm part; a value ending in " 09:30:00" shows "09:30".
			holder.start_time.setText(m.getStartTime().substring(11,16));
			holder.end_time.setText(m.getEndTime().substring(11,16));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return convertView;
	}

	

public Calendar getSelectedDate() {
		return selectedDate;
	}
	public void setSelectedDate(Calendar selectedDate) {
		this.selectedDate = selectedDate;
	}
private Calendar selectedDate;
}
