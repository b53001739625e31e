package com.belledor.om.clound;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.belledor.om.AppTest;
import com.belledor.om.MainActivity;
import com.belledor.om.R;
import com.belledor.om.active.activity.ActiveActivity;
import com.belledor.om.client.activity.ClientManagerActivity;
import com.belledor.om.client.activity.MyClientActivity;
import com.belledor.om.clound.footprints.activity.FootprintsActivity;
import com.belledor.om.clound.sign.activity.SignActivity;
import com.belledor.om.contacts.ColleagueListActivity;
import com.belledor.om.contacts.UserListActivity;
import com.belledor.om.project.progress.ProjectProgressManageActivity;
import com.belledor.om.project.statistics.ProjectStatisticsActivity;
import com.belledor.om.project.statistics.ProjectStatisticsRankingActivity;
import com.belledor.om.tab4.HolidayActivity;
import com.belledor.om.tab4.RuleActivity;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import standin.Store;
import standin.UserApi;

/** The cloud-office tab: yesterday's active users, the menu grid and the admin grid. */
public class CloundTest extends AppTest {

    /** Opens the main screen on the centre tab once yesterday's figures have come. */
    private static MainActivity cloudTab(JSONObject user) {
        session(user);
        MainActivity.activeUser = null;
        MainActivity main = start(MainActivity.class);
        waitFor(() -> MainActivity.activeUser != null);
        main.findViewById(R.id.rl_tab3).performClick();
        waitFor(() -> main.findViewById(R.id.gridView) != null);
        return main;
    }

    /** Clicks each cell of a grid and returns the screens it opened. */
    private static Intent[] clickAll(MainActivity main, int grid) {
        GridView g = main.findViewById(grid);
        Intent[] opened = new Intent[g.getCount()];
        for (int i = 0; i < opened.length; i++) {
            g.performItemClick(g.getChildAt(i), i, g.getItemIdAtPosition(i));
            opened[i] = nextStarted(main);
        }
        return opened;
    }

    private static String text(MainActivity main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    @Test
    public void theTabShowsYesterdaysActiveUsersAndItsMenuOpensEachScreen() {
        JSONObject boss = newUser("secret1", "云办公科技");
        JSONObject worker = newUser("secret1", null);
        UserApi.join(worker, Store.get("company", boss.getString("companyId")), 0);
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DATE, -1);
        JSONObject login = new JSONObject();
        login.put("userId", worker.getString("id"));
        login.put("createTime", new SimpleDateFormat("yyyy-MM-dd 09:00:00").format(c.getTime()));
        Store.insert("active", login);

        MainActivity main = cloudTab(boss);
        waitFor(() -> main.findViewById(R.id.ll_index_me).getBackground() instanceof GlideDrawable); // the hour's picture
        assertEquals("昨天共有1人登录", text(main, R.id.tv_yesterday_num));
        assertEquals("活跃度 50%", text(main, R.id.tv_activeRateDesc));

        Class<?>[] menu = {ActiveActivity.class, ProjectStatisticsActivity.class, ProjectStatisticsRankingActivity.class,
                SignActivity.class, FootprintsActivity.class, MyClientActivity.class, ColleagueListActivity.class, RuleActivity.class,
                ClientManagerActivity.class};
        Intent[] opened = clickAll(main, R.id.gridView);
        assertEquals(menu.length, opened.length);
        for (int i = 0; i < menu.length; i++) {
            assertEquals(menu[i].getName(), opened[i].getComponent().getClassName());
        }
    }

    @Test
    public void onlyAnAdminSeesTheAdminGrid() {
        JSONObject boss = newUser("secret1", "云办公贸易");
        MainActivity main = cloudTab(boss);
        Intent[] opened = clickAll(main, R.id.gridView_admin);
        assertEquals(UserListActivity.class.getName(), opened[0].getComponent().getClassName());
        assertEquals(HolidayActivity.class.getName(), opened[1].getComponent().getClassName());
        assertEquals(ProjectProgressManageActivity.class.getName(), opened[2].getComponent().getClassName());
        assertTrue(opened[2].getBooleanExtra("isManage", false));

        JSONObject worker = newUser("secret1", null);
        UserApi.join(worker, Store.get("company", boss.getString("companyId")), 0);
        assertEquals(View.GONE, cloudTab(worker).findViewById(R.id.gridView_admin).getVisibility());
    }

    /** An admin who goes to another tab and back keeps the admin grid as it was, shown all along. */
    @Test
    public void theAdminGridStaysWhenTheAdminGoesToAnotherTabAndBack() {
        MainActivity main = cloudTab(newUser("secret1", "云办公设计"));
        GridView admin = main.findViewById(R.id.gridView_admin);
        ListAdapter menu = admin.getAdapter();
        main.findViewById(R.id.rl_tab1).performClick();
        waitFor(() -> !admin.isShown());
        assertEquals(View.VISIBLE, admin.getVisibility());
        main.findViewById(R.id.rl_tab3).performClick();
        waitFor(admin::isShown);
        assertSame(menu, admin.getAdapter());
    }
}
