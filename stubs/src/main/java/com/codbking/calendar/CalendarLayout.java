/* Stand-in for the codbking calendar library (com.codbking.calendar), not served by Maven Central: only the members this app calls. */
package com.codbking.calendar;

import android.content.Context;
import android.graphics.Rect;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * Holds the CalendarDateView (child 0) above the content (child 1, a ViewGroup) and can fold the
 * calendar to the week row of its selected day, giving the rest of the height to the content. A
 * vertical drag that starts on the calendar folds it (upwards) or opens it again (downwards).
 */
public class CalendarLayout extends FrameLayout {

    private final int touchSlop;
    private boolean folded;
    private float downX;
    private float downY;
    private boolean downOnCalendar;

    public CalendarLayout(Context context) {
        this(context, null);
    }

    public CalendarLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CalendarLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Another month selects another day, maybe on another row.
        calendar().addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (folded) {
                    requestLayout();
                }
            }
        });
    }

    /** Folds the calendar to the row of the selected day. */
    public void flod() {
        if (!folded) {
            folded = true;
            requestLayout();
        }
    }

    private void open() {
        if (folded) {
            folded = false;
            requestLayout();
        }
    }

    private CalendarDateView calendar() {
        return (CalendarDateView) getChildAt(0);
    }

    /** Top of the selected day's row on the shown month page and that row's height. */
    private int[] selectedRow() {
        CalendarView page = calendar().getCurrentCalendarView();
        if (page == null || page.getRowHeight() == 0) {
            return null;
        }
        int position = Math.max(page.getSelectedPosition(), 0);
        return new int[]{(position / 7) * page.getRowHeight(), page.getRowHeight()};
    }

    /** Height of the calendar part that is in view. */
    private int visibleCalendarHeight() {
        int full = getChildAt(0).getMeasuredHeight();
        int[] row = folded ? selectedRow() : null;
        return row == null ? full : row[1];
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        View calendar = getChildAt(0);
        View content = getChildAt(1);
        calendar.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        int visible = visibleCalendarHeight();
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED) {
            content.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            height = visible + content.getMeasuredHeight();
        } else {
            content.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(Math.max(height - visible, 0), MeasureSpec.EXACTLY));
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        View calendar = getChildAt(0);
        View content = getChildAt(1);
        int width = right - left;
        int[] row = folded ? selectedRow() : null;
        int calendarTop = row == null ? 0 : -row[0];
        calendar.layout(0, calendarTop, width, calendarTop + calendar.getMeasuredHeight());
        // Only the selected row stays drawn while folded.
        calendar.setClipBounds(row == null ? null : new Rect(0, row[0], width, row[0] + row[1]));
        int visible = row == null ? calendar.getMeasuredHeight() : row[1];
        content.layout(0, visible, width, visible + content.getMeasuredHeight());
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                downOnCalendar = downY < visibleCalendarHeight();
                return false;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                float dy = ev.getY() - downY;
                return downOnCalendar && Math.abs(dy) > touchSlop && Math.abs(dy) > Math.abs(dx)
                        && (dy > 0 ? folded : !folded);
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                downOnCalendar = downY < visibleCalendarHeight();
                return downOnCalendar;
            case MotionEvent.ACTION_UP:
                float dy = ev.getY() - downY;
                if (Math.abs(dy) > touchSlop) {
                    if (dy > 0) {
                        open();
                    } else {
                        flod();
                    }
                }
                return true;
            default:
                return true;
        }
    }
}
