/*
 * A contact picker that lists the company's users and records which ones are selected. The
 * directory, a UserMan holding grouped users and tags, is first shown from cached JSON and then
 * reloaded through getData; the network reply arrives in handler, and showList flattens it into
 * depar.list. The selection lives in depar.listCheckIds (id strings) and depar.listCheckUser, and
 * checkUser rebuilds both from a comma-joined id string whenever the list or the tag choices
 * change. A search box fills listQueryUser for RVQueryAdapter, and TagsAdapter selects whole tags
 * at once. The right button either opens a chat or returns the selected ids and users to the
 * caller.
 */
package com.belledor.om.contacts;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.util.ArrayMap;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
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
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.chat.EMGroupManager;
import com.belledor.om.R;
import com.belledor.om.base.BaseActivity;
import com.belledor.om.chat.ChatActivity;

import common.MessageBox;
import common.MyConstant;
import common.MyUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import model.MyUser;

import net.OkHttpCommon_impl;

public class ContactsListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * Search hits, holding the same MyUser objects as depar.list. The list is rebuilt on every
     * text change and is the data source of RVQueryAdapter.
     */
    List<MyUser> listQueryUser = new ArrayList<>();

    /**
     * Tags from the latest UserMan, cleared and refilled by showList. TagsAdapter shows one row
     * per entry.
     */
    List<Tags> tagList = new ArrayList<>();
    @BindView(R.id.recyclerQuery)
    RecyclerView recyclerQuery;
    @BindView(R.id.et_query)
    EditText et_query;
    @BindView(R.id.tv_empty)
    TextView tv_empty;

    @BindView(R.id.ll_root)
    LinearLayout ll_root;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;

    @BindView(R.id.recyclerTags)
    RecyclerView recyclerTags;
    @BindView(R.id.ll_tag)
    LinearLayout ll_tag;

    @BindView(R.id.tv_tag)
    TextView tv_tag;
    /**
     * Holds the full user list, its adapter, the two selection lists and the list of ids that
     * cannot be selected; nearly every handler here reads or changes it.
     */
    ContactsListView depar;

    private LayoutInflater mInflater;
    RVQueryAdapter rVQueryAdapter;

    /**
     * Comma-separated ids taken from the launching intent. checkEable copies both into
     * depar.notSelectedIdsList, and if either one is present the tag panel is hidden.
     */
    String notSelectedEasemobIds, notSelectedIds;
    /**
     * Flags read from the intent. createGroup changes what the right button does, and withoutSelf
     * makes showList leave out the logged-in user.
     */
    boolean selectUser, createGroup, withoutSelf = false;

    @Override
    protected boolean closeActivity() {
        if (!getIntent().getBooleanExtra("selectUser", false))
            return super.closeActivity();
        return false;
    }

    @Override
    protected int setLayout() {
        return R.layout.contacts_list;
    }

    @Override
    protected String setUmengTitle() {
        return "选择联系人";
    }

    /**
     * Receives the result of OkHttpCommon_impl, using the codes passed in getData: 0 carries a
     * UserMan under "value" and -2 carries an error text under "err". Both codes stop the refresh
     * spinner.
     */
    Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            swipe.setRefreshing(false);
            switch (msg.what) {
                case 0:
                    UserMan userMan = (UserMan) msg.getData().getSerializable("value");
                    showList(userMan);
                    // The current selection is turned into "a,b,c" and applied again, because the
                    // freshly parsed MyUser objects carry no check flags yet. For example, [12, 7]
                    // prints as "[12, 7]" and becomes "12,7".
                    String ids = depar.listCheckIds.toString().replace("[", "").replace("]", "").replace(" ", "");
                    checkUser(ids);
                    break;
                case -2:
                    String mErr = msg.getData().getString("err");
                    // A missing or empty error text is replaced by a default message.
                    if (mErr == null || mErr.length() < 1)
                        mErr = "执行失败...";
                    MessageBox.paintToastLong(ContactsListActivity.this, mErr);
                    break;
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Replaces depar.list and tagList with the contents of userMan, flattening each UserManKey's
     * value list in order. A null userMan leaves both lists empty. The selection lists are not
     * touched, so callers run checkUser afterwards to set check flags on the new objects.
     */
    private void showList(UserMan userMan) {
        depar.list.clear();
        tagList.clear();
        List<MyUser> mList = new ArrayList<>();
        if (userMan != null) {
            tagList.addAll(userMan.getTagList());
            List<UserManKey> uList = userMan.getUserList();
            for (int i = 0; i < uList.size(); i++) {
                List<MyUser> mylist = uList.get(i).getValue();
                for (int j = 0; j < mylist.size(); j++) {
                    MyUser myus = mylist.get(j);
                    // The logged-in user is matched by id and kept only when withoutSelf is false.
                    if (myus.getId().equals(loginUser.getId())) {
                        if (!withoutSelf)
                            mList.add(myus);
                    } else
                        mList.add(myus);
                }
            }
        }
        depar.list.addAll(mList);
        depar.adapter.notifyDataSetChanged();
        showNone(depar.list.size());
        swipe.setRefreshing(false);
    }


    @Override
    protected void initTop() {
        createGroup = getIntent().getBooleanExtra("createGroup", false);
        notSelectedEasemobIds = getIntent().getStringExtra("notSelectedEasemobIds");
        notSelectedIds = getIntent().getStringExtra("notSelectedIds");
        selectUser = getIntent().getBooleanExtra("selectUser", false);
        if (notSelectedEasemobIds != null || notSelectedIds != null || selectUser) {
            ll_tag.setVisibility(View.GONE);
        } else {
            LinearLayoutManager tagLayoutManager = new LinearLayoutManager(mContext);
            tagLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerTags.setLayoutManager(tagLayoutManager);
            TagsAdapter tagsAdapter = new TagsAdapter();
            recyclerTags.setAdapter(tagsAdapter);
        }

        String title = getIntent().getStringExtra("title");
        // With no "title" extra, the default screen title is used.
        if (TextUtils.isEmpty(title))
            title = setUmengTitle();
        setTitle(title);
        // The left button goes through hidePanel, so the first press closes any open panel instead
        // of leaving the screen.
        btn_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                hidePanel();
            }
        });
        tv_right.setVisibility(View.VISIBLE);
        iv_right.setVisibility(View.GONE);
        btn_right.setVisibility(View.VISIBLE);
        btn_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                depar.removeWindowDialogText();
                // In createGroup mode the selection starts a chat. Otherwise the selected ids and
                // users are returned with the result code from the "resultCode" extra, which
                // defaults to -1, the value of Activity.RESULT_OK.
                if (createGroup) {
                    createGroup();
                } else {
                    String ids = depar.listCheckIds.toString().replace("[", "").replace("]", "").replace(" ", "");
                    MyUtil.SystemOut("-----------------------选中" + depar.listCheckUser.size() + "人:" + ids);
                    Intent intent = new Intent();
                    intent.putExtra("ids", ids);
                    Bundle bundle = new Bundle();
                    // The cast succeeds only if the runtime type of listCheckUser implements
                    // Serializable.
                    bundle.putSerializable("list", (Serializable) depar.listCheckUser);
                    intent.putExtras(bundle);
                    ContactsListActivity.this.setResult(getIntent().getIntExtra("resultCode", -1), intent);
                    finish();
                }
            }
        });
    }

    /**
     * Clears the selection, then appends the ids from both exclusion extras to
     * depar.notSelectedIdsList. User ids and Easemob ids share that one list, and the adapters
     * check both getId and getEasemobId against it. The method only appends, so a second call adds
     * duplicates, which contains checks ignore.
     */
    private void checkEable() {
        MyUtil.SystemOut("----------不可选--------notSelectedIds:" + notSelectedIds + "  群聊不可以选 notSelectedEasemobIds:" + notSelectedEasemobIds);
        depar.listCheckUser.clear();
        depar.listCheckIds.clear();

        if (!TextUtils.isEmpty(notSelectedIds)) {
            String[] notSelectedIdArray = notSelectedIds.split(",");
            if (notSelectedIdArray != null && notSelectedIdArray.length > 0) {
                depar.notSelectedIdsList.addAll(Arrays.asList(notSelectedIdArray));
            }
        }

        if (!TextUtils.isEmpty(notSelectedEasemobIds)) {
            String[] notSelectedEasemobIdArray = notSelectedEasemobIds.split(",");
            if (notSelectedEasemobIdArray != null && notSelectedEasemobIdArray.length > 0) {
                depar.notSelectedIdsList.addAll(Arrays.asList(notSelectedEasemobIdArray));
            }
        }
    }

    /**
     * With exactly one user selected, this opens a one-to-one chat (chatType 1) on that user's
     * Easemob id. With several users, it joins their Easemob ids, so users a, b and c give
     * "a,b,c", and creates a group. With none selected, easemobIds stays empty and nothing
     * happens.
     */
    private void createGroup() {
        MyUtil.SystemOut("------------添加群成员-----------");
        if (depar.listCheckUser.size() == 1) {
            Intent intent = new Intent(mContext, ChatActivity.class);
            intent.putExtra("chatType", 1);
            intent.putExtra("userId", depar.listCheckUser.get(0).getEasemobId());
            startActivity(intent);
            finish();
        } else {
            // easemobIds is a field, reset here and read later by the worker thread.
            easemobIds = "";

            for (int i = 0; i < depar.listCheckUser.size(); i++) {
                MyUser mu = depar.listCheckUser.get(i);
                easemobIds += mu.getEasemobId();
                if (i < depar.listCheckUser.size() - 1)
                    easemobIds += ",";
            }
            MyUtil.SystemOut("创建群聊的IDS： " + easemobIds);
            if (easemobIds.length() > 0) {
                myProgressDialog.showDialogBox();
                // createGroup on the group manager is a blocking call, so it runs off the UI
                // thread while the progress dialog is shown.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        EMGroupManager.EMGroupOptions option = new EMGroupManager.EMGroupOptions();
                        option.maxUsers = 200;  //设置群成员最大值为200人
                        option.inviteNeedConfirm = false; //邀请入群无需确认
                        option.style = EMGroupManager.EMGroupStyle.EMGroupStylePrivateMemberCanInvite;
                        try {
                            // The group is created with an empty name and description, and its
                            // members come from splitting the joined id string.
                            final EMGroup emGroup = EMClient.getInstance().groupManager().createGroup(
                                    "", "",
                                    easemobIds.split(","), "创建了群聊", option);
                            String groupId = emGroup.getGroupId();
                            // On success this opens the group chat (chatType 2) with the new group
                            // id and finishes. On failure the dialog is closed, a message is
                            // posted through showOnUiThreadMsg, and the screen stays open.
                            Intent intent = new Intent(mContext, ChatActivity.class);
                            intent.putExtra("chatType", 2);
                            intent.putExtra("userId", groupId);
                            startActivity(intent);
                            MessageBox.showOnUiThreadMsg(mActivity, "新建群聊成功！");
                            myProgressDialog.closeProgressDialog();
                            finish();
                        } catch (Exception e) {
                            myProgressDialog.closeProgressDialog();
                            MessageBox.showOnUiThreadMsg(mActivity, "新建群聊失败，请稍后再试");
                            MyUtil.SystemOut("新建群聊失败：" + e.toString());
                            e.printStackTrace();
                        }
                    }
                }).start();
            }
        }
    }

    /**
     * Replaces listCheckIds with the ids parsed from the string, or with nothing if ids is null or
     * empty. It then walks depar.list, setting each user's check flag and rebuilding listCheckUser
     * in list order. For example, ids "3,9" against users 9, 3 and 5 gives listCheckUser [9, 3].
     * Ids with no matching user stay in listCheckIds but add no user.
     */
    private void checkUser(String ids) {
        MyUtil.SystemOut("----------要选中的--------ids:" + ids);
        depar.listCheckUser.clear();
        depar.listCheckIds.clear();
        if (!TextUtils.isEmpty(ids)) {
            String[] idArray = ids.split(",");
            if (idArray != null && idArray.length > 0) {
                depar.listCheckIds.addAll(Arrays.asList(idArray));
            }
        }

        for (int i = 0; i < depar.list.size(); i++) {
            MyUser mU = depar.list.get(i);
            if (depar.listCheckIds.contains(mU.getId())) {
                mU.setCheck(true);
                depar.listCheckUser.add(mU);
            } else
                mU.setCheck(false);
        }
        depar.updateUI();

        // The search results stay visible only while there are any.
        if (listQueryUser.size() > 0) {
            recyclerQuery.setVisibility(View.VISIBLE);
        } else {
            recyclerQuery.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initView() {
        // depar is built and initialised before the cached showList below, which writes to
        // depar.list and depar.adapter.
        depar = new ContactsListView(this, this, loginUser, null);
        depar.init_all_depar();
        MyUtil.iniSwipeRefreshLayout(this, swipe, true, this);

        ll_tag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The adapter is refreshed before the panel opens, so each tag's check state is
                // recomputed from the current selection.
                recyclerTags.getAdapter().notifyDataSetChanged();
                MyUtil.closeSoftInputMethod((Activity) mContext, mContext);
                if (recyclerTags.getVisibility() == View.VISIBLE) {
                    recyclerTags.setVisibility(View.GONE);
                } else {
                    recyclerTags.scrollToPosition(0);
                    recyclerTags.setVisibility(View.VISIBLE);
                }
            }
        });

        // Must be read before the cached pass below and getData's reply reach showList.
        withoutSelf = getIntent().getBooleanExtra("withoutSelf", false);
        try {
            // The cache key matches the cacheName that getData sets. A missing entry falls back to
            // "{}". Any failure while parsing or showing is only printed, and the network load
            // below still runs.
            UserMan userMan = JSON.parseObject(sp.getString(MyConstant.userData + loginUser.getCompanyId(), "{}"), UserMan.class);
            showList(userMan);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // checkEable clears the selection, and then the caller's "ids" extra preselects users.
        // Both calls run after the cached list is shown, so the flags land on those objects.
        checkEable();
        checkUser(getIntent().getStringExtra("ids"));
        // The spinner stays on until handler receives the reply, because both of its cases turn it
        // off.
        swipe.setRefreshing(true);
        getData();

        et_query.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                recyclerTags.setVisibility(View.GONE);
                // Returning false lets the EditText still handle the touch and take focus.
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
                // Matching is a case-insensitive substring test against the name, the pinyin and
                // the first letters. For example, "zs" matches a user whose getAllFirstChars is
                // "ZS". A query that is empty or only spaces leaves the results empty.
                String mChar = et_query.getText().toString().toLowerCase();
                MyUtil.SystemOut("---------mChar:" + mChar);
                listQueryUser.clear();
                if (mChar.trim().length() > 0) {
                    for (int i = 0; i < depar.list.size(); i++) {
                        MyUser mU = depar.list.get(i);
                        if (mU.getName().toLowerCase().contains(mChar) || mU.getPinyin().toLowerCase().contains(mChar) || mU.getAllFirstChars().toLowerCase().contains(mChar)) {
                            listQueryUser.add(mU);
                        }
                    }
                }
                if (listQueryUser.size() > 0) {
                    MyUtil.SystemOut("搜索结果：" + listQueryUser.size());
                    recyclerQuery.setVisibility(View.VISIBLE);
                } else {
                    recyclerQuery.setVisibility(View.GONE);
                }
                recyclerTags.setVisibility(View.GONE);
                rVQueryAdapter.notifyDataSetChanged();
            }
        });
        // Clearing the text fires afterTextChanged, which empties listQueryUser. Returning false
        // lets the touch carry on to other views.
        ll_root.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                MyUtil.closeSoftInputMethod((Activity) mContext, mContext);
                recyclerQuery.setVisibility(View.GONE);
                recyclerTags.setVisibility(View.GONE);
                et_query.getText().clear();
                return false;
            }
        });

        // Both adapters inflate their rows with mInflater.
        mInflater = LayoutInflater.from(mContext);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerQuery.setLayoutManager(linearLayoutManager);
        rVQueryAdapter = new RVQueryAdapter();
        recyclerQuery.setAdapter(rVQueryAdapter);
        // Tapping the results list outside a row hides it.
        recyclerQuery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                recyclerQuery.setVisibility(View.GONE);
            }
        });
    }

    private void getData() {
        // The handler and the codes -2 (error) and 0 (success) match the cases in handler. With
        // clz set to UserMan and isConvertToList false, the payload is cast to UserMan there.
        OkHttpCommon_impl http_impl = new OkHttpCommon_impl(ContactsListActivity.this, getClass(), handler, -2, 0, null);
        http_impl.cacheName = MyConstant.userData + loginUser.getCompanyId();
        http_impl.clz = UserMan.class;
        http_impl.myPage = null;
        http_impl.isConvertToList = false;
        ArrayMap<String, String> arrayMap = new ArrayMap<>();
        arrayMap.put("companyId", loginUser.getCompanyId());
        http_impl.request(arrayMap, "http://www.app.example/phone/user/usersInGroups.action");
    }

    /**
     * Pull-to-refresh reloads the whole directory through the same path as the first load.
     */
    @Override
    public void onRefresh() {
        getData();
    }

    /**
     * The empty label is shown only when count is zero.
     */
    private void showNone(int count) {
        if (count > 0) {
            tv_empty.setVisibility(View.GONE);
        } else {
            tv_empty.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        MyUtil.SystemOut("ContactsListActivity------------- requestCode:" + requestCode + "-----------------resultCode:" + resultCode);
        if (requestCode == 14) {
            swipe.setRefreshing(true);
            getData();
        }
    }

    /**
     * Shows listQueryUser. Results are not grouped, so each row hides the catalog header and its
     * divider.
     */
    class RVQueryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = mInflater.inflate(R.layout.contacts_list_item, parent, false);
            ViewHolderQuery viewHolder = new ViewHolderQuery(itemView);
            viewHolder.tvCatalog.setVisibility(View.GONE);
            viewHolder.tvCatalog_line.setVisibility(View.GONE);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The avatar comes from the server host plus the user's photo path, with a placeholder
            // until it loads.
            final MyUser cUser = listQueryUser.get(position);
            ViewHolderQuery holderQuery = (ViewHolderQuery) holder;
            holderQuery.name.setText(cUser.getName());
            Glide.with(mContext).load("http://www.app.example" + cUser.getPhoto())
                    .placeholder(R.drawable.img_photo2).centerCrop().into(holderQuery.icon);

            holderQuery.item_layout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Taps on excluded users are ignored. Otherwise the query is cleared, which
                    // empties the results through the TextWatcher, and the user is handed to
                    // depar.updateRecycler.
                    if (!(depar.notSelectedIdsList.contains(cUser.getEasemobId()) || depar.notSelectedIdsList.contains(cUser.getId()))) {
                        et_query.getText().clear();
                        depar.updateRecycler(cUser);
                    }
                }
            });
            // The check icon is chosen in this order: excluded first, then selected, then
            // unselected.
            if ((depar.notSelectedIdsList.contains(cUser.getEasemobId()) || depar.notSelectedIdsList.contains(cUser.getId()))) {
                Glide.with(mContext).load("").placeholder(R.drawable.icon_check_nor2).into(holderQuery.iv_check);
            } else if (cUser.isCheck()) {
                Glide.with(mContext).load("").placeholder(R.drawable.icon_check_hov).into(holderQuery.iv_check);
            } else {
                Glide.with(mContext).load("").placeholder(R.drawable.icon_check_nor).into(holderQuery.iv_check);
            }
        }

        @Override
        public int getItemCount() {
            return listQueryUser.size();
        }

        class ViewHolderQuery extends RecyclerView.ViewHolder {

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

            public ViewHolderQuery(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }

    /**
     * If the results list or the tag panel is open, this closes both, clears the query and hides
     * the keyboard. Only when both are hidden does it leave the screen.
     */
    private void hidePanel() {
        if (recyclerQuery.getVisibility() == View.VISIBLE || recyclerTags.getVisibility() == View.VISIBLE) {
            MyUtil.closeSoftInputMethod((Activity) mContext, mContext);
            et_query.getText().clear();
            recyclerQuery.setVisibility(View.GONE);
            recyclerTags.setVisibility(View.GONE);
            return;
        } else {
            depar.removeWindowDialogText();
            finish();
        }
    }

    String easemobIds = "";

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            hidePanel();
        } else if (keyCode == KeyEvent.KEYCODE_DEL) {
            if (depar.listCheckUser.size() > 0) {
                depar.updateRecycler(depar.listCheckUser.get(depar.listCheckUser.size() - 1));
            } else {
                MyUtil.closeSoftInputMethod(mActivity, mContext);
            }
        }
        return false;
    }

    /**
     * Lists one row per tag and then an edit row. With 3 tags, positions 0 to 2 are tags and
     * position 3 is the edit row, and with no tags only the edit row appears.
     */
    class TagsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        /**
         * Two constant view types, one for the edit row and one for the tag rows, each with its
         * own holder class.
         */
        final int EditType = -100, UserType = -101;

        @Override
        public int getItemCount() {
            return tagList.size() + 1;
        }

        @Override
        public int getItemViewType(int position) {
            if (position == (getItemCount() - 1))
                return EditType;
            return UserType;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder viewHolder;
            MyUtil.SystemOut("---------------------itemType:" + viewType);
            if (EditType == viewType) {
                View mView = mInflater.inflate(R.layout.contacts_tag_item2, parent, false);
                viewHolder = new AddHolder(mView);
            } else {
                View mView = mInflater.inflate(R.layout.contacts_tag_item, parent, false);
                viewHolder = new ViewHolderTag(mView);
            }
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (getItemViewType(position) == EditType) {
                AddHolder addHolder = (AddHolder) holder;
                // The edit row passes the current tagList to TagListActivity with request code 14,
                // which onActivityResult answers by reloading.
                addHolder.tv_toName.setText("编辑标签");
                addHolder.tv_toName.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        recyclerTags.setVisibility(View.GONE);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("tagList", (Serializable) tagList);
                        Intent intent = new Intent(mContext, TagListActivity.class);
                        intent.putExtras(bundle);
                        startActivityForResult(intent, 14);
                    }
                });
            } else {
                final Tags tags = tagList.get(position);
                final ViewHolderTag holderQuery = (ViewHolderTag) holder;
                MyUtil.SystemOut(depar.listCheckIds.toString());
                MyUtil.SystemOut(tags.getListIds().toString());
                MyUtil.SystemOut("------------------------------------------------------");
                // The state is derived again from listCheckIds on every bind. It is 2 when a
                // non-empty selection contains all of the tag's ids, 1 when they overlap, and 0
                // otherwise. For example, tag [1, 2] with selection [1, 5] has intersection [1],
                // so the state is 1. A tag with no ids is always 0.
                if (depar.listCheckIds.size() > 0 && tags.getListIds().size() > 0 && depar.listCheckIds.containsAll(tags.getListIds())) {
                    tags.setIsCheckState(2);
                } else {
                    // The intersection is taken on a copy, so the tag's own id list is left
                    // unchanged.
                    List<String> jiaojiIds = new ArrayList<>();
                    jiaojiIds.addAll(tags.getListIds());
                    jiaojiIds.retainAll(depar.listCheckIds);
                    if (jiaojiIds.size() > 0)
                        tags.setIsCheckState(1);
                    else
                        tags.setIsCheckState(0);
                }
                MyUtil.SystemOut("getIsCheckState:" + tags.getIsCheckState());
                if (tags.getIsCheckState() == 2) {
                    Glide.with(mContext).load("").placeholder(R.drawable.icon_check_hov).into(holderQuery.iv_tag_check);
                } else if (tags.getIsCheckState() == 1) {
                    Glide.with(mContext).load("").placeholder(R.drawable.icon_check_nor2).into(holderQuery.iv_tag_check);
                } else
                    Glide.with(mContext).load("").placeholder(R.drawable.icon_check_nor).into(holderQuery.iv_tag_check);
                holderQuery.tv_tagName.setText(tags.getName());
                // The names are joined by stripping the list brackets and every space. For
                // example, ["Ann Lee", "Bo"] shows as "AnnLee,Bo".
                holderQuery.tv_listName.setText(tags.getListNames().toString().replace("[", "").replace("]", "").replace(" ", ""));

                holderQuery.item_tag.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // A fully selected tag becomes 0 and all its ids are removed, including
                        // ids that were also selected another way. A partly selected or unselected
                        // tag becomes 2 and only its missing ids are appended. For example,
                        // selection [1, 5] with tag [1, 2] becomes [1, 5, 2].
                        if (tags.getIsCheckState() == 2)
                            tags.setIsCheckState(0);
                        else
                            tags.setIsCheckState(2);

                        if (tags.getIsCheckState() == 2) {//是全部选中的状态
                            List<String> l = new ArrayList<>();
                            for (int i = 0; i < tags.getListIds().size(); i++) {
                                String tId = tags.getListIds().get(i);
                                if (!depar.listCheckIds.contains(tId))
                                    l.add(tId);
                            }
                            depar.listCheckIds.addAll(l);

                        } else {
                            depar.listCheckIds.removeAll(tags.getListIds());
                        }
                        // checkUser refreshes the users' flags from the new ids. All tag rows are
                        // then rebound, because tags that share ids can change state too.
                        String ids = depar.listCheckIds.toString().replace("[", "").replace("]", "").replace(" ", "");
                        checkUser(ids);
                        notifyDataSetChanged();
                    }
                });
            }
        }

        class AddHolder extends RecyclerView.ViewHolder {

            @BindView(R.id.tv_toName)
            TextView tv_toName;

            public AddHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }

        class ViewHolderTag extends RecyclerView.ViewHolder {
            @BindView(R.id.tags_line)
            View tags_line;
            @BindView(R.id.item_tag)
            LinearLayout item_tag;
            @BindView(R.id.iv_tag_check)
            ImageView iv_tag_check;
            @BindView(R.id.tv_tagName)
            TextView tv_tagName;
            @BindView(R.id.tv_listName)
            TextView tv_listName;

            public ViewHolderTag(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }
        }
    }
}
