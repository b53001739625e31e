/*
 * Shows a month calendar in which weekend days and server-marked holidays get a circle background,
 * and lets a tap on a day switch its holiday state on the server. listDate holds the days
 * currently drawn as holidays, and listDate2 holds days cleared to state 0, which keeps addWeek
 * from marking those weekends again. addWeek marks weekends around a date and then calls getData.
 * The handler gets that query's result under what -1, and tap-driven update requests report
 * success under -3, matching the codes each passes to OkHttpCommon_impl. Errors from both requests
 * arrive under -2.
 */
package com.belledor.om.tab4;

import android.os.Handler;
import android.os.Message;
import android.support.v4.util.ArrayMap;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.belledor.om.R;
import com.belledor.om.base.BaseActivity;
import com.belledor.om.widget.KCalendar;

import common.MessageBox;
import common.MyUtil;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import model.Holiday;

import net.OkHttpCommon_impl;

public class HolidayActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {
	@BindView(R.id.swipe)
	SwipeRefreshLayout swipe;
	@BindView(R.id.calendar_month)
	TextView calendar_month;
	@BindView(R.id.last_month)
	LinearLayout last_month;
	@BindView(R.id.next_month)
	LinearLayout next_month;
	@BindView(R.id.popupwindow_calendar)
	KCalendar kCalendar;
	/**
	 * Days as yyyy-MM-dd strings drawn with date_circle1; weekends join automatically unless they
	 * are in listDate2.
	 */
	List listDate = new ArrayList();
	/**
	 * Days known to be state 0; a weekend listed here stays unmarked even after addWeek runs
	 * again.
	 */
	List listDate2 = new ArrayList();
	/**
	 * Last tapped day, or the last queried day once getData runs; case -3 and onRefresh both read
	 * it.
	 */
	private String currentDate = "";
	/**
	 * State requested by the last tap: 0 to clear the holiday, 1 to set it.
	 */
	private int currentDateState = 0;
	public Handler handler = new Handler() {
		@SuppressWarnings("unchecked")
		public void handleMessage(Message msg) {
			// Runs for every result code, so the spinner stops even when no pull-to-refresh
			// started the request.
			swipe.setRefreshing(false);
			switch (msg.what) {
			case -1:
				//查询到的节假日状态
				List<Holiday> list = (List<Holiday>) msg.getData().getSerializable("list");
				if(list != null){
					List listAdd = new ArrayList();
					List listDel = new ArrayList();
					// State 0 moves a day from listDate to listDate2, and any other state does the
					// reverse; only days whose listDate membership changes reach listAdd or
					// listDel, so just those cells are redrawn.
					for (int i = 0; i < list.size(); i++) {
						Holiday holiday = list.get(i);
						String mDay = MyUtil.DateFormatChina("yyyy-MM-dd",
								holiday.getYearToDate(), false);
						if(holiday.getState() == 0){
							//取消节假日
							if(!listDate2.contains(mDay)){
								listDate2.add(mDay);
							}
							if(listDate.contains(mDay)){
								listDate.remove(mDay);
								listDel.add(mDay);
							}
						}else{
							//设置节假日
							if(!listDate.contains(mDay)){
								listDate.add(mDay);
								listAdd.add(mDay);
							}
							if(listDate2.contains(mDay)){
								listDate2.remove(mDay);
							}
						}
					}
					MyUtil.SystemOut("加入选中背景：" + listAdd.toString() + "移除选中背景：" + listDel.toString());
					if(listDel.size() > 0){
						kCalendar.removeCalendarDayBgColor(listDel);
					}
					if(listAdd.size() > 0){
						kCalendar.setCalendarDaysBgColor(listAdd,R.drawable.date_circle1);
					}
				}
				break;
			case -2:
				String s = msg.getData().getString("err");
				// A null or empty error text falls back to a generic failure message.
				if(TextUtils.isEmpty(s)){
					s = "执行失败...";
				}
				MessageBox.paintToast(mActivity, s);
				break;
			case -3:
				// Uses the state stored at tap time: tapping a day already in listDate sends 0, so
				// success removes its circle and records it in listDate2.
				if(currentDateState == 0){
					//服务器端已取消节假日
					kCalendar.removeCalendarDayBgColor(currentDate);
					if(listDate.contains(currentDate)){
						listDate.remove(currentDate);
					}
					if(!listDate2.contains(currentDate)){
						listDate2.add(currentDate);
					}
				}else{
					//服务器端已设置节假日
					kCalendar.setCalendarDayBgColor(currentDate,R.drawable.date_circle1);
					listDate.add(currentDate);
					if(!listDate.contains(currentDate)){
						listDate.add(currentDate);
					}
					if(listDate2.contains(currentDate)){
						listDate2.remove(currentDate);
					}
				}
				break;
			default:
				break;
			}
			super.handleMessage(msg);
		};
	};

