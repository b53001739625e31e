/*
 * Shows one Active record, fetched by the id in the intent, with its author, content, location,
 * like names, read names and comments, and lets the user like it, comment, reply, mention contacts
 * and delete. Each network call goes through OkHttpCommon_impl and reports back to the shared
 * handler. Success codes 4 and 5 fetch the detail again and 6 closes the screen, so the views are
 * always rebuilt by setDetail from a fresh getById response. The active field stays null until the
 * first -1 message arrives, and showNone keeps the scroll view hidden until then. Mention tokens
 * live in aiteEditList as id and "@name " pairs: onActivityResult adds them, the delete-key
 * listener removes them, and commitComment rewrites them before their ids are sent as atUserIds.
 */
package com.belledor.om.active.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.util.ArrayMap;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.belledor.om.R;
import com.belledor.om.active.adapter.ActiveCommitAdapter;
import com.belledor.om.base.BaseActivity;
import com.belledor.om.clound.sign.activity.SignDetailActivity;
import com.belledor.om.contacts.ContactsListActivity;
import com.belledor.om.widget.NoScrollListView;

import common.GlideRoundTransform;
import common.MessageBox;
import common.MyProgressDialog;
import common.MyUtil;
import common.PopupWindowManager;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import location.MapShowActivity;

import model.Active;
import model.CommentUserActive;
import model.EditAiteUser;
import model.LikeUserActive;
import model.MyUser;

import net.OkHttpCommon_impl;

/**
 * Detail screen built on BaseActivity's hooks (setLayout, setUmengTitle, initTop, initView);
 * loginUser and myProgressDialog are inherited rather than declared here.
 */
