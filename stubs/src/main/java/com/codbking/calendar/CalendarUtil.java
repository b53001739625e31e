/* Stand-in for the codbking calendar library (com.codbking.calendar), not served by Maven Central: only the members this app calls. */
package com.codbking.calendar;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/** Date helpers of the calendar. */
public class CalendarUtil {

    /** Days in a month page: six weeks, Sunday first. */
    static final int PAGE_DAYS = 42;

    /** The date's year, month (1 to 12) and day of month. */
    public static int[] getYMD(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return new int[]{calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1,
                calendar.get(Calendar.DAY_OF_MONTH)};
    }

    /**
     * The 42 days shown on the page of the month (1 to 12): the month's last days before it up to
     * Sunday, the month itself, and the next month's first days to fill six weeks.
     */
    static List<CalendarBean> getMonthOfDayList(int year, int moth) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, moth - 1, 1);
        int lead = calendar.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
        calendar.add(Calendar.DAY_OF_MONTH, -lead);
        List<CalendarBean> days = new ArrayList<CalendarBean>(PAGE_DAYS);
        for (int i = 0; i < PAGE_DAYS; i++) {
            int y = calendar.get(Calendar.YEAR);
            int m = calendar.get(Calendar.MONTH) + 1;
            CalendarBean bean = new CalendarBean(y, m, calendar.get(Calendar.DAY_OF_MONTH));
            int order = (y * 12 + m) - (year * 12 + moth);
            bean.mothFlag = order < 0 ? -1 : (order > 0 ? 1 : 0);
            days.add(bean);
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }
        return days;
    }
}
