/*
 * Form for creating a task inside a project, or editing one when a serialized TaskDetail arrives
 * as the "detail" extra. Tapping a row opens a date dialog or another screen for a result, and the
 * picked values are kept in fields (principalId, listJoin, tipTime) and in the tags of the time
 * views. Submitting runs saveTask, which validates and then hands off to creartTask. That method
 * posts a form map to the save or update endpoint, and the Handler reacts to the failure (-2) or
 * success (-1) message. initView relies on detail having been loaded earlier by setUmengTitle.
 */
package com.belledor.om.project.Task.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.belledor.om.R;
import com.belledor.om.base.BaseActivity;
import com.belledor.om.contacts.ContactsListActivity;
import com.belledor.om.contacts.UserListActivity;
import com.belledor.om.project.activity.ProjectTipTimeActivity;

import common.DateTimePickDialogUtil;
import common.MessageBox;
import common.MyProgressDialog;
import common.MyUtil;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import model.MyUser;
import model.TaskDetail;
import model.TipTime;

import net.OkHttpCommon_impl;

/**
 * 描述：添加任务（分配任务 任务修改）
 */
public class DistributionTaskActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Filled in by DistributionTaskActivity_ViewBinding, which assigns these fields directly, so
     * they cannot be private.
     */
    @BindView(R.id.et_task)
    EditText et_task;//任务描述
    @BindView(R.id.linear_start)
    LinearLayout linear_start;//开始时间
    @BindView(R.id.linear_end)
    LinearLayout linear_end;//结束时间
    @BindView(R.id.linear_principal)
    LinearLayout linear_principal;//负责人
    @BindView(R.id.linear_join)
    LinearLayout linear_join;//参与人
    @BindView(R.id.linear_tip)
    LinearLayout linear_tip;//提前提醒
    @BindView(R.id.tv_start_time)
    TextView tv_start_time;//开始时间
    @BindView(R.id.tv_end_time)
    TextView tv_end_time;//结束时间
    @BindView(R.id.tv_principal)
    TextView tv_principal;//负责人
    @BindView(R.id.tv_tip_time)
    TextView tv_tip_time;//提前提醒
    @BindView(R.id.tv_join)
    TextView tv_join;//参与人

    /**
     * Kept as fields so that each confirm listener reads the picked value from the same dialog
     * instance it opened; a new dialog replaces the old one on every tap.
     */
    private DateTimePickDialogUtil sTimeDialog = null;//日期控件
    private DateTimePickDialogUtil eTimeDialog = null;//日期控件
    /**
     * Participants: preloaded from detail in edit mode, replaced wholesale when the contacts
     * screen returns, and submitted as comma-joined ids.
     */
    private List<MyUser> listJoin;//已选中参与人
    /**
     * Taken from the "id" extra in initView, then overwritten by setDetail in edit mode so an
     * edited task keeps its own project.
     */
    private String ProjectId = "0";//项目ID
    /**
     * Empty means no principal has been chosen, and saveTask refuses to submit while it stays
     * empty.
     */
    private String principalId = "";//责任人ID
    /**
     * Null means create mode; non-null switches the title, prefills the form, adds "id" to the
     * request and picks the update endpoint.
     */
    private TaskDetail detail = null;//任务实体类,有就是修改  没有就是添加
    /**
     * The default pair with value "-1" is what gets submitted when no reminder is chosen.
     */
    private TipTime tipTime = new TipTime("无", "-1");//提醒时间

    @Override
    protected int setLayout() {
        return R.layout.activity_distribution_task;
    }

    @Override
    protected String setUmengTitle() {
        // Besides returning the title, this loads detail, which initView and creartTask depend on.
        detail = (TaskDetail) getIntent().getSerializableExtra("detail");
        return detail == null ? "分配任务" : "修改任务";
    }

    @Override
    protected void initTop() {
        setTitle(setUmengTitle());
    }

    @Override
    protected void initView() {
        ProjectId = getIntent().getStringExtra("id");//项目ID

        // Turns the right-hand header button into the submit control handled in onClick.
        btn_right.setVisibility(View.VISIBLE);
        tv_right.setVisibility(View.VISIBLE);
        iv_right.setVisibility(View.GONE);
        tv_right.setText("提交");//右边按钮文字

        listJoin = new ArrayList<>();//选择的成员
        setListener();//点击事件

        // Runs after listJoin is created, because setDetail appends the task's participants to it.
        if (detail != null) setDetail(detail);//修改的实体类
    }

    //控件的点击事件
    private void setListener() {
        linear_start.setOnClickListener(this);//开始时间
        linear_end.setOnClickListener(this);//结束时间
        linear_principal.setOnClickListener(this);//负责人
        linear_join.setOnClickListener(this);//参与人
        linear_tip.setOnClickListener(this);//提醒时间
        btn_right.setOnClickListener(this);//保存
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.linear_start://开始时间
                // Each time view's tag holds the machine-format time and its text holds the
                // display form. With an empty tag, the dialog starts at the current time formatted
                // as "yyyy-MM-dd HH:mm".
                String sTime = (String) tv_start_time.getTag();
                if (TextUtils.isEmpty(sTime)) {
                    Calendar calendar = Calendar.getInstance();
                    DateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                    sTime = sdf.format(calendar.getTime());
                }
                sTimeDialog = new DateTimePickDialogUtil(mActivity, sTime, null);
                sTimeDialog.dateTimePicKDialog(tv_start_time, true, true, false, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int whichButton) {
                        // dateTime goes to the visible text and dateTime2 to the tag; saveTask
                        // submits the tag.
                        tv_start_time.setText(sTimeDialog.dateTime);
                        tv_start_time.setTag(sTimeDialog.dateTime2);
                    }
                });
                break;
            case R.id.linear_end://结束时间
                String eTime = (String) tv_end_time.getTag();
                // An end time can only be picked after a start time; with no end chosen yet, the
                // dialog opens at the start time.
                if (TextUtils.isEmpty((String) tv_start_time.getTag())) {
                    MessageBox.paintToast(DistributionTaskActivity.this, "请先选择开始时间");
                    break;
                }
                if (TextUtils.isEmpty(eTime)) {
                    eTime = (String) tv_start_time.getTag();
                }
                eTimeDialog = new DateTimePickDialogUtil(mActivity, eTime, null);
                eTimeDialog.dateTimePicKDialog(tv_end_time, true, true, false, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int whichButton) {
                        tv_end_time.setText(eTimeDialog.dateTime);
                        tv_end_time.setTag(eTimeDialog.dateTime2);
                    }
                });
                break;
            case R.id.linear_principal://负责人
                Intent userIntent = new Intent(this, UserListActivity.class);
                // The result code 13 sent here is the one the principal branch of onActivityResult
                // matches.
                userIntent.putExtra("selectType", 3);
                userIntent.putExtra("title", "选择负责人");
                userIntent.putExtra("requestCode", 13);
                startActivityForResult(userIntent, 13);
                break;
            case R.id.linear_join://参与人
                Intent joinItent = new Intent(this, ContactsListActivity.class);
                // Passes the current selection as comma-joined ids so the contacts screen can show
                // it as preselected.
                joinItent.putExtra("ids", getUserIds(listJoin));
                joinItent.putExtra("withoutSelf", false);
                // Asks the contacts screen to reply with result code 15, the value matched in
                // onActivityResult.
                joinItent.putExtra("resultCode", 15);
                startActivityForResult(joinItent, 15);
                break;
            case R.id.linear_tip://提前提醒
                Intent tipIntent = new Intent(this, ProjectTipTimeActivity.class);
                tipIntent.putExtra("requestCode", 14);
                startActivityForResult(tipIntent, 14);
                break;
            case R.id.btn_right://提交
                saveTask();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Branches on resultCode, which each picker was asked to set to 13, 14 or 15. A cancelled
        // return carries none of these, falls to default, and data is never read.
        switch (resultCode) {
            case 13://选择负责人返回值
                MyUser user = (MyUser) data.getSerializableExtra("user");
                tv_principal.setText(user.getName());
                principalId = user.getId();
                break;
            case 14://提前提醒
                tipTime = (TipTime) data.getSerializableExtra("tiptime");
                tv_tip_time.setText(tipTime.getName());
                break;

            case 15://参与人
                List<MyUser> myUsers = (List<MyUser>) data.getSerializableExtra("list");
                // Clearing first makes a new pick replace the earlier selection instead of adding
                // to it.
                listJoin.clear();
                listJoin.addAll(myUsers);
                tv_join.setText("已选中" + listJoin.size() + "位同事");
                break;
            default:
                break;
        }
    }

    /**
     * 修改的TaskDetail实体类
     */
    private void setDetail(TaskDetail detail) {
        et_task.setText(detail.getContent());//描述
        // The same timestamp is converted twice: a display form with weekday for the text, and
        // "yyyy-MM-dd HH:mm:ss" for the tag that gets submitted.
        tv_start_time.setText(MyUtil.getDateConversion(detail.getStartTime(), "yyyy年MM月dd日 HH:mm EE"));//开始时间
        tv_start_time.setTag(MyUtil.getDateConversion(detail.getStartTime(), "yyyy-MM-dd HH:mm:ss"));
        // The end time is optional, so the view stays blank when the task has none.
        if (!TextUtils.isEmpty(detail.getEndTime())) {
            tv_end_time.setText(MyUtil.getDateConversion(detail.getEndTime(), "yyyy年MM月dd日 HH:mm EE"));//结束时间
            tv_end_time.setTag(MyUtil.getDateConversion(detail.getEndTime(), "yyyy-MM-dd HH:mm:ss"));
        }

        tv_principal.setText(detail.getPrincipal());//负责人
        principalId = detail.getPrincipalId();
        ProjectId = detail.getProjectId();
        if (detail.getUserList() != null) {
            listJoin.addAll(detail.getUserList());//参与人
            tv_join.setText("已选中" + listJoin.size() + "位同事");
        }

        // Resets to "no reminder" only when both name and minutes are empty; if either is set, the
        // pair is copied as it stands.
        if (TextUtils.isEmpty(detail.getRemindName()) && TextUtils.isEmpty(detail.getRemindMinutes()))//没有
            tipTime = new TipTime("无", "-1");
        else {
            tipTime = new TipTime(detail.getRemindName(), detail.getRemindMinutes());//提醒时间
            tv_tip_time.setText(detail.getRemindName());
        }
    }

    //已经选择成员的ID
    private String getUserIds(List<MyUser> list) {
        // Builds the list without a leading or trailing comma, e.g. ids a, b, c give "a,b,c"; an
        // empty list gives "".
        String ids = "";
        for (int i = 0; i < list.size(); i++) {
            if (TextUtils.isEmpty(ids)) {
                ids = list.get(i).getId();
            } else {
                ids = ids + "," + list.get(i).getId();
            }
        }
        return ids;
    }

    //保存
    private void saveTask() {
        String desc = et_task.getText().toString();//描述
        String startTime = (String) tv_start_time.getTag();
        String endTime = (String) tv_end_time.getTag();

        // Checks run in order and only the first failure is shown. The description is trimmed for
        // the check but sent untrimmed, while end time and participants are optional.
        if (TextUtils.isEmpty(desc.trim())) MessageBox.paintToast(this, "请填写任务描述");//描述
        else if (TextUtils.isEmpty(startTime)) MessageBox.paintToast(this, "请选择任务开始时间");//开始时间
        else if (TextUtils.isEmpty(principalId)) MessageBox.paintToast(this, "请选择任务负责人");//负责人
        else creartTask(desc, startTime, endTime);
    }

    // 新建任务
    private void creartTask(String desc, String st, String et) {
        // The progress dialog stays up until the Handler closes it after any reply.
        myProgressDialog.showProgressDialogBox();
        // -2 and -1 are the message codes for failure and success that the Handler switches on.
        OkHttpCommon_impl http_impl = new OkHttpCommon_impl(this, getClass(), handler, -2, -1, null);
        http_impl.cacheName = null;
        http_impl.clz = null;
        http_impl.myPage = null;
        http_impl.isConvertToList = false;
        http_impl.TAG = getClass().getSimpleName() + "新建任务：\t";
        ArrayMap<String, String> arrayMap = new ArrayMap<>();
        // An id is sent only in edit mode, together with the update endpoint chosen below.
        if (detail != null) arrayMap.put("id", detail.getId());

        arrayMap.put("projectId", ProjectId);
        arrayMap.put("principalId", principalId);
        arrayMap.put("content", desc);
        arrayMap.put("startTime", st);
        // An empty end time or participant list is left out instead of being sent blank.
        if (!TextUtils.isEmpty(et)) arrayMap.put("endTime", et);
        if (!TextUtils.isEmpty(getUserIds(listJoin)))
            arrayMap.put("userIds", getUserIds(listJoin));
        // Reminder fields are always sent, carrying "-1" when none was chosen.
        arrayMap.put("remindMinutes", tipTime.getValue());
        arrayMap.put("remindName", tipTime.getName());
        // The endpoint follows the same detail null check that chose the title.
        String url = detail == null ? "http://www.taskserver.example/phone/projTasks/save.action" : "http://www.taskserver.example/phone/projTasks/update.action";
        http_impl.request(arrayMap, url);
    }

    // 新建任务 Handler
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case -2://失败
                    // The error text comes from the "err" key of the message bundle.
                    MessageBox.paintToast(DistributionTaskActivity.this, msg.getData().getString("err"));
                    break;
                case -1://成功之后
                    // On "Yes", sets a result under the caller's requestCode when one was passed.
                    // On "No", sets the result and finishes. Both paths then close the dialog and
                    // finish.
                    myProgressDialog.showDialog("任务分配成功，是否继续分配任务？", false, new MyProgressDialog.DialogListener() {
                        @Override
                        public void onDialogClickListener(boolean isClick, String result) {
                            if (isClick) {
                                // The caller's requestCode extra is reused as the result code so
                                // the caller can recognise this return; -1 means none was given.
                                int requestCode = getIntent().getIntExtra("requestCode", -1);
                                if (requestCode != -1) {
                                    Intent intent = new Intent();
                                    setResult(requestCode, intent);
                                }
                            } else {
                                int requestCode = getIntent().getIntExtra("requestCode", -1);
                                if (requestCode != -1) setResult(requestCode);
                                finish();
                            }
                            myProgressDialog.closeProgressDialog();
                            finish();
                        }
                    }, "是", "否");
                    break;
            }
            // Closes the progress dialog after every message, including codes not matched above.
            myProgressDialog.closeProgressDialog();
            super.handleMessage(msg);
        }
    };
}
