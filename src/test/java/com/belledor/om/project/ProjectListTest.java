/*
 * Covers the projects tab: its category cards and their lists, pull refresh, deleting by long
 * press, the archive of finished projects, keyword search and the per-category search. The tab
 * comes from Projects.projectsTab after session picks the user; lists are read through the
 * tv_project text of each row and compared in full, and every check waits, since loading is
 * asynchronous. Projects are seeded so each category has a known set, with newer projects listed
 * first.
 */
package com.belledor.om.project;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.belledor.om.AppTest;
import com.belledor.om.R;
import com.belledor.om.project.activity.ProjectDetailActivity;
import com.belledor.om.project.Task.activity.DistributionTaskActivity;
import com.belledor.om.project.activity.ProjectSearchActivity;
import com.belledor.om.project.activity.ProjectSearchTypeActivity;
import com.belledor.om.project.activity.UpdateProjectActivity;
import com.belledor.om.widget.RecyclerCoverFlow.RecyclerCoverFlow;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.Collections;

import common.MyConstant;

import standin.Store;
import standin.UserApi;

/** The projects tab: lists by category, refresh and delete; the archive and the searches. */
public class ProjectListTest extends AppTest {

    private static void showsRows(RecyclerView list, String... names) {
        // The rows must match the names exactly and in order, so extra or duplicate rows fail.
        waitFor(() -> Projects.rows(list, R.id.tv_project).equals(Arrays.asList(names)));
    }

    private static String title(View root) {
        return Projects.text(root, R.id.tv_msg);
    }

    /** A view of the category card at that position. */
    private static View card(RecyclerCoverFlow flow, int position, int id) {
        // The rows call is made only so the flow is read before the holder lookup; its list is
        // dropped.
        Projects.rows(flow, id);
        return flow.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    private static void type(Activity a, String text) {
        ((EditText) a.findViewById(R.id.et_seach)).setText(text);
    }

    @Test
    public void theProjectsTabListsEachCategoryRefreshesAndLetsTheCreatorDelete() {
        JSONObject me = newUser("secret1", "星光科技");
        JSONObject other = Projects.colleague(me, "李四");
        JSONObject mine = Projects.add(me, "官网改版");
        Projects.add(other, "年会筹备", me);
        Projects.add(other, "仓库盘点");
        session(me);
        ProjectFragment tab = Projects.projectsTab();
        View root = tab.getView();
        RecyclerView list = root.findViewById(R.id.recycler);
        RecyclerCoverFlow flow = root.findViewById(R.id.coverFlow);
        showsRows(list, "官网改版");
        assertEquals("我创建的", title(root));
        assertEquals(" 1 ", ((TextView) card(flow, 0, R.id.tv_content1)).getText().toString());

        card(flow, 0, R.id.linear_right).performClick();
        showsRows(list, "年会筹备");
        assertEquals("我参与的", title(root));
        list.getChildAt(0).performLongClick();
        assertNull(ShadowDialog.getLatestDialog());

        card(flow, 1, R.id.linear_right).performClick();
        // Each card's right arrow moves to the next category; lists run newest first.
        showsRows(list, "年会筹备", "官网改版");
        card(flow, 2, R.id.linear_right).performClick();
        showsRows(list, "仓库盘点", "年会筹备", "官网改版");
        assertEquals("所有项目", title(root));

        // A project added after loading shows only after onRefresh, at the top.
        Projects.add(me, "展会物料");
        tab.onRefresh();
        showsRows(list, "展会物料", "仓库盘点", "年会筹备", "官网改版");
        // Row 3 is my 官网改版; confirming the dialog removes it from the list and from Store.
        list.getChildAt(3).performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_right).performClick();
        showsRows(list, "展会物料", "仓库盘点", "年会筹备");
        assertNull(Store.get("project", mine.getString("id")));
    }

