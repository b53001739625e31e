/*
 * Builds and shows a date dialog, or a date-and-time dialog, whose title shows the current choice
 * as the user scrolls. The constructor stores the starting value and parses the earliest allowed
 * time into minTime. One of the two dateTimePicKDialog overloads then inflates the layout, calls
 * the matching init to set the pickers and the minimum date, shows the dialog and calls
 * onDateChanged once. Every picker listener goes through onDateChanged, which reads the pickers
 * directly and writes dateTime (for display) and dateTime2 (for machine use). The caller's
 * positive-button listener is expected to read those two fields.
 */
package common;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;
import android.widget.TimePicker;

import com.belledor.om.R;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 描述:日期时间选择控件
 */
public class DateTimePickDialogUtil implements DatePicker.OnDateChangedListener, TimePicker.OnTimeChangedListener, NumberPicker.OnValueChangeListener {
	private DatePicker datePicker;
	private NumberPicker hour;
	/**
	 * The minute picker stores an index into minutes, not the minute itself. Index 3 means "15".
	 */
	private NumberPicker minute;
	/**
	 * 需要展示的日期
	 */
	public String dateTime;
	/**
	 * 相应格式的 需要展示的日期
	 */
	public String dateTime2;
	/**
	 * 初始化时间
	 */
	private String initDateTime;
	/**
	 * 宿主的Activity
	 */
	private Activity activity;
	/**
	 * 对话框
	 */
	private AlertDialog ad;
	/**
	 * 需要展示
	 */
	boolean showDate, showTime;
	/**
	 * 五分钟选择一次
	 */
	private String[] minutes = { "00", "05", "10", "15", "20", "25", "30", "35", "40", "45", "50", "55" };
	/**
	 * 选择时间最小值
	 */
	private Calendar minTime = Calendar.getInstance();

