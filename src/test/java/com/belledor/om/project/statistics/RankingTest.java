/*
 * Drives the sales ranking, company ranking and "my performance" screens under Robolectric against
 * projects seeded into the Store, and checks what their lists show. Before each test, aCompany
 * creates a company owner and one joined colleague; the test then seeds projects with project(),
 * opens a session and starts a screen, either directly or through the cloud office grid of
 * MainActivity. Lists load asynchronously, so row texts are read by forcing a layout with
 * layout(), collecting them with rows() and polling inside waitFor. Periods are switched through
 * the title popup, clicked with choose(), and through the left and right arrows.
 */
package com.belledor.om.project.statistics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.belledor.om.AppTest;
import com.belledor.om.MainActivity;
import com.belledor.om.R;
import com.belledor.om.project.activity.SalesRanKingActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import standin.BackendStandIn;
import standin.Store;
import standin.UserApi;

/** The sales ranking, the company ranking and my performance, down to the projects at one stage. */
public class RankingTest extends AppTest {
    /**
     * Owner of the company every test shares; rebuilt before each test, and colleague() and
     * project() read its companyId.
     */
    private JSONObject boss;
    private JSONObject staff;

    /**
     * Runs before every test, so no test sees the users or company of another.
     */
    @Before
    public void aCompany() {
        boss = newUser("123456", "星光科技");
        staff = colleague("李四");
    }

    /**
     * Registers a user on a fresh phone number and joins them to boss's company with role 0, so it
     * can only be called once boss is set.
     */
    private JSONObject colleague(String name) {
        JSONObject u = UserApi.addUser(newPhone(), "123456", name);
        UserApi.join(u, Store.get("company", boss.getString("companyId")), 0);
        return u;
    }

    /** A time in the month that many months from now, as the stand-in keeps it. */
    private static String monthsAgo(int months) {
        // Moving to day 1 before subtracting months means the result is always the 1st of the
        // target month; for example, monthsAgo(12) gives the 1st of this month a year back, and
        // monthsAgo(0) gives the 1st of the current month.
        Calendar c = Calendar.getInstance();
        c.set(Calendar.DAY_OF_MONTH, 1);
        c.add(Calendar.MONTH, -months);
        // The hour is fixed text in the pattern, so every seeded time is 10:00:00 on that day.
        return new SimpleDateFormat("yyyy-MM-dd 10:00:00").format(c.getTime());
    }

    /** A project created by the user at that time, at that stage, with that much received. */
    private JSONObject project(JSONObject owner, double amount, String stage, double received, String time) {
        // The true flag makes fastjson keep the keys in insertion order.
        JSONObject p = new JSONObject(true);
        p.put("companyId", boss.getString("companyId"));
        p.put("userId", owner.getString("id"));
        p.put("principal", owner.getString("name"));
        p.put("name", owner.getString("name") + "的项目");
        p.put("amount", amount);
        p.put("state", 1);
        p.put("createTime", time);
        // The next lines read p's id, so the insert has to come before them.
        Store.insert("project", p);
        // Each project gets one work record holding its stage; the performance screen's per-stage
        // counts are checked against these.
        JSONObject g = new JSONObject(true);
        g.put("projectId", p.getString("id"));
        g.put("progress", stage);
        Store.insert("workRecord", g);
        // The receipt amount, not the contract amount, is what the sales ranking lists; the first
        // test expects 8,000.00 for a project whose amount is 20000.
        JSONObject rc = new JSONObject(true);
        rc.put("projectId", p.getString("id"));
        rc.put("amount", received);
        // The first 16 characters keep the date, hours and minutes and drop the seconds.
        rc.put("receiptTime", time.substring(0, 16));
        Store.insert("projReceipt", rc);
        return p;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Lays the list out at a phone's height, so that rows are made and recycled as on a device. */
    private static void layout(View list) {
        // Idling the main looper first lets posted adapter updates run before the list is
        // measured.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(700, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 700);
    }

    /** The texts with that id in the rows of a list. */
    private static List<String> rows(ViewGroup list, int id) {
        // Only the children made by this layout are read, so the result holds the rows that fit in
        // 700 pixels, not every item of the adapter.
        layout(list);
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            out.add(text(list.getChildAt(i), id));
        }
        return out;
    }

