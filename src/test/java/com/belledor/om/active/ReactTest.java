/*
 * Exercises reactions on feed rows as the session user: liking and unliking, commenting with an
 * @-mention, and replying to a comment. It also covers marking a colleague's report read by
 * expanding it, and deleting my own comment and report. Reports and earlier comments are seeded
 * through OtherPhone. Each check waits on the row's views, then confirms what reached the server
 * through BackendStandIn.lastRequest, or what Store now holds. The row helpers scroll to a
 * position and wait for its view holder before reading or clicking, because rows out of sight have
 * none.
 */
package com.belledor.om.active;

import static com.belledor.om.active.OtherPhone.colleague;
import static com.belledor.om.active.OtherPhone.pick;
import static com.belledor.om.active.OtherPhone.post;
import static com.belledor.om.active.OtherPhone.report;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.belledor.om.AppTest;
import com.belledor.om.R;
import com.belledor.om.active.activity.ActiveActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import standin.BackendStandIn;
import standin.Store;

/** Liking, commenting with @, replying, deleting and reading reports in the feed. */
public class ReactTest extends AppTest {

    private static View row(ActiveActivity a, int position) {
        RecyclerView list = a.findViewById(R.id.recycler);
        list.scrollToPosition(position);
        waitFor(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(ActiveActivity a, int position, int id) {
        return ((TextView) row(a, position).findViewById(id)).getText().toString();
    }

    /** Taps 赞/取消 or 评论 in the popup of the row's comment button. */
    private static void popup(ActiveActivity a, int position, int id) {
        // The popup is found as the application's most recent popup window, so this lookup must
        // follow the click that opens it.
        row(a, position).findViewById(R.id.linear_img_commemt).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(id).performClick();
    }

    private static void send(ActiveActivity a, String text) {
        ((EditText) a.findViewById(R.id.et_commit)).append(text);
        a.findViewById(R.id.tv_send).performClick();
    }

    private static void clickComment(ActiveActivity a, int position, int comment) {
        ListView comments = row(a, position).findViewById(R.id.list_commit);
        // The clicked view is built fresh by the adapter, so the click does not depend on the list
        // having laid out its children. Both the position and the id passed are the comment's
        // index.
        comments.performItemClick(comments.getAdapter().getView(comment, null, comments), comment, comment);
    }

    @Test
    public void likeUnlikeCommentWithAMentionAndReply() {
        JSONObject me = newUser("secret1", "星光科技");
        JSONObject other = colleague(me);
        JSONObject third = colleague(me);
        JSONObject theirs = report(other, "今天拜访客户");
        post(other, "/phone/comment/save.action", "newId", theirs.getString("id"), "content", "补充一点");
        session(me);
        ActiveActivity a = start(ActiveActivity.class);
        waitFor(() -> "今天拜访客户".equals(text(a, 0, R.id.tv_content)));

        // The assertion that follows reads likes from the object that report returned, so it
        // passes only if that object sees the server's change.
        popup(a, 0, R.id.linear_zan);
        waitFor(() -> me.getString("name").equals(text(a, 0, R.id.tv_zan_people)));
        assertEquals(me.getString("id"), theirs.getJSONArray("likes").get(0));
        popup(a, 0, R.id.linear_zan);
        // A second tap on the same item unlikes, and with no likes left the row's like strip is
        // hidden.
        waitFor(() -> row(a, 0).findViewById(R.id.linear_zan).getVisibility() == View.GONE);

        popup(a, 0, R.id.linear_comment);
        ((EditText) a.findViewById(R.id.et_commit)).setText("收到");
        // The @ button opens the contact list. pick answers it with result code 13 and the third
        // user, so the mention lands after the text already typed.
        a.findViewById(R.id.linear_aite).performClick();
        pick(a, 13, third);
        send(a, "请跟进");
        waitFor(() -> ((ListView) row(a, 0).findViewById(R.id.list_commit)).getAdapter().getCount() == 2);
        Map<String, String> mention = BackendStandIn.lastRequest("/phone/comment/save.action");
        // The sent content wraps the mention in <a> tags with a space inside them, and a trailing
        // space follows the typed text. The mentioned ids travel separately in atUserIds.
        assertEquals("收到<a>@" + third.getString("name") + " </a>请跟进 ", mention.get("content"));
        assertEquals(third.getString("id"), mention.get("atUserIds"));
        // The mention also leaves a news item of type 0 for the third user.
        assertEquals(0, Store.first("workNews", n -> third.getString("id").equals(n.getString("userId"))).getIntValue("type"));

        clickComment(a, 0, 0); // the colleague's comment: a reply to them
        send(a, "好的");
        waitFor(() -> ((ListView) row(a, 0).findViewById(R.id.list_commit)).getAdapter().getCount() == 3);
        // A reply sends the commenter's id as targetId, and the comment count grows to three.
        assertEquals(other.getString("id"), BackendStandIn.lastRequest("/phone/comment/save.action").get("targetId"));
    }

    @Test
    public void onlyColleaguesReportsAreMarkedReadAndOnlyMineCanBeDeleted() {
        JSONObject me = newUser("secret1", "星光科技");
        JSONObject other = colleague(me);
        JSONObject mine = report(me, "我的日报");
        post(me, "/phone/comment/save.action", "newId", mine.getString("id"), "content", "自己补充");
        JSONObject theirs = report(other, "同事的日报");
        session(me);
        ActiveActivity a = start(ActiveActivity.class);
        waitFor(() -> "我的日报".equals(text(a, 1, R.id.tv_content)));
        // Row 0 is the colleague's newer report, and its delete button stays hidden.
        assertEquals(View.GONE, row(a, 0).findViewById(R.id.tv_delete).getVisibility());

        // Expanding a colleague's report marks it read: my name shows among its readers, and the
        // record lists my id.
        row(a, 0).findViewById(R.id.linear_root).performClick();
        waitFor(() -> me.getString("name").equals(text(a, 0, R.id.tv_read_people)));
        assertEquals(me.getString("id"), theirs.getJSONArray("readers").get(0));
        // My own report is expanded too, so the last check can show that it recorded no reader.
        row(a, 1).findViewById(R.id.linear_root).performClick();

        clickComment(a, 1, 0); // my own comment: offered for deletion
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_right).performClick();
        // Success is judged first by the toast, then by Store holding no comment for my report.
        waitFor(() -> "删除成功~".equals(toast()));
        assertEquals(0, Store.where("comment", c -> mine.getString("id").equals(c.getString("newId"))).size());

        // Deleting the report also asks for confirmation, and afterwards only the colleague's row
        // is left.
        row(a, 1).findViewById(R.id.tv_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_right).performClick();
        waitFor(() -> ((RecyclerView) a.findViewById(R.id.recycler)).getAdapter().getItemCount() == 1);
        assertNull(Store.get("workRecord", mine.getString("id")));
        assertEquals(0, mine.getJSONArray("readers").size()); // expanding my own report read nothing
    }
}
