/*
 * Drives the project form opened from the projects tab. Text fields are filled, and each picker
 * row is clicked with its started intent answered by a prepared result; the reminder list is
 * picked on its real screen. Saving writes a project row that the detail screen then shows, and
 * that the edit form loads and changes. The second test checks local refusals for blank required
 * fields and a server refusal for a deleted client, with no project row saved either way.
 */
package com.belledor.om.project;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.belledor.om.AppTest;
import com.belledor.om.R;
import com.belledor.om.project.activity.CreateProjectActivity;
import com.belledor.om.project.activity.ProjectDetailActivity;
import com.belledor.om.project.activity.ProjectTipTimeActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Collections;

import model.Client;
import model.MyUser;
import standin.Store;
import standin.UserApi;

/** Creating a project with its pickers, seeing it in its detail, and editing it. */
public class CreateProjectTest extends AppTest {

    /**
     * Sets name, amount and description in one step. Blank or space-only values are how the
     * refusal cases are built.
     */
    private static void fill(CreateProjectActivity a, String name, String money, String desc) {
        ((EditText) a.findViewById(R.id.et_project_name)).setText(name);
        ((EditText) a.findViewById(R.id.et_project_money)).setText(money);
        ((EditText) a.findViewById(R.id.et_desc)).setText(desc);
    }

    /** Opens a picker from the row and hands back what it would return. */
    private static Intent pick(CreateProjectActivity a, int row, int resultCode, Intent result) {
        // The picker screen is never run: its started intent is taken and answered with the given
        // code and data as if it had returned.
        a.findViewById(row).performClick();
        Intent picker = nextStarted(a);
        shadowOf(a).receiveResult(picker, resultCode, result);
        return picker;
    }

    @Test
    public void aProjectIsCreatedWithItsPickedFieldsShownInItsDetailAndEdited() {
        JSONObject me = newUser("secret1", "星光科技");
        JSONObject li = Projects.colleague(me, "李四");
        JSONObject client = Projects.client(me, "远航贸易");
        session(me);
        ProjectFragment tab = Projects.projectsTab();
        tab.getView().findViewById(R.id.btn_right).performClick();
        CreateProjectActivity a = follow(nextStarted(tab.getActivity()));
        fill(a, "展会方案", "12000", "春季展会的方案");
        // The client picker is answered with code 13 and a Client bean, and its intent must
        // request selection through isSelect.
        Intent clients = pick(a, R.id.linear_client, 13, new Intent().putExtra("client", Projects.bean(client, Client.class)));
        assertTrue(clients.getBooleanExtra("isSelect", false));
        // The colleague picker is answered with code 15, the chosen ids as a string and a
        // one-element MyUser list.
        pick(a, R.id.linear_join, 15, new Intent().putExtra("ids", li.getString("id"))
                .putExtra("list", new ArrayList<>(Collections.singletonList(Projects.bean(UserApi.view(li), MyUser.class)))));
        a.findViewById(R.id.linear_tip).performClick();
        Intent tipIntent = nextStarted(a);
        ProjectTipTimeActivity tip = follow(tipIntent);
        ListView times = tip.findViewById(R.id.listView);
        // The reminder list shows six choices. Position 4 is stored as remindMinutes "60" and
        // shown in the detail as 提前1小时 (one hour ahead).
        waitFor(() -> times.getCount() == 6);
        times.performItemClick(null, 4, 4);
        ProjectDetailTest.back(tip, tipIntent, a);
        // An end time is picked so that endTime can be checked as later than startTime.
        ProjectDetailTest.pickTime(a, R.id.linear_end, R.id.tv_end_time);
        assertEquals("已选中1位同事", Projects.text(a, R.id.tv_join));
        a.findViewById(R.id.btn_right).performClick();
        waitFor(a::isFinishing);

        // The saved row is found by its creator's id. The form fields map to columns: client to
        // customerId, amount to a double, the colleague to userIds, the reminder to remindMinutes.
        JSONObject p = Store.first("project", x -> me.getString("id").equals(x.getString("userId")));
        assertEquals(client.getString("id"), p.getString("customerId"));
        assertEquals(12000.0, p.getDoubleValue("amount"), 0);
        assertEquals(Collections.singletonList(li.getString("id")), p.getJSONArray("userIds"));
        assertEquals("60", p.getString("remindMinutes"));
        // Times are stored as yyyy-MM-dd HH:mm strings, so comparing the strings orders them in
        // time.
        assertTrue(p.getString("startTime").matches("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}"));
        assertTrue(p.getString("endTime").compareTo(p.getString("startTime")) > 0);

        ProjectDetailActivity d = ProjectDetailTest.detail(p);
        assertEquals("远航贸易", Projects.text(d, R.id.tv_client_name));
        // The detail formats the amount 12000 with grouping and two decimals, as 12,000.00.
        assertEquals("12,000.00", Projects.text(d, R.id.tv_money));
        assertEquals("李四", Projects.text(d, R.id.tv_who));
        assertEquals("提前1小时", Projects.text(d, R.id.tv_tip_name));
        // Tapping the client row asks by dialog whether to call, and confirming starts a tel:
        // intent.
        d.findViewById(R.id.linear_client).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_right).performClick();
        assertEquals("tel:13800138000", nextStarted(d).getData().toString());

