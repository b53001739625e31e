/*
 * Drives push notifications through the app as broadcasts and checks what they change. A received
 * notification refreshes the schedule badge. An opened one finishes the running main screen and
 * starts a new one, in a new task, on the tab its extra names. Logging in sets the push alias and
 * tag, and logging out stops push. The first three tests each create their own user. The After
 * hook logs out of the chat client, so a chat login made by one test does not carry into the next.
 */
package com.belledor.om.jpush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.belledor.om.AppTest;
import com.belledor.om.MainActivity;
import com.belledor.om.R;
import com.belledor.om.login.LoginActivity;
import com.belledor.om.tab3.RiChengFragment;
import com.belledor.om.tab4.SettingActivity;
import com.hyphenate.chat.EMClient;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;

import cn.jpush.android.api.JPushInterface;
import jpush.JpushMainActivity;
import jpush.TestActivity;
import standin.BackendStandIn;
import standin.Store;

/** Push: a received notification updates the badges, an opened one opens its tab; login and logout. */
public class PushTest extends AppTest {

    /**
     * Runs after every test, whether it passed or failed, with no callback attached to the logout.
     */
    @After
    public void logOutOfChat() {
        EMClient.getInstance().logout(true, null);
    }

    /** The push service hands a notification to the app, as a broadcast. */
    private static void push(String action, String extra) {
        // Every push carries the same alert text, so only the action and the extra vary between
        // tests.
        Intent intent = new Intent(action).putExtra(JPushInterface.EXTRA_ALERT, "你有新的日程消息");
        // A null extra leaves EXTRA_EXTRA off the intent entirely instead of adding an empty
        // value.
        if (extra != null) {
            intent.putExtra(JPushInterface.EXTRA_EXTRA, extra);
        }
        // The broadcast goes out through the application, and its effects are not checked right
        // away: each caller follows a push with waitFor.
        RuntimeEnvironment.getApplication().sendBroadcast(intent);
    }

    /**
     * Stores one unread (isRead "0") schedule message for the user and company. Two calls give the
     * two unread rows that line up with the badge text "2" checked below.
     */
    private static void scheduleMessage(JSONObject user) {
        JSONObject m = new JSONObject();
        m.put("userId", user.getString("id"));
        m.put("companyId", user.getString("companyId"));
        m.put("content", "周会改到三点");
        m.put("isRead", "0");
        Store.insert("message", m);
    }

    @Test
    public void aReceivedNotificationRefreshesTheScheduleBadge() {
        JSONObject me = newUser("secret1", "星光科技");
        session(me);
        MainActivity a = start(MainActivity.class);
        // NumberRicheng moves from the -1 default to 0 once the initial unread count has been
        // loaded. Only then is the hidden badge meaningful.
        waitFor(() -> prefs().getInt("NumberRicheng", -1) == 0);
        TextView badge = a.findViewById(R.id.unread_daiban_number);
        assertEquals(View.INVISIBLE, badge.getVisibility());

        scheduleMessage(me);
        scheduleMessage(me);
        // The extra's u is 2, the same tab index the opened-notification test expects for the
        // schedule tab.
        push(JPushInterface.ACTION_NOTIFICATION_RECEIVED, "{\"u\":2}");
        waitFor(() -> badge.getVisibility() == View.VISIBLE);
        assertEquals("2", badge.getText().toString());
        assertEquals(2, MainActivity.newsRiCheng);
    }

    @Test
    public void anOpenedNotificationOpensTheMainScreenAfreshOnTheTabItNames() {
        session(newUser("secret1", "星光科技"));
        MainActivity old = start(MainActivity.class);
        Application app = RuntimeEnvironment.getApplication();
        // The old MainActivity must finish, and the next started intent must name MainActivity
        // with index 2 and FLAG_ACTIVITY_NEW_TASK. Launching that intent must then show
        // RiChengFragment.
        push(JPushInterface.ACTION_NOTIFICATION_OPENED, "{\"u\":2}");
        waitFor(old::isFinishing);
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(2, opened.getIntExtra("index", -1));
        assertTrue((opened.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        MainActivity a = follow(opened);
        assertTrue(a.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof RiChengFragment && f.isVisible()));

        // An extra that is not JSON with a u key falls back to index 0, the first tab.
        push(JPushInterface.ACTION_NOTIFICATION_OPENED, "没有标签");
        waitFor(a::isFinishing);
        assertEquals(0, shadowOf(app).getNextStartedActivity().getIntExtra("index", -1));
    }

    @Test
    public void loggingInSetsTheAliasAndTagAndLoggingOutStopsPush() {
        JSONObject me = newUser("secret1", "星光科技");
        LoginActivity login = start(LoginActivity.class);
        ((EditText) login.findViewById(R.id.et_phone)).setText(me.getString("username"));
        ((EditText) login.findViewById(R.id.et_pw)).setText("secret1");
        login.findViewById(R.id.tv_login).performClick();
        nextStarted(login);
        // The expected alias is the username followed by the deviceId the login request sent, with
        // every dash removed. That same string must be the only tag.
        String tag = BackendStandIn.lastRequest("/phone/user/login.action").get("deviceId").replace("-", "");
        assertEquals(me.getString("username") + tag, JPushInterface.alias());
        assertEquals(Collections.singleton(tag), JPushInterface.tags());
        assertFalse(JPushInterface.isPushStopped(login));

        // Logout goes through the settings button and then the confirm dialog's right button,
        // after which push must report itself stopped.
        SettingActivity setting = start(SettingActivity.class);
        setting.findViewById(R.id.btn_logout).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_right).performClick();
        nextStarted(setting);
        assertTrue(JPushInterface.isPushStopped(setting));
    }

    @Test
    public void thePushTestScreenShowsAnOpenedNotificationAndGoesBackToThePushState() {
        // The title and alert are passed as notification extras, and the screen must show them in
        // tv_msg and textJpush.
        TestActivity a = start(TestActivity.class, new Intent(RuntimeEnvironment.getApplication(), TestActivity.class)
                .putExtra(JPushInterface.EXTRA_NOTIFICATION_TITLE, "日程提醒")
                .putExtra(JPushInterface.EXTRA_ALERT, "周会改到三点"));
        assertEquals("日程提醒", ((TextView) a.findViewById(R.id.tv_msg)).getText().toString());
        assertEquals("周会改到三点", ((TextView) a.findViewById(R.id.textJpush)).getText().toString());
        // The left button finishes the screen and starts JpushMainActivity. The expected status
        // text is computed from isPushStopped, because it depends on the push state the earlier
        // steps left.
        a.findViewById(R.id.btn_left).performClick();
        assertTrue(a.isFinishing());
        JpushMainActivity state = follow(shadowOf(a).getNextStartedActivity());
        assertEquals(JPushInterface.isPushStopped(a) ? "推送已停止" : "推送已开启",
                ((TextView) state.findViewById(R.id.textJpush)).getText().toString());
    }
}