	@Override
	protected int setLayout() {
		// Set through the class name, so the setting applies to KCalendar as a whole rather than
		// to this one calendar.
		KCalendar.showGrid = false;
		return R.layout.holiday_activity;
	}

	@Override
	protected String setUmengTitle() {
		return "节假日设置";
	}

	@Override
	protected void initTop() {
		setTitle(setUmengTitle());
	}

	@Override
	protected void initView() {
		calendar_month.setText(kCalendar.getCalendarYear() + "年"
				+ kCalendar.getCalendarMonth() + "月");
		kCalendar.setOnCalendarClickListener(new KCalendar.OnCalendarClickListener() {
			@Override
			public void onCalendarClick(int row, int col, String dateFormat) {
				//点击日期切换节假日状态
				int month = Integer.parseInt(dateFormat.substring(
						dateFormat.indexOf("-") + 1,
						dateFormat.lastIndexOf("-")));
				// A difference of 1, or -11 across the year boundary (January shown, December
				// tapped: 1 - 12 = -11), marks a leading cell from the previous month.
				if (kCalendar.getCalendarMonth() - month == 1
						|| kCalendar.getCalendarMonth() - month == -11) {
					// 点击上月日期，跳转到上月
					kCalendar.lastMonth();
				} else if (month - kCalendar.getCalendarMonth() == 1
						|| month - kCalendar.getCalendarMonth() == -11) {
					// 点击下月日期，跳转到下月
					kCalendar.nextMonth();
				} else {
					// Only a tap on a day of the shown month toggles its state; taps on
					// neighbouring-month cells just page the calendar.
					currentDate = dateFormat;
					if (listDate.contains(dateFormat)) {
						currentDateState = 0;
						update(dateFormat, currentDateState);
					} else {
						currentDateState = 1;
						update(dateFormat, currentDateState);
					}
					MyUtil.SystemOut("点击日期：" + currentDate + "状态：" + currentDateState);
				}
			}
		});
		kCalendar
				.setOnCalendarDateChangedListener(new KCalendar.OnCalendarDateChangedListener() {
					@Override
					public void onCalendarDateChanged(int year, int month) {
						calendar_month.setText(year + "年" + month + "月");
						// Zero-pads the month, so month 3 gives year-03-10. Starting mid-month,
						// the 42-day scans in addWeek reach past both ends of the month.
						String timePost = year + "-" + month + "-10";
						if(month < 10){
							timePost = year + "-0" + month + "-10";
						}
						MyUtil.SystemOut("---------" + timePost);
						addWeek(timePost);
					}
				});
		last_month.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				kCalendar.lastMonth();
			}
		});
		next_month.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				kCalendar.nextMonth();
			}
		});
		int screeWidth = MyUtil.getScreenWidth(mContext);
		kCalendar.getLayoutParams().width = screeWidth;
		// Makes the calendar nearly square: the full screen width, with the height 10dp less.
		kCalendar.getLayoutParams().height = screeWidth
				- MyUtil.dip2px(mContext, 10);
		MyUtil.iniSwipeRefreshLayout(mActivity, swipe, false, this);
		//处理周末显示背景颜色并设置打点信息
		addWeek(null);
	}
	SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
	private void addWeek(String timeString){
		String queryDay = timeString;
		Calendar mCalendar = Calendar.getInstance();
		Calendar mCalendar2 = Calendar.getInstance();
		// With no date given, today is checked on its own here, because both loops step one day
		// before testing and so skip their start day.
		if(TextUtils.isEmpty(timeString)){
			queryDay = MyUtil.getDateStrByLong2("yyyy-MM-dd", mCalendar.getTimeInMillis());
			if (mCalendar.get(Calendar.DAY_OF_WEEK) == 7
					|| mCalendar.get(Calendar.DAY_OF_WEEK) == 1) {
				if (!listDate.contains(queryDay)
						&& !listDate2.contains(queryDay)) {
					listDate.add(queryDay);
				}
			}
		}else{
			try {
				Date dt = df.parse(timeString);
				mCalendar.setTime(dt);
				mCalendar2.setTime(dt);
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}
		// DAY_OF_WEEK values 7 and 1 are Calendar.SATURDAY and Calendar.SUNDAY; this loop scans
		// the 42 days after the start and the next loop scans the 42 days before it.
		for (int i = 0; i < (6 * 7); i++) {
			mCalendar.add(Calendar.DAY_OF_MONTH, 1);
			if (mCalendar.get(Calendar.DAY_OF_WEEK) == 7
					|| mCalendar.get(Calendar.DAY_OF_WEEK) == 1) {
				String mmDay = MyUtil.getDateStrByLong2("yyyy-MM-dd",
						mCalendar.getTimeInMillis());
				if (!listDate.contains(mmDay)
						&& !listDate2.contains(mmDay)) {
					listDate.add(mmDay);
				}
			}
		}
		for (int i = 0; i < (6 * 7); i++) {
			mCalendar2.add(Calendar.DAY_OF_MONTH, -1);
			if (mCalendar2.get(Calendar.DAY_OF_WEEK) == 7
					|| mCalendar2.get(Calendar.DAY_OF_WEEK) == 1) {
				String mmDay = MyUtil.getDateStrByLong2("yyyy-MM-dd",
						mCalendar2.getTimeInMillis());
				if (!listDate.contains(mmDay)
						&& !listDate2.contains(mmDay)) {
					listDate.add(mmDay);
				}
			}
		}
		kCalendar.lastAndNexDayCheck = true;
		// Applies the whole listDate each time, including days marked by earlier calls.
		kCalendar.setCalendarDaysBgColor(listDate, R.drawable.date_circle1);
		getData(queryDay);
	}

	private void getData(String queryDay){
		myProgressDialog.showDialogBox();
		// Stores the query day so that a later pull-to-refresh asks for the same range again.
		currentDate = queryDay;
		OkHttpCommon_impl<Holiday> http_impl = new OkHttpCommon_impl<Holiday>(
				mActivity, getClass(), handler, -2, -1, myProgressDialog);
		http_impl.cacheName = null;
		http_impl.clz = Holiday.class;
		http_impl.myPage = null;
		http_impl.isConvertToList = true;
		http_impl.TAG = getClass().getSimpleName() + "查询节假日";

		ArrayMap<String, String> arrayMap = new ArrayMap<>();
		arrayMap.put("date", queryDay);
		http_impl.request(arrayMap, "http://www.app-host.example/phone/holiday/getForDuring.action");
	}

	private void update(String day, int state) {
		myProgressDialog.showDialogBox();
		OkHttpCommon_impl<Holiday> http_impl = new OkHttpCommon_impl<Holiday>(
				mActivity, getClass(), handler, -2, -3, myProgressDialog);
		http_impl.cacheName = null;
		http_impl.clz = null;
		http_impl.myPage = null;
		http_impl.isConvertToList = false;

		ArrayMap<String, String> arrayMap = new ArrayMap<>();
		// Any state other than 0 is sent as "1".
		if(state == 0){
			//取消节假日
			http_impl.TAG = getClass().getSimpleName() + "取消假日";
			arrayMap.put("state", "0");
		}else{
			//设置节假日
			http_impl.TAG = getClass().getSimpleName() + "设置假日";
			arrayMap.put("state", "1");
		}
		arrayMap.put("date", day);
		http_impl.request(arrayMap, "http://www.app-host.example/phone/holiday/update.action");
	}

	@Override
	public void onRefresh() {
		// Re-queries around the last queried or last tapped day.
		getData(currentDate);
	}
}
