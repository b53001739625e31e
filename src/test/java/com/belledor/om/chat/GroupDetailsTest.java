/*
 * Drives the group details screen as a user would reach it, from a group chat's title button. The
 * first test has the owner add and remove members through the member grid, rename the group
 * through a dialog and dismiss it, checking the grid counts and the group kept by EMClient. The
 * second test has an ordinary member leave a plain group. It also shows that the company group and
 * a group bound to a stored project offer no way to leave, and that the project row opens the
 * project's screen. Helpers share a dialog-confirm step and a comma-joined id format that matches
 * the screen's extras.
 */
package com.belledor.om.chat;

import static com.belledor.om.chat.MainScreenTest.colleague;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.belledor.om.AppTest;
import com.belledor.om.MainActivity;
import com.belledor.om.R;
import com.belledor.om.contacts.ContactsListActivity;
import com.belledor.om.project.activity.ProjectDetailActivity;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.exceptions.HyphenateException;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

import model.MyUser;
import standin.Store;

/** A group's details: members, adding and removing, renaming, the bound project, leaving and dismissing. */
public class GroupDetailsTest extends AppTest {

    @After
    public void logOutOfChat() {
        // Open chats are closed before logging out, so no chat screen from this test survives into
        // the next.
        ChatTest.closeChats();
        EMClient.getInstance().logout(true, null);
    }

    /** From the group chat's title button, as the user gets there. */
    private static GroupDetailsActivity details(JSONObject me, String groupId) {
        // The 2 passed to ChatTest.chat is handed on unchanged to open the chat for groupId.
        ChatActivity chat = ChatTest.chat(me, 2, groupId);
        chat.findViewById(R.id.btn_right).performClick();
        // The details screen is started for a result, so the test follows the intent the chat
        // recorded.
        GroupDetailsActivity a = follow(shadowOf(chat).getNextStartedActivityForResult().intent);
        // The grid always ends with action cells, so a count above 1 means the members have been
        // loaded.
        waitFor(() -> grid(a).getAdapter() != null && grid(a).getAdapter().getCount() > 1);
        return a;
    }

    private static GridView grid(Activity a) {
        return a.findViewById(R.id.gridView1);
    }

    /**
     * Joins easemob ids with commas and no spaces, in argument order, to compare with the screen's
     * extras and with the group's member list.
     */
    private static String ids(JSONObject... users) {
        StringBuilder b = new StringBuilder();
        for (JSONObject u : users) {
            b.append(b.length() > 0 ? "," : "").append(u.getString("easemobId"));
        }
        return b.toString();
    }

    private static void confirm() {
        // The screen's dialogs share one layout whose right button is the confirm action.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_right).performClick();
    }

    @Test
    public void theOwnerAddsAndRemovesMembersRenamesAndDismissesTheGroup() throws HyphenateException {
        JSONObject me = newUser("secret1", "星光科技");
        JSONObject li = colleague(me);
        JSONObject wang = colleague(me);
        JSONObject zhao = colleague(me);
        session(me);
        start(MainActivity.class);
        // The logged-in user creates the group with li and wang, so it has three people with me as
        // owner.
        EMGroup group = EMClient.getInstance().groupManager().createGroup("", "", new String[]{li.getString("easemobId"), wang.getString("easemobId")}, "创建了群聊", null);
        GroupDetailsActivity a = details(me, group.getGroupId());
        GridView grid = grid(a);
        // Five cells: the three members, then an add cell and a remove cell, which only the owner
        // gets.
        assertEquals(5, grid.getAdapter().getCount());
        assertEquals("群聊管理(3人)", ((TextView) a.findViewById(R.id.tv_msg)).getText().toString());
        // The second cell is li once the members' names have been fetched.
        waitFor(() -> li.getString("name").equals(((TextView) grid.getAdapter().getView(1, null, grid).findViewById(R.id.name)).getText().toString()));

        // Position 3 is the add cell, right after the three members.
        grid.performItemClick(null, 3, 0);
        Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(ContactsListActivity.class.getName(), pick.getComponent().getClassName());
        // Everyone already in the group is passed to the picker as not selectable, owner first.
        assertEquals(ids(me, li, wang), pick.getStringExtra("notSelectedEasemobIds"));
        MyUser chosen = new MyUser();
        chosen.setName(zhao.getString("name"));
        chosen.setEasemobId(zhao.getString("easemobId"));
        ArrayList<MyUser> list = new ArrayList<>();
        list.add(chosen);
        // The picker's result is fed back by hand as a list of MyUser; only the name and easemob
        // id are filled in.
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("list", list));
        // Adding zhao gives four members plus the two action cells, so six.
        waitFor(() -> grid.getAdapter().getCount() == 6);
        // The group's member list leaves out the owner.
        assertEquals(ids(li, wang, zhao), String.join(",", group.getMembers()));

