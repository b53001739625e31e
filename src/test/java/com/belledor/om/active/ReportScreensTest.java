/*
 * Tests the report screens end to end: each test creates fresh users and records directly in Store
 * or through the OtherPhone helpers, logs in with session and starts an activity. It then waits
 * for the asynchronous loads with waitFor before checking views, started intents and stored
 * records. The private helpers find rows in RecyclerViews and in the home page's fragment lists,
 * waiting until a row has been bound before reading it.
 */
package com.belledor.om.active;

import static com.belledor.om.active.OtherPhone.colleague;
import static com.belledor.om.active.OtherPhone.post;
import static com.belledor.om.active.OtherPhone.report;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.belledor.om.AppTest;
import com.belledor.om.R;
import com.belledor.om.active.activity.ActiveActivity;
import com.belledor.om.active.activity.ActiveDetailAcitvity;
import com.belledor.om.active.activity.CreateActiveActivity;
import com.belledor.om.active.activity.MyHomeActivity;
import com.belledor.om.active.activity.NewsActiveActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import standin.Store;

/** One report in detail, writing a report, a colleague's home page and the news about my reports. */
public class ReportScreensTest extends AppTest {

    /**
     * scrollToPosition only asks for a layout; the holder appears once the main looper runs, which
     * waitFor drives, so reading it straight away could give null.
     */
    private static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    /**
     * Searches the whole window's view tree, not just the content view.
     */
    private static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    /** The list of the home page's fragment of that class, once the pager has made it. */
    private static RecyclerView page(MyHomeActivity home, Class<?> type) {
        // The one-element array lets the lambda hand out its result; a fragment whose view does
        // not yet exist is skipped until the pager creates it.
        View[] list = new View[1];
        waitFor(() -> {
            for (Fragment f : home.getSupportFragmentManager().getFragments()) {
                if (type.isInstance(f) && f.getView() != null) {
                    list[0] = f.getView().findViewById(R.id.recycler);
                }
            }
            return list[0] != null;
        });
        return (RecyclerView) list[0];
    }

