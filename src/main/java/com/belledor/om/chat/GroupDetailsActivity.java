/*
 * Shows and edits one chat group's settings: the member grid, the group name, the bound project,
 * the message-block and offline-push switches, and the exit or dissolve button. initView reads the
 * group id from the intent, registers a group change listener and draws the cached group. It then
 * starts two lookups: updateGroup, a background fetch of the group and its member ids, and
 * getGroupProject, an HTTP lookup whose reply arrives through handler. Both lookups end by calling
 * showAndHideBtn, so the button state depends on both results. Each edit runs its SDK call on a
 * new thread and posts view changes back with runOnUiThread, and most listener events run
 * updateGroup again.
 */
package com.belledor.om.chat;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMCursorResult;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.chat.EMMucSharedFile;
import com.hyphenate.chat.EMPushConfigs;
import com.hyphenate.easeui.ui.EaseGroupListener;
import com.hyphenate.easeui.widget.EaseSwitchButton;
import com.hyphenate.exceptions.HyphenateException;
import com.hyphenate.util.EMLog;
import com.belledor.om.R;
import com.belledor.om.base.BaseActivity;
import com.belledor.om.contacts.ContactsListActivity;
import com.belledor.om.project.activity.ProjectDetailActivity;
import com.belledor.om.tab4.AuthorSettingAdapter;
import com.belledor.om.widget.NoScrollGridView;

import common.MessageBox;
import common.MyProgressDialog;
import common.MyUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import model.MyUser;
import model.ProjectList;

import net.OkHttpCommon_impl;

/**
 * 群详情页面
 */
public class GroupDetailsActivity extends BaseActivity implements View.OnClickListener {
    private static final String TAG = "GroupDetailsActivity";
    private static final int REQUEST_CODE_ADD_USER = 0;
    /**
     * Static reference to the live screen. initView sets it and onDestroy sets it back to null.
     */
    public static GroupDetailsActivity instance;

    /**
     * Starts as the locally cached group and is replaced by the server copy on updateGroup's
     * worker thread. It stays null if neither source has the group, so the handlers check it
     * before use.
     */
    private EMGroup group;
    private Button exitBtn;
    private Button deleteBtn;
    private String groupId;
    /**
     * Read once in initView. updateGroup asks the server for push configs only while this is null.
     */
    private EMPushConfigs pushConfigs;

    /**
     * Mirrors the group's message-block flag: updateGroup opens it when group.isMsgBlocked() is
     * true, and toggleBlockGroup flips it after a successful call.
     */
    private EaseSwitchButton switchButton;

    /**
     * Open while this group's id is in the push manager's no-push group list, as set in
     * updateGroup's UI step.
     */
    private EaseSwitchButton offlinePushSwitch;

    private TextView tv_group_name_value;
    GroupChangeListener groupChangeListener;
    /**
     * Made visible by updateUser only when the logged-in user owns the group.
     */
    private ImageView iv_group_name2;

    NoScrollGridView gridView1;
    /**
     * Created once by showGroup after group is known. Its mListUser holds the owner entry first
     * and then the fetched members. isDel is the removal-mode flag that the grid click handler
     * toggles.
     */
    AuthorSettingAdapter madapter;

    TextView project_name;
    /**
     * Set only by handler, when the lookup returns a project with a non-empty id. While it is
     * non-null, the project row opens the project and showAndHideBtn hides both group buttons.
     */
    ProjectList projectList;
    RelativeLayout rl_project;
    /**
     * Suffix appended after the member count in the title. It is loaded in initView before
     * showGroup first builds the title.
     */
    String st = "";

    @Override
    protected int setLayout() {
        return R.layout.em_activity_group_details;
    }

    @Override
    protected String setUmengTitle() {
        return "群详情";
    }