        // Position 5 is the remove cell; tapping it switches to delete mode, and the tap on
        // position 2 then removes wang.
        grid.performItemClick(null, 5, 0);
        grid.performItemClick(null, 2, 0);
        waitFor(() -> grid.getAdapter().getCount() == 5);
        assertEquals(ids(li, zhao), String.join(",", group.getMembers()));

        a.findViewById(R.id.rl_change_group_name).performClick();
        EditText input = ShadowDialog.getLatestDialog().findViewById(R.id.et_input);
        // An empty name is refused with a toast and the dialog stays open, so the same input can
        // be reused.
        input.setText("");
        confirm();
        assertEquals("请输入群聊名称", toast());
        input.setText("周会群");
        confirm();
        TextView name = a.findViewById(R.id.tv_group_name_value);
        waitFor(() -> "周会群".equals(name.getText().toString()));
        assertEquals("周会群", group.getGroupName());

        // The owner sees only the dismiss button, never the leave button.
        assertEquals(View.GONE, a.findViewById(R.id.btn_exit_grp).getVisibility());
        a.findViewById(R.id.btn_exitdel_grp).performClick();
        confirm();
        waitFor(a::isFinishing);
        // After dismissing, the group is gone from the local group manager.
        assertEquals(null, EMClient.getInstance().groupManager().getGroup(group.getGroupId()));
    }

    @Test
    public void aMemberLeavesAGroupButNotTheCompanyGroupOrAProjectGroup() {
        JSONObject boss = newUser("secret1", "星光科技");
        JSONObject me = colleague(boss);
        String groupId = "p" + Store.newId();
        // Both users join a server-side group that has no project row, so it counts as a plain
        // group.
        EMClient.getInstance().groupManager().joinOnServer(groupId, "装修讨论", boss.getString("easemobId"));
        EMClient.getInstance().groupManager().joinOnServer(groupId, "装修讨论", me.getString("easemobId"));
        GroupDetailsActivity a = details(me, groupId);
        // Two members and no add or remove cells, because the viewer is not the owner.
        assertEquals(2, grid(a).getAdapter().getCount());
        waitFor(() -> a.findViewById(R.id.btn_exit_grp).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, a.findViewById(R.id.btn_exitdel_grp).getVisibility());
        // Renaming is closed to members: the tap opens no new dialog.
        Object before = ShadowDialog.getLatestDialog();
        a.findViewById(R.id.rl_change_group_name).performClick();
        assertEquals(before, ShadowDialog.getLatestDialog());
        a.findViewById(R.id.btn_exit_grp).performClick();
        confirm();
        waitFor(a::isFinishing);
        // Leaving removes the member on the server as well as finishing the screen.
        assertFalse(EMClient.getInstance().groupManager().membersOnServer(groupId).contains(me.getString("easemobId")));
        // Logging out between cases makes the next details screen load its group afresh.
        EMClient.getInstance().logout(true, null);

        // The company group's id is "g" followed by the company id; neither button appears for it.
        GroupDetailsActivity company = details(me, "g" + boss.getString("companyId"));
        waitFor(() -> company.findViewById(R.id.btn_exit_grp).getVisibility() == View.GONE);
        assertEquals(View.GONE, company.findViewById(R.id.btn_exitdel_grp).getVisibility());
        EMClient.getInstance().logout(true, null);

        String projectGroup = "p" + Store.newId();
        EMClient.getInstance().groupManager().joinOnServer(projectGroup, "滨江花园", boss.getString("easemobId"));
        EMClient.getInstance().groupManager().joinOnServer(projectGroup, "滨江花园", me.getString("easemobId"));
        JSONObject project = new JSONObject();
        project.put("name", "滨江花园");
        project.put("easemobId", projectGroup);
        // Storing a project whose easemobId is the group's id binds the group to that project.
        Store.insert("project", project);
        GroupDetailsActivity p = details(me, projectGroup);
        TextView projectName = p.findViewById(R.id.tv_project_name);
        waitFor(() -> "滨江花园".equals(projectName.getText().toString()));
        assertEquals(View.VISIBLE, p.findViewById(R.id.rl_project).getVisibility());
        assertEquals(View.GONE, p.findViewById(R.id.btn_exit_grp).getVisibility());
        p.findViewById(R.id.rl_project).performClick();
        Intent open = shadowOf(p).getNextStartedActivity();
        assertEquals(ProjectDetailActivity.class.getName(), open.getComponent().getClassName());
        // The project screen is opened with the id the stored row received.
        assertEquals(project.getString("id"), open.getStringExtra("id"));
    }
}
