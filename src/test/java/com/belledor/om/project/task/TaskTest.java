/*
 * Robolectric tests that drive the task screens against records kept in Store: a project's task
 * list or the signed-in user's own list, keyword search, the detail screen, the create and edit
 * form, the participant picker and progress posts. Each test seeds tasks with the task helper and
 * picks the user with session. It then starts a screen and follows the intents that screen starts.
 * Where a screen would return to its caller, the test hands the result back with receiveResult.
 * The lists fill asynchronously, so checks go through waitFor and rows, which runs the main looper
 * before reading.
 */
package com.belledor.om.project.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.belledor.om.AppTest;
import com.belledor.om.R;
import com.belledor.om.project.Task.activity.DistributionTaskActivity;
import com.belledor.om.project.Task.activity.TaskDetailActivity;
import com.belledor.om.project.Task.activity.TaskListActivity;
import com.belledor.om.project.Task.activity.TaskSearchActivity;
import com.belledor.om.project.Task.activity.TaskSearchTypeActivity;
import com.belledor.om.project.Task.activity.UpdateTaskActivity;
import com.belledor.om.project.activity.WhoCanSeeActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import model.MyUser;
import standin.Store;
import standin.UserApi;

/** A project's tasks and my tasks: list, search, detail, create and edit, progress posts. */
public class TaskTest extends AppTest {
    /**
     * Reassigned before each test by aCompanyWithAProject.
     */
    private JSONObject boss;
    private JSONObject staff;
    private JSONObject project;

    @Before
    public void aCompanyWithAProject() {
        // Giving a company name sets boss's companyId; staff gets none and is joined to that
        // company with role 0 right after, so the two are colleagues.
        boss = newUser("123456", "星光科技");
        staff = newUser("123456", null);
        UserApi.join(staff, Store.get("company", boss.getString("companyId")), 0);
        // Only the fields the task screens read are set. The return of insert is ignored and
        // project's id is read later, so the tests rely on insert putting the id on this same
        // object.
        project = new JSONObject(true);
        project.put("companyId", boss.getString("companyId"));
        project.put("userId", boss.getString("id"));
        project.put("name", "展厅改造");
        project.put("state", 1);
        Store.insert("project", project);
    }

    /**
     * userIds is a single string here, not an array as on a project, and the tests pass either an
     * empty string or one user id. State 1 is what the detail screen shows as in progress.
     */
    private JSONObject task(JSONObject creator, JSONObject principal, String content, String userIds) {
        JSONObject t = new JSONObject(true);
        t.put("companyId", project.getString("companyId"));
        t.put("projectId", project.getString("id"));
        t.put("userId", creator.getString("id"));
        t.put("principalId", principal.getString("id"));
        t.put("content", content);
        t.put("startTime", "2024-05-06 09:00:00");
        t.put("endTime", "");
        t.put("userIds", userIds);
        t.put("state", 1);
        return Store.insert("task", t);
    }

    private static Intent intent(Class<?> type) {
        return new Intent(RuntimeEnvironment.getApplication(), type);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The task texts the list shows once the next frame is drawn. */
    private static List<String> rows(Activity a) {
        RecyclerView list = a.findViewById(R.id.recycler);
        // Idling 50 ms lets pending loads and the next layout run. Only children the RecyclerView
        // has attached are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            out.add(((TextView) list.getChildAt(i).findViewById(R.id.tv_content)).getText().toString());
        }
        return out;
    }

    private static View row(Activity a, int position) {
        // Called only for its looper idle, so the child at that position is attached before it is
        // fetched.
        rows(a);
        return ((RecyclerView) a.findViewById(R.id.recycler)).getChildAt(position);
    }

    /** A finger held on the view past the long-press time, then lifted. */
    private static void longPress(View v) {
        long t = SystemClock.uptimeMillis();
        // Both events share downTime t. Idling one second lets the long-press callback fire before
        // ACTION_UP arrives with event time t + 1000.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_UP, 10, 10, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static TaskListActivity projectTasks(JSONObject project) {
        // id names the project, and both tests that open a project's list also set isDistribution
        // to true.
        return start(TaskListActivity.class, intent(TaskListActivity.class)
                .putExtra("id", project.getString("id")).putExtra("isDistribution", true));
    }