	/**
	 * 功能:日期时间选择控件
	 * 
	 * @param activity
	 *            宿主的Activity
	 * @param DataTime
	 *            初始化时间
	 * @param etTime
	 *            最早可选时间
	 */
	public DateTimePickDialogUtil(Activity activity, String DataTime, String etTime) {
		this.activity = activity;
		this.initDateTime = DataTime;
		// etTime must match "yyyy年MM月dd日 HH:mm". On a ParseException the trace is printed and
		// minTime keeps the current time.
		if (etTime != null && etTime.trim().length() > 0) {
			java.text.DateFormat fomat = new java.text.SimpleDateFormat("yyyy年MM月dd日 HH:mm");
			try {
				minTime.setTime(fomat.parse(etTime));
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 功能:日期时间选择控件
	 * 
	 * @param inputDate
	 *            对应改变的日期时间控件
	 * @param showDate
	 *            是否展示日期
	 * @param showTime
	 *            是否展示时间
	 * @param btnOnclick
	 *            点击事件
	 */
	public AlertDialog dateTimePicKDialog(TextView inputDate, boolean showDate, boolean showTime, boolean isHistory, DialogInterface.OnClickListener btnOnclick) {
		this.showDate = showDate;
		this.showTime = showTime;
		LinearLayout dateTimeLayout = (LinearLayout) activity.getLayoutInflater().inflate(R.layout.common_datetime, null);
		datePicker = (DatePicker) dateTimeLayout.findViewById(R.id.datepicker);
		if (showDate) {
			datePicker.setVisibility(View.VISIBLE);
		} else {
			datePicker.setVisibility(View.GONE);
		}
		hour = (NumberPicker) dateTimeLayout.findViewById(R.id.hour);
		minute = (NumberPicker) dateTimeLayout.findViewById(R.id.minute);
		// The hour range is 0–23. The minute picker is limited to the 12 five-minute slots, shown
		// through setDisplayedValues.
		hour.setMaxValue(23);
		minute.setDisplayedValues(minutes);
		minute.setMaxValue(minutes.length - 1);
		// isHistory skips the minimum date, so past days can be chosen.
		init(datePicker, hour, minute, isHistory);
		hour.setOnValueChangedListener(this);
		minute.setOnValueChangedListener(this);
		ad = new AlertDialog.Builder(activity).setTitle(initDateTime).setView(dateTimeLayout).setPositiveButton("确定", btnOnclick).setNegativeButton("取消", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int whichButton) {
				ad.dismiss();
			}
		}).show();
		// getButton is called after show(), because the dialog's buttons exist only once it has
		// been shown.
		ad.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(activity.getResources().getColor(R.color.blue_color_normal));
		ad.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(activity.getResources().getColor(R.color.blue_color_normal));
		// Runs after show() has assigned ad, because onDateChanged sets the title on ad. This
		// replaces the raw starting title with the formatted one.
		onDateChanged(null, 0, 0, 0);
		return ad;

	}

	/**
	 * 功能:日期时间选择控件的初始化
	 * 
	 * @param showDate
	 *            是否展示日期
	 * @param showTime
	 *            是否展示时间
	 * @param btnOnclick
	 *            点击事件
	 */
	public AlertDialog dateTimePicKDialog(boolean showDate, boolean showTime, DialogInterface.OnClickListener btnOnclick) {
		this.showDate = showDate;
		this.showTime = showTime;
		LinearLayout dateTimeLayout = (LinearLayout) activity.getLayoutInflater().inflate(R.layout.common_datetime, null);
		datePicker = (DatePicker) dateTimeLayout.findViewById(R.id.datepicker);
		LinearLayout linear_hour = (LinearLayout) dateTimeLayout.findViewById(R.id.linear_hour);
		if (showDate) {
			datePicker.setVisibility(View.VISIBLE);
		} else {
			datePicker.setVisibility(View.GONE);
		}
		// In this overload the hour and minute row is hidden and the hour and minute fields are
		// never assigned, so onDateChanged takes its date-only branch when hour is null.
		linear_hour.setVisibility(View.GONE);
		init(datePicker);
		ad = new AlertDialog.Builder(activity).setTitle(initDateTime).setView(dateTimeLayout).setPositiveButton("设置", btnOnclick).setNegativeButton("取消", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int whichButton) {
				ad.dismiss();
			}
		}).show();
		onDateChanged(null, 0, 0, 0);
		return ad;
	}

	/**
	 * 初始化
	 */
	public void init(DatePicker datePicker, NumberPicker hourNum, NumberPicker minuteNum, boolean isHistory) {

		// 日历选择，若以传参，则为传参。否则取系统时间
		Calendar calendar = Calendar.getInstance();
		try {
			MyUtil.SystemOut("时间：" + initDateTime);
			if (initDateTime == null || initDateTime.length() < 10) {
				initDateTime = calendar.get(Calendar.YEAR) + "年" + calendar.get(Calendar.MONTH) + "月" + calendar.get(Calendar.DAY_OF_MONTH) + "日 " + calendar.get(Calendar.HOUR_OF_DAY) + ":" + calendar.get(Calendar.MINUTE);
			} else {
				// Parses with "yyyy-MM-dd HH:mm". A value that is only a date gets the current
				// hour and minute added in getCalendarByInintData.
				calendar = getCalendarByInintData(initDateTime, "yyyy-MM-dd HH:mm");
			}
		} catch (Exception e) {
			initDateTime = calendar.get(Calendar.YEAR) + "年" + calendar.get(Calendar.MONTH) + "月" + calendar.get(Calendar.DAY_OF_MONTH) + "日 " + calendar.get(Calendar.HOUR_OF_DAY) + ":" + calendar.get(Calendar.MINUTE);
			e.printStackTrace();
		}
		// A copy, so minTime keeps its hour for the same-day limit in onDateChanged.
		Calendar minDate = (Calendar) minTime.clone();

		// On the same day as minTime, onDateChanged allows hours from minTime's hour plus 1 and
		// up. At 23 no hour would be left that day, so the first selectable date moves to the next
		// day.
		if (minTime.get(Calendar.HOUR_OF_DAY) >= 23) {
			minDate.add(Calendar.DAY_OF_MONTH, 1);
		}
		// Setting the time to midnight makes the whole minimum day selectable; the hour limit for
		// that day is applied later in onDateChanged.
		minDate.set(Calendar.HOUR_OF_DAY, 0);
		minDate.set(Calendar.MINUTE, 0);
		minDate.set(Calendar.SECOND, 0);
		if (!isHistory) {

			datePicker.setMinDate(minDate.getTimeInMillis());
		}
		datePicker.init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), this);

		Integer hour = calendar.get(Calendar.HOUR_OF_DAY);
		Integer min = calendar.get(Calendar.MINUTE);
		int index = 1;
		boolean isCompaTime = false;
		// Rounds the minute up to the next five-minute slot. Minute 17 stops at "20", index 4, and
		// minute 15 stays at index 3.
		for (int i = 0; i < minutes.length; i++) {
			if (min <= Integer.parseInt(minutes[i])) {
				index = i;
				isCompaTime = true;
				break;
			}
		}
		if (isCompaTime) {
			hourNum.setValue(hour);
			minuteNum.setValue(index);
		} else {
			index = 0;
			hourNum.setValue(hour + 1);
		}

		MyUtil.SystemOut(hour + "/" + minutes[index]);
	}

	/**
	 * 初始化
	 */
	public void init(DatePicker datePicker) {

		// 日历选择，若以传参，则为传参。否则取系统时间
		Calendar calendar = Calendar.getInstance();
		try {
			MyUtil.SystemOut("时间：" + initDateTime);
			if (initDateTime == null || initDateTime.length() < 10) {
				initDateTime = calendar.get(Calendar.YEAR) + "年" + calendar.get(Calendar.MONTH) + "月" + calendar.get(Calendar.DAY_OF_MONTH) + "日 " + calendar.get(Calendar.HOUR_OF_DAY) + ":" + calendar.get(Calendar.MINUTE);
			} else {
				// In date-only mode only the "yyyy-MM-dd" prefix is parsed, so any time part the
				// string carries is ignored.
				calendar = getCalendarByInintData(initDateTime, "yyyy-MM-dd");
			}
		} catch (Exception e) {
			initDateTime = calendar.get(Calendar.YEAR) + "年" + calendar.get(Calendar.MONTH) + "月" + calendar.get(Calendar.DAY_OF_MONTH) + "日 " + calendar.get(Calendar.HOUR_OF_DAY) + ":" + calendar.get(Calendar.MINUTE);
			e.printStackTrace();
		}
		Calendar minDate = (Calendar) minTime.clone();

		if (minTime.get(Calendar.HOUR_OF_DAY) >= 23) {
			minDate.add(Calendar.DAY_OF_MONTH, 1);
		}
		minDate.set(Calendar.HOUR_OF_DAY, 0);
		minDate.set(Calendar.MINUTE, 0);
		minDate.set(Calendar.SECOND, 0);

		// Unlike the four-argument init, the minimum date here is always applied, with no
		// isHistory option.
		datePicker.setMinDate(minDate.getTimeInMillis());
		datePicker.init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), this);

	}

	@Override
	public void onTimeChanged(TimePicker view, int hourOfDay, int minuteOfHour) {

		onDateChanged(null, 0, 0, 0);
	}

	@Override
	public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

		Calendar calendar = Calendar.getInstance();

		if (hour == null) {
			calendar.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth(), 0, 0);

			java.text.DateFormat sdf = new java.text.SimpleDateFormat("yyyy年MM月dd日 EE");
			dateTime = sdf.format(calendar.getTime());
			ad.setTitle(dateTime);
			java.text.DateFormat sdf2 = new java.text.SimpleDateFormat("yyyy-MM-dd");
			dateTime2 = sdf2.format(calendar.getTime());
		} else {
			calendar.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth(), hour.getValue(), Integer.parseInt(minutes[minute.getValue()]));
			// When the chosen day equals minTime's day, hours up to minTime's hour are blocked. If
			// minTime is 14:30, the earliest hour is 15. Any other day allows hour 0 and up.
			if (calendar.get(Calendar.DAY_OF_MONTH) == minTime.get(Calendar.DAY_OF_MONTH) && calendar.get(Calendar.MONTH) == minTime.get(Calendar.MONTH) && calendar.get(Calendar.YEAR) == minTime.get(Calendar.YEAR)) {
				hour.setMinValue(minTime.get(Calendar.HOUR_OF_DAY) + 1);
			} else {
				hour.setMinValue(0);
			}

			java.text.DateFormat sdf = new java.text.SimpleDateFormat("yyyy年MM月dd日 HH:mm EE");
			dateTime = sdf.format(calendar.getTime());
			ad.setTitle(dateTime);
			java.text.DateFormat sdf2 = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			dateTime2 = sdf2.format(calendar.getTime());
		}
	}

	private Calendar getCalendarByInintData(String initDateTime, String type) {
		Calendar calendar = Calendar.getInstance();

		// 只有日期时，补上当前的时和分
		if (initDateTime.length() == 10) {
			// A 10-character value is treated as a bare "yyyy-MM-dd" date, and the current hour
			// and minute are added after a space.
			initDateTime = initDateTime + " " + calendar.get(Calendar.HOUR_OF_DAY) + ":" + calendar.get(Calendar.MINUTE);
		}
		SimpleDateFormat df = new SimpleDateFormat(type);
		try {
			// When parsing fails, the exception is printed and the returned calendar holds the
			// current time.
			Date dt = df.parse(initDateTime);
			calendar.setTime(dt);
		} catch (Exception e) {
			e.printStackTrace();
		}
		MyUtil.SystemOut("时间转换:" + initDateTime);
		return calendar;
	}

	@Override
	public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
		// Changing the hour or the minute refreshes the title and both result strings the same way
		// a date change does.
		onDateChanged(null, 0, 0, 0);
	}
}
