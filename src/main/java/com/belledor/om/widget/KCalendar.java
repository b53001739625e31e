/*
 * Builds the week header and the 6x7 day grid once in init. After that, showCalendar only rewrites
 * the dates and numbers, and refreshCells restyles every cell from three inputs: whether the date
 * falls in the shown month, today's date, and dayBgColorMap. cellDates is the shared state: clicks
 * read it to report a date, and background keys are matched against it, so a key takes effect only
 * in the yyyy-MM-dd form. Every background change or month change restyles all 42 cells.
 */
package com.belledor.om.widget;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belledor.om.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 月历控件：一行星期（周日开头）加 6 行 x 7 列的日期，首尾用上月、下月的日期补齐（灰色）。
 * 日期格式都是 yyyy-MM-dd，月份从 1 开始。点击日期回调 OnCalendarClickListener；lastMonth/nextMonth
 * 翻月后回调 OnCalendarDateChangedListener。可以给日期设置背景（如选中、节假日），翻月后仍保留。
 */
public class KCalendar extends LinearLayout {

	/** 是否画出格子线；在布局加载（构造）之前设置 */
	public static boolean showGrid = true;
	/** 为 true 时，补齐的上月、下月日期也显示设置的背景 */
	public boolean lastAndNexDayCheck = false;

	private static final int ROWS = 6;
	private static final int COLS = 7;
	private static final String[] WEEK = {"日", "一", "二", "三", "四", "五", "六"};

	/**
	 * Writes cellDates and builds today's key, so the two compare as equal strings. isInShownMonth
	 * also reads year and month back by the fixed positions of this pattern.
	 */
	private final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
	private final TextView[][] cells = new TextView[ROWS][COLS];
	private final String[][] cellDates = new String[ROWS][COLS];
	/** 日期 -> 背景资源 */
	private final Map<String, Integer> dayBgColorMap = new HashMap<String, Integer>();

	private int calendarYear;
	private int calendarMonth;
	private boolean grid;

	private OnCalendarClickListener onCalendarClickListener;
	private OnCalendarDateChangedListener onCalendarDateChangedListener;

	public KCalendar(Context context) {
		super(context);
		init();
	}

