/*
 * Checks the messages tab of MainActivity. Messages are delivered from colleagues into the chat
 * client, and then the conversation list, the unread badge and the screens they start are read
 * back. Rows are built fresh from the adapter and flattened into their visible texts, so checks
 * pick texts by index. Each test opens the screen through openMessages, which stores the
 * controller that the after-test step destroys before logging out of chat; without that call the
 * field would be null there.
 */
package com.belledor.om.chat;

import static com.belledor.om.chat.MainScreenTest.colleague;
import static com.belledor.om.chat.MainScreenTest.deliver;
import static com.belledor.om.chat.MainScreenTest.later;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.ContextMenu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.belledor.om.AppTest;
import com.belledor.om.MainActivity;
import com.belledor.om.R;
import com.belledor.om.login.LoginActivity;
import com.belledor.om.login.LoginStartActivity;
import com.hyphenate.chat.EMClient;
import com.hyphenate.easeui.widget.EaseConversationList;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** The messages tab: conversations, opening and deleting one, and the forced-logout notice. */
public class ConversationListTest extends AppTest {
    private ActivityController<MainActivity> main;

    @After
    public void closeAndLogOut() {
        main.destroy();
        EMClient.getInstance().logout(true, null);
    }

    /** The main screen on the messages tab, its colleague list and delayed set-up done. */
    private MainActivity openMessages(JSONObject me) {
        session(me);
        // setup() carries the activity to resumed, and the controller is kept for closeAndLogOut.
        main = Robolectric.buildActivity(MainActivity.class).setup();
        later(6);
        return main.get();
    }

    /**
     * Searches depth-first for the first view of the type, the root itself included, and returns
     * null if there is none.
     */
    static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Every text shown in a view, in order. */
    static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        // Only VISIBLE TextViews count, so INVISIBLE and GONE ones drop out and later indexes
        // shift. A ViewGroup's own visibility is not checked.
        if (root instanceof TextView && root.getVisibility() == View.VISIBLE) {
            out.add(((TextView) root).getText().toString());
        } else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) root).getChildAt(i)));
            }
        }
        return out;
    }

    static EaseConversationList list(MainActivity a) {
        // Looks only under tab_container and returns null if no conversation list is there.
        return find(a.findViewById(R.id.tab_container), EaseConversationList.class);
    }

    private static List<String> row(EaseConversationList list, int position) {
        // Builds the row view anew from the adapter and returns its visible texts.
        return texts(list.getAdapter().getView(position, null, list));
    }

    @Test
    public void aConversationShowsItsPeerLastMessageAndUnreadCountAndOpensTheChat() {
        JSONObject me = newUser("secret1", "星光科技");
        JSONObject li = colleague(me);
        MainActivity a = openMessages(me);
        // Two messages from one peer make a single conversation.
        deliver(li, me, "早上好");
        deliver(li, me, "下午三点开会");
        EaseConversationList list = list(a);
        waitFor(() -> list.getAdapter().getCount() == 1);
        List<String> row = row(list, 0);
        // The row's texts by index are the peer name, the last message and, at index 3, the unread
        // count of 2; index 2 is not checked.
        assertEquals(li.getString("name"), row.get(0));
        assertEquals("下午三点开会", row.get(1));
        assertEquals("2", row.get(3));

        // The click goes through the list's item handling with a row built for position 0. It
        // starts a single chat (chatType 1) with li.
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        Intent chat = nextStarted(a);
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(1, chat.getIntExtra("chatType", 0));
        assertEquals(li.getString("easemobId"), chat.getStringExtra("userId"));
    }

    @Test
    public void aConversationIsDeletedWithItsMessagesFromTheLongPressMenu() {
        JSONObject me = newUser("secret1", "星光科技");
        JSONObject li = colleague(me);
        JSONObject wang = colleague(me);
        MainActivity a = openMessages(me);
        deliver(li, me, "你好");
        deliver(wang, me, "周报发了");
        EaseConversationList list = list(a);
        waitFor(() -> list.getAdapter().getCount() == 2);
        TextView badge = a.findViewById(R.id.unread_msg_number);
        // The badge totals the unread messages across conversations, one from each colleague.
        waitFor(() -> "2".equals(badge.getText().toString()));

        final View row = list.getAdapter().getView(0, null, list);
        // Simulates the long-press menu by calling the first fragment's onContextItemSelected with
        // a menu item whose info points at position 0. That position is wang's conversation, the
        // most recent one.
        a.getSupportFragmentManager().getFragments().get(0).onContextItemSelected(new RoboMenuItem(R.id.delete_message) {
            @Override
            public ContextMenu.ContextMenuInfo getMenuInfo() {
                return new AdapterView.AdapterContextMenuInfo(row, 0, 0);
            }
        });
        // One conversation is left, li's, and the badge drops to its single unread message.
        assertEquals(1, list.getAdapter().getCount());
        assertEquals(li.getString("name"), row(list, 0).get(0));
        assertEquals("1", badge.getText().toString());
        // The deleted conversation is gone from the client as well, not only from the list.
        assertEquals(null, EMClient.getInstance().chatManager().getConversation(wang.getString("easemobId")));
    }

    @Test
    public void anAccountSignedInOnAnotherDeviceIsSentToLogInWithANotice() {
        JSONObject me = newUser("secret1", "星光科技");
        MainActivity a = openMessages(me);
        // After disconnect(206) the app sends the user to LoginStartActivity, finishes the main
        // screen and clears isLogin.
        EMClient.getInstance().disconnect(206);
        Intent next = nextStarted(a);
        assertEquals(LoginStartActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(a.isFinishing());
        assertFalse(prefs().getBoolean("isLogin", true));

        // follow starts each screen in turn: LoginStartActivity passes on to LoginActivity, which
        // shows the logout notice in a dialog.
        Intent tip = nextStarted(follow(next));
        assertEquals(LoginActivity.class.getName(), tip.getComponent().getClassName());
        follow(tip);
        assertEquals("下线通知:当前帐号在其他设备登录",
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.msgText)).getText().toString());
    }
}
