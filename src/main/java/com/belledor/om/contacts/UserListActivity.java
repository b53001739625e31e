/*
 * Shows the users of the logged-in user's company or of one group, lets the user filter them by
 * typing, and handles a tapped user according to the selectType intent extra. initView first shows
 * the locally cached data, then getData asks the server for fresh data; the reply reaches handler,
 * which rebuilds depar.list and may reapply the checked ids. Typed text filters depar.list into
 * listQueryUser, which RVQueryAdapter shows as a result list; hidePanel closes that list before it
 * will finish the screen. An update.userList broadcast starts a reload, and pull-to-refresh does
 * too.
 */
package com.belledor.om.contacts;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Message;
import android.support.v4.util.ArrayMap;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.belledor.om.R;
import com.belledor.om.base.BaseActivity;
import com.belledor.om.chat.ChatActivity;
import com.belledor.om.tab3.TaRiChengActivity;
import com.belledor.om.tab4.UserProjectActivity;
import com.belledor.om.tab4.UserSettingActivity;

import common.ExitApplication;
import common.MessageBox;
import common.MyConstant;
import common.MyProgressDialog;
import common.MyUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import model.MyUser;

import mybroadcast.ChangerTabReceiver;

import net.OkHttpCommon_impl;

/**
 * 用户列表
 */