    @Test
    public void theArchiveListsFinishedProjectsAndOpensOne() {
        JSONObject me = newUser("secret1", "星光科技");
        JSONObject done = Projects.add(me, "旧版官网");
        // Setting state 2 marks the project finished, so it shows only in the archive.
        done.put("state", 2);
        Projects.add(me, "新版官网");
        session(me);
        ProjectFragment tab = Projects.projectsTab();
        tab.getView().findViewById(R.id.btn_left).performClick();
        Activity archive = follow(nextStarted(tab.getActivity()));
        RecyclerView list = archive.findViewById(R.id.recycler);
        showsRows(list, "旧版官网");
        assertEquals(Collections.singletonList("[完成]"), Projects.rows(list, R.id.tv_state));
        assertFalse(prefs().getString(MyConstant.projectData, "").contains("旧版官网")); // the home list's startup cache
        list.getChildAt(0).performClick();
        Intent detail = nextStarted(archive);
        assertEquals(ProjectDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(done.getString("id"), detail.getStringExtra("id"));
    }

    @Test
    public void searchingByKeywordAndWithinACategory() {
        JSONObject me = newUser("secret1", "星光科技");
        JSONObject other = Projects.colleague(me, "李四");
        Projects.add(me, "年会场地");
        Projects.add(me, "官网改版");
        Projects.add(other, "年会筹备", me);
        Projects.add(other, "年会节目");
        session(me);
        ProjectFragment tab = Projects.projectsTab();
        tab.getView().findViewById(R.id.linear_search).performClick();
        ProjectSearchActivity search = follow(nextStarted(tab.getActivity()));
        RecyclerView list = search.findViewById(R.id.recycler);
        type(search, "年会");
        showsRows(list, "年会筹备", "年会场地");
        // The task count on a result opens task assignment.
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_task_num).performClick();
        assertEquals(DistributionTaskActivity.class.getName(), nextStarted(search).getComponent().getClassName());
        type(search, "发布会");
        // A keyword with no hits shows a message naming it.
        waitFor(() -> "找不到“发布会”相关的数据".equals(Projects.text(search, R.id.tv_none)));

        type(search, "");
        // The created-by-me search starts with all of my projects and narrows as the keyword
        // changes.
        search.findViewById(R.id.tv_create).performClick();
        ProjectSearchTypeActivity mine = follow(nextStarted(search));
        RecyclerView mineList = mine.findViewById(R.id.recycler);
        showsRows(mineList, "官网改版", "年会场地");
        type(mine, "官网");
        showsRows(mineList, "官网改版");
    }

    /** Coming back from the status screen reloads the search results in place: each project once, with its new progress. */
    @Test
    public void aSearchReloadedAfterTheStatusScreenListsEachProjectOnce() {
        JSONObject me = newUser("secret1", "星光科技");
        Projects.add(me, "官网改版");
        session(me);
        ProjectSearchActivity search = start(ProjectSearchActivity.class);
        RecyclerView list = search.findViewById(R.id.recycler);
        type(search, "官网");
        showsRows(list, "官网改版");

        // onRvClick is called directly with the row's update control, as a tap would, to open the
        // status screen.
        search.onRvClick(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_update_project), 0);
        Intent status = nextStarted(search);
        UpdateProjectActivity update = follow(status);
        ((EditText) update.findViewById(R.id.et_desc)).setText("首页设计稿已完成");
        update.findViewById(R.id.btn_right).performClick();
        waitFor(update::isFinishing);
        shadowOf(search).receiveResult(status, shadowOf(update).getResultCode(), shadowOf(update).getResultIntent());
        // The reload must show the new progress and still hold the project once.
        waitFor(() -> Projects.rows(list, R.id.tv_join_num).contains("最新进度：首页设计稿已完成"));
        assertEquals(Collections.singletonList("官网改版"), Projects.rows(list, R.id.tv_project));
    }

    /** Typing fast in a category search sends a search per key; only the last one's answer fills the list. */
    @Test
    public void typingQuicklyInACategorySearchListsEachProjectOnce() {
        JSONObject me = newUser("secret1", "星光科技");
        Projects.add(me, "官网改版");
        Projects.add(me, "官网首页");
        Projects.add(me, "年会场地");
        session(me);
        // Type 1 opens the same category search used above, here with three projects of mine.
        ProjectSearchTypeActivity mine = start(ProjectSearchTypeActivity.class, new Intent(RuntimeEnvironment.getApplication(), ProjectSearchTypeActivity.class).putExtra("type", "1"));
        RecyclerView list = mine.findViewById(R.id.recycler);
        waitFor(() -> Projects.rows(list, R.id.tv_project).size() == 3);
        EditText keyword = mine.findViewById(R.id.et_seach);
        // setText and append each change the text, so two searches go out; settle lets both
        // answers arrive before the rows are checked.
        keyword.setText("官");
        keyword.append("网");
        settle();
        // Only the 官网 results remain, each once.
        showsRows(list, "官网首页", "官网改版");
    }

    @Test
    public void withoutTheAccountantsRoleThereAreThreeCategoriesAndARefusedDeleteIsShown() {
        JSONObject me = newUser("secret1", "星光科技");
        // With accountantRole 0 on the membership, the tab has three categories and view4 is
        // hidden.
        UserApi.member(me.getString("id"), me.getString("companyId")).put("accountantRole", 0);
        JSONObject gone = Projects.add(me, "官网改版");
        session(me);
        ProjectFragment tab = Projects.projectsTab();
        View root = tab.getView();
        RecyclerView list = root.findViewById(R.id.recycler);
        showsRows(list, "官网改版");
        assertEquals(3, ((RecyclerCoverFlow) root.findViewById(R.id.coverFlow)).getAdapter().getItemCount());
        assertEquals(View.GONE, root.findViewById(R.id.view4).getVisibility());

        // The project is removed behind the list, so the delete request answers that it does not
        // exist, and refresh then leaves the list empty with the empty-state view shown.
        Store.delete("project", gone.getString("id"));
        list.getChildAt(0).performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_right).performClick();
        waitFor(() -> "项目不存在".equals(toast()));
        tab.onRefresh();
        showsRows(list);
        assertEquals(View.VISIBLE, root.findViewById(R.id.llShowNone).getVisibility());
    }
}