    private static void choose(int id) {
        // A popup window must already be open; the click lands on a view inside the most recently
        // shown one.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(id).performClick();
    }

    /** Opens an entry of the cloud office tab, as the centre button shows it. */
    private static <T extends Activity> T cloudOffice(int position) {
        // Index 4 opens MainActivity on the tab that holds the cloud office grid.
        MainActivity main = start(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("index", 4));
        GridView grid = main.findViewById(R.id.gridView);
        layout(grid);
        // The grid is laid out first so that the child at that position exists to be passed as the
        // clicked view.
        grid.performItemClick(grid.getChildAt(position), position, position);
        // The entry's intent is the next one started by main; follow launches it and returns the
        // activity as T.
        return follow(nextStarted(main));
    }

    @Test
    public void theSalesRankingOrdersColleaguesByMoneyReceivedPerMonthAndYear() {
        // In the current month, staff has received 8000 and boss 3000; staff's project from 12
        // months ago adds 1000 to the previous year only.
        project(boss, 50000, "洽谈", 3000, monthsAgo(0));
        project(staff, 20000, "签约", 8000, monthsAgo(0));
        project(staff, 9000, "签约", 1000, monthsAgo(12));
        session(boss);
        SalesRanKingActivity a = start(SalesRanKingActivity.class);
        RecyclerView list = a.findViewById(R.id.recycler);
        waitFor(() -> rows(list, R.id.tv_name).size() == 2);
        // Rows come in descending order of money received, so staff's 8,000.00 is ahead of boss's
        // 3,000.00.
        assertEquals(List.of("李四", boss.getString("name")), rows(list, R.id.tv_name));
        assertEquals(List.of("8,000.00", "3,000.00"), rows(list, R.id.tv_money));
        // Only staff's current-month project counts toward the first row's project total, which is
        // why it shows one project.
        assertEquals("共1个项目", rows(list, R.id.tv_number).get(0));

        // Opening the title popup and choosing the ranking item switches to the yearly view; the
        // test waits for the refresh to stop before stepping back a year.
        a.findViewById(R.id.tv_msg).performClick();
        choose(R.id.tv_ranking);
        SwipeRefreshLayout swipe = a.findViewById(R.id.swipe);
        waitFor(() -> !swipe.isRefreshing());
        a.findViewById(R.id.ll_left).performClick();
        waitFor(() -> rows(list, R.id.tv_name).size() == 1);
        assertEquals(List.of("1,000.00"), rows(list, R.id.tv_money));
        // A yearly request carries a year and no month.
        Map<String, String> sent = BackendStandIn.lastRequest("/phone/proj/countToRanking.action");
        assertEquals(monthsAgo(12).substring(0, 4), sent.get("year"));
        assertNull(sent.get("month"));
        // From the previous year there is a later year to reach, so the forward arrow is shown.
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_right).getVisibility());
    }

    @Test
    public void theCompanyRankingOpensOnLastMonthAndItsForwardArrowFollowsThePeriod() {
        // Staff's receipt falls in last month and boss's in this month, so the opening view, last
        // month, shows only staff.
        project(staff, 20000, "签约", 8000, monthsAgo(1));
        project(boss, 50000, "洽谈", 3000, monthsAgo(0));
        session(boss);
        ProjectStatisticsRankingActivity a = cloudOffice(2);
        ListView list = a.findViewById(R.id.listView);
        waitFor(() -> rows(list, R.id.tv_content).size() == 1);
        assertEquals("李四    8,000.00元", rows(list, R.id.tv_content).get(0));
        assertEquals("公司月度排行榜", text(a.getWindow().getDecorView(), R.id.tv_msg));

        // Stepping forward to the current month shows boss's row instead; after that the arrow is
        // no longer clickable, since no later month exists.
        a.findViewById(R.id.ll_right).performClick();
        waitFor(() -> rows(list, R.id.tv_content).size() == 1 && rows(list, R.id.tv_content).get(0).startsWith(boss.getString("name")));
        assertFalse(a.findViewById(R.id.ll_right).isClickable());
        // Choosing the team item from the title popup makes the forward arrow clickable again.
        a.findViewById(R.id.tv_msg).performClick();
        choose(R.id.tv_team);
        assertTrue(a.findViewById(R.id.ll_right).isClickable());
    }

    @Test
    public void aLongCompanyRankingScrollsDownAndBackUp() {
        // Twenty colleagues receive 1000 to 1019, so 同事19 ranks first at 1,019.00.
        for (int i = 0; i < 20; i++) {
            project(colleague("同事" + i), 1000, "签约", 1000 + i, monthsAgo(1));
        }
        session(boss);
        ProjectStatisticsRankingActivity a = start(ProjectStatisticsRankingActivity.class);
        ListView list = a.findViewById(R.id.listView);
        // The test waits on the adapter count rather than on rows(), because twenty rows do not
        // all fit in the laid-out height.
        waitFor(() -> list.getAdapter().getCount() == 20);
        layout(list);
        // Scrolling far down and back forces rows to be recycled and bound again; the first row
        // must still show rank 1 and the top colleague.
        list.scrollListBy(3000);
        list.scrollListBy(-3000);
        assertEquals(0, list.getFirstVisiblePosition());
        assertEquals("1", text(list.getChildAt(0), R.id.tv_num));
        assertEquals("同事19    1,019.00元", text(list.getChildAt(0), R.id.tv_content));
    }

    @Test
    public void myPerformanceCountsMyProjectsByStageAndOpensTheProjectsAtOne() {
        // Boss's two projects total 50000 + 20000 = 70,000.00 and fall in two stages; staff's
        // project is left out of boss's performance.
        project(boss, 50000, "洽谈", 3000, monthsAgo(0));
        project(boss, 20000, "签约", 0, monthsAgo(0));
        project(staff, 10000, "签约", 0, monthsAgo(0));
        session(boss);
        ProjectStatisticsActivity a = cloudOffice(1);
        ViewGroup added = a.findViewById(R.id.linear_new);
        ViewGroup stages = a.findViewById(R.id.linear_progress);
        waitFor(() -> stages.getChildCount() == 2);
        assertEquals("2个", text(added.getChildAt(0), R.id.tv_value));
        assertEquals("70,000.00元", text(added.getChildAt(1), R.id.tv_value));
        // The second stage row is the signed stage, and it counts only boss's 20000 project.
        assertEquals("签约", text(stages.getChildAt(1), R.id.tv_key));
        assertEquals("1个", text(stages.getChildAt(1), R.id.tv_value));
        assertFalse(a.findViewById(R.id.ll_right).isClickable()); // the current month: no later one to go to

        // Clicking a stage row opens the project list for that stage, showing only boss's project
        // and its contract amount.
        stages.getChildAt(1).performClick();
        Intent next = nextStarted(a);
        assertEquals(ProgressProjectListActivity.class.getName(), next.getComponent().getClassName());
        ProgressProjectListActivity p = follow(next);
        waitFor(() -> "项目数量：1个".equals(text(p.getWindow().getDecorView(), R.id.tv_num)));
        assertEquals("合同金额：20,000.00", text(p.getWindow().getDecorView(), R.id.tv_money));
        assertEquals(List.of(boss.getString("name") + "的项目"), rows(p.findViewById(R.id.recyler), R.id.tv_project));
    }
}
