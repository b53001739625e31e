/*
 * Walks the project detail screen and the screens it opens: the progress log and update form, full
 * text, completion, who can see, contract, receipts and attachments. Screens are chained by
 * tapping a row, taking the started intent with nextStarted and bringing it up with follow;
 * Robolectric does not return results on its own, so back hands a finished screen's result to the
 * screen that started it. Projects, members, stages, contracts and receipts are seeded in Store
 * and the active user is chosen with session before a screen starts. Role and state rules are
 * checked from both the creator's and a member's side.
 */
package com.belledor.om.project;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RadioButton;

import com.alibaba.fastjson.JSONObject;
import com.belledor.om.AppTest;
import com.belledor.om.R;
import com.belledor.om.chat.ChatActivity;
import com.belledor.om.pic.ImageItem;
import com.belledor.om.project.activity.AnnexActivity;
import com.belledor.om.project.activity.CreateAnnexActivity;
import com.belledor.om.project.activity.CreateTollActivity;
import com.belledor.om.project.activity.ProjectDetailActivity;
import com.belledor.om.project.activity.ProjectLogActivity;
import com.belledor.om.project.activity.ProjectTextDisplayActivity;
import com.belledor.om.project.activity.ReceiptStateActivity;
import com.belledor.om.project.activity.SignContractActivity;
import com.belledor.om.project.activity.UpdateProjectActivity;
import com.belledor.om.project.activity.WhoCanSeeActivity;
import com.belledor.om.project.progress.ProjectProgressManageActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;

import model.MyUser;

import standin.BackendStandIn;
import standin.Store;
import standin.UserApi;

/** The project's detail and the screens it opens. */
public class ProjectDetailTest extends AppTest {

