/*
 * Exercises creating, validating, viewing and editing schedule items through RiChengCreateActivity
 * and RiChengDetailActivity, and checks both the screens and what ends up in the Store. Items are
 * seeded with ScheduleTest.plan, and colleagues come from OtherPhone.colleague, whose pick answers
 * a contact chooser the screen has started. Screens are chained with nextStarted and follow, and
 * results are handed back by hand with receiveResult. A user's notice is the first message in the
 * Store addressed to that user's id.
 */
package com.belledor.om.tab3;

import static com.belledor.om.active.OtherPhone.colleague;
import static com.belledor.om.active.OtherPhone.pick;
import static com.belledor.om.tab3.ScheduleTest.plan;
import static com.belledor.om.tab3.ScheduleTest.today;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.belledor.om.AppTest;
import com.belledor.om.MainActivity;
import com.belledor.om.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import common.CommonActivity;
import common.MyUtil;
import standin.Store;

/** Creating and editing a schedule item, and its detail. */
public class PlanTest extends AppTest {

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Clicking the row opens a time dialog; confirming it accepts the time it proposes.
     */
    private static void pickTime(Activity a, int row) {
        a.findViewById(row).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // the dialog hands the click over through its handler
    }

    private static JSONObject notice(JSONObject to) {
        // Matches on the message's userId, so the notice found is the first one stored for that
        // user.
        return Store.first("message", n -> to.getString("id").equals(n.getString("userId")));
    }

    private static RiChengDetailActivity detail(JSONObject plan, String messageId) {
        // The messageId extra may be null, which opens the detail without a notice.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), RiChengDetailActivity.class).putExtra("workPlanId", plan.getString("id"));
        RiChengDetailActivity a = start(RiChengDetailActivity.class, i.putExtra("messageId", messageId));
        // Returns only once the plan's content is on screen, which shows the detail has loaded.
        waitFor(() -> plan.getString("content").equals(text(a, R.id.tv_content)));
        return a;
    }

    @Test
    public void creatingAnItemWithTimesReminderParticipantsMentionsAndPublic() {
        JSONObject me = newUser("secret1", "星光科技");
        JSONObject other = colleague(me);
        JSONObject third = colleague(me);
        session(me);
        // Index 2 opens the schedule tab, whose right button starts the create screen for today.
        MainActivity main = start(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("index", 2));
        main.findViewById(R.id.btn_right).performClick();
        Intent opened = nextStarted(main);
        assertEquals(today(), opened.getStringExtra("day"));
        RiChengCreateActivity a = follow(opened);
        ((EditText) a.findViewById(R.id.et_desc)).setText("产品评审");
        pickTime(a, R.id.ll_startTime);
        pickTime(a, R.id.ll_endTime);
        a.findViewById(R.id.btn_before).performClick();
        Intent tip = nextStarted(a);
        CommonActivity tips = follow(tip);
        ListView rows = tips.findViewById(R.id.listView);
        // Position 3 of the reminder list is the ten-minute option asserted below; a row built
        // with getView stands as the clicked view.
        rows.performItemClick(rows.getAdapter().getView(3, null, rows), 3, 3);
        // The reminder screen's result is handed back by hand so that the create screen updates
        // its reminder text.
        shadowOf(a).receiveResult(tip, shadowOf(tips).getResultCode(), shadowOf(tips).getResultIntent());
        assertEquals("10分钟前", text(a, R.id.tv_before));
        a.findViewById(R.id.btn_join).performClick();
        pick(a, Activity.RESULT_OK, other);
        a.findViewById(R.id.btn_at).performClick();
        pick(a, Activity.RESULT_OK, third);
        a.findViewById(R.id.btn_open).performClick();
        a.findViewById(R.id.btn_right).performClick();
        waitFor(a::isFinishing);
        // The create screen finishes with result code 15 after a successful save.
        assertEquals(15, shadowOf(a).getResultCode());

        JSONObject p = Store.first("workPlan", x -> "产品评审".equals(x.getString("content")));
        // The reminder is stored in minutes, participants go to userIds and mentions to atUserIds,
        // each list holding the one picked colleague.
        assertEquals(10, p.getIntValue("tip"));
        assertEquals(0, p.getIntValue("state"));
        assertEquals(other.getString("id"), p.getJSONArray("userIds").get(0));
        assertEquals(third.getString("id"), p.getJSONArray("atUserIds").get(0));
        // Both time dialogs were confirmed as proposed, so the end is two hours after the start;
        // only minutes are compared.
        assertEquals(MyUtil.getTimeAddHour(p.getString("startTime"), 2).substring(0, 16), p.getString("endTime").substring(0, 16));
        // Saving also sends a participant one kind of notice and a mentioned user another.
        assertEquals(me.getString("name") + "邀请你参加日程：产品评审", notice(other).getString("content"));
        assertEquals(me.getString("name") + "在日程中提到了你：产品评审", notice(third).getString("content"));
    }

