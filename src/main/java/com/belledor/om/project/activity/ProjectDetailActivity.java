/*
 * Shows one project's details screen, loads its record from the server and routes taps to related
 * screens. initView reads the project id and an isManage flag from the launching Intent and starts
 * the detail request. The shared Handler receives the result, stores it in the detail field and
 * calls setDetail to fill the views; until then showNone keeps the scroll content hidden behind an
 * empty placeholder. Most row taps open another activity with request code 13, and
 * onActivityResult or an "update.taskList" broadcast sends a fresh detail request. Whether the
 * user is the creator or a member, together with isManage, decides which rows are editable,
 * whether the right button offers a menu or a group chat, and whether the state radios respond.
 */
package com.belledor.om.project.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.belledor.om.R;
import com.belledor.om.base.BaseActivity;
import com.belledor.om.chat.ChatActivity;
import com.belledor.om.client.adapter.ContactListAdapter;
import com.belledor.om.project.Task.activity.DistributionTaskActivity;
import com.belledor.om.project.Task.activity.TaskDetailActivity;
import com.belledor.om.project.Task.adapter.TaskListAdapter;
import com.belledor.om.widget.NoScrollListView;

import common.MessageBox;
import common.MyProgressDialog;
import common.MyUtil;
import common.PopupWindowManager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import model.MyUser;
import model.ProjectNewDetail;
import model.ProjectProgess;
import model.Task;

import mybroadcast.ChangerTabReceiver;

import net.OkHttpCommon_impl;

/**
 * @功能:项目详情
 */
