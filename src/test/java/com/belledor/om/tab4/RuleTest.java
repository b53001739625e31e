/*
 * Tests the company rule screens: RuleActivity's list, RuleAddActivity for creating and editing a
 * rule, and RuleDetailActivity. Data lives in Store, and requests are read back through
 * BackendStandIn.lastRequest. The helpers find the recycler list, read a row's name, click a swipe
 * menu button by its word, and hand a picture file back as the picker's result. The tests cover
 * the full lifecycle with a picture, paging the list, the required fields, and the limits on staff
 * members.
 */
package com.belledor.om.tab4;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.belledor.om.AppTest;
import com.belledor.om.R;
import com.belledor.om.pic.ImageItem;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Map;

import standin.BackendStandIn;
import standin.Store;
import standin.UserApi;

/** Company rules: the list, a new rule with a picture, viewing, editing and deleting it. */
public class RuleTest extends AppTest {

    private static RecyclerView list(Activity a) {
        return a.findViewById(R.id.recycler_view);
    }

    private static String name(RecyclerView list, int row) {
        // The row must be laid out, because getChildAt indexes the attached views only.
        return ((TextView) list.getChildAt(row).findViewById(R.id.tv_name)).getText().toString();
    }

    /** Clicks the swipe menu button with that word in the row, if the row has one. */
    private static boolean menu(RecyclerView list, int row, String word) {
        // Only the row's direct TextView children are searched. The result is performClick's
        // value, or false when no child has that word, which shows a row lacks the button.
        ViewGroup r = (ViewGroup) list.getChildAt(row);
        for (int i = 0; i < r.getChildCount(); i++) {
            if (r.getChildAt(i) instanceof TextView && word.equals(((TextView) r.getChildAt(i)).getText().toString())) {
                return r.getChildAt(i).performClick();
            }
        }
        return false;
    }