	public KCalendar(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		// The static showGrid is copied once here, so changing it later affects only calendars
		// built afterwards.
		grid = showGrid;
		setOrientation(VERTICAL);
		int line = grid ? 1 : 0;
		// With the grid on, the 1-pixel padding and the per-cell margins let the common_bg
		// background show between the white cells as lines.
		if (grid) {
			setBackgroundColor(ContextCompat.getColor(getContext(), R.color.common_bg));
			setPadding(line, line, line, line);
		}

		LinearLayout weekRow = newRow();
		for (int c = 0; c < COLS; c++) {
			TextView tv = newCell(line);
			tv.setText(WEEK[c]);
			tv.setTextColor(ContextCompat.getColor(getContext(), R.color.more_gray_color));
			weekRow.addView(tv);
		}
		addView(weekRow);

		for (int r = 0; r < ROWS; r++) {
			LinearLayout row = newRow();
			for (int c = 0; c < COLS; c++) {
				TextView tv = newCell(line);
				// Row and column are copied into finals so each listener reports its own cell. The
				// date is read at click time, so it follows the month currently shown.
				final int fr = r;
				final int fc = c;
				tv.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						if (onCalendarClickListener != null) {
							onCalendarClickListener.onCalendarClick(fr, fc, cellDates[fr][fc]);
						}
					}
				});
				cells[r][c] = tv;
				row.addView(tv);
			}
			addView(row);
		}

		Calendar today = Calendar.getInstance();
		// Calendar.MONTH counts from 0, hence the +1 to match showCalendar's month.
		showCalendar(today.get(Calendar.YEAR), today.get(Calendar.MONTH) + 1);
	}

	private LinearLayout newRow() {
		LinearLayout row = new LinearLayout(getContext());
		row.setOrientation(HORIZONTAL);
		row.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 1));
		return row;
	}

	private TextView newCell(int line) {
		TextView tv = new TextView(getContext());
		LayoutParams lp = new LayoutParams(0, LayoutParams.MATCH_PARENT, 1);
		lp.setMargins(line, line, line, line);
		tv.setLayoutParams(lp);
		tv.setGravity(Gravity.CENTER);
		tv.setMinHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40,
				getResources().getDisplayMetrics()));
		tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
		if (grid) {
			tv.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.white_color));
		}
		return tv;
	}

	/**
	 * 显示某年某月（月份从 1 开始）
	 */
	public void showCalendar(int year, int month) {
		calendarYear = year;
		calendarMonth = month;
		Calendar cal = Calendar.getInstance();
		// clear() drops the current time of day and other fields, so only the date set next
		// counts.
		cal.clear();
		cal.set(year, month - 1, 1);
		// 第一格是本月 1 号所在那一周的周日
		cal.add(Calendar.DAY_OF_MONTH, -(cal.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY));
		for (int r = 0; r < ROWS; r++) {
			for (int c = 0; c < COLS; c++) {
				cellDates[r][c] = format.format(cal.getTime());
				cells[r][c].setText(String.valueOf(cal.get(Calendar.DAY_OF_MONTH)));
				cal.add(Calendar.DAY_OF_MONTH, 1);
			}
		}
		refreshCells();
	}

	/** 重画每一格的文字颜色和背景 */
	private void refreshCells() {
		String today = getToday();
		for (int r = 0; r < ROWS; r++) {
			for (int c = 0; c < COLS; c++) {
				String date = cellDates[r][c];
				TextView tv = cells[r][c];
				boolean inMonth = isInShownMonth(date);
				Integer bg = dayBgColorMap.get(date);
				// Cells outside the month keep a marked background only when lastAndNexDayCheck is
				// set; otherwise they fall back to plain styling.
				if (bg != null && (inMonth || lastAndNexDayCheck)) {
					tv.setBackgroundResource(bg);
					tv.setTextColor(ContextCompat.getColor(getContext(), R.color.white_color));
				} else {
					if (grid) {
						tv.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.white_color));
					} else {
						tv.setBackgroundResource(0);
					}
					// Text is gray outside the month, blue for today within it and black
					// otherwise. A marked background overrides this with white text.
					int color = !inMonth ? R.color.light_gray_color
							: date.equals(today) ? R.color.blue_color_normal : R.color.black_color;
					tv.setTextColor(ContextCompat.getColor(getContext(), color));
				}
			}
		}
	}

	private boolean isInShownMonth(String date) {
		// Characters 0 to 3 give the year and characters 5 to 6 the month, which relies on the
		// yyyy-MM-dd pattern of format.
		int year = Integer.parseInt(date.substring(0, 4));
		int month = Integer.parseInt(date.substring(5, 7));
		return year == calendarYear && month == calendarMonth;
	}

	public int getCalendarYear() {
		return calendarYear;
	}

	/** 当前显示的月份，从 1 开始 */
	public int getCalendarMonth() {
		return calendarMonth;
	}

	/** 上一月 */
	public void lastMonth() {
		// January wraps to December of the previous year; nextMonth mirrors this at December.
		if (calendarMonth == 1) {
			showCalendar(calendarYear - 1, 12);
		} else {
			showCalendar(calendarYear, calendarMonth - 1);
		}
		// The listener is called after the grid is redrawn. Only lastMonth and nextMonth call it;
		// a direct showCalendar call does not.
		dateChanged();
	}

	/** 下一月 */
	public void nextMonth() {
		if (calendarMonth == 12) {
			showCalendar(calendarYear + 1, 1);
		} else {
			showCalendar(calendarYear, calendarMonth + 1);
		}
		dateChanged();
	}

	private void dateChanged() {
		if (onCalendarDateChangedListener != null) {
			onCalendarDateChangedListener.onCalendarDateChanged(calendarYear, calendarMonth);
		}
	}

	/** 今天 yyyy-MM-dd */
	public String getToday() {
		return format.format(Calendar.getInstance().getTime());
	}

	public int getTodayY() {
		return Calendar.getInstance().get(Calendar.YEAR);
	}

	/** 今天的月份，从 1 开始 */
	public int getTodayM() {
		return Calendar.getInstance().get(Calendar.MONTH) + 1;
	}

	/** 给一批日期设置背景 */
	public void setCalendarDaysBgColor(List<String> days, int color) {
		// A null list is ignored. Each date is stored as given, so a key in another format never
		// matches a cell, and repeating a date overwrites its earlier background.
		if (days == null) {
			return;
		}
		for (String day : days) {
			dayBgColorMap.put(day, color);
		}
		refreshCells();
	}

	/** 给一个日期设置背景 */
	public void setCalendarDayBgColor(String date, int color) {
		if (date == null) {
			return;
		}
		dayBgColorMap.put(date, color);
		refreshCells();
	}

	/** 去掉一批日期的背景 */
	public void removeCalendarDayBgColor(List<String> days) {
		if (days == null) {
			return;
		}
		for (String day : days) {
			dayBgColorMap.remove(day);
		}
		refreshCells();
	}

	/** 去掉一个日期的背景 */
	public void removeCalendarDayBgColor(String date) {
		dayBgColorMap.remove(date);
		refreshCells();
	}

	/** 去掉所有日期的背景 */
	public void removeAllBgColor() {
		dayBgColorMap.clear();
		refreshCells();
	}

	public void setOnCalendarClickListener(OnCalendarClickListener onCalendarClickListener) {
		this.onCalendarClickListener = onCalendarClickListener;
	}

	public void setOnCalendarDateChangedListener(OnCalendarDateChangedListener onCalendarDateChangedListener) {
		this.onCalendarDateChangedListener = onCalendarDateChangedListener;
	}

	/** 点击日期：row、col 是格子位置，dateFormat 是 yyyy-MM-dd */
	public interface OnCalendarClickListener {
		void onCalendarClick(int row, int col, String dateFormat);
	}

	/** 翻月：month 从 1 开始 */
	public interface OnCalendarDateChangedListener {
		void onCalendarDateChanged(int year, int month);
	}
}
