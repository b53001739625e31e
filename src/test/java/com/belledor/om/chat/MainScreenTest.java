package com.belledor.om.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.belledor.om.AppTest;
import com.belledor.om.MainActivity;
import com.belledor.om.R;
import com.belledor.om.login.JoinCompanyActivity;
import com.belledor.om.tab4.MeFragment;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import checkupdate.VersionDialog;
import standin.BackendStandIn;
import standin.Store;
import standin.UserApi;

/** The main screen: the chat login, the messages tab's unread badge and the broadcasts it answers. */
public class MainScreenTest extends AppTest {

    @After
    public void logOutOfChatAndServeThisVersionAgain() {
        EMClient.getInstance().logout(true, null);
        BackendStandIn.lowestVersion(350);
    }

    /** A colleague of the user, in the user's company. */
    static JSONObject colleague(JSONObject user) {
        JSONObject c = newUser("secret1", null);
        UserApi.join(c, Store.get("company", user.getString("companyId")), 0);
        return c;
    }

    /** The chat server delivers a text from one user to another. */
    static EMMessage deliver(JSONObject from, JSONObject to, String text) {
        EMMessage m = EMMessage.createTxtSendMessage(text, to.getString("easemobId"));
        m.setFrom(from.getString("easemobId"));
        EMClient.getInstance().chatManager().deliverMessage(m);
        return m;
    }

    /** Lets the delayed set-ups run: the application's message listener, the chat profile provider. */
    static void later(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    @Test
    public void theMainScreenLogsIntoChatAndCountsUnreadMessages() {
        JSONObject me = newUser("secret1", "星光科技");
        JSONObject li = colleague(me);
        session(me);
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity a = c.get();
        assertEquals(me.getString("easemobId"), EMClient.getInstance().getCurrentUser());
        assertTrue(prefs().getBoolean("loginEaseStatus" + me.getString("companyId"), false));
        later(6);

        TextView badge = a.findViewById(R.id.unread_msg_number);
        assertEquals(View.INVISIBLE, badge.getVisibility());
        deliver(li, me, "你好");
        deliver(li, me, "在吗");
        waitFor(() -> badge.getVisibility() == View.VISIBLE);
        assertEquals("2", badge.getText().toString());

        EMClient.getInstance().chatManager().getConversation(li.getString("easemobId")).markAllMessagesAsRead();
        c.pause().resume();
        assertEquals(View.INVISIBLE, badge.getVisibility());
    }

    @Test
    public void joiningAnotherCompanySwitchesToTheMeTabAndAnOutdatedAppMustUpdate() {
        JSONObject me = newUser("secret1", "星光科技");
        JSONObject other = newUser("secret1", "晨曦设计");
        JSONObject company = Store.get("company", other.getString("companyId"));
        session(me);
        MainActivity a = start(MainActivity.class);
        deliver(colleague(me), me, "欢迎加入");

        // from the company list's "+", through join-or-create, which hands on its request code
        JoinCompanyActivity join = start(JoinCompanyActivity.class,
                new Intent(a, JoinCompanyActivity.class).putExtra("requestCode", 13));
        ((EditText) join.findViewById(R.id.et_invite)).setText(company.getString("code"));
        ((EditText) join.findViewById(R.id.et_name)).setText("李四");
        join.findViewById(R.id.tv_action).performClick();
        waitFor(() -> MainActivity.loginUser.getCompanyId().equals(company.getString("id")));
        waitFor(() -> a.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof MeFragment && f.isVisible()));
        assertEquals(me.getString("easemobId"), EMClient.getInstance().getCurrentUser());
        assertTrue(prefs().getBoolean("loginEaseStatus" + company.getString("id"), false));
        a.findViewById(R.id.rl_tab1).performClick();
        waitFor(() -> ConversationListTest.list(a).getAdapter().getCount() == 1);

        BackendStandIn.lowestVersion(351);
        a.findViewById(R.id.rl_tab2).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof VersionDialog && ShadowDialog.getLatestDialog().isShowing());
        assertEquals("你当前版本过低\n必须更新后才能正常使用哦！",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.msgText)).getText().toString());
    }
}