    /** A picture chosen in the app's picker, handed back to the screen that asked for it. */
    private static void choosePicture(Activity a) throws IOException {
        RecyclerView grid = a.findViewById(R.id.gridView1);
        // The last grid cell opens the source dialog, and tv_xc starts the picker.
        grid.getChildAt(grid.getChildCount() - 1).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_xc).performClick();
        Intent picker = nextStarted(a);
        // A real PNG file is written because the screen uploads the picture from imagePath.
        File f = File.createTempFile("rule", ".png");
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(MeTest.png());
        }
        ImageItem item = new ImageItem();
        item.imagePath = f.getPath();
        ArrayList<ImageItem> chosen = new ArrayList<>();
        chosen.add(item);
        // The chosen item goes back under result code 3004 in the "list" extra.
        shadowOf(a).receiveResult(picker, 3004, new Intent().putExtra("list", chosen));
    }

    private static JSONObject rule(JSONObject boss, String name, String time) {
        // A JSONObject created with true keeps insertion order. insert returns the object stored
        // in Store.
        JSONObject r = new JSONObject(true);
        r.put("companyId", boss.getString("companyId"));
        r.put("name", name);
        r.put("updateTime", time);
        r.put("imageIds", new JSONArray());
        return Store.insert("rule", r);
    }

    @Test
    public void aRuleWithAPictureIsCreatedViewedEditedAndDeleted() throws IOException {
        JSONObject boss = newUser("secret1", "星光科技");
        session(boss);
        RuleActivity rules = start(RuleActivity.class);
        rules.findViewById(R.id.btn_right).performClick();
        Intent request = nextStarted(rules);
        RuleAddActivity add = follow(request);
        ((EditText) add.findViewById(R.id.info)).setText("考勤制度");
        choosePicture(add);
        // The rule is saved only after the first picture reports it has been uploaded.
        waitFor(() -> add.mUpLoadPM.swipeMenuAdapter.list.get(0).isUpLoad());
        add.findViewById(R.id.btn_right).performClick();
        waitFor(add::isFinishing);
        JSONObject saved = Store.first("rule", r -> boss.getString("companyId").equals(r.getString("companyId")));
        assertEquals("考勤制度", saved.getString("name"));
        assertEquals(1, saved.getJSONArray("imageIds").size());

        // The add screen's result is relayed back, so the list reloads and shows the new rule.
        shadowOf(rules).receiveResult(request, shadowOf(add).getResultCode(), null);
        waitFor(() -> list(rules).getChildCount() == 1);
        assertEquals("考勤制度", name(list(rules), 0));
        list(rules).getChildAt(0).performClick();
        RuleDetailActivity detail = follow(nextStarted(rules));
        assertEquals("考勤制度", MeTest.text(detail, R.id.tv_msg));
        assertEquals(1, ((LinearLayout) detail.findViewById(R.id.ll_showPic)).getChildCount());
        detail.findViewById(R.id.btn_right).performClick(); // the editor answers the list, not the closed detail
        assertTrue((nextStarted(detail).getFlags() & Intent.FLAG_ACTIVITY_FORWARD_RESULT) != 0);

        // The row's swipe menu "编辑" opens the editor, which is prefilled with the current title.
        menu(list(rules), 0, "编辑");
        request = nextStarted(rules);
        RuleAddActivity edit = follow(request);
        assertEquals("考勤制度", ((EditText) edit.findViewById(R.id.info)).getText().toString());
        ((EditText) edit.findViewById(R.id.info)).setText("考勤与休假制度");
        edit.findViewById(R.id.btn_right).performClick();
        waitFor(edit::isFinishing);
        // Saving the edit changes the stored object that saved refers to.
        assertEquals("考勤与休假制度", saved.getString("name"));
        shadowOf(rules).receiveResult(request, shadowOf(edit).getResultCode(), null);
        waitFor(() -> "考勤与休假制度".equals(name(list(rules), 0)));

        menu(list(rules), 0, "删除");
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_right).performClick();
        // Deleting the only rule shows the empty view, and the record is removed from Store.
        waitFor(() -> rules.findViewById(R.id.llShowNone).getVisibility() == View.VISIBLE);
        assertNull(Store.get("rule", saved.getString("id")));
    }

    @Test
    public void theListShowsTheNewestPageARuleNeedsATitleAndAPictureAndOnlyAdminsManageRules() {
        JSONObject boss = newUser("secret1", "星光科技");
        // Twelve rules are stored, each with a later update time than the one before.
        for (int i = 1; i <= 12; i++) {
            rule(boss, "制度" + i, String.format("2024-03-%02d 09:00:00", i));
        }
        session(boss);
        RuleActivity rules = start(RuleActivity.class);
        // The first page holds 10 rules, with the newest, 制度12, first; the request asks for start
        // 0 and pageSize 10.
        waitFor(() -> list(rules).getAdapter().getItemCount() == 10);
        assertEquals("制度12", name(list(rules), 0));
        Map<String, String> asked = BackendStandIn.lastRequest("/phone/companyRule/list.action");
        assertEquals("0", asked.get("start"));
        assertEquals("10", asked.get("pageSize"));

        RuleAddActivity add = start(RuleAddActivity.class);
        // Saving with an empty form first reports the missing title, and once a title is filled
        // in, the missing picture.
        add.findViewById(R.id.btn_right).performClick();
        assertEquals("请填写标题", toast());
        ((EditText) add.findViewById(R.id.info)).setText("报销制度");
        add.findViewById(R.id.btn_right).performClick();
        assertEquals("请上传图片~", toast());

        JSONObject staff = newUser("secret1", null);
        UserApi.join(staff, Store.get("company", boss.getString("companyId")), 0);
        session(staff);
        RuleActivity seen = start(RuleActivity.class);
        // A staff member sees no add button, and the rows have no "删除" menu button.
        assertFalse(seen.findViewById(R.id.btn_right).isShown());
        waitFor(() -> list(seen).getChildCount() > 0);
        assertFalse(menu(list(seen), 0, "删除"));
    }
}
