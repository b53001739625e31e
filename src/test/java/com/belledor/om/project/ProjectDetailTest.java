package com.belledor.om.project;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RadioButton;

import com.alibaba.fastjson.JSONObject;
import com.belledor.om.AppTest;
import com.belledor.om.R;
import com.belledor.om.chat.ChatActivity;
import com.belledor.om.project.activity.ProjectDetailActivity;
import com.belledor.om.project.activity.ProjectLogActivity;
import com.belledor.om.project.activity.ProjectTextDisplayActivity;
import com.belledor.om.project.activity.UpdateProjectActivity;
import com.belledor.om.project.activity.WhoCanSeeActivity;
import com.belledor.om.project.progress.ProjectProgressManageActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Collections;

import model.MyUser;

import standin.Store;
import standin.UserApi;

/** The project's detail and the screens it opens. */
public class ProjectDetailTest extends AppTest {

    static ProjectDetailActivity detail(JSONObject project) {
        ProjectDetailActivity d = start(ProjectDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ProjectDetailActivity.class).putExtra("id", project.getString("id")));
        waitFor(() -> project.getString("name").equals(Projects.text(d, R.id.tv_projectName)));
        return d;
    }

    /** Hands the screen's result back to the one that started it. */
    static void back(Activity from, Intent started, Activity to) {
        shadowOf(to).receiveResult(started, shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
    }

    static JSONObject stage(JSONObject user, String name) {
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
        stageList.performItemClick(null, 0, 0);
        back(stages, stagesIntent, update);
        assertEquals("方案设计", Projects.text(update, R.id.tv_progress));
        ((EditText) update.findViewById(R.id.et_desc)).setText("首页设计稿已完成");
        update.findViewById(R.id.btn_right).performClick();
        waitFor(update::isFinishing);
        back(update, updateIntent, log);

        ListView entries = log.findViewById(R.id.listView);
        waitFor(() -> entries.getCount() == 1);
        assertEquals("#方案设计#", Projects.item(entries, 0, R.id.tv_progess));
        assertEquals("首页设计稿已完成", Projects.item(entries, 0, R.id.tv_content));
        log.findViewById(R.id.btn_left).performClick();
        back(log, logIntent, d);
        waitFor(() -> "最新进度：方案设计".equals(Projects.text(d, R.id.tv_task)));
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
        ProjectTextDisplayActivity text = follow(nextStarted(d));
        assertEquals("官网改版的说明", Projects.text(text, R.id.tv_content));
        text.findViewById(R.id.linear_content).performClick();
        assertTrue(text.isFinishing());

        d.findViewById(R.id.radio_complete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_right).performClick();
        waitFor(() -> project.getIntValue("state") == 2 && ((RadioButton) d.findViewById(R.id.radio_complete)).isChecked());
        assertEquals(View.GONE, d.findViewById(R.id.tv_create_task).getVisibility());

        session(li);
        ProjectDetailActivity member = detail(project);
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
        assertEquals("李四", Projects.text(d, R.id.tv_who));
        d.findViewById(R.id.linear_who).performClick();
        Intent whoIntent = nextStarted(d);
        WhoCanSeeActivity who = follow(whoIntent);
        GridView grid = who.findViewById(R.id.gridView1);
        grid.performItemClick(null, 1, 1);
        Intent contacts = nextStarted(who);
        assertEquals(li.getString("id"), contacts.getStringExtra("notSelectedIds"));
        shadowOf(who).receiveResult(contacts, 13, new Intent().putExtra("list",
                new ArrayList<>(Collections.singletonList(Projects.bean(UserApi.view(wang), MyUser.class)))));
        assertEquals("王五", Projects.item(grid, 1, R.id.name));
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
}
