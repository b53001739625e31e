/*
 * Runs the chat screen with the hyphenate chat client. A session is opened through the main
 * screen, which logs into chat, and then ChatActivity is built for a peer (chatType 1) or the
 * company group (chatType 2). Texts are typed into the primary menu and sent by tapping the button
 * showing 发送. Results are read from the drawn rows and from the client's conversation, whose last
 * message gives the type, status, body and attributes. Pickers opened for a result are answered
 * directly with receiveResult.
 */
package com.belledor.om.chat;

import static com.belledor.om.chat.ConversationListTest.find;
import static com.belledor.om.chat.ConversationListTest.texts;
import static com.belledor.om.chat.MainScreenTest.colleague;
import static com.belledor.om.chat.MainScreenTest.later;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.belledor.om.AppTest;
import com.belledor.om.MainActivity;
import com.belledor.om.R;
import com.belledor.om.contacts.UserListActivity;
import com.belledor.om.pic.ImageItem;
import com.belledor.om.pic.MorePicActivity;
import com.belledor.om.tab3.RiChengDetailActivity;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMLocationMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.widget.EaseChatMessageList;
import com.hyphenate.easeui.widget.EaseChatPrimaryMenu;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import location.MapLandmarksActivity;
import location.MapShowActivity;

/** The chat screen: texts, pictures, locations, @-mentions and messages that open a schedule item. */
public class ChatTest extends AppTest {

    /**
     * Static, so it outlives each test instance; closeChats tears every screen down and then
     * empties it.
     */
    private static final List<ActivityController<ChatActivity>> open = new ArrayList<>();

    @After
    public void logOutOfChat() {
        // Screens are closed before the logout, and closeChats is not private, so other tests in
        // the package can call it too.
        closeChats();
        EMClient.getInstance().logout(true, null);
    }

    /** Leaves the chat screens, so that none stays in the foreground for the next test. */
    static void closeChats() {
        for (ActivityController<ChatActivity> c : open) {
            // Each screen goes through pause, stop and destroy, in the order the lifecycle
            // requires.
            c.pause().stop().destroy();
        }
        open.clear();
    }

