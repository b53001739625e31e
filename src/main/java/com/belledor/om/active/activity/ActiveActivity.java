/*
 * Shows a company's work-report posts in a paged, pull-to-refresh list and lets the user like,
 * comment on, reply to, delete and mark posts as read. The list first fills from a cached JSON
 * copy and is then replaced by the first page from the server. Each server call goes through
 * OkHttpCommon_impl with its own message code, and every reply comes back to the one Handler.
 * Before a call, the code stores the item's position or post id in a field. The Handler uses that
 * field to edit the shared actives list in place, then resets it. Mentions typed into the comment
 * box are tracked in two lists that are cleared when the list is touched or a comment is posted.
 */
package com.belledor.om.active.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.util.ArrayMap;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.belledor.om.R;
import com.belledor.om.active.adapter.ActiveRecyclerViewAdapter;
import com.belledor.om.base.BaseActivity;
import com.belledor.om.clound.sign.activity.SignDetailActivity;
import com.belledor.om.contacts.ContactsListActivity;
import com.belledor.om.widget.EndlessRecyclerViewAdapter;

import common.MessageBox;
import common.MyConstant;
import common.MyProgressDialog;
import common.MySharedPreferences;
import common.MyUtil;
import common.PopupWindowManager;

import java.util.ArrayList;
import java.util.List;

import location.MapShowActivity;

import model.Active;
import model.CommentUserActive;
import model.EditAiteUser;
import model.LikeUserActive;
import model.MyUser;

import mybroadcast.ChangerTabReceiver;

import net.MyPage;
import net.OkHttpCommon_impl;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One Activity serves as the listener for the title bar, pull-to-refresh, item clicks, comment
 * clicks and load-more requests, so every entry point shares the fields below.
 */
public class ActiveActivity extends BaseActivity implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener, ActiveRecyclerViewAdapter.RecyOnClickListener, ActiveRecyclerViewAdapter.NoSrocllListClick, EndlessRecyclerViewAdapter.RequestToLoadMoreListener {

    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    private GridLayoutManager gridLayoutManager;
    /**
     * The same list object is handed to the adapter in initSetting, so it is only mutated in place
     * (clear/add/remove) and never reassigned, or the adapter would keep showing the old list.
     */
    private List<Active> actives;
    /**
     * Wraps the real adapter to add a load-more footer; onDataReady(true/false) turns that footer
     * on or off.
     */
    private EndlessRecyclerViewAdapter endlessRecyclerViewAdapter;
    private ActiveRecyclerViewAdapter adapter;
    //评论，赞
    private PopupWindowManager commentWindow;
    /**
     * Id of the post the typed comment belongs to; set by the comment popup or by replying to a
     * comment, read by addComment when the save reply arrives, then emptied.
     */
    private String commentActiveId;

    /**
     * Paging state; iniPage resets it so the next list reply is treated as the first page and
     * replaces the list instead of appending.
     */
    private MyPage myPage = new MyPage();
    /**
     * The delete, comment-delete and like positions are recorded before their request is sent,
     * because the Handler only receives the server reply and needs them to know which item to
     * change; -1 means nothing is pending.
     */
    private int deleteActivePosition = -1;
    private int deleteCommentPosition = -1;
    private int deleteCommentfatherPosition = -1;
    private int zanActivePosition = -1; //点赞

    @BindView(R.id.iv_left)
    ImageView iv_left;
    @BindView(R.id.tv_msg)
    TextView tv_msg;
    @BindView(R.id.iv_right)
    ImageView iv_right;
    @BindView(R.id.iv_msg)
    TextView iv_msg;
    @BindView(R.id.btn_right)
    LinearLayout btn_right;
    @BindView(R.id.unread_point)
    TextView unread_point;
    private ChangerTabReceiver receiverNews;

    @BindView(R.id.linear_bottom)
    LinearLayout linear_bottom;
    @BindView(R.id.linear_aite)
    LinearLayout linear_aite;
    @BindView(R.id.et_commit)
    EditText et_commit;
    @BindView(R.id.tv_send)
    TextView tv_send;
    /**
     * Empty for a top-level comment; when set, it is sent as targetId so the comment becomes a
     * reply to that user.
     */
    private String replyCommentPeopleId;//回复对应得的人Id
    private List<MyUser> aiteUserList = new ArrayList<MyUser>(); //存@的用户
    private List<EditAiteUser> aiteEditList = new ArrayList<EditAiteUser>();//复杂的@集合

    private MyProgressDialog progressDialog;

    @Override
    protected int setLayout() {
        return R.layout.fragment_active;
    }

