/*
 * Tests ProjectTypeListActivity and ProgressListActivity as admin screens and as a picker, with
 * data in Store. The helpers build the type list intent (types), run the one-field editor round
 * trip (edit), read the stage names in adapter order (stages) and drag a row by its handle with
 * real touch events (drag). The first test adds and renames a type, adds, renames, deletes and
 * reorders its stages, then deletes the type. The second checks what the picker returns and that a
 * confirmed stage cannot be deleted.
 */
package com.belledor.om.tab4;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import com.alibaba.fastjson.JSONObject;
import com.belledor.om.AppTest;
import com.belledor.om.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import common.dragsortlistview.DragSortListView;
import model.ProgressM;
import standin.Store;

/** Project types and their progress stages: add, rename, delete, sort, pick. */
public class ProjectTypeTest extends AppTest {

    private static Intent types(boolean manager) {
        // manager selects admin or picker mode. The picker sends back requestCode 14 as its result
        // code.
        return new Intent(RuntimeEnvironment.getApplication(), ProjectTypeListActivity.class)
                .putExtra("manager", manager).putExtra("requestCode", 14);
    }

    /** Opens the one-field editor with the button, types the text and brings the answer back. */
    private static void edit(Activity caller, Runnable open, String value) {
        // The runnable performs the click that starts the editor, which is then followed and
        // saved, and its result is relayed back to the caller.
        open.run();
        Intent request = nextStarted(caller);
        Activity editor = follow(request);
        ((EditText) editor.findViewById(R.id.myedit)).setText(value);
        editor.findViewById(R.id.btn_right).performClick();
        shadowOf(caller).receiveResult(request, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
    }

    /**
     * Joins the stage names in adapter order with single spaces, such as "量房 设计 施工".
     */
    private static String stages(ProgressListActivity a) {
        StringBuilder b = new StringBuilder();
        for (ProgressM p : a.adapter.list) {
            b.append(p.getName()).append(' ');
        }
        return b.toString().trim();
    }

    /** Drags a row by its handle onto another row. */
    private static void drag(DragSortListView list, int from, int to) {
        View row = list.getChildAt(from);
        View handle = row.findViewById(R.id.drag_handle);
        // The handle's bounds are mapped from the handle to the row, then offset by the row's
        // position, giving list coordinates.
        Rect r = new Rect(0, 0, handle.getWidth(), handle.getHeight());
        ((ViewGroup) row).offsetDescendantRectToMyCoords(handle, r);
        r.offset(row.getLeft(), row.getTop());
        // The target y is the vertical middle of the destination row.
        float y = list.getChildAt(to).getTop() + list.getChildAt(to).getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // Down on the handle, a move to the target and an up, each 50 ms apart, form the drag
        // gesture.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, r.centerX(), r.centerY(), 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, r.centerX(), y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, r.centerX(), y, 0));
    }

    @Test
    public void aTypeAndItsStagesAreAddedRenamedSortedAndDeleted() {
        JSONObject boss = newUser("secret1", "星光科技");
        session(boss);
        ProjectTypeListActivity list = start(ProjectTypeListActivity.class, types(true));
        list.findViewById(R.id.btn_right).performClick();
        Intent request = nextStarted(list);
        ProjectTypeAddActivity add = follow(request);
        ((EditText) add.findViewById(R.id.tv_name)).setText("装修工程");
        add.findViewById(R.id.btn_right).performClick();
        // After the first save, the stage button appears, meaning the type record now exists in
        // Store.
        waitFor(() -> add.findViewById(R.id.btn_processSetting).isShown());
        JSONObject type = Store.first("projectType", t -> boss.getString("companyId").equals(t.getString("companyId")));
        ((EditText) add.findViewById(R.id.tv_name)).setText("家装工程");
        // A second save renames the same record instead of creating another.
        add.findViewById(R.id.btn_right).performClick();
        waitFor(() -> "家装工程".equals(type.getString("name")));

        add.findViewById(R.id.btn_processSetting).performClick();
        ProgressListActivity stages = follow(nextStarted(add));
        for (String name : new String[]{"量房", "设计", "施工"}) {
            // Each new stage is added asynchronously, so the test waits for the list to grow by
            // one before adding the next.
            int size = stages.adapter.list.size();
            edit(stages, () -> stages.findViewById(R.id.add).performClick(), name);
            waitFor(() -> stages.adapter.list.size() == size + 1);
        }
        assertEquals("量房 设计 施工", stages(stages));
        ListView dslv = stages.findViewById(R.id.list);
        // Tapping row 0 opens the editor with that stage, and saving renames it.
        edit(stages, () -> dslv.performItemClick(dslv.getChildAt(0), 0, 0), "上门量房");
        waitFor(() -> "上门量房 设计 施工".equals(stages(stages)));

        // Long-clicking position 1 and confirming deletes the middle stage.
        dslv.getOnItemLongClickListener().onItemLongClick(dslv, null, 1, 1);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_right).performClick();
        waitFor(() -> "上门量房 施工".equals(stages(stages)));

        // The right button is pressed once before dragging and once after it; the idle runs the
        // work the first press posted.
        stages.findViewById(R.id.btn_right).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        drag((DragSortListView) dslv, 0, 1);
        // Dropping row 0 onto row 1 swaps them in the adapter at once.
        assertEquals("施工 上门量房", stages(stages));
        stages.findViewById(R.id.btn_right).performClick();
        waitFor(() -> "排序成功！".equals(toast()));
        List<JSONObject> kept = Store.where("progress", p -> type.getString("id").equals(p.getString("typeId")));
        // Sorting by the stored sort field shows that the new order was saved to Store.
        kept.sort((x, y) -> x.getIntValue("sort") - y.getIntValue("sort"));
        assertEquals("施工", kept.get(0).getString("name"));
        assertEquals("上门量房", kept.get(1).getString("name"));

        // Relays result code 0 to the type list, which then reloads and shows the one type.
        shadowOf(list).receiveResult(request, 0, null);
        ListView types = list.findViewById(R.id.listView);
        waitFor(() -> types.getAdapter().getCount() == 1);
        // Long-clicking the type and confirming deletes it from both the list and Store.
        types.getOnItemLongClickListener().onItemLongClick(types, null, 0, 0);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_right).performClick();
        waitFor(() -> types.getAdapter().getCount() == 0);
        assertNull(Store.get("projectType", type.getString("id")));
    }

    @Test
    public void thePickerReturnsTheChosenTypeAndAConfirmedStageCannotBeDeleted() {
        JSONObject boss = newUser("secret1", "星光科技");
        JSONObject type = new JSONObject();
        type.put("companyId", boss.getString("companyId"));
        type.put("name", "市政工程");
        Store.insert("projectType", type);
        JSONObject stage = new JSONObject();
        stage.put("companyId", boss.getString("companyId"));
        stage.put("typeId", type.getString("id"));
        stage.put("name", "验收");
        // isConfirm 1 marks this stage as confirmed.
        stage.put("isConfirm", 1);
        Store.insert("progress", stage);
        session(boss);

        ProjectTypeListActivity picker = start(ProjectTypeListActivity.class, types(false));
        ListView lv = picker.findViewById(R.id.listView);
        waitFor(() -> lv.getAdapter().getCount() == 1);
        // In picker mode, the add button is hidden.
        assertFalse(picker.findViewById(R.id.btn_right).isShown());
        lv.performItemClick(lv.getChildAt(0), 0, 0);
        // Tapping a type finishes with result code 14 and the type's id and name as extras.
        assertEquals(14, shadowOf(picker).getResultCode());
        assertEquals(type.getString("id"), shadowOf(picker).getResultIntent().getStringExtra("id"));
        assertEquals("市政工程", shadowOf(picker).getResultIntent().getStringExtra("name"));

        ProgressListActivity stages = start(ProgressListActivity.class, new Intent(RuntimeEnvironment.getApplication(), ProgressListActivity.class)
                .putExtra("manager", true).putExtra("projectTypeId", type.getString("id")));
        ListView dslv = stages.findViewById(R.id.list);
        waitFor(() -> stages.adapter.list.size() == 1);
        // A confirmed stage is refused at once with a toast, and its record keeps its name.
        dslv.getOnItemLongClickListener().onItemLongClick(dslv, null, 0, 0);
        assertEquals("该进度不能删除", toast());
        assertEquals("验收", Store.get("progress", stage.getString("id")).getString("name"));
    }
}