public class ProjectDetailActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.tv_projectName)
    TextView tv_projectName;
    @BindView(R.id.tv_content)
    TextView tv_content;
    @BindView(R.id.tv_end_time)
    TextView tv_end_time;
    @BindView(R.id.tv_start_time)
    TextView tv_start_time;
    @BindView(R.id.tv_money)
    TextView tv_money;
    @BindView(R.id.linear_contract)
    LinearLayout linear_contract;
    @BindView(R.id.tv_contract)
    TextView tv_contract;
    @BindView(R.id.linear_numbering)
    LinearLayout linear_numbering;
    @BindView(R.id.tv_numbering)
    TextView tv_numbering;
    @BindView(R.id.linear_client)
    LinearLayout linear_client;
    @BindView(R.id.tv_client_name)
    TextView tv_client_name;
    @BindView(R.id.linear_who)
    LinearLayout linear_who;
    @BindView(R.id.tv_who)
    TextView tv_who;
    @BindView(R.id.linear_receipt)
    LinearLayout linear_receipt;
    @BindView(R.id.tv_receipt)
    TextView tv_receipt;
    @BindView(R.id.linear_annex)
    LinearLayout linear_annex;
    @BindView(R.id.tv_annex)
    TextView tv_annex;
    @BindView(R.id.linear_arrow)
    LinearLayout linear_arrow;
    @BindView(R.id.img_arrow)
    ImageView img_arrow;
    @BindView(R.id.linear_task)
    LinearLayout linear_task;
    @BindView(R.id.tv_task)
    TextView tv_task;
    @BindView(R.id.tv_task_num)
    TextView tv_task_num;
    @BindView(R.id.radio_complete)
    RadioButton radio_complete;
    @BindView(R.id.radio_conduct)
    RadioButton radio_conduct;
    @BindView(R.id.radioGroup)
    RadioGroup radioGroup;
    @BindView(R.id.listView)
    NoScrollListView listView;
    @BindView(R.id.tv_none)
    TextView tv_none;
    @BindView(R.id.tv_type)
    TextView tv_type;
    @BindView(R.id.linear_detail)
    LinearLayout linear_detail;
    @BindView(R.id.linear_end_time)
    LinearLayout linear_end_time;
    @BindView(R.id.tv_tip_name)
    TextView tv_tip_name;
    @BindView(R.id.tv_create_task)
    TextView tv_create_task;
    @BindView(R.id.tv_create_lien)
    View tv_create_lien;
    @BindView(R.id.linear_money)
    LinearLayout linear_money;
    @BindView(R.id.scroll_view)
    ScrollView scroll_view;
    /**
     * Adapter over taskList itself, so setDetail and handler case 9 change taskList in place and
     * then call notifyDataSetChanged instead of replacing the list.
     */
    private TaskListAdapter adapter;
    private List<Task> taskList;
    /**
     * Horizontal offset passed to showAsDrop for the popup; it is set once, when the popup view is
     * first inflated, and reused on later opens.
     */
    private int xOffsetAdd = 0;
    /**
     * Project id from the Intent extra "id"; sent as the id parameter by all three server requests
     * and passed to the log and task-assignment screens. When it is empty, initView sends no
     * detail request.
     */
    private String projectId;
    /**
     * True when the launching Intent sets isManage; it hides the right button and turns off the
     * isUpdate flags passed to the annex, contract, receipt and member screens.
     */
    private boolean isManage;
    /**
     * Last project record received through handler case -1, and null until then. isJoin,
     * isCanChat, the popup listeners and every onClick branch read this field at the moment they
     * run, so they see the newest reload.
     */
    private ProjectNewDetail detail;
    /**
     * Index of a task to drop from taskList in handler case 5, with -1 meaning none; case 5 resets
     * it to -1 after removing, and when it is -1 the whole detail is reloaded instead.
     */
    private int deleteProgessPosition = -1;
    /**
     * Popup with chat and edit items, built on the first showMoreWindow call and reused
     * afterwards.
     */
    private PopupWindowManager moreWindow;
    /**
     * Receiver for "update.taskList" broadcasts; registered in initView and unregistered in
     * onDestroy.
     */
    private ChangerTabReceiver updateListReceiver;


    @Override
    protected int setLayout() {
        return R.layout.activity_project_detail;
    }

    @Override
    protected String setUmengTitle() {
        return "项目详情";
    }

    @Override
    protected void initTop() {
        setTitle(setUmengTitle());
    }

    @Override
    protected void initView() {
        setListener();
        registerReceiver();
        // The arrow starts unselected while the detail block starts visible, so the first tap on
        // linear_arrow selects the arrow and keeps the block shown; the second tap hides it.
        img_arrow.setSelected(false);
        linear_detail.setVisibility(View.VISIBLE);
        // Starts with the placeholder shown and the scroll content hidden; handler case -1 swaps
        // them with showNone(1), and case -2 keeps the placeholder after a failed load.
        showNone(0);
        isManage = getIntent().getBooleanExtra("isManage", false);
        projectId = getIntent().getStringExtra("id");
        // With no id no request is sent, and the placeholder stays on screen.
        if (!TextUtils.isEmpty(projectId)) {
            myProgressDialog.showDialogBox();
            getProjectDetail();
        }
        // Asks for the signed-in user's profile through the shared handler with what code 8; that
        // case replaces loginUser, which every creator and member check compares against.
        loadPorsonal(false, handler, 200, 8);
        // The list and adapter are created here; setDetail, reached later through the handler,
        // refills this same list.
        taskList = new ArrayList<>();
        adapter = new TaskListAdapter(this, taskList);
        listView.setAdapter(adapter);
        listView.setFocusable(false);
        listView.setFocusableInTouchMode(false);
        MyUtil.showDrawable(this, tv_task, R.drawable.icon_update_project, -1, 20, -1);
        MyUtil.showDrawable(this, tv_task_num, -1, R.drawable.icon_white_go, -1, 20);
        MyUtil.showDrawable(this, tv_create_task, R.drawable.icon_update_progess, -1, 20, -1);
        MyUtil.showDrawable(this, radio_complete, R.drawable.radio_complete, -1, 26, -1);
        MyUtil.showDrawable(this, radio_conduct, R.drawable.radio_complete, -1, 26, -1);
    }

    /**
     * 注册广播
     */

    private void registerReceiver() {
        updateListReceiver = new ChangerTabReceiver();
        // Any "update.taskList" broadcast reloads the whole project detail, which refreshes tasks,
        // progress and counts together through setDetail.
        IntentFilter filter2 = new IntentFilter("update.taskList");
        registerReceiver(updateListReceiver, filter2);
        updateListReceiver.setOnChangerListener(new ChangerTabReceiver.OnChangerListener() {
            @Override
            public void onPagerChanger(Intent intent) {
                getProjectDetail();
            }
        });
    }


    private void setListener() {
        btn_right.setOnClickListener(this);
        linear_client.setOnClickListener(this);
        linear_contract.setOnClickListener(this);
        linear_receipt.setOnClickListener(this);
        linear_annex.setOnClickListener(this);
        linear_who.setOnClickListener(this);
        linear_arrow.setOnClickListener(this);
        linear_task.setOnClickListener(this);
        radio_conduct.setOnClickListener(this);
        radio_complete.setOnClickListener(this);
        tv_create_task.setOnClickListener(this);
        tv_content.setOnClickListener(this);
        // position indexes taskList directly, which matches the rows because the adapter is built
        // on the same list.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(mContext, TaskDetailActivity.class);
                intent.putExtra("id", taskList.get(position).getId());
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the receiver registered in initView so no reload is requested after the
        // activity is destroyed.
        if (updateListReceiver != null) {
            unregisterReceiver(updateListReceiver);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_right:
                //1创建者可编辑，2其他人进群
                if (loginUser.getId().equals(detail.getUserId())) {
                    showMoreWindow();
                } else {
                    if (TextUtils.isEmpty(detail.getEasemobId())) {
                        getGroupId();
                    } else {
                        jumpGroup(detail.getEasemobId());
                    }
                }
                break;
            case R.id.linear_annex:
                //查看附件列表
                Intent intent = new Intent(this, AnnexActivity.class);
                intent.putExtra("id", detail.getId());
                // isUpdate is true only while the project state is 1 and the screen was not opened
                // from the management view; state 2, or isManage true, gives false.
                intent.putExtra("isUpdate", detail.getState() == 1 && !isManage);
                intent.putExtra("requestCode", 13);
                startActivityForResult(intent, 13);
                break;
            case R.id.linear_arrow:
                // Toggles the arrow's selected state and shows the detail block only while it is
                // selected.
                img_arrow.setSelected(!img_arrow.isSelected());
                if (img_arrow.isSelected()) {
                    linear_detail.setVisibility(View.VISIBLE);
                } else {
                    linear_detail.setVisibility(View.GONE);
                }
                break;
            case R.id.linear_client:
                // Only the creator or a user found in the member list may see the customer's
                // contacts; others get a no-permission toast.
                if (detail.getUserId().equals(loginUser.getId()) || isJoin()) {
                    showCallPhone();
                } else {
                    MessageBox.paintToast(this, "您无权限查看！");
                }
                break;
            case R.id.linear_contract:
                //查看合同详情
                if (loginUser.getAccountantRole() == 1) {
                    // Opening the contract screen needs accountant role 1; the current Contract
                    // object and project name go along with the edit flag.
                    Intent intent2 = new Intent(this, SignContractActivity.class);
                    intent2.putExtra("requestCode", 13);
                    intent2.putExtra("id", detail.getId());
                    intent2.putExtra("isUpdate", detail.getState() == 1 && !isManage);
                    intent2.putExtra("projectName", detail.getName());
                    intent2.putExtra("Contract", detail.getContract());
                    startActivityForResult(intent2, 13);
                } else {
                    MessageBox.paintToast(this, "你没有签订合同所需要的权限");
                }

                break;
            case R.id.linear_receipt:
                Intent intent3 = new Intent(this, ReceiptStateActivity.class);
                intent3.putExtra("requestCode", 13);
                intent3.putExtra("id", detail.getId());
                // Editing receipts needs all three: state 1, not opened from the management view,
                // and accountant role 1.
                intent3.putExtra("isUpdate", detail.getState() == 1 &&
                        !isManage && loginUser.getAccountantRole() == 1);
                intent3.putExtra("projectName", detail.getName());
                intent3.putExtra("projectMoney", detail.getAmount());
                startActivityForResult(intent3, 13);

                break;
            case R.id.linear_task:
                Intent intent1 = new Intent(this, ProjectLogActivity.class);
                intent1.putExtra("id", projectId);
                String state = "";
                // The summary text stays empty when there are no tasks; with 5 tasks and 2
                // finished it becomes "共5个任务，已完成2个任务".
                if (detail.getTasksStatistics().getNumberOfTasks() != 0) {
                    state = "共" + detail.getTasksStatistics().getNumberOfTasks() + "个任务，已完成" +
                            detail.getTasksStatistics().getNumberOfFinish() + "个任务";
                }
                //判断是否过期
                boolean isTimeOut;
                // A missing end time counts as not overdue; otherwise MyUtil.isTimeOut is given
                // the end time and the system date carried in the project record.
                if (TextUtils.isEmpty(detail.getEndTime())) {
                    isTimeOut = false;
                } else {
                    isTimeOut = MyUtil.isTimeOut(detail.getEndTime(), detail.getSystemDate());
                }
                // An open project (state 1) that is overdue is sent to the log screen as state 3;
                // any other state passes through unchanged, so state 2 stays 2 even when overdue.
                intent1.putExtra("state", detail.getState() == 1 && isTimeOut ? 3 : detail.getState());
                intent1.putExtra("projectState", state);
                intent1.putExtra("projectName", detail.getName());
                // Only the creator may update the log, and not once the project is in state 2.
                intent1.putExtra("isCanUpdate", detail.getUserId().equals(loginUser.getId()) && detail.getState() != 2);
                intent1.putExtra("requestCode", 13);
                startActivityForResult(intent1, 13);
                break;
            case R.id.linear_who:
                //编辑成员
                Intent intent4 = new Intent(this, WhoCanSeeActivity.class);
                // The member list goes in as a Serializable extra so the member screen starts from
                // the current members.
                intent4.putExtra("users", (Serializable) detail.getUserList());
                intent4.putExtra("id", detail.getId());
                // Editing members needs state 1, the creator, and an entry that is not from the
                // management view.
                intent4.putExtra("isUpdate", detail.getState() == 1 &&
                        detail.getUserId().equals(loginUser.getId()) && !isManage);
                intent4.putExtra("title", "对谁可见");
                intent4.putExtra("requestCode", 13);
                startActivityForResult(intent4, 13);
                break;
            // setDetail attaches this listener to the group only for non-creators, whose radios it
            // also makes unclickable.
            case R.id.radioGroup:
                MessageBox.paintToast(this, "非项目创建者不能操作");
                break;
            case R.id.radio_complete:
                // The click has already checked this radio when this runs. Only an open project
                // (state 1) asks for confirmation: OK sends state "2", while Cancel or dismissing
                // the dialog re-checks radio_conduct to undo the visual change.
                if (radio_complete.isChecked()) {
                    if (detail.getState() == 1) {
                        myProgressDialog.showDialog("标记完成后，其他人将不能更新管理该项目，是否确定？",
                                false, new MyProgressDialog.DialogListener() {
                                    @Override
                                    public void onDialogClickListener(boolean ok, String returnStr) {
                                        if (ok) {
                                            // The update's success code 6 reloads the detail, and
                                            // setDetail then checks the radio that matches the
                                            // server state.
                                            updateProjectState("2");
                                        } else {
                                            radio_conduct.setChecked(true);
                                        }
                                        myProgressDialog.closeProgressDialog();
                                    }
                                }, new MyProgressDialog.DialogDismissListener() {
                                    @Override
                                    public void onDialogDismissListener() {
                                        radio_conduct.setChecked(true);
                                    }
                                });
                    }
                }
                break;
            case R.id.radio_conduct:
                // Mirror of the complete branch: only a finished project (state 2) asks, OK sends
                // "1", and Cancel or dismiss re-checks radio_complete.
                if (radio_conduct.isChecked()) {
                    if (detail.getState() == 2) {
                        myProgressDialog.showDialog("该项目已经完成，标为未完成之后项目可以继续更新，是否确定？",
                                false, new MyProgressDialog.DialogListener() {
                                    @Override
                                    public void onDialogClickListener(boolean ok, String returnStr) {
                                        if (ok) {
                                            updateProjectState("1");
                                        } else {
                                            radio_complete.setChecked(true);
                                        }
                                        myProgressDialog.closeProgressDialog();
                                    }
                                }, new MyProgressDialog.DialogDismissListener() {
                                    @Override
                                    public void onDialogDismissListener() {
                                        radio_complete.setChecked(true);
                                    }
                                });
                    }

                }
                break;
            //查看项目详情
            case R.id.tv_content:
                // Passes the full project text to its own screen for reading.
                startActivity(new Intent(this, ProjectTextDisplayActivity.class)
                        .putExtra("content", detail.getContent()));
                break;
            case R.id.tv_create_task:
                // Task creation needs a project id; setDetail shows this button only for open
                // projects and only to the creator or members.
                if (!TextUtils.isEmpty(projectId)) {
                    Intent intent5 = new Intent(mContext, DistributionTaskActivity.class);
                    intent5.putExtra("id", projectId);
                    intent5.putExtra("requestCode", 13);
                    startActivityForResult(intent5, 13);
                }

                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Branches on the result code, not the request code. A child returning result 13 with data
        // leads straight into DistributionTaskActivity for assigning tasks, while result 13
        // without data reloads the detail; other result codes do nothing.
        switch (resultCode) {
            case 13:
                if (data != null) {
                    //分配任务
                    Intent intent1 = new Intent(this, DistributionTaskActivity.class);
                    intent1.putExtra("id", projectId);
                    intent1.putExtra("requestCode", 13);
                    startActivityForResult(intent1, 13);
                } else {
                    getProjectDetail();
                }
                break;
        }
    }

    /**
     * 显示更多操作弹窗（群聊、编辑）
     */

    protected void showMoreWindow() {
        // 创建PopupWindow实例
        if (moreWindow == null) {
            // 设定PopupWindow显示窗口
            View view = View.inflate(this, R.layout.layout_popupwindow_active, null);
            xOffsetAdd = view.getMeasuredWidth() / 6;
            LinearLayout bg_layout = (LinearLayout) view.findViewById(R.id.bg_layout);
            ImageView img_san = (ImageView) view.findViewById(R.id.img_san);
            TextView tv_update_project = (TextView) view.findViewById(R.id.tv_update_project);
            TextView tv_daily = (TextView) view.findViewById(R.id.tv_daily);
            TextView tv_createGroup = (TextView) view.findViewById(R.id.tv_createGroup);
            View view_qun = view.findViewById(R.id.view_qun);
            MyUtil.showDrawable(this, tv_daily, R.drawable.icon_down_edit, -1, 20, -1);
            MyUtil.showDrawable(this, tv_update_project, R.drawable.icon_down_chat, -1, 20, -1);
            // The group-creation entry and its divider are hidden, leaving only chat and edit.
            view_qun.setVisibility(View.GONE);
            tv_createGroup.setVisibility(View.GONE);

            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) bg_layout.getLayoutParams();
            // The popup background is fixed at 90dp wide and the pointer image sits 50dp from its
            // left edge.
            params.width = MyUtil.dip2px(this, 90);
            bg_layout.setLayoutParams(params);
            LinearLayout.LayoutParams imgParams = (LinearLayout.LayoutParams) img_san
                    .getLayoutParams();
            imgParams.leftMargin = MyUtil.dip2px(this, 50);
            img_san.setLayoutParams(imgParams);
            tv_update_project.setText("群 聊  ");
            tv_daily.setText("编 辑  ");
            tv_update_project.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Same chat path as the right button for non-creators: dismiss, then use the
                    // stored group id or fetch it.
                    moreWindow.dismiss();
                    if (TextUtils.isEmpty(detail.getEasemobId())) {
                        getGroupId();
                    } else {
                        jumpGroup(detail.getEasemobId());
                    }
                }
            });


            tv_daily.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    moreWindow.dismiss();
                    Intent intent = new Intent(ProjectDetailActivity.this, CreateProjectActivity.class);
                    // The whole current detail object is handed to CreateProjectActivity for
                    // editing, started with request code 13 like the other child screens.
                    intent.putExtra("detail", detail);
                    intent.putExtra("requestCode", 13);
                    startActivityForResult(intent, 13);
                }
            });
            moreWindow = new PopupWindowManager(view, this,
                    R.style.popupwindow_anim, null);
        }

        // Anchored under the right button with xOffsetAdd as the horizontal offset; the popup is
        // built once and shown on each call.
        moreWindow.showAsDrop(btn_right, xOffsetAdd, 0, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * 显示项目详情
     */
    private void setDetail(ProjectNewDetail detail) {
        // Most fields come from the parameter, but isJoin and isCanChat read the field detail, so
        // the field must already hold this object; handler case -1 assigns it before calling here.
        tv_projectName.setText(detail.getName());
        tv_content.setText(detail.getContent());
        tv_start_time.setText(detail.getStartTimeDesc());
        tv_end_time.setText(detail.getEndTimeDesc());
        // The end-time row is hidden when there is no end-time text.
        linear_end_time.setVisibility(TextUtils.isEmpty(detail.getEndTimeDesc()) ? View.GONE : View.VISIBLE);
        tv_client_name.setText(detail.getCustomer());
        // The unreceived sum is amount minus received: an amount of 10000 with 2500 received shows
        // 2500 received and 7500 unreceived, each formatted by MyUtil.formatRMB.
        tv_receipt.setText("已收 " + MyUtil.formatRMB(detail.getReceiptStatistics()) + "，未收 " +
                MyUtil.formatRMB(detail.getAmount() - detail.getReceiptStatistics()));
        // An empty reminder name is shown as "无".
        tv_tip_name.setText(TextUtils.isEmpty(detail.getRemindName()) ? "无" : detail.getRemindName());
        // A zero amount hides the whole money row.
        if (detail.getAmount() == 0) {
            linear_money.setVisibility(View.GONE);
        } else {
            linear_money.setVisibility(View.VISIBLE);
            tv_money.setText(MyUtil.formatRMB(detail.getAmount()));
        }
        //从项目的管理栏过来的，右侧不显示按钮
        if (isManage) {
            btn_right.setVisibility(View.INVISIBLE);
        } else {
            //判断是否是项目的创建者，创建者和项目成员可以看到右侧的更多按钮
            if (loginUser.getId().equals(detail.getUserId())) {
                iv_right.setImageResource(R.drawable.img_more_function);
                btn_right.setVisibility(View.VISIBLE);
            } else {
                // A non-creator sees the right button as a chat icon if found in the member list
                // or in the all-user-id list; otherwise the button is hidden.
                if (isJoin() || isCanChat()) {
                    btn_right.setVisibility(View.VISIBLE);
                    iv_right.setImageResource(R.drawable.icon_chat);
                } else {
                    btn_right.setVisibility(View.INVISIBLE);
                }
            }
        }

        // The client row is hidden when the record has no customer name.
        linear_client.setVisibility(TextUtils.isEmpty(detail.getCustomer()) ? View.GONE : View.VISIBLE);
        // A null contract marks the project unsigned and hides the number and receipt rows, so the
        // receipt screen can only be reached once a contract exists.
        if (detail.getContract() == null) {
            linear_numbering.setVisibility(View.GONE);
            linear_receipt.setVisibility(View.GONE);
            tv_contract.setText("未签订");
        } else {
            linear_numbering.setVisibility(View.VISIBLE);
            linear_receipt.setVisibility(View.VISIBLE);
            tv_contract.setText("已签订");
            tv_numbering.setText(detail.getContract().getContractNO());
        }
        if (detail.getUserList() != null) {
            // Lists at most three member names joined by commas and appends the total when there
            // are more: five members A to E show "A,B,C...（5）". An empty first name makes the next
            // name start the text without a leading comma.
            if (detail.getUserList().size() <= 3) {
                String who = "";
                for (int i = 0; i < detail.getUserList().size(); i++) {
                    if (TextUtils.isEmpty(who)) {
                        who = detail.getUserList().get(i).getName();
                    } else {
                        who += "," + detail.getUserList().get(i).getName();
                    }
                }
                tv_who.setText(who);
            } else {
                String who = "";
                for (int i = 0; i < 3; i++) {
                    if (TextUtils.isEmpty(who)) {
                        who = detail.getUserList().get(i).getName();
                    } else {
                        who += "," + detail.getUserList().get(i).getName();
                    }
                }
                who += "...（" + detail.getUserList().size() + "）";
                tv_who.setText(who);
            }
        } else {
            tv_who.setText("");
        }
        // Attachment count in full-width parentheses, e.g. "（4）".
        tv_annex.setText("（" + detail.getNumberOfAttachment() + "）");
        //判断是否存在最新进度
        if (detail.getProgressList() == null || detail.getProgressList().size() == 0) {
            tv_task.setText("最新进度：暂无进度");
        } else {
            // The newest progress is taken as the first list entry; its name is preferred, and its
            // content is used when the name is empty.
            tv_task.setText(TextUtils.isEmpty(detail.getProgressList().get(0).getName()) ?
                    "最新进度：" + detail.getProgressList().get(0).getContent() :
                    "最新进度：" + detail.getProgressList().get(0).getName());
        }

        // Progress count such as "(3)", blank when there is no progress.
        tv_task_num.setText(detail.getProgressList() == null
                || detail.getProgressList().size() == 0 ? "" : "(" + detail.getProgressList().size() + ")");
        // State 1 is shown as in progress and checks radio_conduct; any other value checks
        // radio_complete, hides task creation and hides the contract row's arrow.
        if (detail.getState() == 1) {
            radio_conduct.setChecked(true);
            // Task creation is offered on an open project only to members and the creator.
            if (isJoin() || detail.getUserId().equals(loginUser.getId())) {
                tv_create_task.setVisibility(View.VISIBLE);
            } else {
                tv_create_task.setVisibility(View.GONE);
            }
            showArrow(linear_contract);
        } else {
            radio_complete.setChecked(true);
            tv_create_task.setVisibility(View.GONE);
            hideArrow(linear_contract);
        }
        // Only the creator can toggle the state radios; others get unclickable radios and a group
        // listener that shows a toast from onClick.
        if (detail.getUserId().equals(loginUser.getId())) {
            radio_complete.setClickable(true);
            radio_conduct.setClickable(true);
        } else {
            radio_complete.setClickable(false);
            radio_conduct.setClickable(false);
            radioGroup.setOnClickListener(this);
        }
        // A null task list leaves the previous tasks in place, and the counts below then describe
        // whatever taskList already holds.
        if (detail.getTasksList() != null) {
            taskList.clear();
            taskList.addAll(detail.getTasksList());
            adapter.notifyDataSetChanged();
        }
        // Zero tasks shows "暂无任务" with the empty hint and the divider; otherwise "共有n个任务" with the
        // list and no divider.
        tv_type.setText(taskList.size() == 0 ? "暂无任务" : "共有" + taskList.size() + "个任务");
        if (taskList.size() > 0) {
            tv_create_lien.setVisibility(View.GONE);
        } else {
            tv_create_lien.setVisibility(View.VISIBLE);
        }
        if (taskList.size() == 0) {
            tv_none.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
        } else {
            tv_none.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Scans the member list for an id equal to the signed-in user's id; a null list means the user
     * is not a member.
     */
    private boolean isJoin() {
        if (detail.getUserList() == null) {
            return false;
        }
        boolean b = false;
        for (int i = 0; i < detail.getUserList().size(); i++) {
            if (detail.getUserList().get(i).getId().equals(loginUser.getId())) {
                b = true;
            }
        }
        return b;
    }

    /**
     * @功能: 伪 登录用户 是否 可员聊天：
     */
    private boolean isCanChat() {
        // Same scan as isJoin over the plain id list from getAllUserIds; a null list gives false.
        if (detail.getAllUserIds() == null) {
            return false;
        }
        boolean b = false;
        for (int i = 0; i < detail.getAllUserIds().size(); i++) {
            if (detail.getAllUserIds().get(i).equals(loginUser.getId())) {
                b = true;
            }
        }
        return b;

    }

    /**
     * @功能：显示暂时没结果的显示框
     */

    private void showNone(int count) {
        // Looks up the placeholder views on every call. A count above zero hides the placeholder
        // and shows the scroll content; zero or less shows only the placeholder text, with both of
        // its buttons hidden.
        LinearLayout llShowNone = (LinearLayout) findViewById(R.id.llShowNone);
        TextView tvShowNone = (TextView) findViewById(R.id.tvShowNone);
        TextView btShowNone = (TextView) findViewById(R.id.btShowNone);
        TextView btShowNone1 = (TextView) findViewById(R.id.btShowNone1);
        if (count > 0) {
            llShowNone.setVisibility(View.GONE);
            scroll_view.setVisibility(View.VISIBLE);
        } else {
            scroll_view.setVisibility(View.GONE);
            tvShowNone.setVisibility(View.VISIBLE);
            btShowNone.setVisibility(View.GONE);
            btShowNone1.setVisibility(View.GONE);
            llShowNone.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 隐藏项目黑色箭头
     *
     * @param view
     */

    private void hideArrow(LinearLayout view) {
        // Hides every direct ImageView child of the given row; deeper descendants are not touched.
        // setDetail uses it on the contract row when the project is not open.
        for (int i = 0; i < view.getChildCount(); i++) {
            if (view.getChildAt(i) instanceof ImageView) {
                view.getChildAt(i).setVisibility(View.GONE);
            }
        }
    }

    /**
     * 显示项目黑色箭头
     *
     * @param view
     */

    private void showArrow(LinearLayout view) {
        // Reverse of hideArrow, used on the contract row while the project is open.
        for (int i = 0; i < view.getChildCount(); i++) {
            if (view.getChildAt(i) instanceof ImageView) {
                view.getChildAt(i).setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 显示联系人列表，选择联系人进行拨号
     */


    private void showCallPhone() {
        // No contacts gives a toast; exactly one asks for confirmation directly; more than one
        // shows a bottom dialog listing them, where tapping a contact asks the same question.
        if (detail.getContactList() == null || detail.getContactList().size() <= 0) {
            MessageBox.paintToast(this, "该客户暂时没有联系人");
        } else if (detail.getContactList().size() == 1) {
            myProgressDialog.showDialog("是否联系" + detail.getContactList().get(0).getName() + "？",
                    true, new MyProgressDialog.DialogListener() {
                        @Override
                        public void onDialogClickListener(boolean ok, String returnStr) {
                            if (ok) {
                                //移动电话
                                String phone;
                                // Prefers the mobile number and falls back to the office number
                                // when the mobile number is empty.
                                if (TextUtils.isEmpty(detail.getContactList().get(0).getPhone())) {
                                    //办公电话
                                    phone = detail.getContactList().get(0).getTelephoneNumber();
                                } else {
                                    phone = detail.getContactList().get(0).getPhone();
                                }
                                //拨号：调用系统的拨号服务实现电话拨打功能
                                //封装系统拨号服务的意图
                                Uri uri = Uri.parse("tel:" + phone);
                                // ACTION_DIAL opens the dialer with the number filled in, and the
                                // user still has to place the call.
                                Intent intent = new Intent(Intent.ACTION_DIAL, uri);
                                //开启系统拨号服务
                                startActivity(intent);
                            }
                            myProgressDialog.closeProgressDialog();
                        }
                    });
        } else {
            View view = LayoutInflater.from(this).inflate(R.layout.layout_project_contact, null);
            NoScrollListView noScrollListView = (NoScrollListView) view.findViewById(R.id.listView);
            // The adapter is built on the contact list itself, so position in the click listener
            // indexes the same list.
            noScrollListView.setAdapter(new ContactListAdapter(this, detail.getContactList()));
            noScrollListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                    myProgressDialog.showDialog("是否联系" + detail.getContactList().get(position).getName() + "？",
                            true, new MyProgressDialog.DialogListener() {
                                @Override
                                public void onDialogClickListener(boolean ok, String returnStr) {
                                    if (ok) {
                                        //移动电话
                                        String phone;
                                        if (TextUtils.isEmpty(detail.getContactList().get(position).getPhone())) {
                                            //办公电话
                                            phone = detail.getContactList().get(position).getTelephoneNumber();
                                        } else {
                                            phone = detail.getContactList().get(position).getPhone();
                                        }
                                        //拨号：调用系统的拨号服务实现电话拨打功能
                                        //封装系统拨号服务的意图
                                        Uri uri = Uri.parse("tel:" + phone);
                                        Intent intent = new Intent(Intent.ACTION_DIAL, uri);
                                        //开启系统拨号服务
                                        startActivity(intent);
                                    }
                                    myProgressDialog.closeProgressDialog();
                                }
                            });
                }
            });
            myProgressDialog.showBottonDialog(this, view, null);
        }
    }

    /**
     * 进入项目群聊
     */
    private void jumpGroup(String easemobId) {
        Intent intent = new Intent(mContext, ChatActivity.class);
        // The group id travels in the userId extra, with chatType set to 2.
        intent.putExtra("chatType", 2);
        intent.putExtra("userId", easemobId);
        startActivity(intent);
    }


    /**
     * Receives all server and profile results; each what code is one of the numbers passed to an
     * OkHttpCommon_impl constructor or to loadPorsonal.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // 失败消息
                case -3:
                    // Code -3 is the failure code of the state-update and group-id requests; it
                    // only shows the err text as a toast.
                    MessageBox.paintToast(ProjectDetailActivity.this, msg.getData().getString("err"));
                    break;
                // 失败消息
                case -2:
                    // Code -2 is the detail request's failure: it closes the loading dialog, shows
                    // the error and keeps the placeholder on screen.
                    myProgressDialog.closeProgressDialog();
                    MessageBox.paintToast(ProjectDetailActivity.this, msg.getData().getString("err"));
                    showNone(0);
                    break;
                case -1:
                    // Code -1 carries the parsed ProjectNewDetail under "value"; it is stored,
                    // displayed, and then showNone(1) reveals the content.
                    detail = (ProjectNewDetail) msg.getData().getSerializable("value");
                    setDetail(detail);
                    showNone(1);
                    break;
                case 5:
                    // Removes the pending task index locally when one is set, otherwise reloads
                    // the detail.
                    if (deleteProgessPosition != -1) {
                        taskList.remove(deleteProgessPosition);
                        deleteProgessPosition = -1;
                        adapter.notifyDataSetChanged();
                    } else {
                        getProjectDetail();
                    }
                    break;
                case 6:
                    // Code 6 is the state update's success; reloading brings the radios and
                    // buttons in line with the server state.
                    getProjectDetail();
                    break;
                case 7:
                    myProgressDialog.closeProgressDialog();
                    String easemobId = msg.getData().getString("value");
                    jumpGroup(easemobId);
                    break;
                case 8:
                    //获取个人资料
                    loginUser = (MyUser) msg.getData().getSerializable("value");
                    break;
                case 9:
                    myProgressDialog.closeProgressDialog();

                    // Code 9 replaces taskList with the list under "list" and updates the count
                    // and visibility as setDetail does, except that the count text always reads
                    // "共有n个任务".
                    List<Task> list = (List<Task>) msg.getData().getSerializable("list");
                    taskList.clear();
                    taskList.addAll(list);
                    adapter.notifyDataSetChanged();
                    tv_type.setText("共有" + taskList.size() + "个任务");
                    if (taskList.size() > 0) {
                        tv_create_lien.setVisibility(View.GONE);
                    } else {
                        tv_create_lien.setVisibility(View.VISIBLE);
                    }
                    if (taskList.size() == 0) {
                        tv_none.setVisibility(View.VISIBLE);
                        listView.setVisibility(View.GONE);
                    } else {
                        tv_none.setVisibility(View.GONE);
                        listView.setVisibility(View.VISIBLE);
                    }
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    };

    /**
     * 获取项目详情
     */

    private void getProjectDetail() {
        // Failures reach the handler as -2 and results as -1, where case -1 reads the result as
        // one ProjectNewDetail under "value".
        OkHttpCommon_impl<ProjectNewDetail> http_impl = new OkHttpCommon_impl<>(this, this.getClass(),
                handler, -2, -1, null);
        http_impl.cacheName = null;
        http_impl.clz = ProjectNewDetail.class;
        http_impl.myPage = null;
        http_impl.isConvertToList = false;
        http_impl.TAG = getClass().getSimpleName() + "项目详情：\t";
        ArrayMap<String, String> arrayMap = new ArrayMap<String, String>();
        // The request carries only the project id.
        arrayMap.put("id", projectId);
        String url = "http://www.server.example/phone/proj/get.action";
        http_impl.request(arrayMap, url);
    }


    /**
     * Failures go to -3 and success to 6, so a successful change triggers a detail reload instead
     * of reading the response.
     */
    private void updateProjectState(String state) {
        OkHttpCommon_impl<ProjectProgess> http_impl = new OkHttpCommon_impl<>(this, this.getClass(),
                handler, -3, 6, null);
        http_impl.cacheName = null;
        http_impl.clz = ProjectProgess.class;
        http_impl.myPage = null;
        http_impl.isConvertToList = true;
        http_impl.TAG = getClass().getSimpleName() + "更新项目状态：\t";
        ArrayMap<String, String> arrayMap = new ArrayMap<String, String>();
        arrayMap.put("id", projectId);
        // The radio dialogs send "2" to mark the project complete and "1" to reopen it.
        arrayMap.put("state", state);
        String url = "http://www.server.example/phone/proj/updateState.action";
        http_impl.request(arrayMap, url);
    }

    /**
     * 获取项目群ID
     * */
    private void getGroupId() {
        // Shows the loading dialog and passes it to the request; handler case 7 closes it and
        // opens the chat with the returned id, while a failure reaches case -3.
        myProgressDialog.showDialogBox();
        OkHttpCommon_impl<ProjectProgess> http_impl = new OkHttpCommon_impl<>(this, this.getClass(),
                handler, -3, 7, myProgressDialog);
        http_impl.cacheName = null;
        http_impl.clz = null;
        http_impl.myPage = null;
        http_impl.isConvertToList = false;
        http_impl.TAG = getClass().getSimpleName() + "获取群ID：\t";

        ArrayMap<String, String> arrayMap = new ArrayMap<String, String>();
        arrayMap.put("id", projectId);
        String url = "http://www.server.example/phone/proj/getGroupId.action";
        http_impl.request(arrayMap, url);
    }

}
