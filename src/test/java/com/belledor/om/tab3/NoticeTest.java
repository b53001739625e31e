/*
 * Robolectric tests for the schedule notification list and for viewing a colleague's schedule,
 * both fed by work plans a colleague creates in Store. The first test checks paging, newest-first
 * order, that opening one notification marks it read, and that marking all goes through a confirm
 * dialog. The second checks that only the colleague's state 0 items are listed and cached under
 * their own key.
 */
package com.belledor.om.tab3;

import static com.belledor.om.active.OtherPhone.colleague;
import static com.belledor.om.tab3.ScheduleTest.plan;
import static com.belledor.om.tab3.ScheduleTest.rows;
import static com.belledor.om.tab3.ScheduleTest.today;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.belledor.om.AppTest;
import com.belledor.om.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import common.MyConstant;
import model.MyUser;
import standin.Store;

/** Schedule notifications, and a colleague's schedule. */
public class NoticeTest extends AppTest {

    private static boolean unread(JSONObject user) {
        // Queries Store directly, so it sees what the mark-all request changed.
        return Store.first("message", n -> user.getString("id").equals(n.getString("userId")) && "0".equals(n.getString("isRead"))) != null;
    }

    @Test
    public void notificationsPageAndAreMarkedReadOneOrAll() {
        JSONObject me = newUser("secret1", "星光科技");
        JSONObject other = colleague(me);
        for (int i = 1; i <= 12; i++) {
            // i % 9 + 1 keeps the day between 1 and 9, so i = 12 gives 2099-02-04. Dates repeat
            // but each content is unique, and each plan puts my id in userIds.
            plan(other, "会议" + i, "2099-02-0" + (i % 9 + 1), "10:00", "userIds", me.getString("id"));
        }
        session(me);
        RiChengMsgActivity a = start(RiChengMsgActivity.class);
        waitFor(() -> rows(a) == 12); // the second page comes as the list nears its end
        ListView list = a.findViewById(R.id.listView);
        View first = list.getAdapter().getView(0, null, list);
        // Row 0 is the last plan created, so the list runs newest first.
        assertEquals(other.getString("name") + "邀请你参加日程：会议12", ((TextView) first.findViewById(R.id.tv_content)).getText().toString());
        list.performItemClick(first, 0, 0);
        Intent opened = nextStarted(a);
        JSONObject newest = Store.first("workPlan", p -> "会议12".equals(p.getString("content")));
        assertEquals(newest.getString("id"), opened.getStringExtra("workPlanId"));
        // Opening one notification marks exactly that one read.
        waitFor(() -> Store.where("message", n -> "1".equals(n.getString("isRead"))
                && me.getString("id").equals(n.getString("userId"))).size() == 1);

        a.findViewById(R.id.btn_right).performClick();
        // Marking all read asks for confirmation first.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_right).performClick();
        waitFor(() -> !unread(me));
    }

    @Test
    public void aColleaguesScheduleShowsTheirPublicItemsAndStaysOutOfMine() {
        JSONObject me = newUser("secret1", "星光科技");
        JSONObject other = colleague(me);
        // The state 0 item is listed for me and the state 1 item is not.
        plan(other, "客户拜访", today(), "09:00", "state", "0");
        plan(other, "私事", today(), "12:00", "state", "1");
        session(me);
        MyUser cUser = new MyUser();
        cUser.setId(other.getString("id"));
        cUser.setName(other.getString("name"));
        Intent i = new Intent(RuntimeEnvironment.getApplication(), TaRiChengActivity.class).putExtra("cUser", cUser);
        TaRiChengActivity a = start(TaRiChengActivity.class, i);
        waitFor(() -> rows(a) == 1);
        assertEquals("客户拜访", ScheduleTest.row(a, 0));
        assertEquals(other.getString("name") + "的日程", ((TextView) a.findViewById(R.id.tv_msg)).getText().toString());
        // The colleague's items are cached under planData followed by their id.
        assertTrue(prefs().getString(MyConstant.planData + other.getString("id"), "").contains("客户拜访"));
        assertFalse(prefs().getString(MyConstant.planData, "").contains("客户拜访")); // the alarm rings from my own cache only
    }
}
