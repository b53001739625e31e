/*
 * Tests the company screens of the Me tab under Robolectric. Users, companies and memberships are
 * placed in Store through newUser and UserApi before a session opens. Small helpers press a
 * dialog's right button (confirm), fill the one-field input dialog (input) and click an adapter
 * row (click). Screens started by a click are reached with nextStarted and follow, and their
 * results are handed back explicitly with receiveResult, because Robolectric does not return them
 * by itself. Each test then checks both the screen and the Store records or saved preferences the
 * screen changed.
 */
package com.belledor.om.tab4;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.belledor.om.AppTest;
import com.belledor.om.MainActivity;
import com.belledor.om.R;
import com.belledor.om.login.JoinOrCreateCompanyActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import model.MCompany;
import model.MyUser;
import standin.Store;
import standin.UserApi;

/** My companies, the company's settings, who can see me, recommending the app and the staff switches. */
public class CompanyAdminTest extends AppTest {

    private static void confirm() {
        // Always acts on the newest dialog, so it must be called right after the action that opens
        // the dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_right).performClick();
    }

    private static void input(Activity a, int button, String text) {
        // The button opens the input dialog; the text goes into et_input, and the right button
        // submits it.
        a.findViewById(button).performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.et_input)).setText(text);
        d.findViewById(R.id.btn_right).performClick();
    }

    private static void click(AdapterView<?> list, int position) {
        // getChildAt needs the row to be laid out on screen. The position is passed as both the
        // position and the id.
        list.performItemClick(list.getChildAt(position), position, position);
    }

    /** A colleague of the boss's company, as the contact list hands it to the screens. */
    private static JSONObject colleague(JSONObject boss, String name) {
        // The user is created without a company of their own, then joined to the boss's company,
        // so the boss's screens list them as a colleague.
        JSONObject u = newUser("secret1", null);
        u.put("name", name);
        UserApi.join(u, Store.get("company", boss.getString("companyId")), 0);
        return u;
    }

    @Test
    public void myCompaniesAreListedSwitchedDeletedAndAdded() {
        JSONObject boss = newUser("secret1", "远山贸易");
        JSONObject user = newUser("secret1", "星光科技");
        String mine = user.getString("companyId");
        // The user now has three companies: their own, the spare one and the boss's.
        String spare = UserApi.addCompany(user, "晨曦设计").getString("id");
        UserApi.join(user, Store.get("company", boss.getString("companyId")), 0);
        // Restores the user's own company as the current one before the session is opened.
        user.put("companyId", mine);
        session(user);
        MainActivity main = MeTest.meTab();
        main.findViewById(R.id.btn_company).performClick();
        CompanyListActivity list = follow(nextStarted(main));
        ListView lv = list.findViewById(R.id.listView);
        // The list loads asynchronously; the three rows are the user's own, the spare and the
        // boss's company, in that order.
        waitFor(() -> lv.getAdapter().getCount() == 3);

        // Tapping the boss's company and confirming switches to it and closes the list. The test
        // reads the same JSON object that Store holds, which is why user's companyId changes.
        click(lv, 2);
        confirm();
        waitFor(list::isFinishing);
        assertEquals(boss.getString("companyId"), user.getString("companyId"));
        // The Me tab picks up the new company name once the switch has been saved.
        waitFor(() -> "远山贸易".equals(MeTest.text(main, R.id.tv_company)));

        CompanyListActivity again = start(CompanyListActivity.class);
        ListView lv2 = again.findViewById(R.id.listView);
        waitFor(() -> lv2.getAdapter().getCount() == 3);
        // Long-clicking the current company opens no dialog, so the latest dialog stays the same
        // object and that company cannot be deleted.
        Dialog before = ShadowDialog.getLatestDialog();
        lv2.getOnItemLongClickListener().onItemLongClick(lv2, null, 2, 2);
        assertEquals(before, ShadowDialog.getLatestDialog());
        // Position 1 is the spare company; confirming deletes it from both the list and Store.
        lv2.getOnItemLongClickListener().onItemLongClick(lv2, null, 1, 1);
        confirm();
        waitFor(() -> lv2.getAdapter().getCount() == 2);
        assertNull(Store.get("company", spare));
        // The cached user in preferences still names the current company after the deletion.
        assertEquals("远山贸易", JSON.parseObject(prefs().getString("myUser", "{}")).getString("companyName"));

        JSONObject third = newUser("secret1", "青禾农业");
        again.findViewById(R.id.btn_right).performClick();
        // The right button opens the join-or-create chooser, and its join option opens the
        // invite-code screen.
        Intent chooser = nextStarted(again);
        JoinOrCreateCompanyActivity joinOrCreate = follow(chooser);
        joinOrCreate.findViewById(R.id.linear_join).performClick();
        Intent joining = nextStarted(joinOrCreate);
        Activity join = follow(joining);
        ((EditText) join.findViewById(R.id.et_invite)).setText(Store.get("company", third.getString("companyId")).getString("code"));
        ((EditText) join.findViewById(R.id.et_name)).setText("李四");
        join.findViewById(R.id.tv_action).performClick();
        waitFor(join::isFinishing);
        // Results are relayed back in reverse order of opening: first from the join screen to the
        // chooser, then from the chooser to the company list, which then reloads.
        shadowOf(joinOrCreate).receiveResult(joining, shadowOf(join).getResultCode(), null);
        shadowOf(again).receiveResult(chooser, shadowOf(joinOrCreate).getResultCode(), null);
        waitFor(() -> lv2.getAdapter().getCount() == 3);
        // The newly joined company is listed last, at position 2.
        assertEquals("青禾农业", ((MCompany) lv2.getAdapter().getItem(2)).getName());
    }

    @Test
    public void anAdminRenamesTheCompanySetsItsTaxIdAndTurnsStaffIdsOn() {
        JSONObject boss = newUser("secret1", "星光科技");
        JSONObject company = Store.get("company", boss.getString("companyId"));
        session(boss);
        SettingCompanyActivity a = start(SettingCompanyActivity.class);
        // Renaming goes through the input dialog. company is the object Store keeps, so the saved
        // name can be read from it directly.
        input(a, R.id.ll_company, "星光集团");
        waitFor(() -> "星光集团".equals(MeTest.text(a, R.id.tv_company)));
        assertEquals("星光集团", company.getString("name"));

        input(a, R.id.btn_payTaxesNom, "91330100MA27X1234");
        waitFor(() -> "91330100MA27X1234".equals(company.getString("taxID")));

        // The switch updates both the company in Store and the cached user in preferences; the
        // test waits for each separately.
        a.findViewById(R.id.soundSwitch).performClick();
        waitFor(() -> company.getIntValue("staffIDEnable") == 1);
        waitFor(() -> prefs().getString("myUser", "").contains("\"staffIDEnable\":1"));
    }

    @Test
    public void viewersAreAddedAndRemovedAndSaved() {
        JSONObject boss = newUser("secret1", "星光科技");
        JSONObject li = colleague(boss, "李四");
        colleague(boss, "王五");
        session(boss);
        AuthorSettingActivity a = start(AuthorSettingActivity.class);
        GridView grid = a.findViewById(R.id.gridView1);
        // The screen writes unAssignsData to preferences once loading finishes. With no viewers
        // yet, the grid holds two cells, and cell 0 opens the picker of colleagues.
        waitFor(() -> prefs().contains("unAssignsData"));
        assertEquals(2, grid.getAdapter().getCount());

        click(grid, 0);
        Intent request = nextStarted(a);
        Activity add = follow(request);
        GridView others = add.findViewById(R.id.gridView1);
        // The picker offers both colleagues; the first one is chosen and saved.
        assertEquals(2, others.getAdapter().getCount());
        click(others, 0);
        add.findViewById(R.id.btn_right).performClick();
        waitFor(add::isFinishing);
        // The add screen stores the viewer record itself, before any result returns to the grid.
        assertEquals(li.getString("id"), Store.first("viewer", v -> boss.getString("id").equals(v.getString("userId"))).getString("viewerId"));
        shadowOf(a).receiveResult(request, shadowOf(add).getResultCode(), shadowOf(add).getResultIntent());
        // After the result is relayed, the new viewer takes cell 0 and the grid grows to three
        // cells.
        waitFor(() -> grid.getAdapter().getCount() == 3);
        assertEquals("李四", ((MyUser) grid.getAdapter().getItem(0)).getName());

        // Tapping cell 2 and then the viewer, followed by saving, removes every viewer record of
        // the boss.
        click(grid, 2);
        click(grid, 0);
        a.findViewById(R.id.btn_right).performClick();
        waitFor(() -> Store.where("viewer", v -> boss.getString("id").equals(v.getString("userId"))).isEmpty());
        waitFor(() -> grid.getAdapter().getCount() == 2);
    }

    @Test
    public void theAppIsRecommendedWithTheCompanysInviteCode() {
        JSONObject boss = newUser("secret1", "星光科技");
        session(boss);
        ShareActivity a = start(ShareActivity.class);
        a.findViewById(R.id.tv_invite).performClick();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog share = ShadowAlertDialog.getLatestAlertDialog();
        String code = Store.get("company", boss.getString("companyId")).getString("code");
        // The invitation dialog's message must contain the company's invite code, read from Store.
        assertTrue(shadowOf(share).getMessage().toString().contains("邀请码：" + code));

        // Clears the recorded alert dialog so the next wait cannot match the invitation dialog.
        ShadowAlertDialog.reset();
        a.findViewById(R.id.tv_share).performClick();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        // The share dialog's message is compared exactly: a title line followed by the app
        // address.
        assertEquals("移动项目管理系统\nhttp://app.office-app.example", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void anAdminSwitchesAColleaguesStateRoleReportDutyAndAccountantRight() {
        JSONObject boss = newUser("secret1", "星光科技");
        JSONObject li = colleague(boss, "李四");
        // The membership record joins the colleague to the company; each button below flips one
        // field of it.
        JSONObject member = UserApi.member(li.getString("id"), boss.getString("companyId"));
        session(boss);
        Intent open = new Intent(RuntimeEnvironment.getApplication(), UserSettingActivity.class)
                .putExtra("cUser", JSON.parseObject(UserApi.view(li).toJSONString(), MyUser.class));
        UserSettingActivity a = start(UserSettingActivity.class, open);
        a.findViewById(R.id.btn_vacation).performClick();
        waitFor(() -> member.getIntValue("role") == 1);
        a.findViewById(R.id.btn_ranking).performClick();
        waitFor(() -> member.getIntValue("dailyRequired") == 1);
        a.findViewById(R.id.btn_receipt).performClick();
        waitFor(() -> member.getIntValue("accountantRole") == 1);
        // This switch asks for confirmation, then sets state to 0 and the status text together.
        a.findViewById(R.id.btn_progress).performClick();
        confirm();
        waitFor(() -> member.getIntValue("state") == 0);
        assertEquals("离职", member.getString("status"));

        a.findViewById(R.id.btn_userMan).performClick();
        assertEquals(UserProjectActivity.class.getName(), nextStarted(a).getComponent().getClassName());

        // A plain colleague opens the same screen, is refused with a toast, and the earlier value
        // stays at 1.
        session(colleague(boss, "王五"));
        UserSettingActivity mine = start(UserSettingActivity.class, open);
        mine.findViewById(R.id.btn_ranking).performClick();
        waitFor(() -> "没有权限".equals(toast()));
        assertEquals(1, member.getIntValue("dailyRequired"));
    }
}
