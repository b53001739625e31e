/*
 * Tests the contact pickers and colleague screens against one company built by company(): the
 * boss, who is logged in, and three colleagues, two of whom share a "销售组" tag. Screens are opened
 * directly or from the main screen's cloud-office menu. Their results and the activities they
 * start are read from Robolectric's shadows, and the results are forwarded by hand where one
 * screen feeds another. List rows only exist after layout(), so row() and clickRow() build or lay
 * out rows before clicking. Stored rows such as privacy, project and tag are checked in Store
 * after each action.
 */
package com.belledor.om.contacts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.belledor.om.AppTest;
import com.belledor.om.MainActivity;
import com.belledor.om.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import model.MyUser;
import standin.Store;
import standin.UserApi;

/** Picking contacts, colleagues and their privacy switches, user lists and tags. */
public class ContactsTest extends AppTest {
    /**
     * Set afresh by company() at the start of each test that needs them.
     */
    private JSONObject boss, lilei, han, wang;

    /** A company of four: the logged-in boss and three colleagues; 李雷 and 王芳 share a tag. */
    private void company() {
        boss = newUser("secret1", "云帆科技");
        JSONObject company = Store.get("company", boss.getString("companyId"));
        lilei = colleague(company, "李雷");
        han = colleague(company, "韩梅梅");
        wang = colleague(company, "王芳");
        // fastjson's ordered JSONObject keeps insertion order of the keys.
        JSONObject tag = new JSONObject(true);
        tag.put("companyId", company.getString("id"));
        tag.put("name", "销售组");
        // listIds and listNames are parallel comma-separated lists: user ids, and names in the
        // same order.
        tag.put("listIds", lilei.getString("id") + "," + wang.getString("id"));
        tag.put("listNames", "李雷,王芳");
        Store.insert("tag", tag);
        session(boss);
    }

    private static JSONObject colleague(JSONObject company, String name) {
        // newPhone gives each colleague a distinct username; the 0 is passed through to
        // UserApi.join unchanged.
        JSONObject u = UserApi.addUser(newPhone(), "secret1", name);
        UserApi.join(u, company, 0);
        return u;
    }