public class UserListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * Only a launch with the selectUser extra set to true changes the answer; every other launch
     * keeps the BaseActivity result.
     */
    @Override
    protected boolean closeActivity() {
        if (getIntent().getBooleanExtra("selectUser", false)) {
            return false;//是否需要关闭2个以上activity的设置，返回false为关闭，返回true为不关闭
        } else {
            return super.closeActivity();//是否需要关闭2个以上activity的设置，返回false为关闭，返回true为不关闭
        }
    }

    /**
     * Holds the main list state (list, adapter, listCheckIds, listCheckUser), which showList,
     * handler and checkUser all rewrite; it is created in initView, and those methods dereference
     * it.
     */
    ContactsListView depar;
    List<Tags> tagList = new ArrayList<>();
    /**
     * Search matches taken from depar.list and rebuilt on every text change; RVQueryAdapter reads
     * this list directly, so it must be refilled before each notifyDataSetChanged.
     */
    List<MyUser> listQueryUser = new ArrayList<>();
    @BindView(R.id.et_query)
    EditText et_query;
    @BindView(R.id.ll_root)
    LinearLayout ll_root;
    @BindView(R.id.ll_tag)
    LinearLayout ll_tag;
    @BindView(R.id.recyclerQuery)
    RecyclerView recyclerQuery;
    RVQueryAdapter rVQueryAdapter;

    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;
    /**
     * When the intent supplies it, getData fetches only that group's users and writes no cache;
     * when it is empty, the company-wide path runs.
     */
    String groupId = null;//用户组
    ChangerTabReceiver receiverList;

    @BindView(R.id.tv_empty)
    TextView tv_empty;

    @Override
    protected int setLayout() {
        return R.layout.user_list;
    }

    /**
     * toManager and getData both branch on this value; any value other than 0 to 4 falls to
     * toManager's last branch, which returns the user as cUser.
     */
    int selectType = 0;//0、管理，1、分配，2、查看日程，3、选择用户，4、转发消息
    String title = "用户管理";

    @Override
    protected String setUmengTitle() {
        return title;
    }

    private LayoutInflater mInflater;
    /**
     * When true, the logged-in user is left out of every list that showList and handler build; all
     * other users are kept.
     */
    boolean withoutSelf = false;

    //显示用户列表
    private void showList(UserMan userMan) {
        //显示部门
        depar.list.clear();
        tagList.clear();
        // Users from all groups are flattened into one list; for example, groups of 3 and 2 users,
        // one of them the logged-in user with withoutSelf true, give 4 rows.
        List<MyUser> mList = new ArrayList<>();

        // A null userMan still leads to both lists being cleared, so the screen then shows the
        // empty text.
        if (userMan != null) {//本地缓存的用户有可能为空，缓存的数据必须与联网获取到的数据格式一致才能转换成功
            tagList.addAll(userMan.getTagList());
            List<UserManKey> uList = userMan.getUserList();
            for (int i = 0; i < uList.size(); i++) {
                List<MyUser> mylist = uList.get(i).getValue();
                for (int j = 0; j < mylist.size(); j++) {
                    MyUser myus = mylist.get(j);
                    // Users are matched by id through equals on the row's id, so each user's id
                    // must be non-null.
                    if (myus.getId().equals(loginUser.getId())) {
                        if (!withoutSelf) {
                            mList.add(myus);
                        }
                    } else {
                        mList.add(myus);
                    }
                }
            }
        }

        depar.list.addAll(mList);
        // The adapter shows the new rows only after this notify; showNone then shows or hides the
        // empty text based on the same count.
        depar.adapter.notifyDataSetChanged();
        showNone(depar.list.size());
        // Stops the pull-to-refresh spinner whether the data came from the cache or from the
        // server.
        swipe.setRefreshing(false);
    }

    @Override
    protected void initTop() {
        // These extras are read once here; getData, showList, handler and toManager branch on them
        // afterwards.
        groupId = getIntent().getStringExtra("groupId");
        withoutSelf = getIntent().getBooleanExtra("withoutSelf", false);
        selectType = getIntent().getIntExtra("selectType", 0);
        String mTtitle = getIntent().getStringExtra("title");
        // A title extra replaces the default title, and setUmengTitle reports the same value.
        if (mTtitle != null) {
            title = mTtitle;
        }
        setTitle(setUmengTitle());
        // The left button goes through hidePanel, so while the search results are shown it closes
        // them instead of leaving the screen.
        btn_left.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                hidePanel();
            }

        });
        btn_right.setVisibility(View.INVISIBLE);
    }

    /**
     * Receives the outcome of the OkHttpCommon_impl requests made here: what -2 carries a failure
     * with an optional err text, 0 carries the user data requested by getData, and -3 reports a
     * finished project handover from toManager. The spinner is stopped first for every message.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            swipe.setRefreshing(false);
            switch (msg.what) {
                case -2:
                    String mErr = msg.getData().getString("err");
                    // An absent or empty err falls back to a generic failure text.
                    if (mErr == null || mErr.length() < 1) {
                        mErr = "执行失败...";
                    }
                    MessageBox.paintToastLong(mActivity, mErr);
                    break;
                case 0:
                    List<UserManKey> uList;
                    List<MyUser> mList;
                    // Company-wide case: the payload key depends on selectType, because getData
                    // asks for a list when selectType is 2 and for a UserMan otherwise.
                    if (TextUtils.isEmpty(groupId)) {
                        if (selectType == 2) {
                            // selectType 2 reads the UserManKey groups under the key list and
                            // flattens them the same way showList does, but leaves tagList
                            // unchanged.
                            uList = (List<UserManKey>) msg.getData().getSerializable("list");
                            mList = new ArrayList<>();
                            for (int i = 0; i < uList.size(); i++) {
                                List<MyUser> mylist = uList.get(i).getValue();
                                for (int j = 0; j < mylist.size(); j++) {
                                    MyUser myus = mylist.get(j);
                                    if (myus.getId().equals(loginUser.getId())) {
                                        if (!withoutSelf) {
                                            mList.add(myus);
                                        }
                                    } else {
                                        mList.add(myus);
                                    }
                                }
                            }
                            depar.list.clear();
                            depar.list.addAll(mList);
                            depar.adapter.notifyDataSetChanged();
                            showNone(depar.list.size());
                            swipe.setRefreshing(false);
                            break;
                        }
                        // The other company-wide types read a UserMan under the key value;
                        // showList also handles a null one.
                        UserMan userMan = (UserMan) msg.getData().getSerializable("value");
                        showList(userMan);
                        // When picking users with check icons, the checked ids are reapplied to
                        // the fresh user objects. listCheckIds prints as [a, b], so removing the
                        // brackets and spaces gives a,b for checkUser.
                        if (selectType == 3 && getIntent().getBooleanExtra("isCheckIcon", false)) {
                            String ids = depar.listCheckIds.toString().replace("[", "").replace("]", "").replace(" ", "");
                            checkUser(ids);
                        }
                        break;
                    }
                    // Group case: the server returns UserManKey groups under the key list, which
                    // are flattened the same way.
                    uList = (List<UserManKey>) msg.getData().getSerializable("list");
                    mList = new ArrayList<>();
                    for (int i = 0; i < uList.size(); i++) {
                        List<MyUser> mylist = uList.get(i).getValue();
                        for (int j = 0; j < mylist.size(); j++) {
                            MyUser myus = mylist.get(j);
                            if (myus.getId().equals(loginUser.getId())) {
                                if (!withoutSelf) {
                                    mList.add(myus);
                                }
                            } else {
                                mList.add(myus);
                            }
                        }
                    }
                    depar.list.clear();
                    depar.list.addAll(mList);
                    depar.adapter.notifyDataSetChanged();
                    showNone(depar.list.size());
                    swipe.setRefreshing(false);
                    // On this path the checks are reapplied whenever any id is already selected,
                    // without looking at isCheckIcon.
                    if (!depar.listCheckIds.isEmpty()) {
                        String ids = depar.listCheckIds.toString().replace("[", "").replace("]", "").replace(" ", "");
                        checkUser(ids);
                    }

                    break;
                // After a handover, this screen, UserProjectActivity and UserSettingActivity are
                // closed by their simple class names, and then this screen finishes.
                case -3://交接项目给其他人，成功
                    MessageBox.paintToast(mActivity, "交接成功");
                    ExitApplication.getInstance().closeActivityByName(UserListActivity.class.getSimpleName());
                    ExitApplication.getInstance().closeActivityByName(UserProjectActivity.class.getSimpleName());
                    ExitApplication.getInstance().closeActivityByName(UserSettingActivity.class.getSimpleName());
                    finish();
                    break;
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Handles a tapped user according to selectType, and ignores a null user. Types 1 and 4 ask
     * for confirmation first. Types 3 and any unknown type return the user through setResult,
     * using the requestCode extra as the result code.
     */
    private void toManager(MyUser student) {
        if (student == null) return;
        if (selectType == 1) {
            //弹出框，是否将项目交给ta处理
            if (student.getId().equals(getIntent().getStringExtra("allotUserId"))) {
                MessageBox.paintToastLong(mActivity, "不能交接给自己");
            } else if (student.getStatus().equals("离职")) {
                MessageBox.paintToastLong(mActivity, "请选择当前在职用户");
            } else {
                // On confirm, the allot request is sent with myProgressDialog passed in; handler
                // then receives -3 on success or -2 on failure.
                myProgressDialog.showDialog("项目交给：" + student.getName() + "？", false, new MyProgressDialog.DialogListener() {

                    @Override
                    public void onDialogClickListener(boolean confirm, String returnStr) {
                        if (confirm) {//确定
                            myProgressDialog.showDialogBox();
                            OkHttpCommon_impl http_impl = new OkHttpCommon_impl(mActivity, getClass(),
                                    handler, -2, -3, myProgressDialog);
                            // No bean class or cache name is set for the handover reply; handler
                            // needs only the success or failure code.
                            http_impl.clz = null;
                            http_impl.cacheName = null;
                            http_impl.isConvertToList = true;
                            http_impl.myPage = null;
                            http_impl.TAG = getClass().getSimpleName() + "项目交接给" + student.getName();
                            ArrayMap<String, String> arrayMapDetail = new ArrayMap<String, String>();
                            arrayMapDetail.put("fromUserId", getIntent().getStringExtra("allotUserId"));
                            arrayMapDetail.put("toUserId", student.getId());
                            // fromUserId and projectIds are passed on unchanged from the launching
                            // intent.
                            arrayMapDetail.put("projectIds", getIntent().getStringExtra("projectIds"));
                            http_impl.request(arrayMapDetail, "http://www.app.example/phone/proj/allot.action");
                        }//确定
                    }
                }, "确定", "取消");
            }

        } else if (selectType == 0) {
            Intent intent = new Intent(mContext, UserSettingActivity.class);
            intent.putExtra("cUser", student);
            startActivity(intent);
        } else if (selectType == 2) {
            // Picking oneself just closes this screen instead of opening TaRiChengActivity.
            if (student.getId().equals(loginUser.getId())) {
                finish();
            } else {
                Intent intent = new Intent(mContext, TaRiChengActivity.class);
                intent.putExtra("cUser", student);
                startActivity(intent);
            }
        } else if (selectType == 3) {
            Intent intent = new Intent();
            intent.putExtra("user", student);
            // selectType 3 returns the user under the key user, with result code -1 when no
            // requestCode extra was given.
            setResult(getIntent().getIntExtra("requestCode", -1), intent);
            finish();
        } else if (selectType == 4) {//消息转发给要转发成员
            myProgressDialog.showDialog("确定转发到：" + student.getName() + "？", true, new MyProgressDialog.DialogListener() {

                @Override
                public void onDialogClickListener(boolean confirm,
                                                  String returnStr) {
                    if (confirm) {//确定
                        // Any exception thrown while finishing the current ChatActivity instance
                        // is ignored, so the forward still opens a new ChatActivity.
                        try {
                            ChatActivity.activityInstance.finish();
                        } catch (Exception e) {
                        }
                        Intent intent = new Intent(mContext,
                                ChatActivity.class);
                        intent.putExtra("chatType", 1);
                        // The chat is addressed by the user's Easemob id, not the app id, and the
                        // forward_msg_id extra is passed on unchanged.
                        intent.putExtra("userId", student.getEasemobId());
                        intent.putExtra("forward_msg_id", getIntent().getStringExtra("forward_msg_id"));
                        startActivity(intent);
                        finish();
                    }//确定
                }
            }, "确定", "取消");
        } else {
            // Any other selectType returns the user under the key cUser, with result code 0 when
            // no requestCode extra exists.
            Intent intent = new Intent();
            intent.putExtra("cUser", student);
            setResult(getIntent().getIntExtra("requestCode", 0), intent);
            finish();
        }
    }

    @Override
    protected void initView() {
        // The status argument is ignored; every row tap in depar goes straight to toManager.
        depar = new ContactsListView(this, this, loginUser, new ContactsListView.BtnListener() {

            @Override
            public void onBtnClick(MyUser student, int status) {
                toManager(student);
            }
        });
        depar.showType = 2;
        // The cache is shown before the request so the list is not empty while loading; the group
        // view and selectType 2 skip it. A parse failure is only logged and leaves the list as it
        // was.
        depar.init_all_depar();//先加载本地数据，然后再更新
        try {
            if (TextUtils.isEmpty(groupId) && selectType != 2) {
                // The key matches the cacheName that getData sets for this same case; the {}
                // default parses to a UserMan whose lists keep their initial empty values.
                UserMan userMan = JSON.parseObject(sp.getString(MyConstant.userData + loginUser.getCompanyId(), "{}"), UserMan.class);
                showList(userMan);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        depar.isCheckIcon = getIntent().getBooleanExtra("isCheckIcon", false);

        // The ids extra is a comma-separated list of user ids to preselect among the rows loaded
        // so far; handler reapplies checks later on the group path and for selectType 3 with
        // isCheckIcon.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("ids"))) {
            checkUser(getIntent().getStringExtra("ids"));
        }

        MyUtil.iniSwipeRefreshLayout(this, swipe, true, this);
        // Runs even after the cache was shown, so the server result replaces the cached rows when
        // it arrives.
        getData(); //从服务器获取最新数据

        et_query.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return false;
            }
        });
        et_query.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Matching is a case-insensitive substring test against name, pinyin and
                // getAllFirstChars; for example, typing AN matches the name Jordan.
                String mChar = et_query.getText().toString().toLowerCase();
                MyUtil.SystemOut("---------mChar:" + mChar);
                listQueryUser.clear();
                // Only the trimmed text decides whether there is a query, but the untrimmed text
                // is what gets matched, so a trailing space is part of the search.
                if (mChar.trim().length() > 0) {
                    for(int i=0; i<depar.list.size(); i++){
                        MyUser mU = depar.list.get(i);
                        if(mU.getName().toLowerCase().contains(mChar) || mU.getPinyin().toLowerCase().contains(mChar) ||mU.getAllFirstChars().toLowerCase().contains(mChar)){
                            listQueryUser.add(mU);
                        }
                    }
                }
                // The result list is visible only while there are matches, so a blank query or no
                // hits hides it.
                if (listQueryUser.size() > 0) {
                    MyUtil.SystemOut("搜索结果：" + listQueryUser.size());
                    recyclerQuery.setVisibility(View.VISIBLE);
                } else {
                    recyclerQuery.setVisibility(View.GONE);
                }
                rVQueryAdapter.notifyDataSetChanged();
            }
        });

        ll_tag.setVisibility(View.GONE);
        // Touches on the root close the soft keyboard, and returning false lets the touch still
        // reach the views below.
        ll_root.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                MyUtil.closeSoftInputMethod((Activity) mContext, mContext);
                return false;
            }
        });
        // mInflater must be set before RVQueryAdapter creates its first holder, because
        // onCreateViewHolder uses it.
        mInflater = LayoutInflater.from(mContext); //得到一个LayoutInfalter对象用来导入布局
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerQuery.setLayoutManager(linearLayoutManager);
        rVQueryAdapter = new RVQueryAdapter();
        recyclerQuery.setAdapter(rVQueryAdapter);

        recyclerQuery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                recyclerQuery.setVisibility(View.GONE);
            }
        });

        //注册接收消息广播
        receiverList = new ChangerTabReceiver();
        // Every update.userList broadcast shows the spinner and fetches the data again; the
        // receiver is unregistered in onDestroy.
        IntentFilter filter1 = new IntentFilter("update.userList");//更新用户列表
        registerReceiver(receiverList, filter1);
        receiverList.setOnChangerListener(new ChangerTabReceiver.OnChangerListener() {
            @Override
            public void onPagerChanger(Intent intent) {
                swipe.setRefreshing(true);
                getData();
            }
        });
    }

    //设置选中用户
    private void checkUser(String ids) {
        // Replaces the whole selection: both check lists are cleared, ids is split on commas, and
        // each row in depar.list has its check flag set or cleared. For example, ids 7,9 over
        // users 7, 8 and 9 checks 7 and 9 and puts those two into listCheckUser.
        MyUtil.SystemOut("----------要选中的--------ids:" + ids);
        depar.listCheckUser.clear();//选中的项目
        depar.listCheckIds.clear();//选中的项目id
        // An empty or null ids clears every check; ids of users not in depar.list stay only in
        // listCheckIds.
        if (!TextUtils.isEmpty(ids)) {
            String[] str = ids.split(",");
            if (str != null && str.length > 0) {
                depar.listCheckIds.addAll(Arrays.asList(str));
            }
        }
        for (int i = 0; i < depar.list.size(); i++) {
            MyUser mU = depar.list.get(i);
            if (depar.listCheckIds.contains(mU.getId())) {
                mU.setCheck(true);
                depar.listCheckUser.add(mU);
            } else {
                mU.setCheck(false);
            }
        }
        // depar redraws from the updated flags, and then the result list is shown again only if it
        // has matches.
        depar.updateUI();

        if (listQueryUser.size() > 0) {
            recyclerQuery.setVisibility(View.VISIBLE);
        } else {
            recyclerQuery.setVisibility(View.GONE);
        }
    }

    /**
     * Picks the endpoint, the parameters and the expected reply shape from groupId and selectType;
     * the result reaches handler with what 0, or -2 on failure. Only the company-wide case other
     * than selectType 2 writes the cache that initView reads.
     */
    private void getData() {
        OkHttpCommon_impl http_impl = new OkHttpCommon_impl(this, getClass(),
                handler, -2, 0, null);
        http_impl.myPage = null;
        String dataUrl;
        ArrayMap<String, String> arrayMap = new ArrayMap<String, String>();
        if (TextUtils.isEmpty(groupId)) {
            if (selectType == 2) {//查看用户日程
                http_impl.isConvertToList = true;//返回数据是否List类型的
                http_impl.clz = UserManKey.class;//如果是返回list，获取javabean的类
                arrayMap.put("companyId", loginUser.getCompanyId());
                dataUrl = "http://www.app.example/phone/user/getMyAssignUser.action";
            } else {
                http_impl.isConvertToList = false;//返回数据是否List类型的
                http_impl.clz = UserMan.class;//如果是返回list，获取javabean的类
                http_impl.cacheName = MyConstant.userData + loginUser.getCompanyId();//保存本地缓存的名字
                arrayMap.put("companyId", loginUser.getCompanyId());
                dataUrl = "http://www.app.example/phone/user/usersInGroups.action";
            }
        } else {
            http_impl.isConvertToList = true;//返回数据是否List类型的
            http_impl.clz = UserManKey.class;//如果是返回list，获取javabean的类
            http_impl.cacheName = null;//保存本地缓存的名字
            dataUrl = "http://www.app.example/phone/user/usersForGroup.action";
            // Group requests send only groupId, without companyId.
            arrayMap.put("groupId", groupId);
        }

        http_impl.request(arrayMap, dataUrl);
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh fetches again with the same parameters as the first load.
        getData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Checked because receiverList is created only in initView.
        if (receiverList != null) {
            unregisterReceiver(receiverList);
        }
    }

    //数据为空时
    private void showNone(int count) {
        if (count > 0) {
            tv_empty.setVisibility(View.GONE);
        } else {
            tv_empty.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first event of a held back key is acted on; key repeats are ignored.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            hidePanel();
        }
        return false;
    }

    private void hidePanel() {
        // Back first closes the result list, clearing the query and the keyboard; only when the
        // list is already hidden does it remove depar's window text and finish.
        if (recyclerQuery.getVisibility() == View.GONE) {
            depar.removeWindowDialogText();
            finish();
        } else {
            MyUtil.closeSoftInputMethod((Activity) mContext, mContext);
            // Clearing the text triggers afterTextChanged, which empties listQueryUser and hides
            // the result list as well.
            et_query.getText().clear();
            recyclerQuery.setVisibility(View.GONE);
        }
    }

    /**
     * Shows listQueryUser with the contact row layout, with the catalog header, divider and check
     * icon hidden; tapping a row sends its user to toManager, just like a tap in the main list.
     */
    class RVQueryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public int getItemCount() {
            return listQueryUser.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int itemType) {
            View view = mInflater.inflate(R.layout.contacts_list_item, viewGroup, false);//得到要显示的View界面
            ViewHolderQuery viewHolder = new ViewHolderQuery(view);//传入view对象实例化ViewHolderQuery，和Android的ViewHolder模式一样
            // These are hidden once when the holder is created, and onBindViewHolder never shows
            // them, so recycled rows stay the same.
            viewHolder.tvCatalog.setVisibility(View.GONE);
            viewHolder.tvCatalog_line.setVisibility(View.GONE);
            viewHolder.iv_check.setVisibility(View.GONE);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            final MyUser cUser = listQueryUser.get(position);
            final ViewHolderQuery holderQuery = (ViewHolderQuery) holder;
            // Role 1 adds a red suffix by passing the name through Html.fromHtml; other roles show
            // plain text.
            if (cUser.getRole() == 1) {
                holderQuery.name.setText(Html.fromHtml(cUser.getName() + "<font color='#FF0000'>(管理员)</font>"));
            } else {
                holderQuery.name.setText(cUser.getName());
            }

            // Both branches set the visibility because holders are recycled and must not keep the
            // state of a previous row.
            if (cUser.getAccountantRole() == 1) {
                holderQuery.iv_caiwu.setVisibility(View.VISIBLE);
            } else {
                holderQuery.iv_caiwu.setVisibility(View.GONE);
            }
            // The photo path is appended to the site root, and a placeholder is shown until the
            // image loads.
            Glide.with((Context) mContext).load("http://www.app.example" + cUser.getPhoto()).placeholder(R.drawable.img_photo2).centerCrop()
                    .into(holderQuery.icon);
            // A new listener is set on every bind so that it captures this row's user.
            holderQuery.item_layout.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    toManager(cUser);

                }

            });
        }

        //自定义类，继承自ViewHolder
        class ViewHolderQuery extends RecyclerView.ViewHolder {
            /**
             * The ViewBinding class fills these fields when ButterKnife.bind runs in the
             * constructor.
             */
            @BindView(R.id.tvCatalog)
            TextView tvCatalog;
            @BindView(R.id.tvCatalog_line)
            View tvCatalog_line;
            @BindView(R.id.name)
            TextView name;
            @BindView(R.id.icon)
            ImageView icon;
            @BindView(R.id.iv_check)
            ImageView iv_check;
            @BindView(R.id.item_layout)
            LinearLayout item_layout;
            @BindView(R.id.iv_caiwu)
            ImageView iv_caiwu;

            public ViewHolderQuery(View view) {
                super(view);
                ButterKnife.bind(this, view);//view为显示界面
            }
        }
    }
}