    @Override
    protected void initTop() {
        // Leaving through this button or through onBackPressed sets RESULT_OK before finishing.
        btn_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_OK);
                finish();
            }
        });
    }

    protected void getGroupProject() {
        // Requests the project bound to this group, sending the group id as easemobId and
        // expecting one ProjectList object with no cache and no paging. The result is delivered to
        // handler: message -1 carries the project under "value" and marks the lookup successful,
        // and -2 marks it unsuccessful.
        OkHttpCommon_impl http_impl = new OkHttpCommon_impl<>(mContext, getClass(), handler, -2, -1, null);
        http_impl.cacheName = null;
        http_impl.clz = ProjectList.class;
        http_impl.myPage = null;
        http_impl.isConvertToList = false;
        http_impl.TAG = getClass().getSimpleName() + "查询群绑定的项目";

        ArrayMap<String, String> map = new ArrayMap<>();
        map.put("easemobId", groupId);
        http_impl.request(map, "http://www.server.example/phone/proj/getByGroupId.action");
    }

    @Override
    protected void initView() {
        // Every SDK and HTTP call on this screen is keyed by this id.
        groupId = getIntent().getStringExtra("groupId");
        instance = this;
        // Must be loaded before showGroup runs below, because showGroupName appends it to the
        // title.
        st = getResources().getString(R.string.people);
        RelativeLayout clearAllHistory = (RelativeLayout) findViewById(R.id.clear_all_history);
        exitBtn = (Button) findViewById(R.id.btn_exit_grp);
        deleteBtn = (Button) findViewById(R.id.btn_exitdel_grp);
        TextView idText = (TextView) findViewById(R.id.tv_group_id_value);

        idText.setText(groupId);
        RelativeLayout rl_switch_block_groupmsg = (RelativeLayout) findViewById(R.id.rl_switch_block_groupmsg);
        switchButton = (EaseSwitchButton) findViewById(R.id.switch_btn);
        RelativeLayout blockOfflineLayout = (RelativeLayout)findViewById(R.id.rl_switch_block_offline_message);
        offlinePushSwitch = (EaseSwitchButton) findViewById(R.id.switch_block_offline_message);
        iv_group_name2 = (ImageView) findViewById(R.id.iv_group_name);
        tv_group_name_value = (TextView) findViewById(R.id.tv_group_name_value);

        // Both buttons start hidden. showAndHideBtn reveals one of them only after the project
        // lookup has succeeded and found no bound project.
        exitBtn.setVisibility(View.GONE);
        deleteBtn.setVisibility(View.GONE);

        pushConfigs = EMClient.getInstance().pushManager().getPushConfigs();
        groupChangeListener = new GroupChangeListener();
        // Registered here and removed in onDestroy. Its callbacks refresh or close this screen.
        EMClient.getInstance().groupManager().addGroupChangeListener(groupChangeListener);

        gridView1 = (NoScrollGridView) findViewById(R.id.gridView1);
        gridView1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int i, long l) {
                // The adapter is created only once group is non-null, so this check also keeps
                // madapter from being used before it exists.
                if (group == null) {
                    return;
                }
                // View type -1 is the plus cell and -2 is the minus cell. Any other type is
                // treated as the member at index i of mListUser.
                int L = madapter.getItemViewType(i);
                MyUtil.SystemOut("I:" + i + "--------------L:" + madapter.getItemViewType(i));
                if (L == -1) {//加号
                    // Tapping plus while in removal mode leaves removal mode instead of opening
                    // the contact picker.
                    if (madapter.isDel) {//所有删除状态设置为false
                        btn_right.setVisibility(View.INVISIBLE);
                        madapter.isDel = false;
                        madapter.notifyDataSetChanged();
                    } else if(madapter.mListUser.size() >= group.getMaxUserCount()){//判断是否到达最大数量
                        MessageBox.paintToastLong(mActivity, "该群已到达最大人数限制~");
                    }else {//跳转到选择联系人添加到群
                        // Passes the comma-joined ids of the current entries so the picker can
                        // exclude them. The selection comes back in onActivityResult under
                        // REQUEST_CODE_ADD_USER.
                        startActivityForResult(
                                new Intent(mContext, ContactsListActivity.class)
                                        .putExtra("notSelectedEasemobIds", getIds())
                                        .putExtra("withoutSelf", true)//除了登录人
                                , REQUEST_CODE_ADD_USER);
                    }
                } else if (L == -2) {//减号
                    // With no entries there is nothing to remove, so removal mode is not entered.
                    if (madapter.mListUser.size() < 1) {
                        MessageBox.paintToastLong(mActivity, "没有可删除的用户~");
                        madapter.notifyDataSetChanged();
                    } else {
                        // Minus toggles removal mode, and btn_right is visible only while removal
                        // mode is on.
                        madapter.isDel = !madapter.isDel;
                        madapter.notifyDataSetChanged();
                        if (madapter.isDel) {
                            btn_right.setVisibility(View.VISIBLE);
                        } else {
                            btn_right.setVisibility(View.INVISIBLE);
                        }
                    }

                } else {
                    if (madapter.isDel) {//删除状态下移除成员
                        // removeMembersFromGroup ignores a tap on the owner's entry, so the owner
                        // cannot be removed this way.
                        removeMembersFromGroup(i);
                    } else {
                        //群主可转让群主
                        if(isCurrentOwner(group)){
                            // Only the owner reaches this point. Tapping another member asks
                            // whether to make that member the owner; tapping the owner's own entry
                            // does nothing.
                            MyUser myUser = madapter.mListUser.get(i);
                            if(myUser!=null && !myUser.getEasemobId().equals(group.getOwner())){
                                changeOwner(myUser.getName(), myUser.getEasemobId());
                            }
                        }
                    }
                }
            }
        });

        //项目栏
        project_name = (TextView) findViewById(R.id.tv_project_name);
        rl_project = (RelativeLayout) findViewById(R.id.rl_project);

        rl_project.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Before a project is bound, the row ignores taps.
                if (projectList != null) {
                    Intent intent = new Intent(mContext, ProjectDetailActivity.class);
                    intent.putExtra("id", projectList.getId());
                    startActivity(intent);
                }
            }
        });

        // The cached copy lets showGroup draw at once. updateGroup then replaces it with the
        // server copy, and getGroupProject supplies the project row and the button state.
        group = EMClient.getInstance().groupManager().getGroup(groupId);
        showGroup();
        updateGroup();
        getGroupProject();

        clearAllHistory.setOnClickListener(this);
        findViewById(R.id.rl_change_group_name).setOnClickListener(this);
        rl_switch_block_groupmsg.setOnClickListener(this);
        blockOfflineLayout.setOnClickListener(this);
    }

    /**
     * Draws the title and name and creates the adapter on the first call that has a group.
     * createEasemobId and isCreateUser are set only when the adapter is created, so later calls
     * keep the values from that first call.
     */
    private void showGroup() {
        if (group != null) {
            showGroupName();
            if (madapter == null) {
                madapter = new AuthorSettingAdapter(mContext);
                madapter.createEasemobId = group.getOwner();
                madapter.isCreateUser = isCurrentOwner(group);
                gridView1.setAdapter(madapter);
            }

            //非群主时调整边距
            if (!madapter.isCreateUser) {
                // Non-owners get 13dp of horizontal and 10dp of vertical padding around the grid;
                // the owner keeps the layout's padding.
                int L = MyUtil.dip2px(mContext, 13);
                int T = MyUtil.dip2px(mContext, 10);
                gridView1.setPadding(L, T, L, T);
            }
        }
    }

    /**
     * 显示或隐藏退出群及解散群按钮
     */
    private void showAndHideBtn() {
        // Called from updateGroup's UI step and from the project handler. isProjectSuccess stays
        // false until handler message -1 arrives, so any earlier call takes the branch that hides
        // both buttons.
        MyUtil.SystemOut("当前群聊ID:"+groupId+" 公司群："+loginUser.getCompanyEasemobId());
        //如果是公司群聊或者是绑定了项目的群，则不显示退出按钮
        if (!loginUser.getCompanyEasemobId().equals(groupId)
                && projectList == null && isProjectSuccess) {
            if (group != null) {
                // A null or empty owner counts as "not me", so the exit button is shown in that
                // case.
                if (group.getOwner() == null || "".equals(group.getOwner())
                        || !group.getOwner().equals(EMClient.getInstance().getCurrentUser())) {
                    exitBtn.setVisibility(View.VISIBLE);
                    deleteBtn.setVisibility(View.GONE);
                }
                // getCurrentUser() is the receiver of equals, so a null owner does not throw here.
                // Only the owner sees the dissolve button; the other members see the exit button.
                if (EMClient.getInstance().getCurrentUser().equals(group.getOwner())) {
                    // 显示解散按钮
                    exitBtn.setVisibility(View.GONE);
                    deleteBtn.setVisibility(View.VISIBLE);
                }
            }
        } else {
            // Reached for the company group, for a group with a bound project, and while the
            // project lookup has not succeeded.
            exitBtn.setVisibility(View.GONE);
            deleteBtn.setVisibility(View.GONE);
        }
    }
    /**
     * Becomes true only when handler receives -1, and becomes false again on -2.
     */
    boolean isProjectSuccess = false;

    /**
     * 显示群名
     */
    private void showGroupName() {
        // With 8 members the title is "群聊管理(" followed by 8 and then st. The caller must ensure
        // group is non-null.
        String names = "群聊管理(";
        setTitle(names + group.getMemberCount() + st);
        tv_group_name_value.setText(group.getGroupName());
    }

    /**
     * A null or empty owner gives false; otherwise the owner is compared with the logged-in user's
     * id.
     */
    boolean isCurrentOwner(EMGroup mEMGroup) {
        String owner = mEMGroup.getOwner();
        if (owner != null && !owner.isEmpty()) {
            return owner.equals(EMClient.getInstance().getCurrentUser());
        }
        return false;
    }

    /**
     * Joins the adapter entries' ids with commas and no trailing comma: entries a, b, c give
     * "a,b,c", and an empty list gives "". The owner entry is included.
     */
    private String getIds() {
        String ids = "";
        for (int i = 0; i < madapter.mListUser.size(); i++) {
            MyUser mU = madapter.mListUser.get(i);
            ids += mU.getEasemobId();
            if (i < madapter.mListUser.size() - 1) {
                ids += ",";
            }
        }
        return ids;
    }

    /**
     * 群成员列表
     */
    List<String> memberList = Collections.synchronizedList(new ArrayList<String>());

    /**
     * 更新所有人员
     */
    private void updateUser() {
        // Listener callbacks can call this before showGroup has created the adapter, and then it
        // does nothing.
        if (madapter == null) {
            return;
        }
        if (group == null) {
            return;
        }
        // The list is rebuilt from scratch: the owner first, then the ids fetched by updateGroup.
        // Name and id are both the easemob id, because nothing here resolves display names.
        madapter.mListUser.clear();
        // A copy of the fetched ids is iterated here.
        List<String> memberList = new ArrayList<>(this.memberList);
        MyUtil.SystemOut("群主:"+group.getOwner());
        String name = group.getOwner();
        MyUser createUser = new MyUser();
        createUser.setName(name);
        createUser.setEasemobId(name);
        madapter.mListUser.add(createUser);
        // The owner-only icon is re-evaluated on every rebuild, so it follows ownership changes
        // picked up by updateGroup.
        if (isCurrentOwner(group)) {//登录人是群主显示设置而权限图标，其他则去掉
            iv_group_name2.setVisibility(View.VISIBLE);
        } else {
            iv_group_name2.setVisibility(View.INVISIBLE);
        }
        // With the owner plus 3 fetched ids, mListUser ends with 4 entries. That size is what the
        // plus cell compares with the group's maximum.
        for (int i = 0; i < memberList.size(); i++) {
            MyUser muser = new MyUser();
            muser.setName(memberList.get(i));
            muser.setEasemobId(memberList.get(i));
            madapter.mListUser.add(muser);
        }
        MyUtil.SystemOut("--------群总成员人数：" + madapter.mListUser.size());
        madapter.notifyDataSetChanged();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        final String st1 = getResources().getString(R.string.being_added);
        // A cancelled picker changes nothing. Request 0 is REQUEST_CODE_ADD_USER.
        if (resultCode != RESULT_OK)
            return;
        switch (requestCode) {
            case 0:
                /**添加群功能*/
                myProgressDialog.showDialogBox();
                String atNames = "";
                String easemobIds = "";
                // The "list" extra holds the selected users. Two picks a and b give easemobIds
                // "a,b" and atNames joined the same way.
                List<MyUser> list = (List<MyUser>) data.getSerializableExtra("list");
                if (list != null && list.size() > 0) {//先判断选中联系人大于0的情况下进行下一步判断
                    for (int i = 0; i < list.size(); i++) {
                        MyUser mu = list.get(i);
                        atNames += mu.getName();
                        easemobIds += mu.getEasemobId();
                        if (i < list.size() - 1) {
                            atNames += ",";
                            easemobIds += ",";
                        }
                    }
                }
                MyUtil.SystemOut("---------------" + list.size() + "添加群成员：\n" + atNames + "/" + easemobIds);

                // 添加选人
                if (easemobIds.length() > 0) {
                    addMembersToGroup(easemobIds.split(","));
                } else {
                    myProgressDialog.closeProgressDialog();
                    MessageBox.showOnUiThreadMsg(mActivity, "你没有选择邀请人");
                }
                break;

        }
    }

    /**
     * 退出群
     *
     * @param view
     */
    public void exitGroup(View view) {
        // Asks for confirmation first; only a confirmed choice shows progress and starts exitGrop.
        myProgressDialog.showDialog("确定退出群聊吗？", true, new MyProgressDialog.DialogListener() {
            @Override
            public void onDialogClickListener(boolean isConfirm, String returnStr) {
                if (isConfirm) {
                    myProgressDialog.showDialogBox(getResources().getString(R.string.is_quit_the_group_chat));
                    exitGrop();
                }
            }
        });
    }

    /**
     * 解散群
     *
     * @param view
     */
    public void exitDeleteGroup(View view) {
        // Asks for confirmation first; only a confirmed choice shows progress and starts
        // deleteGrop.
        myProgressDialog.showDialog("确定解散该群吗？", true, new MyProgressDialog.DialogListener() {
            @Override
            public void onDialogClickListener(boolean isConfirm, String returnStr) {
                if (isConfirm) {
                    myProgressDialog.showDialogBox(getResources().getString(R.string.chatting_is_dissolution));
                    deleteGrop();
                }
            }
        });
    }

    /**
     * 清空群聊天记录
     */
    private void clearGroupHistory() {
        // Clears only the local messages of this group's conversation, when one exists. The toast
        // is shown even when no conversation exists.
        EMConversation conversation = EMClient.getInstance().chatManager().getConversation(groupId,
                EMConversation.EMConversationType.GroupChat);
        if (conversation != null) {
            conversation.clearAllMessages();
        }
        MessageBox.paintToastLong(this, "聊天记录已被清空");
    }

    /**
     * 退出群聊
     */
    private void exitGrop() {
        // leaveGroup blocks, so it runs on its own thread. On success the screen returns RESULT_OK
        // and finishes, and ChatActivity's static instance is finished as well when it is set.
        new Thread(new Runnable() {
            public void run() {
                try {
                    EMClient.getInstance().groupManager().leaveGroup(groupId);
                    runOnUiThread(new Runnable() {
                        public void run() {
                            MessageBox.showOnUiThreadMsg(mActivity, "退出成功！");
                            myProgressDialog.closeProgressDialog();
                            setResult(RESULT_OK);
                            finish();
                            if (ChatActivity.activityInstance != null)
                                ChatActivity.activityInstance.finish();
                        }
                    });
                } catch (Exception e) {
                    myProgressDialog.closeProgressDialog();
                    MessageBox.showOnUiThreadMsg(mActivity, getResources().getString(R.string.Exit_the_group_chat_failure) + " " + e.getMessage());
                }
            }
        }).start();
    }

    /**
     * 解散群聊
     */
    private void deleteGrop() {
        // Same flow as exitGrop but with destroyGroup. The user reaches it only through the
        // dissolve button, which showAndHideBtn shows only to the owner.
        new Thread(new Runnable() {
            public void run() {
                try {
                    EMClient.getInstance().groupManager().destroyGroup(groupId);
                    runOnUiThread(new Runnable() {
                        public void run() {
                            MessageBox.showOnUiThreadMsg(mActivity, "解散成功！");
                            myProgressDialog.closeProgressDialog();
                            setResult(RESULT_OK);
                            finish();
                            if (ChatActivity.activityInstance != null)
                                ChatActivity.activityInstance.finish();
                        }
                    });
                } catch (final Exception e) {
                    myProgressDialog.closeProgressDialog();
                    MessageBox.showOnUiThreadMsg(mActivity, getResources().getString(R.string.Dissolve_group_chat_tofail) + " " + e.getMessage());
                }
            }
        }).start();
    }

    //群主转让
    private void changeOwner(String text, final String newOwner) {
        // Falls back to the id when there is no name. updateUser sets the name to the id, so the
        // two are normally the same.
        if (TextUtils.isEmpty(text)) {
            text = newOwner;
        }
        String str1 = "确定选择 " + text + " 为新群主，\n你将自动放弃群主身份。";
        myProgressDialog.showDialog(str1, true, new MyProgressDialog.DialogListener() {
            @Override
            public void onDialogClickListener(boolean isConfirm, String returnStr) {
                if (isConfirm) {
                    myProgressDialog.showDialogBox("正在转让...");
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // After the transfer, updateGroup refetches the group so the
                                // owner-dependent views change. updateGroup starts its own thread
                                // and posts its own UI step.
                                EMClient.getInstance().groupManager().changeOwner(groupId, newOwner);
                                updateGroup();

                                MessageBox.showOnUiThreadMsg(mActivity, "转让成功！");
                            } catch (HyphenateException e) {
                                MessageBox.showOnUiThreadMsg(mActivity, "转让失败");
                                MyUtil.SystemOut("转让失败：" + e.toString());
                                e.printStackTrace();
                            }
                            myProgressDialog.closeProgressDialog();
                        }
                    }).start();
                }
            }
        });
    }

    //群主移除成员
    private void removeMembersFromGroup(final int position) {
        // Tapping the owner's entry does nothing. The position is read again inside the thread to
        // get the id to remove.
        if (!madapter.mListUser.get(position).getEasemobId().equals(group.getOwner())) {//群主不可删除
            myProgressDialog.showDialogBox("正在删除...");
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        EMClient.getInstance().groupManager().removeUserFromGroup(groupId,
                                madapter.mListUser.get(position).getEasemobId());
                        mActivity.runOnUiThread(new Runnable() {
                            public void run() {
                                // Guards against the list having shrunk before the callback runs.
                                // In that case the local entry is left alone and no success toast
                                // is shown.
                                if (position < madapter.mListUser.size()) {
                                    madapter.mListUser.remove(position);
                                    madapter.notifyDataSetChanged();
                                    MessageBox.paintToastLong(mActivity, "删除成功！");
                                }
                            }
                        });
                    } catch (HyphenateException e) {
                        MessageBox.showOnUiThreadMsg(mActivity, "删除失败");
                        MyUtil.SystemOut("移除失败：" + e.toString());
                        e.printStackTrace();
                    }
                    myProgressDialog.closeProgressDialog();
                }
            }).start();
        }
    }

    //邀请成员
    private void addMembersToGroup(final String[] addmembers) {
        // The owner adds members directly with addUsersToGroup, while other members send
        // invitations through inviteUser with no reason text. Only the title is redrawn here; the
        // grid changes only through a later updateGroup or updateUser.
        final String addFailText = getResources().getString(R.string.Add_group_members_fail);
        new Thread(new Runnable() {
            public void run() {
                try {
                    if (EMClient.getInstance().getCurrentUser().equals(group.getOwner())) {
                        MyUtil.SystemOut("---------群主要求成员加入----------");
                        EMClient.getInstance().groupManager().addUsersToGroup(groupId, addmembers);
                    } else {
                        MyUtil.SystemOut("---------群主要求成员加入----------");
                        EMClient.getInstance().groupManager().inviteUser(groupId, addmembers, null);
                    }

                    runOnUiThread(new Runnable() {
                        public void run() {
                            showGroupName();
                            myProgressDialog.closeProgressDialog();
                        }
                    });
                } catch (Exception e) {
                    MessageBox.showOnUiThreadMsg(mActivity, addFailText + e.getMessage());
                    MyUtil.SystemOut(e.toString());
                    myProgressDialog.closeProgressDialog();
                }
            }
        }).start();
    }

    @Override
    public void onClick(View v) {
        // Handles the four rows whose listeners initView registers.
        switch (v.getId()) {
            case R.id.clear_all_history://清空群聊记录
                String st9 = getResources().getString(R.string.sure_to_empty_this);
                myProgressDialog.showDialog(st9, true, new MyProgressDialog.DialogListener() {
                    @Override
                    public void onDialogClickListener(boolean isConfirm, String returnStr) {
                        if (isConfirm) {
                            clearGroupHistory();
                        }
                    }
                });
                break;

            case R.id.rl_change_group_name://修改群名称
                if (group == null) {
                    break;
                }
                MyUtil.SystemOut("群主：" + group.getOwner() + "  当然用户：" + EMClient.getInstance().getCurrentUser());
                // Only the owner or an admin can rename the group; for anyone else the tap does
                // nothing. The input dialog is pre-filled with the current name.
                if (EMClient.getInstance().getCurrentUser().equals(group.getOwner())
                        || group.getAdminList().contains(EMClient.getInstance().getCurrentUser())) {//群主和管理员可修改名称
                    myProgressDialog.showInputDialog(
                            30, -1, "群聊名称",
                            false, new MyProgressDialog.DialogListener() {
                                @Override
                                public void onDialogClickListener(boolean isConfirm, final String returnStr) {
                                    if (isConfirm) {
                                        new Thread(new Runnable() {
                                            public void run() {
                                                // The empty-name check runs on the worker thread,
                                                // and its message is posted through
                                                // showOnUiThreadMsg.
                                                if (TextUtils.isEmpty(returnStr)) {
                                                    MessageBox.showOnUiThreadMsg(mActivity, "请输入群聊名称");
                                                } else {
                                                    myProgressDialog.showDialogBox();
                                                    try {
                                                        EMClient.getInstance().groupManager().changeGroupName(groupId, returnStr);
                                                        runOnUiThread(new Runnable() {
                                                            public void run() {
                                                                // Redraws the title and the name field from the
                                                                // group object in memory.
                                                                showGroupName();
                                                                MessageBox.paintToastLong(mContext, "修改成功！");
                                                            }
                                                        });
                                                    } catch (HyphenateException e) {
                                                        e.printStackTrace();
                                                        MessageBox.showOnUiThreadMsg(mActivity, "修改失败：" + e.toString());
                                                    }
                                                    myProgressDialog.closeProgressDialog();

                                                }
                                            }
                                        }).start();
                                    }
                                }
                            }, "请输入名称..", group.getGroupName());
                }
                break;
            case R.id.rl_switch_block_groupmsg:// 屏蔽群消息
                toggleBlockGroup();
                break;
            case R.id.rl_switch_block_offline_message:
                toggleBlockOfflineMsg();
                break;
        }
    }


    /**
     * Does nothing when no local push configs exist. The SDK call passes the opposite of the
     * switch state: an open switch sends false and a closed one sends true.
     */
    private void toggleBlockOfflineMsg(){
        EMPushConfigs pushConfigs = EMClient.getInstance().pushManager().getPushConfigs();
        if(pushConfigs != null){
            myProgressDialog.showDialogBox();
            final List<String> list = new ArrayList<>();
            list.add(groupId);
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        if (offlinePushSwitch.isSwitchOpen()) {
                            EMClient.getInstance().pushManager().updatePushServiceForGroup(list, false);
                        } else {
                            EMClient.getInstance().pushManager().updatePushServiceForGroup(list, true);
                        }
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                myProgressDialog.closeProgressDialog();
                                // The switch is read again on the UI thread and flipped once, and
                                // only after the call succeeded. On failure the switch stays
                                // unchanged and a short toast is shown.
                                if (offlinePushSwitch.isSwitchOpen()) {
                                    offlinePushSwitch.closeSwitch();
                                } else {
                                    offlinePushSwitch.openSwitch();
                                }
                            }
                        });
                    } catch (HyphenateException e) {
                        e.printStackTrace();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                myProgressDialog.closeProgressDialog();
                                Toast.makeText(getApplicationContext(), "progress failed", Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                }
            }).start();
        }
    }
    /**
     * 群屏蔽
     */
    private void toggleBlockGroup() {
        // An open switch means the group is blocked, so the open case unblocks and then closes the
        // switch, and the closed case blocks and then opens it. The switch changes only after the
        // SDK call succeeds.
        if (switchButton.isSwitchOpen()) {
            myProgressDialog.showDialogBox();
            new Thread(new Runnable() {
                public void run() {
                    try {
                        EMClient.getInstance().groupManager().unblockGroupMessage(groupId);
                        runOnUiThread(new Runnable() {
                            public void run() {
                                switchButton.closeSwitch();
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                        MessageBox.showOnUiThreadMsg(mActivity, "解除群屏蔽失败，请检查网络或稍后重试");
                    }
                    myProgressDialog.closeProgressDialog();
                }
            }).start();
        } else {
            myProgressDialog.showDialogBox();
            new Thread(new Runnable() {
                public void run() {
                    try {
                        EMClient.getInstance().groupManager().blockGroupMessage(groupId);
                        runOnUiThread(new Runnable() {
                            public void run() {
                                switchButton.openSwitch();
                            }
                        });
                    } catch (Exception e) {
                        MessageBox.showOnUiThreadMsg(mActivity, "群屏蔽失败，请检查网络或稍后重试");
                        e.printStackTrace();
                    }
                    myProgressDialog.closeProgressDialog();
                }
            }).start();
        }
    }


    /**
     * 重新加载群数据
     */
    protected void updateGroup() {
        // Runs on a worker thread. It fetches push configs when they are missing, then the group,
        // then the member ids in pages of 50 using the returned cursor, with "" as the first
        // cursor. Afterwards it posts a UI step that redraws the screen.
        MyUtil.SystemOut("--------------updateGroup---------------");
        myProgressDialog.showDialogBox();
        new Thread(new Runnable() {
            public void run() {
                try {
                    if (pushConfigs == null) {
                        try {
                            EMClient.getInstance().pushManager().getPushConfigsFromServer();
                        } catch (HyphenateException e) {
                            e.printStackTrace();
                        }
                    }
                    try {
                        //从服务器获取群组
                        group = EMClient.getInstance().groupManager().getGroupFromServer(groupId);

                        EMCursorResult<String> result = null;
                        //获取群组成员数据，最多取5页
                        int page = 1;
                        final int pagesize = 50;
                        final List<String> fetched = new ArrayList<>();
                        do {
                            result = EMClient.getInstance().groupManager().fetchGroupMembers(groupId,
                                    result != null ? result.getCursor() : "", pagesize);
                            if (result == null) {
                                MyUtil.SystemOut("----------查询到的数据为空------");
                            }
                            MyUtil.SystemOut("查询群成员 page" + page + " 分页 fetchGroupMembers result.size:" + result.getData().size());
                            // The page counter is incremented before the ids are added. For
                            // example, 120 members give pages of 50, 50 and 20, and the loop stops
                            // at the short page with 120 ids. With 250 or more members, pages 1 to
                            // 4 are added (200 ids), and the fifth page is fetched but hits the
                            // break before its data is added.
                            if (++page > 5)
                                break;
                            // These ids are collected in fetched, which replaces memberList once
                            // the loop has finished; updateUser reads them from there.
                            fetched.addAll(result.getData());
                        } while (result.getData().size() == pagesize);
                        // The list is swapped in only after the loop ends, so updateUser never
                        // reads a partial fetch. If the fetch throws, the previous list is kept.
                        memberList = Collections.synchronizedList(fetched);
                        MyUtil.SystemOut("群成员限制数量：" + group.getMaxUserCount());
                        // Only the first matching flag is logged; nothing here changes any state.
                        if(group.isAllowInvites()){
                            MyUtil.SystemOut("群成员限制数量：" + "isAllowInvites");
                        }else if(group.isMemberAllowToInvite()){
                            MyUtil.SystemOut("群成员限制数量：" + "isMemberAllowToInvite");
                        }else if(group.isMemberOnly()){
                            MyUtil.SystemOut("群成员限制数量：" + "isMemberOnly");
                        }else if(group.isMembersOnly()){
                            MyUtil.SystemOut("群成员限制数量：" + "isMembersOnly");
                        }else if(group.isPublic()){
                            MyUtil.SystemOut("群成员限制数量：" + "isPublic");
                        }else if(group.isMsgBlocked()){
                            MyUtil.SystemOut("群成员限制数量：" + "isMsgBlocked");
                        }
                    } catch (Exception e) {
                        // The not-a-member case is recognized by the exception text. Other
                        // failures are only printed, and the UI step below still runs with
                        // whatever group holds.
                        if(e.toString().contains("User has not joined the group")){
                            MessageBox.showOnUiThreadMsg(mActivity, "你已不在该群聊！");
                        }
                        e.printStackTrace();
                    }

                    // This UI step is posted even after a failed fetch, because the inner catch
                    // swallows the error.
                    runOnUiThread(new Runnable() {
                        public void run() {
                            showGroup();
                            updateUser();
                            myProgressDialog.closeProgressDialog();
                            showAndHideBtn();
                            // If the server call above failed and no cached group existed, group
                            // is still null here, and the group-dependent views are left as they are.
                            if (group == null) {
                                return;
                            }
                            EMLog.d(TAG, "group msg is blocked:" + group.isMsgBlocked());
                            if (group.isMsgBlocked()) {
                                switchButton.openSwitch();
                            } else {
                                switchButton.closeSwitch();
                            }

                            // The offline switch opens when this group's id is in the push
                            // manager's no-push group list.
                            List<String> disabledIds = EMClient.getInstance().pushManager().getNoPushGroups();
                            if(disabledIds != null && disabledIds.contains(groupId)){
                                offlinePushSwitch.openSwitch();
                            }else{
                                offlinePushSwitch.closeSwitch();
                            }

                            tv_group_name_value.setText(group.getGroupName());
                            myProgressDialog.closeProgressDialog();
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();

                } finally {
                    // This closes the dialog when the thread ends, even before the posted UI step
                    // has run; that UI step closes it again.
                    myProgressDialog.closeProgressDialog();
                }

            }
        }).start();
    }

    @Override
    public void onBackPressed() {
        // Same result and finish as the top-left back button.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    protected void onDestroy() {
        // The listener is removed before super.onDestroy so its callbacks stop reaching this
        // screen. instance is then cleared.
        EMClient.getInstance().groupManager().removeGroupChangeListener(groupChangeListener);
        super.onDestroy();
        instance = null;
    }

    /**
     * A Handler built without a looper binds to the thread that creates the activity, so these
     * cases run on that thread and can touch the views.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case -1://获取群的项目信息
                    ProjectList project = (ProjectList) msg.getData().getSerializable("value");
                    isProjectSuccess = true;
                    // A project with a non-empty id counts as bound. A missing project or an empty
                    // id hides the row and leaves projectList unchanged.
                    if (project != null && project.getId().length() > 0) {
                        projectList = project;
                        rl_project.setVisibility(View.VISIBLE);
                        project_name.setText(projectList.getName());
                    } else {
                        //项目栏 隐藏
                        rl_project.setVisibility(View.GONE);
                    }
                    showAndHideBtn();
                    break;
                case -2:
                    // A failed lookup does not call showAndHideBtn, so both buttons keep their
                    // current state.
                    isProjectSuccess = false;
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    };

    /**
     * Only the two shared-file callbacks compare the event's group id with this screen's id. The
     * other callbacks refresh or close this screen for an event from any group.
     */
    private class GroupChangeListener extends EaseGroupListener {

        @Override
        public void onInvitationAccepted(String groupId, String inviter, String reason) {
            MyUtil.SystemOut("---------onInvitationAccepted---------");
            runOnUiThread(new Runnable() {
                public void run() {
                    // Rebuilds the grid from the member ids already held, without fetching from
                    // the server.
                    updateUser();
                }
            });
        }

        @Override
        public void onUserRemoved(final String groupId, String groupName) {
            // Finishes without setting a result.
            finish();
        }

        @Override
        public void onGroupDestroyed(String groupId, String groupName) {
            GroupDetailsActivity.this.finish();
        }

        @Override
        public void onMuteListAdded(String groupId, final List<String> mutes, final long muteExpire) {
            MyUtil.SystemOut("---------onMuteListAdded---------");
            // Mute and admin changes trigger a full refetch through updateGroup.
            updateGroup();
        }

        @Override
        public void onMuteListRemoved(final String groupId, final List<String> mutes) {
            updateGroup();
        }

        @Override
        public void onAdminAdded(String groupId, String administrator) {
            updateGroup();
        }

        @Override
        public void onAdminRemoved(String groupId, String administrator) {
            updateGroup();
        }

        @Override
        public void onOwnerChanged(final String groupId, final String newOwner, final String oldOwner) {
            // The refetch updates the owner icon and the exit or dissolve button for the new
            // owner.
            MessageBox.showOnUiThreadMsg(mActivity, "群主已修改");
            MyUtil.SystemOut("---------群主转让---------");
            updateGroup();
        }

        @Override
        public void onMemberJoined(final String groupId, final String member) {
            MyUtil.SystemOut("---------成员加入---------");
            updateGroup();
        }

        @Override
        public void onMemberExited(final String groupId, final String member) {
            MyUtil.SystemOut("---------成员退出---------");
            updateGroup();
        }

        @Override
        public void onSharedFileAdded(String groupId, EMMucSharedFile sharedFile) {
            // The shared-file messages are shown only for events about this screen's group.
            if (groupId.equals(GroupDetailsActivity.this.groupId)) {
                MessageBox.showOnUiThreadMsg(mActivity, "Group added a share file");
            }
        }

        @Override
        public void onSharedFileDeleted(String groupId, String fileId) {
            if (groupId.equals(GroupDetailsActivity.this.groupId)) {
                MessageBox.showOnUiThreadMsg(mActivity, "Group deleted a share file");
            }
        }
    }

}