    @Override
    protected String setUmengTitle() {
        return "工作汇报";
    }

    @Override
    protected void initTop() {
        tv_msg.setText("工作汇报");
        iv_right.setBackgroundResource(R.drawable.img_add);
        btn_right.setOnClickListener(this);
    }

    @Override
    protected void initView() {
        initSetting();
        getCache();

        receiverNews = new ChangerTabReceiver();
        IntentFilter filter = new IntentFilter(MyConstant.NumberUpdateNews);
        // Registered here and unregistered in onDestroy, so the count refresh below only runs
        // while this Activity exists.
        registerReceiver(receiverNews, filter);

        receiverNews.setOnChangerListener(new ChangerTabReceiver.OnChangerListener() {
            @Override
            public void onPagerChanger(Intent data) {

                // A missing tabIndex reads as -1 and is ignored; only index 2 with a non-empty
                // list asks for the new-message count.
                if (data.getIntExtra("tabIndex", -1) == 2) {
                    if (actives.size() > 0) {
                        getNewMessage();
                    }
                }

            }
        });

        // Resetting the page first makes the Handler clear the cached items when the first page
        // arrives.
        myPage.iniPage();
        getActiveList(loginUser.getCompanyId());
    }

    private void initSetting() {
        MyUtil.iniSwipeRefreshLayout(this, swipe, true, this);

        // A span count of 1 gives a single-column list.
        gridLayoutManager = new GridLayoutManager(this, 1);

        recycler.setLayoutManager(gridLayoutManager);
        actives = new ArrayList<>();


        adapter = new ActiveRecyclerViewAdapter(this, actives, loginUser.getId());
        adapter.setOnRvClick(this);
        adapter.setOnNoSrocllListClick(this);

        endlessRecyclerViewAdapter = new EndlessRecyclerViewAdapter(this, adapter, this);
        // The load-more footer stays off until the first page reply decides whether more pages
        // exist.
        endlessRecyclerViewAdapter.onDataReady(false);
        recycler.setAdapter(endlessRecyclerViewAdapter);

        // Any touch on the list drops pending mentions and hides the input bar and keyboard;
        // returning false lets the RecyclerView still scroll and handle clicks.
        recycler.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                aiteUserList.clear();
                aiteEditList.clear();
                linear_bottom.setVisibility(View.GONE);
                MyUtil.closeSoftInputMethod(ActiveActivity.this, ActiveActivity.this);
                return false;
            }
        });

        setListener();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (receiverNews != null) {
            unregisterReceiver(receiverNews);
        }
    }

    private void getCache() {
        // Reads the JSON array stored under the same key that getActiveList gives the request
        // helper as cacheName; the default "[]" parses to an empty list, and any parse error is
        // only printed, leaving the list as it was.
        try {
            String listActiveCacheJson = MySharedPreferences.getMessage(sp, MyConstant.ActiveList, "[]");
            List<Active> activetemp = JSON.parseArray(listActiveCacheJson, Active.class);

            if (actives != null) {
                actives.addAll(activetemp);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setListener() {
        linear_aite.setOnClickListener(this);
        tv_send.setOnClickListener(this);

        et_commit.addTextChangedListener(new TextWatcher() {
            // Holds the length before each edit so onTextChanged can tell growth from deletion.
            int initialLength = 0;

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                initialLength = et_commit.getText().length();
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                int newLength = et_commit.getText().length();
                // Opens the contact picker only when the text grew and now ends in '@'. For
                // example, "hi" becoming "hi@" goes from 2 to 3 characters with '@' last. Inserted
                // mentions end in a space, so they never reopen the picker.
                if (newLength > initialLength && et_commit.getText().charAt(newLength - 1) == '@') {
                    // User has added an '@'
                    Intent intent = new Intent(ActiveActivity.this, ContactsListActivity.class);
                    intent.putExtra("resultCode", 13);
                    intent.putExtra("withoutSelf", true);
                    // The picker answers with result code 13, and onActivityResult switches on
                    // that result code rather than on this request code 0.
                    startActivityForResult(intent, 0);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }

        });


        et_commit.setOnEditorActionListener(new TextView.OnEditorActionListener() {// 设置软键盘的监听事件
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // commitComment does not clear the box (that happens when the save reply arrives),
                // so text that is still non-empty here means a send was attempted and the bar is
                // hidden; empty text returns true and keeps the bar open after the toast.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    commitComment(commentActiveId);
                    if (TextUtils.isEmpty(et_commit.getText().toString().trim())) {
                        return true;
                    }
                    linear_bottom.setVisibility(View.GONE);//发送后隐藏输入栏
                }
                return false;
            }
        });


        et_commit.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Makes a delete key press remove a whole inserted mention at once. For example,
                // in "hi @Ann " the mention "@Ann " starts at 3; with the cursor at 8 (inside
                // 3..8) the text becomes "hi ", the user is dropped from both lists, the cursor
                // goes to 3 and the key is consumed.
                if ((keyCode == KeyEvent.KEYCODE_DEL) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
                    int selection = et_commit.getSelectionStart();
                    // last carries over between mentions, so each mention is searched from where
                    // the previous one was found, matching the order in which they were appended.
                    int last = 0;
                    for (int i = 0; i < aiteEditList.size(); i++) {
                        last = et_commit.getText().toString().indexOf(aiteEditList.get(i).getAiteName(), last);
                        if (last != -1) {
                            // selection != 0 keeps a cursor at the very start from matching a
                            // mention that begins at index 0.
                            if (selection != 0 && (selection >= last && selection <= (last + aiteEditList.get(i).getAiteName().length()))) {
                                String sss = et_commit.getText().toString();
                                et_commit.setText(sss.substring(0, last) + sss.substring(last + aiteEditList.get(i).getAiteName().length()));
                                removeAiteById(aiteEditList.get(i).getAiteId());
                                aiteEditList.remove(i);
                                et_commit.setSelection(last);
                                return true;
                            }

                        } else {
                            last += aiteEditList.get(i).getAiteName().length();

                        }

                    }

                }
                return false;
            }
        });
    }

    /**
     * 显示赞，评论
     */
    protected void showCommentWindow(View v, final int itemPosition) {
        // Builds a fresh popup per click; the label reads cancel when the user already likes the
        // post, since the same server call toggles the like.
        View view = View.inflate(this, R.layout.layout_zan_popuwindow, null);
        LinearLayout linear_zan = (LinearLayout) view.findViewById(R.id.linear_zan);
        TextView tv_zan = (TextView) view.findViewById(R.id.tv_zan);
        LinearLayout linear_comment = (LinearLayout) view.findViewById(R.id.linear_comment);

        if (isZan(itemPosition)) {
            tv_zan.setText("取消");
        } else {
            tv_zan.setText("赞");
        }

        linear_zan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Stored before the request so Handler case 7 can toggle the local like list of
                // this post when the reply arrives.
                zanActivePosition = itemPosition;
                commentWindow.dismiss();
                likeActive(loginUser.getCompanyId(), actives.get(itemPosition).getId());
            }
        });

        linear_comment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                linear_bottom.setVisibility(View.VISIBLE);
                // Clears the box and sets the plain comment hint; clearing replyCommentPeopleId
                // makes this a top-level comment rather than a reply.
                showEditText("");
                replyCommentPeopleId = "";

                commentWindow.dismiss();
                commentActiveId = actives.get(itemPosition).getId();

            }
        });

        // Kept in a field because the two click listeners above dismiss it.
        commentWindow = new PopupWindowManager(view, this, R.style.popupwindow_anim_right, null);
        commentWindow.showAsLocation(v, 0, 0);
    }

    //显示新消息
    private void showNewMessage(int num) {

        // A positive count either updates the existing header's text or inflates one; zero or less
        // removes the header.
        if (num > 0) {

            if (adapter.getHeaderView() != null) {
                TextView tv_message = (TextView) adapter.getHeaderView().findViewById(R.id.tv_message);
                tv_message.setText(num + "条新消息");
            } else {
                LinearLayout headerView = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.layout_new_active, null);
                TextView tv_message = (TextView) headerView.findViewById(R.id.tv_message);
                tv_message.setText(num + "条新消息");
                adapter.setHeaderView(headerView);
            }


        } else {
            adapter.setHeaderView(null);
        }

    }

    //没有数据时，显示
    private void showNone(int num) {
        // Shows the empty-state block only when num is 0, always with its text visible and both
        // buttons hidden; called after each handled reply with the current list size.
        LinearLayout llShowNone = (LinearLayout) findViewById(R.id.llShowNone);
        TextView tvShowNone = (TextView) findViewById(R.id.tvShowNone);

        TextView btShowNone = (TextView) findViewById(R.id.btShowNone);
        TextView btShowNone1 = (TextView) findViewById(R.id.btShowNone1);


        tvShowNone.setVisibility(View.VISIBLE);
        btShowNone.setVisibility(View.GONE);
        btShowNone1.setVisibility(View.GONE);

        if (num > 0) {
            llShowNone.setVisibility(View.GONE);
        } else {
            llShowNone.setVisibility(View.VISIBLE);
        }
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {

        // Runs on the main thread for every request reply, so the refresh spinner is stopped first
        // whatever the outcome.
        public void handleMessage(Message msg) {
            swipe.setRefreshing(false);

            switch (msg.what) {
                case -1: //成功
                    List<Active> activeArrayList = (List<Active>) msg.getData().getSerializable("list");

                    // On the first page the cached or old posts are cleared before appending, so a
                    // refresh never duplicates items.
                    if (myPage.isFirstLoading()) {
                        myPage.setFirstLoading(false);
                        actives.clear();
                    }

                    // Read ids are collected before the posts are added, so clicks on already-read
                    // posts do not send another read request.
                    addReadList(activeArrayList);
                    actives.addAll(activeArrayList);
                    // The footer stays on only while more pages remain and the list is not empty.
                    if (!myPage.isLastPageComplete() && actives.size() != 0) {
                        endlessRecyclerViewAdapter.onDataReady(true);
                    } else {
                        endlessRecyclerViewAdapter.onDataReady(false);
                    }
                    getNewMessage();
                    break;
                case -2: //失败
                    MessageBox.paintToast(ActiveActivity.this, msg.getData().getString("err"));
                    break;

                // addComment must run before commentActiveId is emptied, since it uses that id to
                // find the post to append to.
                case 3://评论
                    linear_bottom.setVisibility(View.GONE);
                    MyUtil.closeSoftInputMethod(ActiveActivity.this, ActiveActivity.this); //隐藏键盘
                    CommentUserActive comment = (CommentUserActive) msg.getData().getSerializable("value");
                    addComment(comment);
                    et_commit.setText("");

                    commentActiveId = "";
                    aiteUserList.clear();
                    aiteEditList.clear();
                    replyCommentPeopleId = "";
                    break;
                case 4:
                    removeComment();
                    MessageBox.paintToast(ActiveActivity.this, "删除成功~");
                    break;
                case 6: //删除
                    if (deleteActivePosition != -1) {
                        actives.remove(deleteActivePosition);
                        deleteActivePosition = -1;

                        adapter.notifyDataSetChanged();
                    }

                    break;
                // Toggles the local like state to match the server toggle. With no pending
                // position, return skips endBlnLoading, showNone and super.handleMessage.
                case 7: //赞
                    if (zanActivePosition != -1) {
                        if (isZan(zanActivePosition)) {
                            removeZan(zanActivePosition);
                        } else {
                            addZan(zanActivePosition);
                        }
                        zanActivePosition = -1;
                        break;
                    }
                    return;
                case 8://获取新消息
                    String news = msg.getData().getString("value");
                    MyUtil.SystemOut("新消息 ： " + news);
                    try {
                        JSONObject jsonObject = new JSONObject(news);
                        // Reads the integer field oa_w from the reply JSON as the count; a parse
                        // failure is printed and the header stays as it was.
                        int newsWork = jsonObject.getInt("oa_w");
                        showNewMessage(newsWork);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
            }
            // Runs for every reply except the early return in case 7, including code 5 from
            // readActive, which has no case of its own.
            myPage.endBlnLoading();
            showNone(actives.size());
            super.handleMessage(msg);
        }

    };

    @Override
    public void onRefresh() {
        myPage.iniPage();
        getActiveList(loginUser.getCompanyId());
    }


    @Override
    public void onLoadMoreRequested() {
        // Load-more only sends a request while myPage.isBlnLoading() is true; the Handler calls
        // endBlnLoading after each reply.
        if (myPage.isBlnLoading()) {
            getActiveList(loginUser.getCompanyId());
        }
    }

    //动态列表点击监听
    @Override
    public void onRvClick(View view, int position) {
        switch (view.getId()) {

            case R.id.img_arrow:
            case R.id.linear_root: //点击一条动态
                //设置为已读
                if (actives != null && actives.size() > 0) {

                    if (!readActiveIdList.contains(actives.get(position).getId())) {

                        if (!actives.get(position).getUserId().equals(loginUser.getId())) { //不是我发出的消息
                            if (actives.get(position).getType() == 1
                                    || actives.get(position).getType() == 2
                                    || actives.get(position).getType() == 5) {
                                readActive(actives.get(position).getId());
                                readActiveIdList.add(actives.get(position).getId());

                                addRead(actives.get(position));
                            }
                        }

                    }
                }
                break;
            case R.id.img_header: //点击头像
                if (actives.get(position).getUserId() != null) {
                    Intent intentMyHomeActivity = new Intent(ActiveActivity.this, MyHomeActivity.class);
                    intentMyHomeActivity.putExtra("userId", actives.get(position).getUserId());
                    // Uses the small photo when it is present and falls back to the full photo
                    // when it is empty.
                    intentMyHomeActivity.putExtra("photo", TextUtils.isEmpty(actives.get(position).getSmallPhoto()) ? actives.get(position).getPhoto() : actives.get(position).getSmallPhoto());
                    intentMyHomeActivity.putExtra("name", actives.get(position).getName());
                    startActivity(intentMyHomeActivity);
                }
                break;
            case R.id.tv_delete://删除动态
                // Goes through the int overload, which asks for confirmation before the id-based
                // request.
                deleteActive(position);
                break;
            case R.id.tv_location: //位置
                Intent intent = new Intent(ActiveActivity.this, MapShowActivity.class);
                Bundle bundle = new Bundle();
                // x carries the latitude and y the longitude for the map screen.
                bundle.putDouble("x", actives.get(position).getLatitude());
                bundle.putDouble("y", actives.get(position).getLongitude());
                intent.putExtras(bundle);
                intent.putExtra("destination", actives.get(position).getLocation()); //显示地点
                startActivity(intent);

                break;
            case R.id.tv_walk: //考勤
                // Builds a user from the post's author fields so the sign-in detail screen can
                // open for that user on the post's creation time.
                MyUser user = new MyUser();
                user.setId(actives.get(position).getUserId());
                user.setName(actives.get(position).getName());
                user.setPhoto(actives.get(position).getPhoto());
                user.setSmallPhoto(actives.get(position).getSmallPhoto());
                Intent intentSignDetailAcitivity = new Intent(ActiveActivity.this, SignDetailActivity.class);
                intentSignDetailAcitivity.putExtra("user", user);
                intentSignDetailAcitivity.putExtra("commitDate", actives.get(position).getCreateTime());
                startActivity(intentSignDetailAcitivity);
                break;
            case R.id.linear_img_commemt: //点赞，评论
                showCommentWindow(view, position);
                break;
            case R.id.linear_message://点击新消息
                Intent intentNewsActiveActivity = new Intent(ActiveActivity.this, NewsActiveActivity.class);
                startActivity(intentNewsActiveActivity);

                // Opening the new-messages screen removes the count header and redraws the list.
                adapter.setHeaderView(null);
                adapter.notifyDataSetChanged();
                break;
        }
    }

    //点击评论：自己的评论可删除，他人的评论可回复
    @Override
    public void onNoSrocllClick(View view, final int fatherPosition, final int position) {
        // Comments by the current user can be deleted after confirmation; comments by others start
        // a reply that sets the hint to their name, the reply target and the post id.
        final CommentUserActive comment = (CommentUserActive) actives.get(fatherPosition).getComments().get(position);
        if (comment.getUserId().equals(loginUser.getId())) {
            progressDialog = new MyProgressDialog(this);
            progressDialog.showDialog("是否删除该评论？", true, new MyProgressDialog.DialogListener() {
                @Override
                public void onDialogClickListener(boolean isSubmit, String password) {

                    if (isSubmit) {
                        progressDialog.closeProgressDialog();
                        // Both positions are stored so removeComment can drop exactly this comment
                        // once Handler code 4 arrives.
                        deleteCommentfatherPosition = fatherPosition;
                        deleteCommentPosition = position;
                        deleteActiveComment(comment.getId());
                    } else {
                        progressDialog.closeProgressDialog();
                    }
                }
            });
        } else {
            showEditText(comment.getName());
            replyCommentPeopleId = comment.getUserId();
            commentActiveId = actives.get(fatherPosition).getId();
        }

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_right:
                MyUtil.closeSoftInputMethod(this, this);
                Intent intent = new Intent(ActiveActivity.this, CreateActiveActivity.class);
                intent.putExtra("requestCode", 14);
                // Result code 14 from the create screen triggers a reload in onActivityResult.
                startActivityForResult(intent, 14);
                break;
            case R.id.linear_aite:
                Intent intent2 = new Intent(ActiveActivity.this, ContactsListActivity.class);
                intent2.putExtra("resultCode", 13);
                intent2.putExtra("withoutSelf", true);
                // Same picker extras as typing '@', so both paths return through result code 13.
                startActivityForResult(intent2, 0);
                break;
            case R.id.tv_send:
                commitComment(commentActiveId);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Dispatches on the result code the child screen sets, not on the request code.
        switch (resultCode) {
            case 13:
                List<MyUser> myUsers = (List<MyUser>) data.getSerializableExtra("list");

                String commit = et_commit.getText().toString();
                // Drops the '@' that opened the picker before the names are inserted. For example,
                // "hi @" becomes "hi ", and "hi @Ann " is then appended.
                if (!TextUtils.isEmpty(commit) && commit.substring(commit.length() - 1, commit.length()).equals("@")) {
                    if (commit.length() >= 1) {
                        et_commit.setText(commit.substring(0, commit.length() - 1));
                    }

                } else {
                    et_commit.setText(commit.substring(0, commit.length()));
                }
                setAiteUserEditText(myUsers);
                break;
            case 14:
                // A created post reloads the list from the first page.
                myPage.iniPage();
                getActiveList(loginUser.getCompanyId());

                break;
            default:
                break;
        }
    }

    //删除自己动态
    private void deleteActive(final int position) {
        // Confirms first; on yes it records the position for Handler case 6 and calls the String
        // overload, which sends the delete by id.
        progressDialog = new MyProgressDialog(this);
        progressDialog.showDialog("是否删除该消息？", true, new MyProgressDialog.DialogListener() {
            @Override
            public void onDialogClickListener(boolean isSubmit, String password) {
                if (isSubmit) {
                    progressDialog.closeProgressDialog();
                    deleteActivePosition = position;
                    deleteActive(actives.get(position).getId());
                } else {
                    progressDialog.closeProgressDialog();
                }
            }
        });
    }

    //把选中的@用户插入输入框
    private void setAiteUserEditText(List<MyUser> list) {
        // Each picked user is appended as "@name " with the cursor moved to the end, and recorded
        // with its id. For example, user Ann becomes "@Ann ". The trailing space also keeps the
        // '@' watcher from firing again.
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

    //更新aitelist中得删除的@名字
    private void removeAiteById(String userid) {
        // Removes only the first user with a matching id, so a user picked twice stays listed
        // once.
        for (int i = 0; i < aiteUserList.size(); i++) {
            if (aiteUserList.get(i).getId().equals(userid)) {
                aiteUserList.remove(i);
                break;
            }
        }
    }

    //赞,是否已经赞过
    private boolean isZan(int position) {
        // True only when the user's id is in the post's like list; a null or empty list counts as
        // not liked.
        List<LikeUserActive> likeList = actives.get(position).getLikeUserList();
        if (likeList != null && likeList.size() != 0) {
            for (int i = 0; i < likeList.size(); i++) {
                if (loginUser.getId().equals(likeList.get(i).getId())) {
                    return true;
                }
            }

            return false;
        } else {
            return false;
        }
    }

    //添加赞
    private void addZan(int position) {
        // Creates the like list when the post has none, so a first like can be shown.
        LikeUserActive like = new LikeUserActive();
        like.setName(loginUser.getName());
        like.setId(loginUser.getId());

        List<LikeUserActive> likeList = actives.get(position).getLikeUserList();
        if (likeList == null) {
            likeList = new ArrayList<>();
            likeList.add(like);
            actives.get(position).setLikeUserList(likeList);
        } else {
            likeList.add(like);
        }
        adapter.notifyDataSetChanged();
    }

    //取消赞
    private void removeZan(int position) {

        List<LikeUserActive> likeList = actives.get(position).getLikeUserList();
        if (likeList != null && likeList.size() != 0) {
            for (int i = 0; i < likeList.size(); i++) {
                if (likeList.get(i).getId().equals(loginUser.getId())) {
                    likeList.remove(i);
                }
            }
        }
        adapter.notifyDataSetChanged();
    }

    //删除评论
    private void removeComment() {
        // Does nothing unless both the post and comment positions were set by the delete
        // confirmation; both are reset afterwards.
        if (deleteCommentPosition != -1 && deleteCommentfatherPosition != -1) {

            actives.get(deleteCommentfatherPosition).getComments().remove(deleteCommentPosition);
            adapter.notifyDataSetChanged();

            deleteCommentPosition = -1;
            deleteCommentfatherPosition = -1;
        }
    }

    //  插入评论
    private void addComment(CommentUserActive comment) {
        // Appends the returned comment to every post whose id equals commentActiveId, creating the
        // list if absent; an empty id adds nothing.
        if (!TextUtils.isEmpty(commentActiveId)) {

            for (int i = 0; i < actives.size(); i++) {

                if (commentActiveId.equals(actives.get(i).getId())) {
                    if (actives.get(i).getComments() != null) {
                        actives.get(i).getComments().add(comment);
                    } else {
                        List<CommentUserActive> comments = new ArrayList<CommentUserActive>();
                        comments.add(comment);
                        actives.get(i).setComments(comments);
                    }
                }
            }
            adapter.notifyDataSetChanged();
        }
    }

    //弹出输入键盘
    private void showEditText(String targetName) {
        // Clears the box and picks a plain or reply hint, then shows the bar and keyboard.
        et_commit.setText("");
        if (TextUtils.isEmpty(targetName)) {
            et_commit.setHint("评论，通过@可提醒他人");
        } else {
            et_commit.setHint("回复：" + targetName + "，通过@可提醒他人");
        }
        linear_bottom.setVisibility(View.VISIBLE);

        MyUtil.showSoftInputMethod(et_commit, this, true);
    }

    //返回aiteList中所有ID
    private String getAiteId() {
        // Joins the mention ids with commas in insertion order. For example, ids u1 and u2 give
        // "u1,u2", and no mentions give an empty string.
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

    //发表评论
    private void commitComment(String activeId) {
        // The text gets one trailing space, which trim ignores for the empty check but which is
        // sent with the content.
        String commentString = et_commit.getText().toString() + " ";
        if (TextUtils.isEmpty(commentString.trim())) {
            MessageBox.paintToast(this, "请填写评论");
        } else {

            int index = 0;

            // 把输入框中的@名字替换为提交用的格式，已替换过的（前面是<a>）跳过
            for (int i = 0; i < aiteEditList.size(); i++) {
                for (int j = 0; j < commentString.length(); j++) {
                    index = commentString.indexOf(aiteEditList.get(i).getAiteName(), j);
                    // index < 3 is checked first so substring never gets a negative start for a
                    // match near the beginning.
                    if (index != -1 && (index < 3 || !commentString.substring(index - 3, index).equals("<a>"))) {
                        commentString = commentString.substring(0, index) + aiteEditList.get(i).getCommitAiteName() + commentString.substring(index + aiteEditList.get(i).getAiteName().length(), commentString.length());
                    }
                }
            }

            commentActive(commentString, activeId);
            MyUtil.closeSoftInputMethod(this, this);
        }
    }

    /**
     * Records the ids of posts whose server read list already contains the user, without adding
     * duplicates.
     */
    private void addReadList(List<Active> actives) {
        for (int i = 0; i < actives.size(); i++) {
            if (isRead(actives.get(i))) {
                if (!readActiveIdList.contains(actives.get(i).getId())) {
                    readActiveIdList.add(actives.get(i).getId());
                }
            }
        }
    }

    //判断是否阅读过
    private boolean isRead(Active active) {
        boolean isread = false;
        // A null or empty read-id list means not read.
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

    //阅读集合
    private List<String> readActiveIdList = new ArrayList<String>();
    private long readOldTime = System.currentTimeMillis();

    //添加到已读列表
    private void addRead(Active active) {
        // Adds the user to the post's displayed read list, creating the list if the post has none.
        LikeUserActive userActive = new LikeUserActive();
        userActive.setId(loginUser.getId());
        userActive.setName(loginUser.getName());

        List<LikeUserActive> readlist = active.getReadUserList();
        if (readlist == null) {
            List<LikeUserActive> list = new ArrayList<>();
            list.add(userActive);
            active.setReadUserList(list);
        } else {
            readlist.add(userActive);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * 获得动态列表
     */
    private void getActiveList(String companyId) {
        // Paged list request. Code -1 is success (its reply arrives as a serialized "list") and -2
        // is failure. The cache name matches the key getCache reads, and passing myPage lets the
        // helper page the request.
        OkHttpCommon_impl http_impl = new OkHttpCommon_impl<Active>(this, getClass(), handler,
                -2, -1, null);
        http_impl.cacheName = MyConstant.ActiveList;
        http_impl.clz = Active.class;//对象类
        http_impl.myPage = myPage;
        http_impl.isConvertToList = true;
        http_impl.TAG = this.getClass().getSimpleName() + "动态列表：\t";
        ArrayMap<String, String> arrayMap = new ArrayMap<>();
        arrayMap.put("companyId", companyId);
        http_impl.request(arrayMap, "http://www.server.example/phone/workRecord/getList.action");
    }

    /**
     * 发表评论
     */
    private void commentActive(String commentString, String activeId) {

        // Success code 3 is handled by the Handler, which appends the returned comment.
        OkHttpCommon_impl http_impl = new OkHttpCommon_impl<CommentUserActive>(this, getClass(), handler, -2, 3, null);
        http_impl.cacheName = null;
        http_impl.clz = CommentUserActive.class;

        http_impl.myPage = null;
        http_impl.isConvertToList = false;

        http_impl.TAG = this.getClass().getSimpleName() + "动态评论：\t";

        ArrayMap<String, String> arrayMap = new ArrayMap<>();
        arrayMap.put("companyId", loginUser.getCompanyId());
        arrayMap.put("newId", activeId);
        arrayMap.put("userId", loginUser.getId());

        // targetId is sent only for replies, and atUserIds only when mentions were inserted.
        if (!TextUtils.isEmpty(replyCommentPeopleId)) {
            arrayMap.put("targetId", replyCommentPeopleId);
        }
        if (aiteEditList.size() != 0) {//有@消息
            arrayMap.put("atUserIds", getAiteId());
        }
        arrayMap.put("content", commentString);

        http_impl.request(arrayMap, "http://www.server.example/phone/comment/save.action");
    }

    /**
     * 点赞
     */
    private void likeActive(String companyId, String activeId) {
        // The same endpoint serves both like and unlike; the Handler toggles the local list on
        // success code 7.
        OkHttpCommon_impl http_impl = new OkHttpCommon_impl<LikeUserActive>(this, getClass(), handler, -2, 7, null);
        http_impl.cacheName = null;
        http_impl.clz = null;
        http_impl.myPage = null;

        http_impl.isConvertToList = false;
        http_impl.TAG = this.getClass().getSimpleName() + "动态点赞：\t";

        ArrayMap<String, String> arrayMap = new ArrayMap<>();
        arrayMap.put("companyId", companyId);
        arrayMap.put("id", activeId);

        http_impl.request(arrayMap, "http://www.server.example/phone/workRecord/clickLike.action");
    }

    /**
     * 删除评论
     */
    private void deleteActiveComment(String commentId) {

        // Success code 4 lets the Handler remove the comment at the stored positions.
        OkHttpCommon_impl http_impl = new OkHttpCommon_impl<>(this, getClass(), handler, -2, 4, null);
        http_impl.cacheName = null;
        http_impl.clz = null;
        http_impl.myPage = null;

        http_impl.isConvertToList = false;
        http_impl.TAG = this.getClass().getSimpleName() + "删除动态评论：\t";

        ArrayMap<String, String> arrayMap = new ArrayMap<>();
        arrayMap.put("id", commentId);

        http_impl.request(arrayMap, "http://www.server.example/phone/comment/delete.action");
    }

    /**
     * 阅读动态
     */
    private void readActive(String id) {
        // Success code 5 has no case in the Handler, so the reply only ends loading and refreshes
        // the empty view.
        OkHttpCommon_impl http_impl = new OkHttpCommon_impl<>(this, getClass(), handler, -2, 5, null);
        http_impl.cacheName = null;
        http_impl.clz = null;
        http_impl.myPage = null;

        http_impl.isConvertToList = false;
        http_impl.TAG = this.getClass().getSimpleName() + "阅读动态：\t";

        ArrayMap<String, String> arrayMap = new ArrayMap<>();
        arrayMap.put("id", id);

        http_impl.request(arrayMap, "http://www.server.example/phone/workRecord/readById.action");
    }

    /**
     * 删除动态
     */
    private void deleteActive(String id) {
        // Success code 6 removes the post at deleteActivePosition.
        OkHttpCommon_impl http_impl = new OkHttpCommon_impl<>(this, getClass(), handler, -2, 6, null);
        http_impl.cacheName = null;

        http_impl.clz = null;
        http_impl.myPage = null;

        http_impl.isConvertToList = false;
        http_impl.TAG = this.getClass().getSimpleName() + "删除动态：\t";

        ArrayMap<String, String> arrayMap = new ArrayMap<>();
        arrayMap.put("id", id);
        http_impl.request(arrayMap, "http://www.server.example/phone/workRecord/delete.action");
    }

    /**
     * 获得新消息
     */
    private void getNewMessage() {
        // Sent without parameters; the reply is a JSON string whose oa_w count drives the header.
        OkHttpCommon_impl http_impl = new OkHttpCommon_impl<>(this, getClass(), handler, -2, 8, null);
        http_impl.cacheName = null;
        http_impl.clz = null;
        http_impl.myPage = null;

        http_impl.isConvertToList = false;
        http_impl.TAG = this.getClass().getSimpleName() + "获得新消息数目：\t";

        ArrayMap<String, String> arrayMap = new ArrayMap<>();
        http_impl.request(arrayMap, "http://www.server.example/phone/numberOfNewMessage.action");
    }
}
