/*
 * Shows a month calendar, a title with the selected date and a list of placeholder tasks, and
 * marks some days with a dot. Days to mark are kept in dayList as year/month/day strings. The
 * calendar adapter checks each cell's date against that list, and the list's click handler adds
 * entries and then calls viewChange so the calendar redraws. Day clicks and month changes rewrite
 * the title, which the list rows read when they are bound. mBean holds the bean from the latest
 * month change and stays null until one happens.
 */
package com.belledor.om.tab3;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.codbking.calendar.CaledarAdapter;
import com.codbking.calendar.CalendarBean;
import com.codbking.calendar.CalendarDateView;
import com.codbking.calendar.CalendarUtil;
import com.codbking.calendar.CalendarView;
import com.belledor.om.R;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class DingdingActivity extends AppCompatActivity {

	@BindView(R.id.calendarDateView)
	CalendarDateView mCalendarDateView;

	private CaledarAdapter caledarAdapter;
	@BindView(R.id.title)
	TextView mTitle;
	@BindView(R.id.list)
	ListView mList;

	String toDay = "";
	CalendarBean mBean;
	List dayList = new ArrayList();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_dingding);
		ButterKnife.bind(this);

		int[] data = CalendarUtil.getYMD(new Date());
		// Built from the ints of CalendarUtil.getYMD without zero padding, the same shape the
		// adapter builds for each cell, so contains can match it.
		toDay = data[0] + "/" + data[1] + "/" + data[2];

		mTitle.setText(toDay);
		caledarAdapter = new CaledarAdapter(){
			@Override
			public View getView(View convertView, ViewGroup parentView, CalendarBean bean) {
				if (convertView == null) {
					convertView = LayoutInflater.from(parentView.getContext()).inflate(R.layout.item_calendar, null);
				}
				View tv_point = convertView.findViewById(R.id.tv_point);
				TextView tvDay = (TextView) convertView.findViewById(R.id.text);
				tvDay.setText("" + bean.day);

				if (bean.mothFlag != 0) {
					tvDay.setTextColor(0xff9299a1);
				}else {
					tvDay.setTextColor(0xffffffff);
				}
				Log.d("miaoce", bean.moth + "月----------------------日" + bean.day);
				// The key uses the raw bean numbers, not getDisPlayNumber, so it matches toDay and
				// the entries added by the list click handler, not the title text.
				if(dayList.contains(bean.year + "/" + bean.moth + "/" + bean.day)){
					tv_point.setVisibility(View.VISIBLE);
				}else {
					tv_point.setVisibility(View.INVISIBLE);
				}
				return convertView;
			}

		};
		mCalendarDateView.setAdapter(caledarAdapter);
		mCalendarDateView.setOnItemClickListener(new CalendarView.OnItemClickListener() {
			@Override
			public void onItemClick(View view, int postion, CalendarBean bean) {
				// The title formats month and day through getDisPlayNumber, unlike the keys held
				// in dayList.
				mTitle.setText(bean.year + "/" + mCalendarDateView.getDisPlayNumber(bean.moth) + "/" + mCalendarDateView.getDisPlayNumber(bean.day));
				Log.d("miaoce", "-点击---------------------"+mTitle.getText().toString());
			}
		});

		mCalendarDateView.setOnMothListener(new CalendarView.OnMothListener() {
			@Override
			public void onMothChange(View view, int postion, CalendarBean bean) {
				mTitle.setText(bean.year + "/" + mCalendarDateView.getDisPlayNumber(bean.moth));
				Log.d("miaoce", "-切换月份---------------------"+bean.year + "/" + bean.moth);
				// Remembered so a later list click knows which year and month is showing.
				mBean = bean;
			}
		});

		// Has 30 rows, each labelled with the title text read when the row is bound, followed by
		// the row index.
		mList.setAdapter(new BaseAdapter() {
			@Override
			public int getCount() {
				return 30;
			}

			@Override
			public Object getItem(int position) {
				return null;
			}

			@Override
			public long getItemId(int position) {
				return 0;
			}

			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				if(convertView == null){
					convertView = LayoutInflater.from(DingdingActivity.this).inflate(android.R.layout.simple_list_item_1,null);
				}
				TextView textView = (TextView) convertView;
				textView.setText(mTitle.getText().toString()+"任务"+position);
				return convertView;
			}
		});

		mList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Each click adds today at most once, because contains guards every add. If the
				// last month change showed month 3, days 12 and 13 of that year and month are
				// added. For month 5, days 13 through 16 are added, for example year/5/13 up to
				// year/5/16.
				if (!dayList.contains(toDay)){
					dayList.add(toDay);
				}
				if (mBean != null){
					if (mBean.moth == 3){
						String data = mBean.year + "/" + mBean.moth + "/" + 12 ;
						if (!dayList.contains(data)) {
							dayList.add(data);
						}
						data = mBean.year + "/" + mBean.moth + "/" + 13 ;
						if (!dayList.contains(data)) {
							dayList.add(data);
						}
					}

					if (mBean.moth == 5){
						String data = mBean.year + "/" + mBean.moth + "/" + 13 ;
						if (!dayList.contains(data)) {
							dayList.add(data);
						}
						data = mBean.year + "/" + mBean.moth + "/" + 14 ;
						if (!dayList.contains(data)) {
							dayList.add(data);
						}
						data = mBean.year + "/" + mBean.moth + "/" + 15 ;
						if (!dayList.contains(data)) {
							dayList.add(data);
						}
						data = mBean.year + "/" + mBean.moth + "/" + 16 ;
						if (!dayList.contains(data)) {
							dayList.add(data);
						}
					}
				}

				// Redraws the calendar so the adapter's getView rechecks every cell against the
				// updated dayList.
				mCalendarDateView.viewChange();
			}
		});
	}

	/**
	 * The back view simply closes this screen.
	 */
	@OnClick(R.id.back)
	public void onClick() {
		finish();
	}
}
