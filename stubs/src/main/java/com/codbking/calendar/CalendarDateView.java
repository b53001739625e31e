/* Stand-in for the codbking calendar library (com.codbking.calendar), not served by Maven Central: only the members this app calls. */
package com.codbking.calendar;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import java.util.Date;
import java.util.List;

/**
 * Month pages on a ViewPager, one CalendarView each; the page at the start is the current month,
 * with today selected, and the other pages open with their first day selected. Moving to another
 * page reports onMothChange and then onItemClick for that first day.
 */
public class CalendarDateView extends ViewPager {

    /** Pages on each side of the current month. */
    private static final int MONTHS_EACH_SIDE = 600;

    private final int[] today = CalendarUtil.getYMD(new Date());
    private final SparseArray<CalendarView> pages = new SparseArray<CalendarView>();
    private CaledarAdapter adapter;
    private CalendarView.OnItemClickListener onItemClickListener;
    private CalendarView.OnMothListener onMothListener;

    public CalendarDateView(Context context) {
        this(context, null);
    }

    public CalendarDateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                monthSelected(position);
            }
        });
    }

    public void setAdapter(CaledarAdapter adapter) {
        this.adapter = adapter;
        super.setAdapter(new MonthPagerAdapter());
        setCurrentItem(MONTHS_EACH_SIDE, false);
    }

    public void setOnItemClickListener(CalendarView.OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
        for (int i = 0; i < pages.size(); i++) {
            pages.valueAt(i).setOnItemClickListener(onItemClickListener);
        }
    }

    public void setOnMothListener(CalendarView.OnMothListener onMothListener) {
        this.onMothListener = onMothListener;
    }

    /** The number with at least two digits: 3 gives "03", 12 gives "12". */
    public String getDisPlayNumber(int num) {
        return num < 10 ? "0" + num : String.valueOf(num);
    }

    /** Redraws the day cells of every month page that is built. */
    public void viewChange() {
        for (int i = 0; i < pages.size(); i++) {
            pages.valueAt(i).fill();
        }
    }

    /** The month page being shown, or null before it is built. */
    CalendarView getCurrentCalendarView() {
        return pages.get(getCurrentItem());
    }

    /** Year and month (1 to 12) shown at the page position. */
    private int[] monthAt(int position) {
        int months = today[0] * 12 + (today[1] - 1) + (position - MONTHS_EACH_SIDE);
        return new int[]{months / 12, months % 12 + 1};
    }

    /** Index on the page of the day to select when the page opens. */
    private static int defaultPosition(List<CalendarBean> days, int[] today) {
        int first = -1;
        for (int i = 0; i < days.size(); i++) {
            CalendarBean bean = days.get(i);
            if (bean.mothFlag != 0) {
                continue;
            }
            if (bean.year == today[0] && bean.moth == today[1] && bean.day == today[2]) {
                return i;
            }
            if (first < 0) {
                first = i;
            }
        }
        return first;
    }

    private void monthSelected(int position) {
        CalendarView calendarView = pages.get(position);
        int[] month = monthAt(position);
        List<CalendarBean> days = calendarView != null ? calendarView.getData()
                : CalendarUtil.getMonthOfDayList(month[0], month[1]);
        int dayPosition = 0;
        while (days.get(dayPosition).mothFlag != 0) {
            dayPosition++;
        }
        CalendarBean bean = days.get(dayPosition);
        View cell = null;
        if (calendarView != null) {
            calendarView.select(dayPosition);
            cell = calendarView.getChildAt(dayPosition);
        }
        if (onMothListener != null) {
            onMothListener.onMothChange(cell, dayPosition, bean);
        }
        if (onItemClickListener != null) {
            onItemClickListener.onItemClick(cell, dayPosition, bean);
        }
    }

    /**
     * Without an exact height the pager is as tall as its tallest built page, so the pages are
     * measured to their content first.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            int childWidthSpec = MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY);
            int height = 0;
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                child.measure(childWidthSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                height = Math.max(height, child.getMeasuredHeight());
            }
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private class MonthPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return MONTHS_EACH_SIDE * 2 + 1;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            int[] month = monthAt(position);
            List<CalendarBean> days = CalendarUtil.getMonthOfDayList(month[0], month[1]);
            CalendarView calendarView = new CalendarView(container.getContext());
            calendarView.setAdapter(adapter);
            calendarView.setOnItemClickListener(onItemClickListener);
            calendarView.setData(days, defaultPosition(days, today));
            container.addView(calendarView);
            pages.put(position, calendarView);
            return calendarView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
            pages.remove(position);
        }
    }
}
