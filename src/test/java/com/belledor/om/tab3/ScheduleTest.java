/*
 * Drives the schedule tab of MainActivity under Robolectric, using plans posted through the phone
 * save action and kept in Store. Each test follows the same order: post the plans, open the
 * session, start the screen, then wait for the asynchronous loads before asserting. The helpers
 * build plans (plan), read list rows while skipping headers (rows, row) and find a day's cell on
 * the month page in sight (cell). The first test covers today's list, the unread counters, the
 * dots in day cells and deleting items; the second starts two screens directly and checks that
 * they load.
 */
package com.belledor.om.tab3;

import static com.belledor.om.active.OtherPhone.colleague;
import static com.belledor.om.active.OtherPhone.post;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.belledor.om.AppTest;
import com.belledor.om.MainActivity;
import com.belledor.om.R;

import com.codbking.calendar.CalendarUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;

import standin.Store;

/** My schedule tab: the month with dots, a day's items, deleting, the unread count. */
public class ScheduleTest extends AppTest {

    /**
     * The first eight characters, "yyyy-MM-", are reused by the test to build other days of the
     * current month.
     */
    static String today() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    /** Another day of this month (not today), never the 1st to 14th that a neighbouring page also shows. */
    @SuppressWarnings("deprecation")
    static String otherDay(int day) {
        // When today is the requested day, the next day is used, so the result never equals today:
        // on the 20th, otherDay(20) gives "21". There is no zero padding, which matches the day
        // text in the calendar cells.
        return String.valueOf(new Date().getDate() == day ? day + 1 : day);
    }

    /** A plan the user makes on their phone: day "yyyy-MM-dd", hour "HH:mm". */
    static JSONObject plan(JSONObject user, String content, String day, String hour, String... more) {
        // The form is a flat key/value array: the eight base entries come first, then any extra
        // pairs from more, such as "userIds" and an id.
        String[] form = new String[8 + more.length];
        // The start time gets ":00" seconds appended, and the end time is always 23:59:00 on the
        // same day.
        String[] base = {"content", content, "startTime", day + " " + hour + ":00", "endTime", day + " 23:59:00", "tip", "-1"};
        System.arraycopy(base, 0, form, 0, 8);
        System.arraycopy(more, 0, form, 8, more.length);
        post(user, "/phone/workPlan/save.action", form);
        // The stored plan is found by its content, so each content must be unique within a test.
        return Store.first("workPlan", p -> content.equals(p.getString("content")));
    }

    static int rows(Activity a) {
        ListView list = a.findViewById(R.id.listView);
        // The adapter count includes header views, so they are subtracted. A missing adapter
        // counts as 0, so waitFor can poll before any data arrives.
        return list.getAdapter() == null ? 0 : list.getAdapter().getCount() - list.getHeaderViewsCount();
    }

    static String row(Activity a, int position) {
        ListView list = a.findViewById(R.id.listView);
        // The position is shifted past the headers, and a null convertView makes the adapter
        // inflate a fresh row on each call.
        View v = list.getAdapter().getView(position + list.getHeaderViewsCount(), null, list);
        return ((TextView) v.findViewById(R.id.content)).getText().toString();
    }

    /** The cell of a day on the month page in sight. */
    static View cell(Activity a, String day) {
        ViewGroup pager = a.findViewById(R.id.calendarDateView);
        for (int i = 0; i < pager.getChildCount(); i++) {
            ViewGroup page = (ViewGroup) pager.getChildAt(i);
            // The loop condition skips every page whose left edge differs from the pager's scroll
            // position, so only the page in sight is searched.
            for (int j = 0; page.getLeft() == pager.getScrollX() && j < page.getChildCount(); j++) {
                if (day.equals(((TextView) page.getChildAt(j).findViewById(R.id.text)).getText().toString())) {
                    return page.getChildAt(j);
                }
            }
        }
        throw new AssertionError("no cell " + day);
    }

    @Test
    public void theTabShowsTheMonthADaysItemsDeletesMineAndCountsNews() {
        JSONObject me = newUser("secret1", "星光科技");
        JSONObject other = colleague(me);
        // This is a day of the current month other than today, built from today's "yyyy-MM-"
        // prefix.
        String later = today().substring(0, 8) + otherDay(20);
        plan(me, "晨会", today(), "09:00");
        plan(me, "月度总结", later, "15:00");
        // The colleague shares this plan with me through userIds, so it appears in my list and is
        // the one unread item.
        plan(other, "评审会", today(), "10:00", "userIds", me.getString("id"));
        session(me);
        MainActivity a = start(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("index", 2));
        // Only today's two plans are listed; the later plan sits on another day.
        waitFor(() -> rows(a) == 2);
        assertEquals("晨会", row(a, 0));
        assertEquals("评审会", row(a, 1));
        // The unread count arrives asynchronously, so the test waits for it before checking the
        // second counter.
        waitFor(() -> "1".equals(((TextView) a.findViewById(R.id.tv_richeng_num)).getText().toString()));
        assertEquals("1", ((TextView) a.findViewById(R.id.unread_daiban_number)).getText().toString());
        // Advances the main looper by 500 ms so that delayed work posted by the calendar runs
        // before any cells are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(View.VISIBLE, cell(a, otherDay(20)).findViewById(R.id.tv_point).getVisibility());
        // No plan falls on this day, so its dot stays invisible.
        assertEquals(View.INVISIBLE, cell(a, otherDay(26)).findViewById(R.id.tv_point).getVisibility());

        ListView list = a.findViewById(R.id.listView);
        // Long-click positions count the list header, so position 2 is the second row.
        list.getOnItemLongClickListener().onItemLongClick(list, null, 2, 2); // the colleague's
        // The refusal is checked without waiting, so it must be shown immediately, without a
        // server round trip.
        assertEquals("只允许删除本人创建的待办事项", toast());
        // Tapping the later day's cell reloads the list with that day's items.
        cell(a, otherDay(20)).performClick();
        assertEquals("月度总结", row(a, 0));
        // Position 1 is the first row after the header, which is my own plan.
        list.getOnItemLongClickListener().onItemLongClick(list, null, 1, 1);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_right).performClick();
        // The test waits for both the success toast and the emptied list, because the deletion
        // completes asynchronously.
        waitFor(() -> "删除成功".equals(toast()) && rows(a) == 0);
        // The deletion also removes the record from Store, not just the row.
        assertNull(Store.first("workPlan", p -> "月度总结".equals(p.getString("content"))));
    }

    @Test
    public void theScreensNothingOpensStillWorkWhenStarted() { // RiChengActivity and the calendar sample have no callers
        JSONObject me = newUser("secret1", "星光科技");
        plan(me, "巡检", today(), "08:00");
        session(me);
        RiChengActivity screen = start(RiChengActivity.class);
        // Started without any extras, the screen still loads today's plans for the session user.
        waitFor(() -> rows(screen) == 1);
        assertEquals("巡检", row(screen, 0));

        DingdingActivity sample = start(DingdingActivity.class);
        ListView tasks = sample.findViewById(R.id.list);
        // Nothing is inserted for the sample, so its list is expected to hold 30 items by itself.
        assertEquals(30, tasks.getCount());
        tasks.performItemClick(tasks.getAdapter().getView(0, null, tasks), 0, 0);
        // Runs the work the item click posted to the main looper.
        shadowOf(Looper.getMainLooper()).idle();
        // The third element of getYMD is used as today's cell text on the visible page.
        assertEquals(View.VISIBLE, cell(sample, String.valueOf(CalendarUtil.getYMD(new Date())[2])).findViewById(R.id.tv_point).getVisibility());
    }
}