    /**
     * requestCode 13 is passed as an extra; the deletion check later expects it back as the
     * activity's result code.
     */
    private static ActiveDetailAcitvity detail(JSONObject report) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), ActiveDetailAcitvity.class);
        return start(ActiveDetailAcitvity.class, i.putExtra("activeId", report.getString("id")).putExtra("requestCode", 13));
    }

    @Test
    public void theDetailReadsLikesCommentsAndDeletes() {
        JSONObject me = newUser("secret1", "星光科技");
        JSONObject other = colleague(me);
        JSONObject theirs = report(other, "周五前交方案");
        // Set on the stored record before the screen opens, so the detail loads it and passes it
        // on as commitDate.
        theirs.put("createTime", "2026-03-02 18:30:00");
        session(me);
        ActiveDetailAcitvity a = detail(theirs);
        waitFor(() -> me.getString("name").equals(text(a, R.id.tv_read_people))); // opened: read, and reloaded
        assertEquals("周五前交方案", text(a, R.id.tv_content));
        assertEquals("#日报#", text(a, R.id.tv_theme));
        // Delete is hidden on someone else's report.
        assertEquals(View.GONE, a.findViewById(R.id.tv_delete).getVisibility());

        // linear_img_commemt opens a popup; its like and comment entries are reached through the
        // latest popup the shadow application recorded.
        a.findViewById(R.id.linear_img_commemt).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.linear_zan).performClick();
        waitFor(() -> me.getString("name").equals(text(a, R.id.tv_zan_people)));
        a.findViewById(R.id.linear_img_commemt).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.linear_comment).performClick();
        ((EditText) a.findViewById(R.id.et_commit)).setText("收到");
        a.findViewById(R.id.tv_send).performClick();
        // One entry in the comment list shows that the send reached the server and the list
        // reloaded.
        waitFor(() -> ((ListView) a.findViewById(R.id.list_commit)).getCount() == 1);
        a.findViewById(R.id.tv_walk).performClick();
        assertEquals("2026-03-02 18:30:00", nextStarted(a).getStringExtra("commitDate"));

        JSONObject mine = report(me, "我的周报");
        ActiveDetailAcitvity own = detail(mine);
        waitFor(() -> "我的周报".equals(text(own, R.id.tv_content)));
        // Deleting asks for confirmation; btn_right confirms, the screen finishes with 13 as its
        // result, and the record is gone from Store.
        own.findViewById(R.id.tv_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_right).performClick();
        waitFor(own::isFinishing);
        assertEquals(13, shadowOf(own).getResultCode());
        assertNull(Store.get("workRecord", mine.getString("id")));
    }

    @Test
    public void writingAReportKeepsTheDraftAndRefusesAnEmptyOne() {
        JSONObject me = newUser("secret1", "星光科技");
        session(me);
        ActiveActivity feed = start(ActiveActivity.class);
        // The feed's btn_right starts the editor; follow builds the activity from the captured
        // intent, the way the system would.
        feed.findViewById(R.id.btn_right).performClick();
        Intent opened = nextStarted(feed);
        CreateActiveActivity a = follow(opened);
        // Empty content is refused with a toast before any request is sent.
        a.findViewById(R.id.btn_right).performClick();
        assertEquals("请填写内容", toast());

        a.findViewById(R.id.tv_active_type).performClick();
        ListView types = ShadowDialog.getLatestDialog().findViewById(R.id.listView);
        // Picks the second type in the dialog, which is later shown as 周报 and stored with report
        // "1".
        types.performItemClick(types.getChildAt(1), 1, 1);
        ((EditText) a.findViewById(R.id.et_content)).setText("本周完成三个项目");
        // Leaving with btn_left saves nothing to the server, yet the draft is kept for the next
        // opening.
        a.findViewById(R.id.btn_left).performClick();
        assertEquals(0, Store.where("workRecord", w -> me.getString("id").equals(w.getString("userId"))).size());

        // Opening the same intent again restores both the text and the chosen type.
        CreateActiveActivity again = follow(opened);
        assertEquals("本周完成三个项目", text(again, R.id.et_content));
        assertEquals("周报", text(again, R.id.tv_active_type));
        again.findViewById(R.id.btn_right).performClick();
        waitFor(again::isFinishing);
        JSONObject saved = Store.first("workRecord", w -> me.getString("id").equals(w.getString("userId")));
        assertEquals("1", saved.getString("report"));
        // Once the save succeeds, activeDate no longer holds a value.
        assertEquals("", prefs().getString("activeDate", ""));

        // The editor's result is delivered to the feed by hand; the feed then reloads and shows
        // the new report first.
        shadowOf(feed).receiveResult(opened, shadowOf(again).getResultCode(), null);
        waitFor(() -> "本周完成三个项目".equals(text(row(feed.findViewById(R.id.recycler), 0), R.id.tv_content)));
        assertEquals("#周报#", text(row(feed.findViewById(R.id.recycler), 0), R.id.tv_theme));
    }

    @Test
    public void aColleaguesHomePageListsTheirDailyReportsAndProjectUpdates() {
        JSONObject me = newUser("secret1", "星光科技");
        JSONObject other = colleague(me);
        // The feed is expected to hold three items: this colleague's report, the workRecord
        // created by the progress save below, and a third colleague's report.
        report(other, "周一日报");
        JSONObject project = new JSONObject(true);
        project.put("companyId", me.getString("companyId"));
        project.put("userId", other.getString("id"));
        project.put("name", "新官网");
        project.put("state", 1);
        Store.insert("project", project);
        post(other, "/phone/projProgress/save.action", "projectId", project.getString("id"), "name", "设计", "content", "完成设计稿");
        report(colleague(me), "别人的日报");
        session(me);
        ActiveActivity feed = start(ActiveActivity.class);
        RecyclerView list = feed.findViewById(R.id.recycler);
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        // Row 1 belongs to the colleague; tapping its avatar opens their home page.
        row(list, 1).findViewById(R.id.img_header).performClick();
        MyHomeActivity home = follow(nextStarted(feed));
        assertEquals(other.getString("name"), text(home, R.id.tv_name));

        RecyclerView daily = page(home, MyDailyFragment.class);
        // The daily page lists only this colleague's report, not the project update or the third
        // colleague's report.
        waitFor(() -> daily.getAdapter().getItemCount() == 1);
        assertEquals("周一日报", text(row(daily, 0), R.id.tv_content));
        ((ViewPager) home.findViewById(R.id.viewPager)).setCurrentItem(1);
        RecyclerView updates = page(home, MyProjectUdateFragment.class);
        waitFor(() -> updates.getAdapter().getItemCount() == 1);
        assertEquals("新官网", text(row(updates, 0), R.id.tv_project));
        assertEquals("设计", text(row(updates, 0), R.id.tv_theme));
        // The update row opens the detail of the workRecord that the progress save created.
        row(updates, 0).findViewById(R.id.linear_root).performClick();
        assertEquals(Store.first("workRecord", w -> "完成设计稿".equals(w.getString("content"))).getString("id"),
                nextStarted(home).getStringExtra("activeId"));
    }

    /** Tapping a page's empty view loads it again, and both pages still load after the system recreates the screen. */
    @Test
    public void theHomePagesReloadFromTheEmptyViewAndAfterARecreation() {
        JSONObject me = newUser("secret1", "星光科技");
        JSONObject other = colleague(me);
        session(me);
        Intent i = new Intent(RuntimeEnvironment.getApplication(), MyHomeActivity.class).putExtra("userId", other.getString("id"));
        ActivityController<MyHomeActivity> home = Robolectric.buildActivity(MyHomeActivity.class, i).setup();
        RecyclerView daily = page(home.get(), MyDailyFragment.class);
        RecyclerView updates = page(home.get(), MyProjectUdateFragment.class);
        // Each list sits in a SwipeRefreshLayout whose parent also holds the llShowNone empty
        // view, hence the two getParent calls.
        View dailyNone = ((View) daily.getParent().getParent()).findViewById(R.id.llShowNone);
        View updatesNone = ((View) updates.getParent().getParent()).findViewById(R.id.llShowNone);
        waitFor(() -> dailyNone.getVisibility() == View.VISIBLE && updatesNone.getVisibility() == View.VISIBLE);
        // The report is added only after both pages show empty, so only a reload through the empty
        // view can make it appear.
        report(other, "周一日报");
        dailyNone.performClick();
        waitFor(() -> daily.getAdapter().getItemCount() == 1);
        updatesNone.performClick();
        // The updates page still has nothing, so after its reload the empty view stays and
        // refreshing has stopped.
        waitFor(() -> updatesNone.getVisibility() == View.VISIBLE && !((SwipeRefreshLayout) updates.getParent()).isRefreshing());

        // recreate destroys and rebuilds the activity and its fragments, so both lists are looked
        // up again.
        home.recreate();
        RecyclerView again = page(home.get(), MyDailyFragment.class);
        View updatesAgain = (View) page(home.get(), MyProjectUdateFragment.class).getParent().getParent();
        waitFor(() -> again.getAdapter().getItemCount() == 1 && updatesAgain.findViewById(R.id.llShowNone).getVisibility() == View.VISIBLE);
        assertEquals("周一日报", text(row(again, 0), R.id.tv_content));
    }

    @Test
    public void theNewsListsMentionsRepliesAndLikesOnce() {
        JSONObject me = newUser("secret1", "星光科技");
        JSONObject other = colleague(me);
        JSONObject mine = report(me, "我的日报");
        JSONObject theirs = report(other, "他的日报");
        post(other, "/phone/workRecord/clickLike.action", "id", mine.getString("id"));
        // A mention inside link markup on the colleague's report; the news row is expected to show
        // it without the tags.
        post(other, "/phone/comment/save.action", "newId", theirs.getString("id"), "content", "<a>@" + me.getString("name") + " </a>看看", "atUserIds", me.getString("id"));
        // A reply aimed at me on my own report, shown first as "回复你：".
        post(other, "/phone/comment/save.action", "newId", mine.getString("id"), "content", "不错", "targetId", me.getString("id"));
        session(me);
        NewsActiveActivity a = start(NewsActiveActivity.class);
        RecyclerView list = a.findViewById(R.id.recycler);
        // Exactly three news items are expected, one each for the reply, the mention and the like,
        // in that order.
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        assertEquals("回复你：不错", text(row(list, 0), R.id.tv_content));
        assertEquals("#日报#", text(row(list, 0), R.id.tv_label));
        assertEquals("@" + me.getString("name") + " 看看", text(row(list, 1), R.id.tv_content));
        assertEquals("他的日报", text(row(list, 1), R.id.tv_active_content));
        assertEquals(View.VISIBLE, row(list, 2).findViewById(R.id.img_zan).getVisibility());
        // Opening the news list leaves none of my news items unseen.
        assertEquals(0, Store.where("workNews", n -> me.getString("id").equals(n.getString("userId")) && !n.getBooleanValue("seen")).size());

        // Tapping the mention opens the report it was written on, not my own.
        row(list, 1).findViewById(R.id.linear_root).performClick();
        assertEquals(theirs.getString("id"), nextStarted(a).getStringExtra("activeId"));
    }
}