    /** Lays a view out on a phone-sized screen, so lists make their rows. */
    static <T extends View> T layout(T v) {
        // An exact 480×2000 size gives lists room to create their rows without a real window.
        v.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 480, 2000);
        return v;
    }

    static View row(ViewGroup list, int i) {
        return layout(list).getChildAt(i);
    }

    private static void clickRow(ListView list, int position) {
        // Builds the row view from the adapter and uses the position as the item id, as a real tap
        // would.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    private static ContactsListActivity picker(String... extras) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), ContactsListActivity.class);
        // Extras are given as key and value in turn; an odd count would overrun the array.
        for (int k = 0; k < extras.length; k += 2) {
            i.putExtra(extras[k], extras[k + 1]);
        }
        // withoutSelf leaves the boss out, and resultCode 15 is the code the picker finishes with.
        ContactsListActivity a = start(ContactsListActivity.class, i.putExtra("withoutSelf", true).putExtra("resultCode", 15));
        // Three people remain: the colleagues without the boss.
        waitFor(() -> a.depar.list.size() == 3);
        return a;
    }

    @Test
    public void pickingBySearchAndTagReturnsThePreselectedAndTheChosenToTheCaller() {
        company();
        // Preselecting lilei by id shows on the confirm button as a count of 1.
        ContactsListActivity a = picker("ids", lilei.getString("id"));
        assertEquals("确定(1)", ((android.widget.TextView) a.findViewById(R.id.tv_right)).getText().toString());

        // The search yields 韩梅梅 as its only row; picking it adds her.
        a.et_query.setText("hmm");
        assertEquals(View.VISIBLE, a.recyclerQuery.getVisibility());
        row(a.recyclerQuery, 0).findViewById(R.id.item_layout).performClick();
        a.ll_tag.performClick();
        // Picking the tag adds 王芳; 李雷 is already chosen and is not counted twice, which gives 3.
        row(a.recyclerTags, 0).findViewById(R.id.item_tag).performClick();
        assertEquals("确定(3)", ((android.widget.TextView) a.findViewById(R.id.tv_right)).getText().toString());

        a.findViewById(R.id.btn_right).performClick();
        assertEquals(15, shadowOf(a).getResultCode());
        Intent result = shadowOf(a).getResultIntent();
        // The ids come back comma-joined in the order 李雷, 韩梅梅, 王芳, and the serialized list has the
        // same order, so its third entry is 王芳.
        assertEquals(lilei.getString("id") + "," + han.getString("id") + "," + wang.getString("id"), result.getStringExtra("ids"));
        assertEquals("王芳", ((List<MyUser>) result.getSerializableExtra("list")).get(2).getName());
    }

    @Test
    public void excludedColleaguesCannotBeChosenAndHideTheTags() {
        company();
        // An excluded id hides the tag shortcut, because a tag could bring the excluded person
        // back in.
        ContactsListActivity a = picker("notSelectedIds", lilei.getString("id"));
        assertEquals(View.GONE, a.ll_tag.getVisibility());
        // All three rows are tapped, but the tap on 李雷 is ignored, so only two ids come back.
        for (int p = 0; p < 3; p++) {
            clickRow(a.depar.listView, p);
        }
        a.findViewById(R.id.btn_right).performClick();
        String ids = shadowOf(a).getResultIntent().getStringExtra("ids");
        assertEquals(2, ids.split(",").length);
        assertTrue(!ids.contains(lilei.getString("id")));
    }

    /** Opens a cloud-office menu item of the main screen and returns the screen it starts. */
    private static <T extends android.app.Activity> T cloudMenu(String title) {
        // Index 4 opens the cloud-office tab; staff management lives in the admin grid, every
        // other item in the general grid.
        MainActivity main = start(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("index", 4));
        android.widget.GridView grid = main.findViewById(title.equals("员工管理") ? R.id.gridView_admin : R.id.gridView);
        // Every item whose title matches is clicked; there is no early exit.
        for (int p = 0; p < grid.getCount(); p++) {
            if (title.equals(((model.MeItem) grid.getItemAtPosition(p)).getTitle())) {
                grid.performItemClick(null, p, p);
            }
        }
        return follow(nextStarted(main));
    }

    private static int position(List<MyUser> list, JSONObject user) {
        for (int p = 0; p < list.size(); p++) {
            if (list.get(p).getId().equals(user.getString("id"))) {
                return p;
            }
        }
        // -1 means the user is not in the list; a test passing it on to clickRow would fail there.
        return -1;
    }

    @Test
    public void aColleaguesProfileSavesWhatHeMaySeeOfMine() {
        company();
        ColleagueListActivity list = cloudMenu("我的同事");
        // The colleague list includes the boss, so four people.
        waitFor(() -> list.depar.list.size() == 4);
        clickRow(list.depar.listView, position(list.depar.list, han));
        ColleagueDetailActivity detail = follow(nextStarted(list));
        assertEquals("韩梅梅", detail.tv_name.getText().toString());

        detail.btn_richeng.performClick();
        waitFor(() -> "设置成功".equals(toast()));
        detail.btn_ribao.performClick();
        // Each switch saves a privacy row for the colleague as viewer; the test waits for the
        // profile's state to flip to 1.
        waitFor(() -> detail.cUser.getWorkReportState() == 1);
        assertEquals(1, Store.first("privacy", x -> x.getString("viewerId").equals(han.getString("id")) && x.getIntValue("type") == 2).getIntValue("state"));
        // The list entry is updated too, but only for 韩梅梅; 王芳's stays 0.
        waitFor(() -> list.depar.list.get(position(list.depar.list, han)).getScheduleState() == 1);
        assertEquals(0, list.depar.list.get(position(list.depar.list, wang)).getScheduleState());

        // Opening the profile by user id, without a MyUser extra, makes the screen load the
        // colleague itself.
        Intent fromChat = new Intent(RuntimeEnvironment.getApplication(), ColleagueDetailActivity.class).putExtra("userId", han.getString("id"));
        ColleagueDetailActivity byId = start(ColleagueDetailActivity.class, fromChat);
        waitFor(() -> "韩梅梅".equals(byId.tv_name.getText().toString()));
        // Of the schedule and location-record switches, the two states together add up to 1.
        assertEquals(1, byId.cUser.getScheduleState() + byId.cUser.getLocationRecordState());
    }

    /** A profile opened by id ignores its buttons until the colleague's details are in, then offers his number. */
    @Test
    public void aProfileOpenedByIdIgnoresTapsBeforeTheColleagueIsLoaded() {
        company();
        Intent byId = new Intent(RuntimeEnvironment.getApplication(), ColleagueDetailActivity.class).putExtra("userId", han.getString("id"));
        // The activity is only created, not resumed, so the taps land before the colleague's
        // details have loaded.
        ColleagueDetailActivity detail = Robolectric.buildActivity(ColleagueDetailActivity.class, byId).create().get();
        for (View button : new View[]{detail.tv_call, detail.tv_sendMsg, detail.btn_ribao, detail.btn_richeng, detail.btn_sign, detail.btn_statis}) {
            button.performClick();
        }
        waitFor(() -> "韩梅梅".equals(detail.tv_name.getText().toString()));
        assertEquals("拨打电话(" + han.getString("username") + ")", detail.tv_call.getText().toString());
        // None of the early taps started a screen; the call button shows the colleague's username
        // once the load is done.
        assertNull(shadowOf(detail).getNextStartedActivity());
    }

    @Test
    public void staffManagementOpensAColleaguesSettingsAndTheSinglePickerReturnsOne() {
        company();
        UserListActivity manage = cloudMenu("员工管理");
        waitFor(() -> manage.depar.list.size() == 4);
        clickRow(manage.depar.listView, position(manage.depar.list, wang));
        Intent settings = nextStarted(manage);
        assertEquals(com.belledor.om.tab4.UserSettingActivity.class.getName(), settings.getComponent().getClassName());
        // The settings screen is handed the colleague as a serialized MyUser.
        assertEquals("王芳", ((MyUser) settings.getSerializableExtra("cUser")).getName());

        // This opens a picker that returns one person at a time; 韩梅梅 is preselected by id and 14
        // comes back as the result code.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), UserListActivity.class).putExtra("selectType", 3)
                .putExtra("isCheckIcon", true).putExtra("ids", han.getString("id")).putExtra("requestCode", 14);
        UserListActivity picker = start(UserListActivity.class, i);
        waitFor(() -> picker.depar.list.size() == 4);
        assertTrue(picker.depar.list.get(position(picker.depar.list, han)).isCheck());
        // A single tap finishes the picker at once and returns the chosen MyUser under "user".
        clickRow(picker.depar.listView, position(picker.depar.list, lilei));
        assertEquals(14, shadowOf(picker).getResultCode());
        assertEquals("李雷", ((MyUser) shadowOf(picker).getResultIntent().getSerializableExtra("user")).getName());
    }

    @Test
    public void staffManagementHandsAColleaguesProjectsToAnother() {
        company();
        // A project run by 韩梅梅, which she can hand over to another colleague.
        JSONObject project = new JSONObject(true);
        project.put("companyId", boss.getString("companyId"));
        project.put("userId", han.getString("id"));
        project.put("name", "官网改版");
        Store.insert("project", project);
        UserListActivity manage = cloudMenu("员工管理");
        waitFor(() -> manage.depar.list.size() == 4);
        clickRow(manage.depar.listView, position(manage.depar.list, han));
        android.app.Activity settings = follow(nextStarted(manage));
        // The type button opens her project list, and its right button opens the colleague picker
        // for the new owner.
        settings.findViewById(R.id.btn_type).performClick();
        android.app.Activity projects = follow(nextStarted(settings));
        waitFor(() -> ((ListView) projects.findViewById(R.id.listView)).getCount() == 1);
        projects.findViewById(R.id.btn_right).performClick();
        UserListActivity to = follow(nextStarted(projects));
        waitFor(() -> to.depar.list.size() == 4);
        clickRow(to.depar.listView, position(to.depar.list, wang));
        // Choosing 王芳 asks for confirmation before the handover runs.
        confirm();
        waitFor(() -> "交接成功".equals(toast()));
        // The handover is read back from the inserted project object, which now names 王芳 as its
        // user and as principal.
        assertEquals(wang.getString("id"), project.getString("userId"));
        assertEquals("王芳", project.getString("principal"));
    }

    @Test
    public void onlyColleaguesWhoAllowItAreOfferedForViewingTheirSchedule() {
        company();
        // A privacy row of type 2 with state 1 that lets the boss see 韩梅梅's schedule.
        JSONObject allow = new JSONObject(true);
        allow.put("userId", han.getString("id"));
        allow.put("viewerId", boss.getString("id"));
        allow.put("type", 2);
        allow.put("state", 1);
        Store.insert("privacy", allow);

        // On tab 2 the left button opens the schedule owner picker: the boss himself plus 韩梅梅, who
        // allows it.
        MainActivity main = start(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("index", 2));
        main.findViewById(R.id.btn_left).performClick();
        UserListActivity pick = follow(nextStarted(main));
        waitFor(() -> pick.depar.list.size() == 2);
        assertTrue(position(pick.depar.list, boss) >= 0 && position(pick.depar.list, han) >= 0);
        clickRow(pick.depar.listView, position(pick.depar.list, han));
        assertEquals("韩梅梅", ((MyUser) nextStarted(pick).getSerializableExtra("cUser")).getName());

        // The same rule applies when the boss is excluded, which leaves only 韩梅梅.
        Intent others = new Intent(RuntimeEnvironment.getApplication(), AssignUserListActivity.class)
                .putExtra("selectType", 0).putExtra("withoutSelf", true).putExtra("title", "查看他人日程");
        AssignUserListActivity assign = start(AssignUserListActivity.class, others);
        waitFor(() -> assign.depar.list.size() == 1);
        assertEquals("韩梅梅", assign.depar.list.get(0).getName());
    }

    private static void confirm() {
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.btn_right).performClick();
    }

    /**
     * Holds the intent that opened the current tag editor, so its result can be handed back to the
     * tag list.
     */
    private Intent editing;

    private TagEditActivity edit(TagListActivity list, int position) {
        // A negative position opens the editor for a new tag; otherwise it opens the editor for
        // the tag in that row.
        if (position < 0) {
            list.findViewById(R.id.btn_right).performClick();
        } else {
            row(list.recyclerTags, position).findViewById(R.id.item_tag).performClick();
        }
        return follow(editing = nextStarted(list));
    }

    @Test
    public void tagsAreMadeRenamedAndDeletedFromTheColleagueList() {
        company();
        ColleagueListActivity colleagues = start(ColleagueListActivity.class);
        waitFor(() -> colleagues.tagList.size() == 1);
        colleagues.ll_tag.performClick();
        TagListActivity list = follow(nextStarted(colleagues));
        waitFor(() -> list.tagList.size() == 1);

        TagEditActivity made = edit(list, -1);
        made.et_tagName.setText("设计组");
        // The first cell of the member grid opens a colleague picker, with the boss included, so
        // four rows.
        made.gridView1.performItemClick(null, 0, 0);
        Intent ask = nextStarted(made);
        ContactsListActivity pick = follow(ask);
        waitFor(() -> pick.depar.list.size() == 4);
        clickRow(pick.depar.listView, position(pick.depar.list, han));
        pick.findViewById(R.id.btn_right).performClick();
        // The picker's result code and intent are passed back to the editor by hand.
        shadowOf(made).receiveResult(ask, shadowOf(pick).getResultCode(), shadowOf(pick).getResultIntent());
        made.findViewById(R.id.btn_right).performClick();
        waitFor(() -> made.isFinishing());
        // The list refreshes on the editor's result code alone; the intent is null.
        shadowOf(list).receiveResult(editing, shadowOf(made).getResultCode(), null);
        waitFor(() -> list.tagList.size() == 2);
        assertEquals("韩梅梅", Store.first("tag", t -> "设计组".equals(t.getString("name"))).getString("listNames"));

        TagEditActivity rename = edit(list, 0);
        // A name already taken by another tag is refused with a toast, and so is an empty name.
        rename.et_tagName.setText("设计组");
        rename.findViewById(R.id.btn_right).performClick();
        waitFor(() -> "标签名称已存在".equals(toast()));
        rename.et_tagName.setText("");
        rename.findViewById(R.id.btn_right).performClick();
        assertEquals("请输入标签名称", toast());
        rename.et_tagName.setText("大客户组");
        // Tapping the first member and confirming removes 李雷, which leaves only 王芳 in the renamed
        // tag.
        rename.gridView1.performItemClick(null, 0, 0);
        confirm();
        rename.findViewById(R.id.btn_right).performClick();
        waitFor(() -> rename.isFinishing());
        assertEquals("王芳", Store.first("tag", t -> "大客户组".equals(t.getString("name"))).getString("listNames"));

        TagEditActivity delete = edit(list, 1);
        delete.tv_del.performClick();
        confirm();
        waitFor(() -> delete.isFinishing());
        // Deleting the second tag leaves one tag in the company.
        assertEquals(1, Store.where("tag", t -> boss.getString("companyId").equals(t.getString("companyId"))).size());
    }
}
