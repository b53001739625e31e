/*
 * Tests HolidayActivity: the month title, loading the company's holidays from Store into listDate,
 * and switching to the next month. A tapped weekday is toggled on and off, and each change is
 * saved to Store. An admin can toggle days, while a plain staff member is refused and the list
 * stays unchanged.
 */
package com.belledor.om.tab4;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.belledor.om.AppTest;
import com.belledor.om.R;

import org.junit.Test;

import java.time.DayOfWeek;
import java.time.LocalDate;

import standin.BackendStandIn;
import standin.Store;
import standin.UserApi;

/** Holidays: the month is shown with the company's holidays, and a day is toggled. */
public class HolidayTest extends AppTest {

    /** The calendar cell of that day of the shown month (days 15 to 22 appear once in the grid). */
    private static TextView cell(HolidayActivity a, int day) {
        // Child 0 of the calendar is skipped; each later child is a row of day cells, matched by
        // their unpadded text.
        ViewGroup calendar = a.findViewById(R.id.popupwindow_calendar);
        for (int r = 1; r < calendar.getChildCount(); r++) {
            ViewGroup row = (ViewGroup) calendar.getChildAt(r);
            for (int c = 0; c < row.getChildCount(); c++) {
                if (String.valueOf(day).equals(((TextView) row.getChildAt(c)).getText().toString())) {
                    return (TextView) row.getChildAt(c);
                }
            }
        }
        throw new AssertionError("no day " + day);
    }

    /** The state the stand-in keeps for the company's day. */
    private static int saved(JSONObject boss, String date) {
        // Reads the first holiday record for the company and date; it fails if no record exists.
        return Store.first("holiday", h -> boss.getString("companyId").equals(h.getString("companyId"))
                && date.equals(h.getString("yearToDate"))).getIntValue("state");
    }

    @Test
    public void theMonthShowsTheCompanysHolidaysAndATappedDayIsToggledAndSaved() {
        JSONObject boss = newUser("secret1", "星光科技");
        LocalDate today = LocalDate.now();
        JSONObject set = new JSONObject();
        set.put("companyId", boss.getString("companyId"));
        // The 15th of this month is stored as a holiday before the screen starts.
        set.put("yearToDate", today.withDayOfMonth(15).toString());
        set.put("state", 1);
        Store.insert("holiday", set);
        session(boss);
        HolidayActivity a = start(HolidayActivity.class);
        // The title is the year, 年, the unpadded month and 月.
        assertEquals(today.getYear() + "年" + today.getMonthValue() + "月", MeTest.text(a, R.id.calendar_month));
        waitFor(() -> a.listDate.contains(today.withDayOfMonth(15).toString()));

        // Starting at the 16th and skipping Saturday and Sunday reaches the 18th at the latest,
        // inside the 15 to 22 range that cell can find without ambiguity.
        LocalDate day = today.withDayOfMonth(16);
        while (day.getDayOfWeek() == DayOfWeek.SATURDAY || day.getDayOfWeek() == DayOfWeek.SUNDAY) {
            day = day.plusDays(1);
        }
        String date = day.toString();
        // The first tap adds the day with state 1, and the second tap removes it and saves state
        // 0.
        cell(a, day.getDayOfMonth()).performClick();
        waitFor(() -> a.listDate.contains(date));
        assertEquals(1, saved(boss, date));
        cell(a, day.getDayOfMonth()).performClick();
        waitFor(() -> !a.listDate.contains(date));
        assertEquals(0, saved(boss, date));

        a.findViewById(R.id.next_month).performClick();
        LocalDate next = today.plusMonths(1);
        assertEquals(next.getYear() + "年" + next.getMonthValue() + "月", MeTest.text(a, R.id.calendar_month));
        // Moving to the next month requests holidays with the 10th of that month as the date.
        waitFor(() -> next.withDayOfMonth(10).toString().equals(BackendStandIn.lastRequest("/phone/holiday/getForDuring.action").get("date")));

        JSONObject staff = newUser("secret1", null);
        UserApi.join(staff, Store.get("company", boss.getString("companyId")), 0);
        session(staff);
        HolidayActivity seen = start(HolidayActivity.class);
        waitFor(() -> seen.listDate.contains(today.withDayOfMonth(15).toString()));
        // A staff member tapping a holiday is refused, and the 15th stays in the list.
        cell(seen, 15).performClick();
        waitFor(() -> "没有权限".equals(toast()));
        assertTrue(seen.listDate.contains(today.withDayOfMonth(15).toString()));
    }
}