    @Test
    public void aProjectsTasksAreListedAndOneOpensItsDetail() {
        task(boss, staff, "布置展台", "");
        JSONObject t = task(boss, boss, "采购灯具", staff.getString("id"));
        session(boss);
        TaskListActivity a = projectTasks(project);
        waitFor(() -> rows(a).size() == 2);
        // The task inserted second is shown first.
        assertEquals("采购灯具", rows(a).get(0));

        row(a, 0).performClick();
        Intent next = nextStarted(a);
        assertEquals(t.getString("id"), next.getStringExtra("id"));
        // follow turns the started intent into the running activity, so the detail screen opens
        // with exactly the extras the list sent.
        TaskDetailActivity d = follow(next);
        waitFor(() -> "采购灯具".equals(text(d, R.id.tv_content)));
        assertEquals("项目名称：展厅改造", text(d, R.id.tv_projectName));
        assertEquals(boss.getString("name"), text(d, R.id.tv_principal));
        // tv_join shows staff because the task's userIds holds staff's id.
        assertEquals(staff.getString("name"), text(d, R.id.tv_join));
        assertEquals("任务进行中", text(d, R.id.tv_type));
    }

    @Test
    public void myTasksFilteredLocallyOpenAndDeleteTheTaskShown() {
        // Staff created the first task and is principal of the second. The third involves only
        // boss, so the my-tasks list shows two rows.
        JSONObject mine = task(staff, staff, "写验收报告", "");
        task(boss, staff, "布置展台", "");
        task(boss, boss, "不相干的任务", "");
        session(staff);
        TaskListActivity a = start(TaskListActivity.class, intent(TaskListActivity.class).putExtra("isMyself", true));
        waitFor(() -> rows(a).size() == 2);

        ((EditText) a.findViewById(R.id.et_seach)).setText("验收");
        // There is no waitFor here: filtering works on rows already loaded, so the result shows
        // after the idle in rows.
        assertEquals(List.of("写验收报告"), rows(a));
        row(a, 0).performClick();
        assertEquals(mine.getString("id"), nextStarted(a).getStringExtra("id"));

        longPress(row(a, 0));
        // The long press starts no activity, so it is not also taken as a click; it opens the
        // delete confirmation instead.
        assertNull(shadowOf(a).getNextStartedActivity());
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_right).performClick();
        waitFor(() -> Store.get("task", mine.getString("id")) == null);
        // The list empties because the filter still hides the other task.
        waitFor(() -> rows(a).isEmpty());
        ((EditText) a.findViewById(R.id.et_seach)).setText("");
        // Clearing the filter shows the one task left, so the deleted task was removed from the
        // loaded list and not merely hidden.
        assertEquals(List.of("布置展台"), rows(a));
    }

    @Test
    public void searchShowsMatchingTasksAndThePanelListsTheOnesIAssigned() {
        task(boss, staff, "布置展台", "");
        // Staff created this task with boss as principal, which keeps it out of the boss-created
        // panel checked at the end.
        task(staff, boss, "展台验收", "");
        session(boss);
        TaskSearchActivity s = start(TaskSearchActivity.class, intent(TaskSearchActivity.class).putExtra("id", project.getString("id")));
        ((EditText) s.findViewById(R.id.et_seach)).setText("展台");
        // Each keyword change runs a new search, hence a waitFor after every edit.
        waitFor(() -> rows(s).size() == 2);
        ((EditText) s.findViewById(R.id.et_seach)).setText("展台验");
        waitFor(() -> rows(s).size() == 1);
        ((EditText) s.findViewById(R.id.et_seach)).setText("灯");
        waitFor(() -> "找不到“灯”相关的数据".equals(text(s, R.id.tv_none)));
        assertTrue(rows(s).isEmpty());

        ((EditText) s.findViewById(R.id.et_seach)).setText("");
        // The keyword is cleared first. tv_create then opens the list of tasks boss created, which
        // holds only the first task.
        s.findViewById(R.id.tv_create).performClick();
        Intent next = nextStarted(s);
        assertEquals(TaskSearchTypeActivity.class.getName(), next.getComponent().getClassName());
        TaskSearchTypeActivity mine = follow(next);
        waitFor(() -> rows(mine).size() == 1);
        assertEquals("布置展台", rows(mine).get(0));
    }

    @Test
    public void aNewTaskIsSavedAndContinuingReopensTheForm() {
        session(boss);
        TaskListActivity list = projectTasks(project);
        list.findViewById(R.id.btn_right).performClick();
        // The form's intent is kept so the form's result can be handed back to the list later.
        Intent form = nextStarted(list);
        DistributionTaskActivity a = follow(form);
        a.findViewById(R.id.btn_right).performClick();
        // Saving an empty form is refused first over the description, then, with content and start
        // time set, over the principal.
        assertEquals("请填写任务描述", toast());

        ((EditText) a.findViewById(R.id.et_task)).setText("搭建样板间");
        a.findViewById(R.id.linear_start).performClick();
        // Accepting the date dialog takes whatever date it preselects; idling lets the dialog's
        // callback update the form.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        a.findViewById(R.id.btn_right).performClick();
        assertEquals("请选择任务负责人", toast());
        MyUser picked = JSON.parseObject(UserApi.view(staff).toJSONString(), MyUser.class);
        a.findViewById(R.id.linear_principal).performClick();
        // The principal picker is answered directly with request code 13 and a user extra parsed
        // from the JSON view the app receives.
        shadowOf(a).receiveResult(nextStarted(a), 13, new Intent().putExtra("user", picked));
        assertEquals(staff.getString("name"), text(a, R.id.tv_principal));
        a.findViewById(R.id.btn_right).performClick();

        waitFor(() -> Store.first("task", t -> "搭建样板间".equals(t.getString("content"))) != null);
        JSONObject saved = Store.first("task", t -> "搭建样板间".equals(t.getString("content")));
        // The saved task takes its project id from the list's id extra.
        assertEquals(project.getString("id"), saved.getString("projectId"));
        assertEquals(staff.getString("id"), saved.getString("principalId"));
        // After saving, a dialog appears. Its btn_right finishes the form, and handing the form's
        // result to the list makes the list start a new form.
        waitFor(() -> ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_right).performClick();
        assertTrue(a.isFinishing());
        shadowOf(list).receiveResult(form, shadowOf(a).getResultCode(), shadowOf(a).getResultIntent());
        assertEquals(DistributionTaskActivity.class.getName(), nextStarted(list).getComponent().getClassName());
    }

    @Test
    public void theCreatorEditsATaskFromItsDetailAndOthersCannot() {
        JSONObject t = task(boss, staff, "布置展台", "");
        session(staff);
        TaskDetailActivity other = start(TaskDetailActivity.class, intent(TaskDetailActivity.class).putExtra("id", t.getString("id")));
        waitFor(() -> "布置展台".equals(text(other, R.id.tv_content)));
        // Staff is principal but not creator, so the edit button stays invisible.
        assertEquals(View.INVISIBLE, other.findViewById(R.id.btn_right).getVisibility());

        session(boss);
        TaskDetailActivity d = start(TaskDetailActivity.class, intent(TaskDetailActivity.class).putExtra("id", t.getString("id")));
        waitFor(() -> d.findViewById(R.id.btn_right).getVisibility() == View.VISIBLE);
        d.findViewById(R.id.radioGroup).performClick();
        // Boss created the task but is not its principal, so changing its state is refused with
        // this toast.
        assertEquals("非任务负责人不能操作", toast());
        d.findViewById(R.id.btn_right).performClick();
        DistributionTaskActivity edit = follow(nextStarted(d));
        // The same form class opens with the edit title.
        assertEquals("修改任务", text(edit, R.id.tv_msg));
        ((EditText) edit.findViewById(R.id.et_task)).setText("布置展台和灯光");
        edit.findViewById(R.id.btn_right).performClick();
        // The check reads the held object t, so it relies on Store keeping and updating that same
        // instance. The principal stays unchanged.
        waitFor(() -> "布置展台和灯光".equals(t.getString("content")));
        assertEquals(staff.getString("id"), t.getString("principalId"));
    }

    @Test
    public void theCreatorAddsAColleagueToTheTask() {
        JSONObject t = task(boss, boss, "布置展台", "");
        session(boss);
        TaskDetailActivity d = start(TaskDetailActivity.class, intent(TaskDetailActivity.class).putExtra("id", t.getString("id")));
        waitFor(() -> "布置展台".equals(text(d, R.id.tv_content)));
        d.findViewById(R.id.linear_join).performClick();
        Intent join = nextStarted(d);
        WhoCanSeeActivity who = follow(join);
        ((GridView) who.findViewById(R.id.gridView1)).performItemClick(null, 0, 0);
        ArrayList<MyUser> picked = new ArrayList<>(List.of(JSON.parseObject(UserApi.view(staff).toJSONString(), MyUser.class)));
        shadowOf(who).receiveResult(nextStarted(who), 13, new Intent().putExtra("list", picked));
        who.findViewById(R.id.btn_right).performClick();
        waitFor(who::isFinishing);
        // With one colleague picked, userIds becomes just staff's id.
        assertEquals(staff.getString("id"), t.getString("userIds"));
        // Passing the participant screen's result code back makes the detail show the new
        // participant.
        shadowOf(d).receiveResult(join, shadowOf(who).getResultCode(), null);
        waitFor(() -> staff.getString("name").equals(text(d, R.id.tv_join)));
    }

    @Test
    public void thePrincipalPostsProgressAndCompletesTheTask() {
        JSONObject t = task(boss, staff, "布置展台", "");
        session(staff);
        TaskDetailActivity d = start(TaskDetailActivity.class, intent(TaskDetailActivity.class).putExtra("id", t.getString("id")));
        // The progress label carries the number of posts, zero at first.
        waitFor(() -> "进度（ 0 )".equals(text(d, R.id.tv_update_project)));
        d.findViewById(R.id.tv_update_project).performClick();
        Intent post = nextStarted(d);
        UpdateTaskActivity u = follow(post);
        assertEquals("布置展台", text(u, R.id.tv_task_desc));
        u.findViewById(R.id.btn_right).performClick();
        // An empty post is refused with a toast.
        assertEquals("请填写你的任务进度", toast());
        ((EditText) u.findViewById(R.id.et_desc)).setText("展台已搭好一半");
        u.findViewById(R.id.btn_right).performClick();
        waitFor(u::isFinishing);
        // The post is stored in taskProgress, linked to the task through tasksId.
        assertEquals("展台已搭好一半", Store.first("taskProgress", p -> t.getString("id").equals(p.getString("tasksId"))).getString("content"));
        shadowOf(d).receiveResult(post, shadowOf(u).getResultCode(), null);
        waitFor(() -> "进度（ 1 )".equals(text(d, R.id.tv_update_project)));

        d.findViewById(R.id.radio_complete).performClick();
        // Completing needs confirmation. Afterwards state is 2 and the progress label is hidden.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_right).performClick();
        waitFor(() -> "任务已完成".equals(text(d, R.id.tv_type)));
        assertEquals(2, t.getIntValue("state"));
        assertEquals(View.GONE, d.findViewById(R.id.tv_update_project).getVisibility());
    }

    @Test
    public void aTaskThatIsGoneShowsTheServersMessage() {
        JSONObject t = task(boss, staff, "布置展台", "");
        // The record is removed before the screen opens, so the detail load fails and shows the
        // message as a toast.
        Store.delete("task", t.getString("id"));
        session(boss);
        TaskDetailActivity d = start(TaskDetailActivity.class, intent(TaskDetailActivity.class).putExtra("id", t.getString("id")));
        waitFor(() -> "任务不存在".equals(toast()));
        assertEquals(View.VISIBLE, d.findViewById(R.id.llShowNone).getVisibility());
        assertFalse(d.findViewById(R.id.scroll_view).isShown());
    }
}