public class ActiveDetailAcitvity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.img_header)
    ImageView img_header;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_theme)
    TextView tv_theme;
    @BindView(R.id.tv_content)
    TextView tv_content;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_location)
    TextView tv_location;
    @BindView(R.id.tv_delete)
    TextView tv_delete;
    @BindView(R.id.linear_img_commemt)
    LinearLayout linear_img_commemt;
    @BindView(R.id.et_commit)
    EditText et_commit;
    @BindView(R.id.linear_location)
    LinearLayout linear_location;

    @BindView(R.id.tv_walk)
    TextView tv_walk;

    @BindView(R.id.linear_read)
    LinearLayout linear_read;
    @BindView(R.id.tv_zan_people)
    TextView tv_zan_people;
    @BindView(R.id.tv_read_people)
    TextView tv_read_people;

    @BindView(R.id.view_zan)
    View view_zan;
    @BindView(R.id.view_commit)
    View view_commit;
    @BindView(R.id.linear_zan)
    LinearLayout linear_zan;
    @BindView(R.id.linear_zan_comment)
    LinearLayout linear_zan_comment;

    @BindView(R.id.list_commit)
    NoScrollListView list_commit;

    @BindView(R.id.srcollview)
    ScrollView srcollview;

    @BindView(R.id.linear_aite)
    LinearLayout linear_aite;
    @BindView(R.id.tv_send)
    TextView tv_send;
    @BindView(R.id.linear_bottom)
    LinearLayout linear_bottom;
    @BindView(R.id.linear_root1)
    LinearLayout linear_root1;
    /**
     * Contacts picked for mentioning, appended in setAiteUserEditText and pruned one entry at a
     * time by removeAiteById; the ids sent to the server come from aiteEditList, not from this
     * list.
     */
    private List<MyUser> aiteUserList = new ArrayList<MyUser>();//当前编辑框显示的@用户
    /**
     * One EditAiteUser per token inserted into et_commit, in insertion order. Picking the same
     * contact twice adds two entries. The delete-key listener searches the text in this order, so
     * the order matters.
     */
    private List<EditAiteUser> aiteEditList = new ArrayList<>();
    private PopupWindowManager commentWindow;
    /**
     * Filled from the "activeId" extra; when it is empty, neither initView nor the placeholder
     * retry issues a request.
     */
    private String activeId = "";//传值过来的动态ID
    /**
     * User id of the comment author being replied to. Empty means a top-level comment, and
     * commentActive then leaves out targetId.
     */
    private String replyCommentPeopleId = "";
    /**
     * Last record received from getById; click handlers read it, so they rely on the detail having
     * loaded once.
     */
    private Active active;

    /**
     * Receives every request's result; the codes match those passed to OkHttpCommon_impl in the
     * request methods at the end of the class.
     */
    private Handler handler = new Handler() {

        public void handleMessage(Message msg) {
            switch (msg.what) {
                // -3 comes from like and comment-delete failures: it only toasts and keeps the
                // current content visible.
                case -3:
                    MessageBox.paintToast(ActiveDetailAcitvity.this, msg.getData().getString("err"));
                    break;
                // -2 comes from detail, comment, read and delete failures: it toasts and switches
                // to the empty placeholder, hiding the scroll view.
                case -2:
                    MessageBox.paintToast(ActiveDetailAcitvity.this, msg.getData().getString("err"));
                    showNone(0);
                    break;
                case -1:
                    // getActiveDetail sets isConvertToList, so the result arrives as a list and
                    // only its first element is used.
                    List<Active> actives = (List<Active>) msg.getData().getSerializable("list");
                    active = actives.get(0);
                    setDetail(active);
                    // Marks the record read only when the login user is not already in
                    // getReadUserIds and is not the author. readActive's success code 5 fetches
                    // again, and isRead is then true, so the read request is not repeated.
                    if (!isRead(active) && !active.getUserId().equals(loginUser.getId())) {
                        readActive(active.getId());
                    }
                    showNone(1);
                    break;
                // Follows a successful comment, like or comment delete: it reloads, drops mention
                // tokens, empties the input, hides the bar and clears the reply target.
                case 4://点赞 评论重新获取详情重新刷新界面
                    getActiveDetail();
                    aiteEditList.clear();
                    et_commit.setText("");
                    linear_bottom.setVisibility(View.GONE);
                    replyCommentPeopleId = "";
                    break;
                case 5://阅读
                    getActiveDetail();
                    break;
                case 6:
                    // Follows a successful delete; the caller's "requestCode" extra (-1 when
                    // absent) becomes the result code before finishing.
                    setResult(getIntent().getIntExtra("requestCode", -1));
                    finish();
                    break;
            }
            ;
            super.handleMessage(msg);
        }

        ;
    };

    @Override
    protected int setLayout() {
        return R.layout.activity_active_detail;
    }

    @Override
    protected String setUmengTitle() {
        return "评论详情";
    }

    @Override
    protected void initTop() {
        setTitle("评论详情");
    }

    @Override
    protected void initView() {
        // A missing extra yields null, which TextUtils.isEmpty treats as empty.
        activeId = getIntent().getStringExtra("activeId");
        setListener();
        // The placeholder shows first and the content appears only when a -1 message calls
        // showNone(1).
        showNone(0);
        if (!TextUtils.isEmpty(activeId)) {
            myProgressDialog.showDialogBox();
            getActiveDetail();
        }
    }

    @Override
    public void onClick(View v) {
        // Every branch except linear_aite reads active, which is set only after the first
        // successful detail load.
        switch (v.getId()) {
            case R.id.img_header:
                Intent intent = new Intent(this, MyHomeActivity.class);
                intent.putExtra("userId", active.getUserId());
                // Prefers the small photo and falls back to the full one, the same rule setDetail
                // uses for the header image.
                intent.putExtra("photo", TextUtils.isEmpty(active.getSmallPhoto()) ? active.getPhoto() : active.getSmallPhoto());
                intent.putExtra("name", active.getName());
                startActivity(intent);
                break;
            case R.id.tv_walk:
                MyUser user = new MyUser();
                user.setId(active.getUserId());
                user.setName(active.getName());
                user.setPhoto(active.getPhoto());
                user.setSmallPhoto(active.getSmallPhoto());
                Intent intent1 = new Intent(this, SignDetailActivity.class);
                intent1.putExtra("user", user);
                intent1.putExtra("commitDate", active.getCreateTime());
                startActivity(intent1);
                break;
            case R.id.linear_aite:
                Intent intent2 = new Intent(this, ContactsListActivity.class);
                // The resultCode extra 13 is the only result code onActivityResult acts on;
                // withoutSelf asks the picker to omit the login user.
                intent2.putExtra("resultCode", 13);
                intent2.putExtra("withoutSelf", true);
                startActivityForResult(intent2, 0);
                break;
            case R.id.tv_send:
                commitComment(active.getId());
                break;
            // Opens the like/comment popup anchored to the tapped view.
            case R.id.linear_img_commemt:
                showCommentWindow(v);
                break;
            case R.id.tv_location:
                Intent intent3 = new Intent(this, MapShowActivity.class);
                Bundle bundle = new Bundle();
                // Latitude travels as "x" and longitude as "y"; the location text goes as
                // "destination".
                bundle.putDouble("x", active.getLatitude());
                bundle.putDouble("y", active.getLongitude());
                intent3.putExtras(bundle);
                intent3.putExtra("destination", active.getLocation());
                startActivity(intent3);
                break;
            case R.id.tv_delete:
                delActive(active.getId());
                break;
            default:
                break;
        }

    }

    private void setListener() {

        img_header.setOnClickListener(this);
        linear_aite.setOnClickListener(this);
        tv_send.setOnClickListener(this);
        tv_delete.setOnClickListener(this);
        tv_walk.setOnClickListener(this);
        linear_img_commemt.setOnClickListener(this);
        tv_location.setOnClickListener(this);
        et_commit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // 6 is the value of EditorInfo.IME_ACTION_DONE. commitComment runs first and
                // toasts on blank text. Returning true then keeps the bar open; otherwise the bar
                // hides and false lets the IME finish its default handling.
                if (actionId == 6) {
                    commitComment(active.getId());
                    if (TextUtils.isEmpty(et_commit.getText().toString().trim())) {
                        return true;
                    }
                    linear_bottom.setVisibility(View.GONE);
                }
                return false;
            }
        });
        // Opens the contact picker when an '@' becomes the last character of the text.
        et_commit.addTextChangedListener(new TextWatcher() {
            int initialLength = 0;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Length before the edit, compared in onTextChanged to detect growth.
                initialLength = et_commit.getText().length();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                int newLength = et_commit.getText().length();
                // Fires only when the text grew and its final character is '@'. For example, "hi"
                // to "hi@" opens the picker, while an '@' typed mid-text does not. Tokens appended
                // by setAiteUserEditText end in a space, and onActivityResult shrinks the text, so
                // neither re-triggers this.
                if (newLength > initialLength) {
                    if (et_commit.getText().charAt(newLength - 1) == '@') {
                        Intent intent2 = new Intent(ActiveDetailAcitvity.this, ContactsListActivity.class);
                        intent2.putExtra("resultCode", 13);
                        intent2.putExtra("withoutSelf", true);
                        startActivityForResult(intent2, 0);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Makes the delete key remove a whole mention token when the cursor touches one.
        et_commit.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN) {
                    // Each token is searched for starting at the previous match's position. For
                    // example, in "hi @Ann @Bob " with the cursor at 13, "@Ann " is found at 3,
                    // covering 3 to 8, and does not match the cursor. "@Bob " is then found at 8,
                    // covering 8 to 13, and is removed, leaving "hi @Ann " with the cursor at 8.
                    int selectionStart = et_commit.getSelectionStart();
                    int lastPos = 0;
                    for (int i = 0; i < aiteEditList.size(); i++) {
                        lastPos = et_commit.getText().toString().indexOf(aiteEditList.get(i).getAiteName(), lastPos);
                        // When a token is absent, the next search starts at that token's length
                        // minus one.
                        if (lastPos == -1) {
                            lastPos += aiteEditList.get(i).getAiteName().length();
                        } else {
                            // A cursor at 0 never deletes a token; both bounds are inclusive, so a
                            // cursor just before the '@' or just after the trailing space counts.
                            if (selectionStart != 0 && selectionStart >= lastPos && selectionStart <= lastPos + aiteEditList.get(i).getAiteName().length()) {
                                String sss = et_commit.getText().toString();
                                // Cuts the token out of the text, then removes its id from
                                // aiteUserList and its entry from aiteEditList.
                                et_commit.setText(sss.substring(0, lastPos) + sss.substring(lastPos + aiteEditList.get(i).getAiteName().length()));
                                removeAiteById(aiteEditList.get(i).getAiteId());
                                aiteEditList.remove(i);
                                et_commit.setSelection(lastPos);
                                // Consuming the key stops the default single-character delete from
                                // also running.
                                return true;
                            }
                        }
                    }
                    return false;
                }
                return false;
            }
        });
        list_commit.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped position indexes getComments directly, so adapter rows must map
                // one-to-one onto that list.
                final CommentUserActive comment = active.getComments().get(position);
                // Tapping one's own comment asks to delete it; tapping anyone else's opens a
                // reply.
                if (comment.getUserId().equals(loginUser.getId())) {
                    myProgressDialog.showDialog("是否删除该评论？", true, new MyProgressDialog.DialogListener() {
                        @Override
                        public void onDialogClickListener(boolean confirm, String returnStr) {
                            if (confirm) {
                                myProgressDialog.closeProgressDialog();
                                deleteActiveComment(comment.getId());
                            } else {
                                myProgressDialog.closeProgressDialog();
                            }
                        }
                    });

                } else {
                    showEditText(comment.getName());
                    // Set after showEditText so commentActive sends this user as targetId.
                    replyCommentPeopleId = comment.getUserId();
                }
            }
        });
    }


    /**
     * Rebuilds every view from the record and runs after each successful fetch.
     */
    private void setDetail(Active active) {
        tv_name.setText(active.getName());
        // Content goes through MyUtil.aiteTextColor and is rendered as HTML.
        tv_content.setText(Html.fromHtml(MyUtil.aiteTextColor(active.getContent())));
        tv_time.setText(active.getTimeDesc());
        tv_location.setText(active.getLocation());
        linear_location.setVisibility(TextUtils.isEmpty(active.getLocation()) ? View.GONE : View.VISIBLE);
        // When the author id is "0", the action button is removed and the walk link is hidden;
        // INVISIBLE keeps the link's space in the layout.
        linear_img_commemt.setVisibility(active.getUserId().equals("0") ? View.GONE : View.VISIBLE);
        tv_walk.setVisibility(active.getUserId().equals("0") ? View.INVISIBLE : View.VISIBLE);
        // Delete is offered only on the login user's own record.
        if (active.getUserId().equals(loginUser.getId())) {
            tv_delete.setVisibility(View.VISIBLE);
        } else {
            tv_delete.setVisibility(View.GONE);
        }
        tv_theme.setText(active.getReport());
        tv_theme.setTextColor(getResources().getColor(R.color.yellow_color));
        tv_content.setTextIsSelectable(true);
        MyUtil.showDrawable(this, tv_walk, R.drawable.icon_walk_left, R.drawable.icon_active_blue_arrow, 24, 20);
        try {
            // The photo path is appended to the server host; errors are printed, and img_photo
            // covers both loading and failure.
            Glide.with(this).load("http://www.server.example" + (TextUtils.isEmpty(active.getSmallPhoto()) ? active.getPhoto() : active.getSmallPhoto())).centerCrop().transform(new GlideRoundTransform(this, 4)).placeholder(R.drawable.img_photo).error(R.drawable.img_photo).crossFade(500).into(img_header);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // An empty joined name string means no like entries, so the row is hidden.
        if (TextUtils.isEmpty(getZanName(active))) {
            tv_zan_people.setVisibility(View.GONE);
        } else {
            tv_zan_people.setVisibility(View.VISIBLE);
            tv_zan_people.setText(getZanName(active));
        }
        if (TextUtils.isEmpty(getReadName(active))) {
            tv_read_people.setVisibility(View.GONE);
        } else {
            tv_read_people.setVisibility(View.VISIBLE);
            tv_read_people.setText(getReadName(active));
        }
        // A null comment list hides the list; an empty, non-null list still gets an adapter with
        // zero rows.
        if (active.getComments() != null) {
            list_commit.setAdapter(new ActiveCommitAdapter(this, active.getComments()));
            list_commit.setVisibility(View.VISIBLE);
        } else

        {
            list_commit.setVisibility(View.GONE);
        }
        // The dividers appear only when there is at least one read or like entry and also at least
        // one comment.
        if (((active.getReadUserList() != null && active.getReadUserList().size() > 0)
                || (active.getLikeUserList() != null && active.getLikeUserList().size() > 0))
                && (active.getComments() != null && active.getComments().size() > 0)) {
            view_zan.setVisibility(View.VISIBLE);
            view_commit.setVisibility(View.VISIBLE);
        } else {
            view_zan.setVisibility(View.GONE);
            view_commit.setVisibility(View.GONE);
        }
        // The containers follow the same empty-string test as the name rows above.
        if (TextUtils.isEmpty(getZanName(active))) {
            linear_zan.setVisibility(View.GONE);
        } else {
            linear_zan.setVisibility(View.VISIBLE);
            tv_zan_people.setText(getZanName(active));
        }
        if (TextUtils.isEmpty(getReadName(active))) {
            linear_read.setVisibility(View.GONE);
        } else {
            linear_read.setVisibility(View.VISIBLE);
            tv_read_people.setText(getReadName(active));
        }
        // The whole like/read/comment section shows when any one of the three lists has entries.
        if ((active.getReadUserList() != null && active.getReadUserList().size() > 0)
                || (active.getLikeUserList() != null && active.getLikeUserList().size() > 0)
                || (active.getComments() != null && active.getComments().size() > 0)) {
            linear_zan_comment.setVisibility(View.VISIBLE);
        } else {
            linear_zan_comment.setVisibility(View.GONE);
        }
        // Any touch on the scroll view hides the input bar and keyboard. Returning false lets
        // scrolling continue, and each setDetail call replaces the listener.
        srcollview.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                linear_bottom.setVisibility(View.GONE);
                MyUtil.showSoftInputMethod(v, ActiveDetailAcitvity.this, false);
                return false;
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pauses Glide requests tied to the application context once the screen is gone.
        Glide.with(getApplicationContext()).pauseRequests();//停止网络请求
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Dispatches on resultCode, not requestCode, so only a picker that returns 13 is handled.
        switch (resultCode) {
            case 13:
                List<MyUser> myUsers = (List<MyUser>) data.getSerializableExtra("list");
                String commit = et_commit.getText().toString();
                // A trailing '@' that opened the picker is dropped so the inserted token replaces
                // it. For example, "hi @" becomes "hi ", then "hi @Ann ". Otherwise the same text
                // is set again.
                if (!TextUtils.isEmpty(commit) && commit.substring(commit.length() - 1, commit.length()).equals("@")) {
                    if (commit.length() >= 1) {
                        et_commit.setText(commit.substring(0, commit.length() - 1));
                    }
                } else {
                    et_commit.setText(commit.substring(0, commit.length()));
                }
                setAiteUserEditText(myUsers);
                break;
            default:
                break;
        }
    }

    private void setAiteUserEditText(List<MyUser> list) {
        for (int i = 0; i < list.size(); i++) {
            String aiteString = "@" + list.get(i).getName() + " ";
            et_commit.setText(et_commit.getText());
            et_commit.append(aiteString);
            et_commit.setSelection(et_commit.getText().toString().length());
            aiteEditList.add(new EditAiteUser(list.get(i).getId(), aiteString));
        }
        MyUtil.showSoftInputMethod(et_commit, this, true);
        aiteUserList.addAll(list);
    }

    /**
     * Removes only the first user with the id, so a duplicate pick leaves later entries in place.
     */
    private void removeAiteById(String userid) {
        for (int i = 0; i < aiteUserList.size(); i++) {
            if (aiteUserList.get(i).getId().equals(userid)) {
                aiteUserList.remove(i);
                break;
            }
        }
    }

    private void commitComment(String activeId) {
        // The trim test treats text made only of spaces as empty and shows a toast instead of
        // sending.
        String commentString = et_commit.getText().toString() + " ";
        if (TextUtils.isEmpty(commentString.trim())) {
            MessageBox.paintToast(this, "请填写评论");
        } else {
            // For every token and every start offset, the next occurrence is replaced by
            // getCommitAiteName, unless the three characters "<a>" sit directly before it.
            for (int i = 0; i < aiteEditList.size(); i++) {
                for (int j = 0; j < commentString.length(); j++) {
                    int index = commentString.indexOf(aiteEditList.get(i).getAiteName(), j);
                    if (index != -1) {
                        if (index < 3 || (index >= 3 && !commentString.substring(index - 3, index).equals("<a>"))) {
                            if (index != -1) {
                                commentString = commentString.substring(0, index) + aiteEditList.get(i).getCommitAiteName() + commentString.substring(index + aiteEditList.get(i).getAiteName().length(), commentString.length());
                            }
                        }
                    }
                }
            }
            // Sends the comment and closes the keyboard; the input is cleared only when the
            // handler later receives 4.
            commentActive(commentString, activeId);
            MyUtil.closeSoftInputMethod(this, this);
        }
    }

    /**
     * Joins like-entry names with a full-width comma, so A, B, C gives "A，B，C"; a null or empty
     * list gives "".
     */
    private String getZanName(Active active) {
        String name = "";
        List<LikeUserActive> likeList = active.getLikeUserList();
        if (likeList == null || likeList.size() == 0) {
            name = "";
        } else {
            for (int i = 0; i < likeList.size(); i++) {
                if (TextUtils.isEmpty(name)) {
                    name = likeList.get(i).getName();
                } else {
                    name = name + "，" + likeList.get(i).getName();
                }
            }
        }
        return name;
    }

    /**
     * True when the login user's id appears in getReadUserIds; the scan runs to the end even after
     * a match.
     */
    private boolean isRead(Active active) {
        boolean isread = false;
        List<String> readList = active.getReadUserIds();
        if (readList == null || readList.size() == 0) {
            isread = false;
        } else {
            for (int i = 0; i < readList.size(); i++) {
                if (readList.get(i).equals(loginUser.getId())) {
                    isread = true;
                }
            }
        }
        return isread;
    }


    /**
     * Joins the read-entry names the same way getZanName joins the like names.
     */
    private String getReadName(Active active) {
        String name = "";
        List<LikeUserActive> lookList = active.getReadUserList();
        if (lookList == null || lookList.size() == 0) {
            name = "";
        } else {
            for (int i = 0; i < lookList.size(); i++) {
                if (TextUtils.isEmpty(name)) {
                    name = lookList.get(i).getName();
                } else {
                    name = name + "，" + lookList.get(i).getName();
                }
            }
        }
        return name;
    }

    private void delActive(final String Id) {
        // Replaces the inherited dialog instance, so later showDialogBox calls use this new one.
        myProgressDialog = new MyProgressDialog(this);
        myProgressDialog.showDialog("是否删除该消息？", true, new MyProgressDialog.DialogListener() {
            @Override
            public void onDialogClickListener(boolean confirm, String returnStr) {
                // Both answers close the dialog; only confirm sends the delete request.
                if (confirm) {
                    myProgressDialog.closeProgressDialog();
                    deleteActive(Id);
                } else {
                    myProgressDialog.closeProgressDialog();
                }
            }
        });
    }

    /**
     * A count above 0 shows the content, and 0 shows the placeholder. The placeholder's tap
     * listener retries the fetch and is set again on every call.
     */
    private void showNone(int count) {
        LinearLayout llShowNone = (LinearLayout) findViewById(R.id.llShowNone);
        TextView tvShowNone = (TextView) findViewById(R.id.tvShowNone);
        llShowNone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                if (!TextUtils.isEmpty(activeId)) {
                    myProgressDialog.showDialogBox();
                    getActiveDetail();
                }
            }
        });
        if (count > 0) {
            tvShowNone.setVisibility(View.GONE);
            llShowNone.setVisibility(View.GONE);
            srcollview.setVisibility(View.VISIBLE);
        } else {
            tvShowNone.setVisibility(View.VISIBLE);
            llShowNone.setVisibility(View.VISIBLE);
            srcollview.setVisibility(View.GONE);
        }
    }

    protected void showCommentWindow(View v) {
        View view = View.inflate(this, R.layout.layout_zan_popuwindow, null);
        LinearLayout linear_zan = (LinearLayout) view.findViewById(R.id.linear_zan);
        LinearLayout linear_comment = (LinearLayout) view.findViewById(R.id.linear_comment);
        TextView tv_zan = (TextView) view.findViewById(R.id.tv_zan);
        // The label shows cancel when the login user already liked the record. The same clickLike
        // request is sent either way, and the reload on 4 shows the new state.
        if (isZan()) {
            tv_zan.setText("取消");
        } else {
            tv_zan.setText("赞");
        }
        linear_zan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                likeActive(loginUser.getCompanyId(), active.getId());
                commentWindow.dismiss();
            }
        });
        linear_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The comment option opens an empty bar as a top-level comment by clearing the
                // reply target.
                linear_bottom.setVisibility(View.VISIBLE);
                showEditText("");
                replyCommentPeopleId = "";
                commentWindow.dismiss();
            }
        });
        // A new popup is built on every tap, using the right-side animation style and anchored at
        // offset 0,0.
        commentWindow = new PopupWindowManager(view, this, R.style.popupwindow_anim_right, null);
        commentWindow.showAsLocation(v, 0, 0);
    }

    /**
     * Clears the text but not aiteEditList. The hint names the reply target when there is one, and
     * then the bar and keyboard are shown.
     */
    private void showEditText(String targetName) {
        et_commit.setText("");
        if (TextUtils.isEmpty(targetName)) {
            et_commit.setHint("评论，通过@可提醒他人");
        } else {
            et_commit.setHint("回复：" + targetName + "，通过@可提醒他人");
        }
        linear_bottom.setVisibility(View.VISIBLE);
        MyUtil.showSoftInputMethod(et_commit, this, true);
    }

    /**
     * Comma-joins the token ids in insertion order, so ids 7 and 9 give "7,9"; duplicates are
     * kept.
     */
    private String getAiteId() {
        String ids = "";
        for (int i = 0; i < aiteEditList.size(); i++) {
            if (TextUtils.isEmpty(ids)) {
                ids = aiteEditList.get(i).getAiteId();
            } else {
                ids = ids + "," + aiteEditList.get(i).getAiteId();
            }
        }
        return ids;
    }

    /**
     * Compares the login user's id with each like entry's id; a null or empty list means not
     * liked.
     */
    private boolean isZan() {
        List<LikeUserActive> likeList = active.getLikeUserList();
        if (likeList == null || likeList.size() == 0) {
            return false;
        } else {
            for (int i = 0; i < likeList.size(); i++) {
                if (loginUser.getId().equals(likeList.get(i).getId())) {
                    return true;
                }
            }
        }
        return false;
    }

    private void getActiveDetail() {// 接口调
        // Uses the shared progress dialog, with -2 for failure and -1 for the parsed Active list.
        OkHttpCommon_impl http_impl = new OkHttpCommon_impl(this, this.getClass(), handler, -2, -1, myProgressDialog);
        http_impl.cacheName = null;
        http_impl.clz = Active.class;
        http_impl.myPage = null;
        http_impl.isConvertToList = true;// 是否转list
        http_impl.TAG = getClass().getSimpleName() + "动态详情：\t";
        ArrayMap<String, String> arrayMap = new ArrayMap();
        arrayMap.put("companyId", loginUser.getCompanyId());
        arrayMap.put("id", activeId);
        http_impl.request(arrayMap, "http://www.server.example/phone/workRecord/getById.action");
    }

    /**
     * No progress dialog is passed. newId carries the record id, and the handler's -2 and 4 paths
     * handle the outcome.
     */
    private void commentActive(String commentString, String activeId) {// 接口调
        OkHttpCommon_impl http_impl = new OkHttpCommon_impl(this, this.getClass(), handler, -2, 4, null);
        http_impl.cacheName = null;
        http_impl.clz = CommentUserActive.class;
        http_impl.myPage = null;
        http_impl.isConvertToList = false;// 是否转list
        http_impl.TAG = getClass().getSimpleName() + "动态评论：\t";
        ArrayMap<String, String> arrayMap = new ArrayMap();
        arrayMap.put("companyId", loginUser.getCompanyId());
        arrayMap.put("newId", activeId);
        arrayMap.put("userId", loginUser.getId());
        // targetId is sent only when replying, and atUserIds only when tokens exist.
        if (!TextUtils.isEmpty(replyCommentPeopleId)) {
            arrayMap.put("targetId", replyCommentPeopleId);
        }
        if (aiteEditList.size() != 0) {
            arrayMap.put("atUserIds", getAiteId());
        }
        arrayMap.put("content", commentString);
        http_impl.request(arrayMap, "http://www.server.example/phone/comment/save.action");
    }


    private void likeActive(String companyId, String activeId) {// 接口调
        // Failure uses -3, so a failed like keeps the current detail on screen.
        OkHttpCommon_impl http_impl = new OkHttpCommon_impl(this, this.getClass(), handler, -3, 4, null);
        http_impl.cacheName = null;
        http_impl.clz = null;
        http_impl.myPage = null;
        http_impl.isConvertToList = false;// 是否转list
        http_impl.TAG = getClass().getSimpleName() + "动态点赞：\t";
        ArrayMap<String, String> arrayMap = new ArrayMap();
        arrayMap.put("companyId", companyId);
        arrayMap.put("id", activeId);
        http_impl.request(arrayMap, "http://www.server.example/phone/workRecord/clickLike.action");
    }

    private void deleteActiveComment(String commentId) {// 接口调
        // Comment delete also reports failure as -3 and success as 4, which reloads the detail.
        OkHttpCommon_impl http_impl = new OkHttpCommon_impl(this, this.getClass(), handler, -3, 4, null);
        http_impl.cacheName = null;
        http_impl.clz = null;
        http_impl.myPage = null;
        http_impl.isConvertToList = false;// 是否转list
        http_impl.TAG = getClass().getSimpleName() + "删除动态评论：\t";
        ArrayMap<String, String> arrayMap = new ArrayMap();
        arrayMap.put("id", commentId);
        http_impl.request(arrayMap, "http://www.server.example/phone/comment/delete.action");
    }

    private void readActive(String id) {// 接口调
        // Failure takes the -2 path, which toasts and swaps to the placeholder even though the
        // detail had loaded.
        OkHttpCommon_impl http_impl = new OkHttpCommon_impl(this, this.getClass(), handler, -2, 5, null);
        http_impl.cacheName = null;
        http_impl.clz = null;
        http_impl.myPage = null;
        http_impl.isConvertToList = false;// 是否转list
        http_impl.TAG = getClass().getSimpleName() + "阅读动态：\t";
        ArrayMap<String, String> arrayMap = new ArrayMap();
        arrayMap.put("id", id);
        http_impl.request(arrayMap, "http://www.server.example/phone/workRecord/readById.action");
    }

    private void deleteActive(String id) {// 接口调
        // Success code 6 makes the handler set the result and finish the screen.
        OkHttpCommon_impl http_impl = new OkHttpCommon_impl(this, this.getClass(), handler, -2, 6, null);
        http_impl.cacheName = null;
        http_impl.clz = null;
        http_impl.myPage = null;
        http_impl.isConvertToList = false;// 是否转list
        http_impl.TAG = getClass().getSimpleName() + "删除动态：\t";
        ArrayMap<String, String> arrayMap = new ArrayMap();
        arrayMap.put("id", id);
        http_impl.request(arrayMap, "http://www.server.example/phone/workRecord/delete.action");
    }
}