    static ProjectDetailActivity detail(JSONObject project) {
        // Waits until the project name is shown, so callers start from a loaded screen.
        ProjectDetailActivity d = start(ProjectDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ProjectDetailActivity.class).putExtra("id", project.getString("id")));
        waitFor(() -> project.getString("name").equals(Projects.text(d, R.id.tv_projectName)));
        return d;
    }

    /** Hands the screen's result back to the one that started it. */
    static void back(Activity from, Intent started, Activity to) {
        // The original intent is passed so the result matches the request that opened the screen;
        // call it only once from has set its result, usually after waiting for it to finish.
        shadowOf(to).receiveResult(started, shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
    }

    static JSONObject stage(JSONObject user, String name) {
        // The true argument makes fastjson keep insertion order; the stage has an empty typeId and
        // sort 0 in the user's company.
        JSONObject g = new JSONObject(true);
        g.put("companyId", user.getString("companyId"));
        g.put("typeId", "");
        g.put("name", name);
        g.put("sort", 0);
        return Store.insert("progress", g);
    }

    @Test
    public void theCreatorPostsAProgressUpdateWithAStageAndSeesItInTheLogAndTheDetail() {
        JSONObject me = newUser("secret1", "星光科技");
        JSONObject project = Projects.add(me, "官网改版");
        stage(me, "方案设计");
        session(me);
        ProjectDetailActivity d = detail(project);
        assertEquals("最新进度：暂无进度", Projects.text(d, R.id.tv_task));
        d.findViewById(R.id.linear_task).performClick();
        Intent logIntent = nextStarted(d);
        ProjectLogActivity log = follow(logIntent);
        log.findViewById(R.id.tv_update_project).performClick();
        Intent updateIntent = nextStarted(log);
        UpdateProjectActivity update = follow(updateIntent);
        update.findViewById(R.id.linear_progress).performClick();
        Intent stagesIntent = nextStarted(update);
        ProjectProgressManageActivity stages = follow(stagesIntent);
        ListView stageList = stages.findViewById(R.id.list);
        waitFor(() -> stageList.getCount() == 1);
        // A null view is enough here; the list reacts to the position, picking the only stage.
        stageList.performItemClick(null, 0, 0);
        back(stages, stagesIntent, update);
        assertEquals("方案设计", Projects.text(update, R.id.tv_progress));
        ((EditText) update.findViewById(R.id.et_desc)).setText("首页设计稿已完成");
        update.findViewById(R.id.btn_right).performClick();
        waitFor(update::isFinishing);
        back(update, updateIntent, log);

        ListView entries = log.findViewById(R.id.listView);
        waitFor(() -> entries.getCount() == 1);
        // The log entry shows the stage name between # marks above the description.
        assertEquals("#方案设计#", Projects.item(entries, 0, R.id.tv_progess));
        assertEquals("首页设计稿已完成", Projects.item(entries, 0, R.id.tv_content));
        log.findViewById(R.id.btn_left).performClick();
        back(log, logIntent, d);
        waitFor(() -> "最新进度：方案设计".equals(Projects.text(d, R.id.tv_task)));
        // The detail's latest progress switches from none to the stage, and the count reads (1).
        assertEquals("(1)", Projects.text(d, R.id.tv_task_num));
    }

    @Test
    public void theCreatorCompletesTheProjectTheTextOpensInFullAndAMemberOpensItsGroupChat() {
        JSONObject me = newUser("secret1", "星光科技");
        JSONObject li = Projects.colleague(me, "李四");
        JSONObject project = Projects.add(me, "官网改版", li);
        session(me);
        ProjectDetailActivity d = detail(project);
        d.findViewById(R.id.tv_content).performClick();
        // Tapping the description opens the full text, and tapping that text closes the screen.
        ProjectTextDisplayActivity text = follow(nextStarted(d));
        assertEquals("官网改版的说明", Projects.text(text, R.id.tv_content));
        text.findViewById(R.id.linear_content).performClick();
        assertTrue(text.isFinishing());

        // Completing asks for confirmation; the dialog's right button confirms, after which the
        // project's state reads 2 and the create-task control is gone.
        d.findViewById(R.id.radio_complete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_right).performClick();
        waitFor(() -> project.getIntValue("state") == 2 && ((RadioButton) d.findViewById(R.id.radio_complete)).isChecked());
        assertEquals(View.GONE, d.findViewById(R.id.tv_create_task).getVisibility());

        session(li);
        ProjectDetailActivity member = detail(project);
        // A member cannot toggle completion, and the right button opens the project's group chat:
        // chatType 2 with the project's easemobId.
        assertFalse(member.findViewById(R.id.radio_complete).isClickable());
        member.findViewById(R.id.btn_right).performClick();
        Intent chat = nextStarted(member);
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(2, chat.getIntExtra("chatType", 0));
        assertEquals(project.getString("easemobId"), chat.getStringExtra("userId"));
    }

    @Test
    public void theCreatorChangesWhoCanSeeTheProject() {
        JSONObject me = newUser("secret1", "星光科技");
        JSONObject li = Projects.colleague(me, "李四");
        JSONObject wang = Projects.colleague(me, "王五");
        JSONObject project = Projects.add(me, "官网改版", li);
        session(me);
        ProjectDetailActivity d = detail(project);
        // 李四 is the only member at first.
        assertEquals("李四", Projects.text(d, R.id.tv_who));
        d.findViewById(R.id.linear_who).performClick();
        Intent whoIntent = nextStarted(d);
        WhoCanSeeActivity who = follow(whoIntent);
        GridView grid = who.findViewById(R.id.gridView1);
        // Position 1 opens the contact picker, which must exclude the current member 李四 through
        // notSelectedIds.
        grid.performItemClick(null, 1, 1);
        Intent contacts = nextStarted(who);
        assertEquals(li.getString("id"), contacts.getStringExtra("notSelectedIds"));
        // The picker's answer is played back with result code 13 and a list holding 王五 as a
        // MyUser.
        shadowOf(who).receiveResult(contacts, 13, new Intent().putExtra("list",
                new ArrayList<>(Collections.singletonList(Projects.bean(UserApi.view(wang), MyUser.class)))));
        assertEquals("王五", Projects.item(grid, 1, R.id.name));
        // After taps at positions 3, 0 and 2 the save button is visible, and saving stores only 王五
        // in userIds.
        grid.performItemClick(null, 3, 3);
        grid.performItemClick(null, 0, 0);
        grid.performItemClick(null, 2, 2);
        assertEquals(View.VISIBLE, who.findViewById(R.id.btn_right).getVisibility());
        who.findViewById(R.id.btn_right).performClick();
        waitFor(who::isFinishing);
        assertEquals(Collections.singletonList(wang.getString("id")), project.getJSONArray("userIds"));
        back(who, whoIntent, d);
        waitFor(() -> "王五".equals(Projects.text(d, R.id.tv_who)));
    }

    /** Opens a screen from the view and returns it with the intent that started it. */
    static Object[] open(Activity from, int view) {
        // Returns the new screen and the intent that started it in one array, so callers can later
        // pass the intent to back; callers cast each element.
        from.findViewById(view).performClick();
        Intent started = nextStarted(from);
        return new Object[]{follow(started), started};
    }

    static void pickTime(Activity a, int row, int text) {
        a.findViewById(row).performClick();
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> !Projects.text(a, text).isEmpty());
    }

    @Test
    public void theAccountantSignsTheContractAndAddsAReceipt() {
        JSONObject me = newUser("secret1", "星光科技");
        JSONObject project = Projects.add(me, "官网改版");
        // The amount is set on the project before the screen loads, giving 10,000.00 in total and
        // unreceived before any receipt.
        project.put("amount", 10000.0);
        session(me);
        ProjectDetailActivity d = detail(project);
        assertEquals("未签订", Projects.text(d, R.id.tv_contract));
        Object[] sign = open(d, R.id.linear_contract);
        SignContractActivity contract = (SignContractActivity) sign[0];
        ((EditText) contract.findViewById(R.id.et_money)).setText("10000");
        ((EditText) contract.findViewById(R.id.et_numbering)).setText("HT-001");
        contract.findViewById(R.id.btn_right).performClick();
        waitFor(contract::isFinishing);
        back(contract, (Intent) sign[1], d);
        // Signing flips the contract label and shows the contract number HT-001.
        waitFor(() -> "已签订".equals(Projects.text(d, R.id.tv_contract)));
        assertEquals("HT-001", Projects.text(d, R.id.tv_numbering));

        Object[] state = open(d, R.id.linear_receipt);
        ReceiptStateActivity receipts = (ReceiptStateActivity) state[0];
        assertEquals("10,000.00", Projects.text(receipts, R.id.tv_projectMoneyAll));
        waitFor(() -> "10,000.00".equals(Projects.text(receipts, R.id.tv_projectMoneyNo)));
        Object[] add = open(receipts, R.id.btn_right);
        CreateTollActivity toll = (CreateTollActivity) add[0];
        ((EditText) toll.findViewById(R.id.et_money)).setText("3500");
        pickTime(toll, R.id.linear_time, R.id.tv_time);
        toll.findViewById(R.id.btn_right).performClick();
        waitFor(toll::isFinishing);
        back(toll, (Intent) add[1], receipts);
        // Unreceived is total minus received: 10000 − 3500 = 6,500.00.
        waitFor(() -> "6,500.00".equals(Projects.text(receipts, R.id.tv_projectMoneyNo)));
        assertEquals("3,500.00", Projects.item((ListView) receipts.findViewById(R.id.listView), 0, R.id.tv_money));
        receipts.findViewById(R.id.btn_left).performClick();
        back(receipts, (Intent) state[1], d);
        // The detail's summary shows both figures after the receipt screen's result comes back.
        waitFor(() -> "已收 3,500.00，未收 6,500.00".equals(Projects.text(d, R.id.tv_receipt)));
    }

    @Test
    public void anAttachmentWithAPictureIsUploadedAndListed() throws Exception {
        JSONObject me = newUser("secret1", "星光科技");
        JSONObject project = Projects.add(me, "官网改版");
        session(me);
        ProjectDetailActivity d = detail(project);
        Object[] list = open(d, R.id.linear_annex);
        AnnexActivity annexes = (AnnexActivity) list[0];
        Object[] add = open(annexes, R.id.btn_right);
        CreateAnnexActivity annex = (CreateAnnexActivity) add[0];
        ((EditText) annex.findViewById(R.id.info)).setText("设计稿");
        // Eight bytes are written to a temp PNG, and the length check below expects the same eight
        // in the uploaded file.
        File png = File.createTempFile("design", ".png");
        Files.write(png.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G', 13, 10, 26, 10});
        ImageItem picked = new ImageItem();
        picked.imagePath = png.getPath();
        // What the album screen answers (its dialog's file step is refused by this SDK's media store)
        shadowOf(annex).callOnActivityResult(3004, 3004, new Intent().putExtra("list", new ArrayList<>(Collections.singletonList(picked))));
        RecyclerView pictures = annex.findViewById(R.id.gridView1);
        // The picture row's title reads as uploaded once the upload finishes, before the form is
        // saved.
        waitFor(() -> Projects.rows(pictures, R.id.title).get(0).equals("上传成功"));
        annex.findViewById(R.id.btn_right).performClick();
        waitFor(annex::isFinishing);
        back(annex, (Intent) add[1], annexes);
        RecyclerView rows = annexes.findViewById(R.id.recycler_view);
        waitFor(() -> Projects.rows(rows, R.id.tv_name).equals(Collections.singletonList("设计稿")));
        // The attachment record points through imageIds to an image record, whose path keys the
        // bytes held in Store.files.
        JSONObject stored = Store.first("projAttachment", x -> project.getString("id").equals(x.getString("projectId")));
        assertEquals(8, Store.files.get(Store.get("image", stored.getJSONArray("imageIds").getString(0)).getString("path")).length);
        back(annexes, (Intent) list[1], d);
        // The detail's attachment count becomes (1) after the list screen's result returns.
        waitFor(() -> "（1）".equals(Projects.text(d, R.id.tv_annex)));
    }

    @Test
    public void receiptsAndTheContractFollowTheAccountantsRoleAndTheOutstandingAmount() {
        JSONObject me = newUser("secret1", "星光科技");
        JSONObject li = Projects.colleague(me, "李四");
        JSONObject project = Projects.add(me, "官网改版", li);
        // Amount 1000 with a signed contract and one 600 receipt leaves 1000 − 600 = 400.00
        // unreceived.
        project.put("amount", 1000.0);
        JSONObject contract = new JSONObject(true);
        contract.put("projectId", project.getString("id"));
        contract.put("contractNO", "HT-002");
        contract.put("amount", 1000.0);
        Store.insert("projContract", contract);
        JSONObject paid = new JSONObject(true);
        paid.put("projectId", project.getString("id"));
        paid.put("amount", 600.0);
        paid.put("receiptTime", "2024-03-05 10:00");
        Store.insert("projReceipt", paid);
        session(me);
        ReceiptStateActivity receipts = (ReceiptStateActivity) open(detail(project), R.id.linear_receipt)[0];
        waitFor(() -> "400.00".equals(Projects.text(receipts, R.id.tv_projectMoneyNo)));
        assertEquals("true", BackendStandIn.lastRequest("/phone/projReceipt/list.action").get("secure"));
        CreateTollActivity toll = (CreateTollActivity) open(receipts, R.id.btn_right)[0];
        ((EditText) toll.findViewById(R.id.et_money)).setText("500");
        pickTime(toll, R.id.linear_time, R.id.tv_time);
        toll.findViewById(R.id.btn_right).performClick();
        // A 500 receipt is over the 400 still owed, so it is refused with a toast and only the
        // seeded receipt remains.
        assertEquals("所填金额超出项目未收金额", toast());
        assertEquals(1, Store.where("projReceipt", x -> project.getString("id").equals(x.getString("projectId"))).size());

        session(li);
        // The member 李四 lacks the role needed to sign, and on the receipt screen the add button is
        // invisible.
        ProjectDetailActivity d = detail(project);
        d.findViewById(R.id.linear_contract).performClick();
        assertEquals("你没有签订合同所需要的权限", toast());
        ReceiptStateActivity readOnly = (ReceiptStateActivity) open(d, R.id.linear_receipt)[0];
        assertEquals(View.INVISIBLE, readOnly.findViewById(R.id.btn_right).getVisibility());
    }

    @Test
    public void onlyTheCreatorPostsProgressWithADescriptionWhileTheProjectRuns() {
        JSONObject me = newUser("secret1", "星光科技");
        JSONObject li = Projects.colleague(me, "李四");
        JSONObject project = Projects.add(me, "官网改版", li);
        session(li);
        // A member's log hides the update-progress control.
        ProjectLogActivity log = (ProjectLogActivity) open(detail(project), R.id.linear_task)[0];
        assertEquals(View.GONE, log.findViewById(R.id.tv_update_project).getVisibility());

        session(me);
        UpdateProjectActivity update = (UpdateProjectActivity) open((Activity) open(detail(project), R.id.linear_task)[0], R.id.tv_update_project)[0];
        // Saving without a description is refused before any request.
        update.findViewById(R.id.btn_right).performClick();
        assertEquals("请填写进度描述", toast());
        // The state is changed on the project record after the form opened, so the refusal below
        // comes from saving, and the form stays open.
        project.put("state", 2);
        ((EditText) update.findViewById(R.id.et_desc)).setText("上线");
        update.findViewById(R.id.btn_right).performClick();
        waitFor(() -> "项目已完成，不能更新进度".equals(toast()));
        assertFalse(update.isFinishing());
    }
}