    /** The main screen logs the user into chat and learns the colleagues; then the chat screen with a peer or a group. */
    static ChatActivity chat(JSONObject me, int chatType, String userId) {
        session(me);
        start(MainActivity.class);
        later(2);
        // setup() takes the activity through create, start and resume, so it is ready to send when
        // returned. The chatType and userId extras choose the conversation.
        ActivityController<ChatActivity> c = Robolectric.buildActivity(ChatActivity.class, new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class)
                .putExtra("chatType", chatType).putExtra("userId", userId)).setup();
        // Kept so that closeChats can destroy it after the test.
        open.add(c);
        return c.get();
    }

    private static View view(Activity a) {
        return a.findViewById(R.id.container);
    }

    private static void type(ChatActivity a, String text) {
        find(view(a), EaseChatPrimaryMenu.class).getEditText().getText().append(text);
    }

    /**
     * Searches depth-first in child order and returns the first TextView whose whole text equals
     * the given one, or null. A longer text that merely contains the given one does not match.
     */
    private static TextView withText(View root, String text) {
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The rows of the message list as they are drawn. */
    private static List<View> rows(ChatActivity a) {
        ListView list = find(find(view(a), EaseChatMessageList.class), ListView.class);
        List<View> rows = new ArrayList<>();
        // Each row is built fresh from the adapter rather than taken from the list's children, so
        // rows exist without a layout pass, and clicks reach the listeners the adapter sets on
        // them.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            rows.add(list.getAdapter().getView(i, null, list));
        }
        return rows;
    }

    private static EMMessage last(String conversationId) {
        // Reads the client's stored conversation, so it checks what was sent or received rather
        // than what is drawn. conversationId is the peer's easemobId or the group id.
        return EMClient.getInstance().chatManager().getConversation(conversationId).getLastMessage();
    }

    @Test
    public void aTextToSomeoneOutsideTheCompanyShowsTheirNameAndIsInTheChatAndTheList() {
        JSONObject me = newUser("secret1", "星光科技");
        JSONObject zhao = newUser("secret1", "远山贸易");
        ChatActivity a = chat(me, 1, zhao.getString("easemobId"));
        TextView title = a.findViewById(R.id.tv_msg);
        // zhao belongs to another company, yet the title must come to show zhao's name.
        waitFor(() -> zhao.getString("name").equals(title.getText().toString()));

        type(a, "合同已寄出");
        withText(view(a), "发送").performClick();
        // The sent text is the first and only row.
        assertTrue(texts(rows(a).get(0)).contains("合同已寄出"));
        EMMessage sent = last(zhao.getString("easemobId"));
        assertEquals(EMMessage.Status.SUCCESS, sent.status());

        // Switches accounts on the same client: log out, then log in as zhao with the easemobId as
        // both id and password, and read zhao's conversation with me.
        EMClient.getInstance().logout(true, null);
        EMClient.getInstance().login(zhao.getString("easemobId"), zhao.getString("easemobId"), null);
        EMMessage got = last(me.getString("easemobId"));
        assertEquals("合同已寄出", ((com.hyphenate.chat.EMTextMessageBody) got.getBody()).getMessage());
        // On zhao's side the message arrives unread.
        assertTrue(got.isUnread());
    }

    @Test
    public void aTextThatCouldNotBeSentIsResentFromItsMark() {
        JSONObject me = newUser("secret1", "星光科技");
        JSONObject li = colleague(me);
        ChatActivity a = chat(me, 1, li.getString("easemobId"));
        // With the client disconnected, sending ends with FAIL status and the row shows a ! mark.
        EMClient.getInstance().disconnect(1);
        type(a, "报价单在附件里");
        withText(view(a), "发送").performClick();
        assertEquals(EMMessage.Status.FAIL, last(li.getString("easemobId")).status());

        EMClient.getInstance().login(me.getString("easemobId"), me.getString("easemobId"), null);
        // Logs in again before tapping the ! mark; a confirmation dialog asks before resending.
        withText(rows(a).get(0), "!").performClick();
        assertEquals("确认重发该消息？", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.msgText)).getText().toString());
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_right).performClick();
        assertEquals(EMMessage.Status.SUCCESS, last(li.getString("easemobId")).status());
        // The resend updates the same message: its status turns SUCCESS and there is still one
        // row.
        assertEquals(1, rows(a).size());
    }

    @Test
    public void aPictureFromTheAlbumAndAPickedLocationAreSent() throws Exception {
        JSONObject me = newUser("secret1", "星光科技");
        JSONObject li = colleague(me);
        ChatActivity a = chat(me, 1, li.getString("easemobId"));

        withText(view(a), "相册").performClick();
        Intent album = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(MorePicActivity.class.getName(), album.getComponent().getClassName());
        // A real 40 by 30 PNG is written to the cache directory, so the picked path points at a
        // readable image.
        File png = new File(RuntimeEnvironment.getApplication().getCacheDir(), "site.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ImageItem item = new ImageItem();
        item.imagePath = png.getPath();
        ArrayList<ImageItem> picked = new ArrayList<>();
        picked.add(item);
        // The album answers with result code 3004 and the picked items under list, and the chat
        // sends them as an image message.
        shadowOf(a).receiveResult(album, 3004, new Intent().putExtra("list", picked));
        assertEquals(EMMessage.Type.IMAGE, last(li.getString("easemobId")).getType());

        withText(view(a), "位置").performClick();
        Intent map = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(MapLandmarksActivity.class.getName(), map.getComponent().getClassName());
        // The map answers with the coordinates as strings; the location body holds them as
        // doubles, compared within 1e-9.
        shadowOf(a).receiveResult(map, Activity.RESULT_OK, new Intent().putExtra("latitude", "39.915")
                .putExtra("longitude", "116.404").putExtra("address", "东城区东长安街").putExtra("addressTitle", "天安门"));
        EMLocationMessageBody where = (EMLocationMessageBody) last(li.getString("easemobId")).getBody();
        assertEquals(39.915, where.getLatitude(), 1e-9);
        assertEquals(116.404, where.getLongitude(), 1e-9);

        List<View> rows = rows(a);
        assertEquals(2, rows.size());
        // Row 1 is the location, shown as the bracketed 位置 label and then the address. Tapping it
        // opens the map with the latitude as x and the address as destination.
        withText(rows.get(1), "[位置] 东城区东长安街").performClick();
        Intent show = shadowOf(a).getNextStartedActivity();
        assertEquals(MapShowActivity.class.getName(), show.getComponent().getClassName());
        assertEquals(39.915, show.getDoubleExtra("x", 0), 1e-9);
        assertEquals("东城区东长安街", show.getStringExtra("destination"));
    }

    @Test
    public void typingAtInTheCompanyGroupPicksAMemberToMention() {
        JSONObject me = newUser("secret1", "星光科技");
        JSONObject li = colleague(me);
        // The company group id is g followed by the companyId.
        String group = "g" + me.getString("companyId");
        ChatActivity a = chat(me, 2, group);

        // Typing @ in a group chat opens the member picker for a result, carrying the group id.
        type(a, "@");
        Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(group, pick.getStringExtra("groupId"));
        // follow starts the picker itself, and the wait is for exactly one row after the header
        // rows: the colleague.
        UserListActivity users = follow(pick);
        ListView list = users.findViewById(R.id.listView);
        waitFor(() -> list.getAdapter().getCount() - list.getHeaderViewsCount() == 1);
        // Item positions count header rows, so the first member sits at getHeaderViewsCount(). The
        // tap finishes the picker, and its result is handed back to the chat.
        list.performItemClick(null, list.getHeaderViewsCount(), 0);
        assertTrue(users.isFinishing());
        shadowOf(a).receiveResult(pick, shadowOf(users).getResultCode(), shadowOf(users).getResultIntent());

        withText(view(a), "发送").performClick();
        EMMessage sent = last(group);
        // With nothing else typed, the body is the @name followed by a space, and em_at_list
        // carries the mentioned member's easemobId.
        assertEquals("@" + li.getString("name") + " ", ((com.hyphenate.chat.EMTextMessageBody) sent.getBody()).getMessage());
        assertEquals(li.getString("easemobId"), sent.getStringAttribute("em_at_list", null));
    }

    @Test
    public void aScheduleNoticeInTheChatOpensTheScheduleItem() {
        JSONObject me = newUser("secret1", "星光科技");
        JSONObject li = colleague(me);
        // Built as a text message from li to me, marked by its targetType, targetId and messageId
        // attributes.
        EMMessage notice = EMMessage.createTxtSendMessage("李四邀请你参加：周会", me.getString("easemobId"));
        notice.setFrom(li.getString("easemobId"));
        notice.setAttribute("targetType", "tip_schedule");
        notice.setAttribute("targetId", "88");
        notice.setAttribute("messageId", "99");
        ChatActivity a = chat(me, 1, li.getString("easemobId"));
        // Delivered after the chat is open, so it appears as the only row.
        EMClient.getInstance().chatManager().deliverMessage(notice);

        withText(rows(a).get(0), "李四邀请你参加：周会").performClick();
        Intent detail = shadowOf(a).getNextStartedActivity();
        assertEquals(RiChengDetailActivity.class.getName(), detail.getComponent().getClassName());
        // Tapping the row opens the schedule detail with targetId passed as workPlanId and
        // messageId passed unchanged.
        assertEquals("88", detail.getStringExtra("workPlanId"));
        assertEquals("99", detail.getStringExtra("messageId"));
    }
}