        d.findViewById(R.id.btn_right).performClick();
        // The edit entry is the tv_daily item in the popup window opened from btn_right.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.tv_daily).performClick();
        Intent editIntent = nextStarted(d);
        CreateProjectActivity edit = follow(editIntent);
        // The edit form loads the amount as 12000, without grouping or decimals, and shows the
        // client name.
        assertEquals("12000", ((EditText) edit.findViewById(R.id.et_project_money)).getText().toString());
        assertEquals("远航贸易", Projects.text(edit, R.id.tv_client));
        ((EditText) edit.findViewById(R.id.et_project_name)).setText("展会方案二期");
        edit.findViewById(R.id.btn_right).performClick();
        waitFor(edit::isFinishing);
        // The edit screen's result goes back to the detail, which must show the new name and keep
        // the colleague.
        ProjectDetailTest.back(edit, editIntent, d);
        waitFor(() -> "展会方案二期".equals(Projects.text(d, R.id.tv_projectName)));
        assertEquals("李四", Projects.text(d, R.id.tv_who));
    }

    @Test
    public void emptyRequiredFieldsAreRefusedBeforeSendingAndAServerRefusalIsShown() {
        JSONObject me = newUser("secret1", "星光科技");
        session(me);
        CreateProjectActivity a = start(CreateProjectActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CreateProjectActivity.class).putExtra("requestCode", 13));
        // A name of one space counts as empty and is refused with 请填写项目名称 (fill in the project
        // name).
        fill(a, " ", "", "说明");
        a.findViewById(R.id.btn_right).performClick();
        assertEquals("请填写项目名称", toast());
        // With a name set, the empty amount is not refused, but a space-only description is.
        fill(a, "仓库改造", "", " ");
        a.findViewById(R.id.btn_right).performClick();
        assertEquals("请填写项目描述", toast());
        assertEquals(0, Store.where("project", x -> me.getString("id").equals(x.getString("userId"))).size());

        // The client is deleted from Store before being picked. The form still sends its id, and
        // the server's refusal appears as the toast 客户不存在 (client does not exist).
        JSONObject gone = Projects.client(me, "已删除的客户");
        Store.delete("customer", gone.getString("id"));
        pick(a, R.id.linear_client, 13, new Intent().putExtra("client", Projects.bean(gone, Client.class)));
        fill(a, "仓库改造", "", "说明");
        a.findViewById(R.id.btn_right).performClick();
        waitFor(() -> "客户不存在".equals(toast()));
        assertEquals(0, Store.where("project", x -> me.getString("id").equals(x.getString("userId"))).size());
    }
}