    @Test
    public void theAppRefusesAnEmptyItemAndAnEditStartingInThePast() {
        JSONObject me = newUser("secret1", "星光科技");
        session(me);
        RiChengCreateActivity a = start(RiChengCreateActivity.class);
        // Content is checked before the start time: an empty form gets the content message, and
        // filled content without a start time gets the time message.
        a.findViewById(R.id.btn_right).performClick();
        assertEquals("请填写日程内容~", toast());
        ((EditText) a.findViewById(R.id.et_desc)).setText("出差");
        a.findViewById(R.id.btn_right).performClick();
        assertEquals("请选择开始时间", toast());

        // An item on a past date: opening it for editing works, but saving is refused and the
        // stored content stays the same.
        JSONObject past = plan(me, "昨天的会", "2020-01-06", "09:00");
        RiChengDetailActivity detail = detail(past, null);
        detail.findViewById(R.id.btn_right).performClick();
        RiChengCreateActivity edit = follow(nextStarted(detail));
        assertEquals("修改日程安排", text(edit, R.id.tv_msg));
        ((EditText) edit.findViewById(R.id.et_desc)).setText("改期");
        edit.findViewById(R.id.btn_right).performClick();
        assertEquals("不允许开始时间小于当前时间哦", toast());
        assertEquals("昨天的会", past.getString("content"));
    }

    @Test
    public void theDetailLetsAParticipantAnswerAndTheCreatorEdit() {
        JSONObject me = newUser("secret1", "星光科技");
        JSONObject other = colleague(me);
        // The item is created by the colleague with me as a participant and lies far in the
        // future, so it can still be edited.
        JSONObject p = plan(other, "年会彩排", "2099-01-08", "14:00", "userIds", me.getString("id"));
        session(me);
        RiChengDetailActivity a = detail(p, notice(me).getString("id"));
        assertEquals(other.getString("name"), text(a, R.id.tv_creator));
        assertEquals(me.getString("name"), text(a, R.id.tv_undetermined));
        // A participant who did not create the item gets no edit button.
        assertEquals(View.GONE, a.findViewById(R.id.btn_right).getVisibility());
        // Accepting moves me to the joined list, marks my notice read and sends the creator a
        // notice.
        a.findViewById(R.id.tv_accept).performClick();
        waitFor(() -> me.getString("name").equals(text(a, R.id.tv_join)));
        assertEquals("1", notice(me).getString("isRead"));
        assertEquals(me.getString("name") + "参加日程：年会彩排", notice(other).getString("content"));

        // Switching the session to the creator brings the edit button to the same item.
        session(other);
        RiChengDetailActivity own = detail(p, null);
        own.findViewById(R.id.btn_right).performClick();
        Intent editing = nextStarted(own);
        RiChengCreateActivity edit = follow(editing);
        edit.findViewById(R.id.ll_endTime).performClick();
        AlertDialog end = ShadowAlertDialog.getLatestAlertDialog();
        // The end-time picker starts at hour 15 because the start is 14:00.
        assertEquals(15, ((NumberPicker) end.findViewById(R.id.hour)).getMinValue()); // the end comes after the 14:00 start
        end.dismiss();
        ((EditText) edit.findViewById(R.id.et_desc)).setText("年会彩排（改到三楼）");
        edit.findViewById(R.id.btn_right).performClick();
        waitFor(edit::isFinishing);
        assertEquals("年会彩排（改到三楼）", p.getString("content"));
        // The editor's result is passed back so that the detail screen reloads and shows the new
        // content.
        shadowOf(own).receiveResult(editing, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        waitFor(() -> "年会彩排（改到三楼）".equals(text(own, R.id.tv_content)));
    }
}
