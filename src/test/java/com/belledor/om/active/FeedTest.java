/*
 * Drives the work-report feed screen under Robolectric and waits on the RecyclerView's row count
 * or a row's text, because answers arrive asynchronously. Reports and comments are first put in
 * Store or posted through OtherPhone as a colleague, and then ActiveActivity is started for the
 * session user. The tests cover paging, refreshing, the cached first page and the news banner row
 * that sits at position 0 above the reports. They also cover the banner's update from a push
 * broadcast and deleting the report under it.
 */
package com.belledor.om.active;

import static com.belledor.om.active.OtherPhone.colleague;
import static com.belledor.om.active.OtherPhone.post;
import static com.belledor.om.active.OtherPhone.report;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.belledor.om.AppTest;
import com.belledor.om.R;
import com.belledor.om.active.activity.ActiveActivity;
import com.belledor.om.active.activity.NewsActiveActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import cn.jpush.android.api.JPushInterface;
import jpush.MyReceiver;
import standin.Store;

/** The work-report feed. */
public class FeedTest extends AppTest {

    /**
     * Counts every adapter row, the news banner included, so two rows under a banner mean one
     * report.
     */
    private static int rows(ActiveActivity a) {
        return ((RecyclerView) a.findViewById(R.id.recycler)).getAdapter().getItemCount();
    }

    /** The text of a view in the row at the position, scrolled into sight. */
    static String text(RecyclerView list, int position, int id) {
        // Views are bound only for rows in sight, so the row is scrolled to first. The lookup then
        // waits until the row's holder exists, because right after scrolling it can still be null.
        list.scrollToPosition(position);
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    @Test
    public void theFeedPagesRefreshesAndShowsTheCachedFirstPage() {
        JSONObject me = newUser("secret1", "星光科技");
        JSONObject other = colleague(me);
        for (int i = 1; i <= 12; i++) {
            report(other, "第" + i + "条");
        }
        session(me);
        ActiveActivity a = start(ActiveActivity.class);
        RecyclerView list = a.findViewById(R.id.recycler);
        // Twelve reports fill 11 rows on the first page. Reading row 10 below reaches the end of
        // that page and makes the feed ask for the next one, after which the 12 reports fill 12
        // rows with the oldest last.
        waitFor(() -> rows(a) == 11);
        assertEquals("第12条", text(list, 0, R.id.tv_content));
        assertEquals("#日报#", text(list, 0, R.id.tv_theme));
        text(list, 10, R.id.tv_content);
        waitFor(() -> rows(a) == 12);
        assertEquals("第1条", text(list, 11, R.id.tv_content));

        report(other, "新的一条 @王总");
        // Called directly rather than through a gesture; the report just added is expected at the
        // top.
        a.onRefresh();
        waitFor(() -> "新的一条 @王总".equals(text(list, 0, R.id.tv_content)));

        ActiveActivity again;
        synchronized (Store.class) { // the stand-in answers only after this block: what shows is the cache
            again = start(ActiveActivity.class);
            RecyclerView cached = again.findViewById(R.id.recycler);
            // The cache holds ten rows, one fewer than the first server page fills. Its top row is
            // the report loaded by the refresh, so the cache follows the latest refresh.
            assertEquals(10, cached.getAdapter().getItemCount());
            assertEquals("新的一条 @王总", text(cached, 0, R.id.tv_content));
        }
        waitFor(() -> rows(again) == 11); // the server's page: no answer is left for the next test
    }

    /** Opens my feed once a colleague has commented on my report: the news banner over that report. */
    private static ActiveActivity underNews(JSONObject me, JSONObject other, JSONObject mine) {
        // A colleague's comment on my report is what creates the news item that the banner counts.
        post(other, "/phone/comment/save.action", "newId", mine.getString("id"), "content", "写得好");
        session(me);
        ActiveActivity a = start(ActiveActivity.class);
        // Two rows: the banner and my report.
        waitFor(() -> rows(a) == 2);
        return a;
    }

    @Test
    public void theBannerCountsNewsAndAPushRefreshesIt() {
        JSONObject me = newUser("secret1", "星光科技");
        JSONObject other = colleague(me);
        JSONObject mine = report(me, "我的日报");
        ActiveActivity a = underNews(me, other, mine);
        RecyclerView list = a.findViewById(R.id.recycler);
        assertEquals("1条新消息", text(list, 0, R.id.tv_message));

        post(other, "/phone/workRecord/clickLike.action", "id", mine.getString("id"));
        // The broadcast is handed to MyReceiver directly with the received-notification action.
        // The banner must then recount to two (the comment and the like) without restarting the
        // screen.
        Intent push = new Intent(JPushInterface.ACTION_NOTIFICATION_RECEIVED).putExtra(JPushInterface.EXTRA_EXTRA, "{\"u\":2}");
        new MyReceiver().onReceive(a, push);
        waitFor(() -> "2条新消息".equals(text(list, 0, R.id.tv_message)));

        // Tapping the banner opens the news list and removes the banner row, leaving only my
        // report.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.linear_message).performClick();
        assertEquals(NewsActiveActivity.class.getName(), nextStarted(a).getComponent().getClassName());
        assertEquals(1, rows(a));
    }

    /** Deleting the only report under the news banner leaves the banner over an empty feed. */
    @Test
    public void deletingTheOnlyReportUnderTheBannerLeavesTheBanner() {
        JSONObject me = newUser("secret1", "星光科技");
        JSONObject other = colleague(me);
        JSONObject mine = report(me, "我的日报");
        ActiveActivity a = underNews(me, other, mine);
        RecyclerView list = a.findViewById(R.id.recycler);
        assertEquals("我的日报", text(list, 1, R.id.tv_content));
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_delete).performClick();
        // Deleting asks for confirmation first, and btn_right is the confirming button.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_right).performClick();
        // Rows drop to one, the banner, and the empty-feed view shows under it; the record is also
        // gone from Store.
        waitFor(() -> rows(a) == 1 && a.findViewById(R.id.llShowNone).isShown());
        assertEquals("1条新消息", text(list, 0, R.id.tv_message));
        assertNull(Store.get("workRecord", mine.getString("id")));
    }
}
