/*
 * Robolectric tests that open project screens directly, with explicit intents carrying the extras
 * those screens read, and check what they render. Colleagues are created in Store and turned into
 * MyUser beans through the JSON view the app receives. The feed test seeds Store with progress
 * records, then checks the order shown and, from the last recorded request, that more than one
 * fetch was made.
 */
package com.belledor.om.project;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;

import com.alibaba.fastjson.JSONObject;
import com.belledor.om.AppTest;
import com.belledor.om.R;
import com.belledor.om.project.activity.ProjectParticipateActivity;
import com.belledor.om.project.activity.ProjectStatisticJoinActivity;
import com.belledor.om.project.activity.ProjectUpdateListActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import model.MyUser;
import standin.BackendStandIn;
import standin.Store;
import standin.UserApi;

/** The project screens nothing in the app starts, opened with the extras they read. */
public class ProjectScreensTest extends AppTest {

    /**
     * Keeps argument order, so grid positions match it. With no arguments it gives an empty list,
     * which is how the empty atUsers case is built.
     */
    private static ArrayList<MyUser> users(JSONObject... users) {
        ArrayList<MyUser> out = new ArrayList<>();
        for (JSONObject u : users) {
            out.add(Projects.bean(UserApi.view(u), MyUser.class));
        }
        return out;
    }

    private static Intent intent(Class<?> screen) {
        return new Intent(RuntimeEnvironment.getApplication(), screen);
    }

    @Test
    public void theParticipantAndMemberGridsShowTheirColleagues() {
        JSONObject me = newUser("secret1", "星光科技");
        JSONObject li = Projects.colleague(me, "李四");
        JSONObject wang = Projects.colleague(me, "王五");
        session(me);
        // An empty atUsers list is passed rather than left out, so the visibility checks below
        // cover that list being empty.
        ProjectParticipateActivity both = start(ProjectParticipateActivity.class, intent(ProjectParticipateActivity.class)
                .putExtra("joinUsers", users(li, wang)).putExtra("atUsers", users()));
        GridView joined = both.findViewById(R.id.gridView_join);
        assertEquals(Arrays.asList("李四", "王五"), Arrays.asList(Projects.item(joined, 0, R.id.name), Projects.item(joined, 1, R.id.name)));
        assertEquals(View.VISIBLE, both.findViewById(R.id.tv_aite).getVisibility());
        assertEquals(View.GONE, both.findViewById(R.id.gridView_aite).getVisibility());

        // This screen gets only joinUsers, so one colleague gives a grid of exactly one item.
        ProjectStatisticJoinActivity members = start(ProjectStatisticJoinActivity.class, intent(ProjectStatisticJoinActivity.class)
                .putExtra("joinUsers", users(wang)));
        GridView grid = members.findViewById(R.id.gridView_join);
        assertEquals(1, grid.getCount());
        assertEquals("王五", Projects.item(grid, 0, R.id.name));
    }

    @Test
    public void theProjectFeedListsItsProgressPostsPageByPage() {
        JSONObject me = newUser("secret1", "星光科技");
        JSONObject project = Projects.add(me, "官网改版");
        for (int i = 1; i <= 12; i++) {
            JSONObject post = new JSONObject(true);
            post.put("projectId", project.getString("id"));
            post.put("userId", me.getString("id"));
            // Only the twelfth post has a progress text, so the tv_theme check below can tell
            // which record sits in row 0.
            post.put("progress", i == 12 ? "上线" : "");
            post.put("content", "第" + i + "次更新");
            Store.insert("workRecord", post);
        }
        session(me);
        ProjectUpdateListActivity feed = start(ProjectUpdateListActivity.class, intent(ProjectUpdateListActivity.class)
                .putExtra("projectId", project.getString("id")).putExtra("projectName", "官网改版"));
        RecyclerView list = feed.findViewById(R.id.recycler);
        // The twelve rows arrive over more than one request, so the test waits for all of them
        // instead of asserting at once.
        waitFor(() -> Projects.rows(list, R.id.tv_content).size() == 12);
        List<String> contents = Projects.rows(list, R.id.tv_content);
        // Newest first: post 12 is row 0 and post 1 is row 11.
        assertEquals("第12次更新", contents.get(0));
        assertEquals("第1次更新", contents.get(11));
        assertEquals("上线", Projects.rows(list, R.id.tv_theme).get(0));
        assertEquals("官网改版", Projects.rows(list, R.id.tv_project).get(0));
        // The final fetch began at offset 10, after ten rows were already shown, which leaves
        // posts 2 and 1 for it.
        assertEquals("10", BackendStandIn.lastRequest("/phone/workRecord/getByProjectId.action").get("start"));
    }
}
