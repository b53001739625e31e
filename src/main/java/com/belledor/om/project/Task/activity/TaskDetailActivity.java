/*
 * Shows one task, loaded by the id passed in the launching intent, and lets the viewer change its
 * state, principal and progress entries according to their role. Each server call builds an
 * OkHttpCommon_impl that reports back through the shared handler with a message code. -1 carries
 * the loaded task, -2 and -3 carry an error text, 5 confirms a deleted progress entry, and 6
 * confirms a state or principal change. The handler stores the task in detail and calls setDetail,
 * which fills the views, decides who may edit, mark complete or add progress, and refills the list
 * the adapter reads. Child screens report back through onActivityResult, which either reloads the
 * task or sends a newly chosen principal to the server, and a confirmed change is followed by a
 * fresh load.
 */
package com.belledor.om.project.Task.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.belledor.om.R;
import com.belledor.om.base.BaseActivity;
import com.belledor.om.contacts.UserListActivity;
import com.belledor.om.project.activity.ProjectDetailActivity;
import com.belledor.om.project.activity.ProjectTextDisplayActivity;
import com.belledor.om.project.activity.WhoCanSeeActivity;
import com.belledor.om.project.adapter.ProjectProgessAdapter;
import com.belledor.om.widget.NoScrollListView;

import common.MessageBox;
import common.MyProgressDialog;
import common.MyUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import model.MyUser;
import model.ProjectProgess;
import model.TaskDetail;

import net.OkHttpCommon_impl;

/**
 * @desc 任务详情
 */
public class TaskDetailActivity extends BaseActivity implements View.OnClickListener, ProjectProgessAdapter.OnClickViewListener {

    @BindView(R.id.scroll_view)
    ScrollView scroll_view;//内容
    @BindView(R.id.listView)
    NoScrollListView listView;//项目进度   listview
    @BindView(R.id.linear_principal)
    LinearLayout linear_principal;//任务负责人  layout
    @BindView(R.id.linear_join)
    LinearLayout linear_join;//参与人   layout
    @BindView(R.id.pandingBottom)
    View pandingBottom;//分割线
    //*************任务信息**************
    @BindView(R.id.tv_type)
    TextView tv_type;//任务类型
    @BindView(R.id.tv_content)
    TextView tv_content;//内容
    @BindView(R.id.tv_projectName)
    TextView tv_projectName;//关联项目
    @BindView(R.id.tv_start_time)
    TextView tv_start_time;//开始时间
    @BindView(R.id.tv_end_time)
    TextView tv_end_time;//结束时间
    @BindView(R.id.tv_principal)
    TextView tv_principal;//任务负责人
    @BindView(R.id.tv_join)
    TextView tv_join;//参与人
    @BindView(R.id.tv_tip_name)
    TextView tv_tip_name;//提醒
    @BindView(R.id.view_circle)
    View view_circle;//任务类型 小圆点

    @BindView(R.id.radioGroup)
    RadioGroup radioGroup;
    @BindView(R.id.radio_complete)
    RadioButton radio_complete;//已完成
    @BindView(R.id.radio_conduct)
    RadioButton radio_conduct;//进行中

    @BindView(R.id.tv_update_project)
    TextView tv_update_project;//更新进度

    /**
     * Assigned only by the handler when a load succeeds, so it is null until the first response;
     * setDetail and the click branches read the task from here.
     */
    private TaskDetail detail;

    private ProjectProgessAdapter adapter;
    /**
     * This is the same list instance given to the adapter, so setDetail clears and refills it in
     * place; assigning a new list would leave the adapter showing the old one.
     */
    private List<ProjectProgess> progesses;

    /**
     * Read once from the "id" extra; the load request and the state update both send it as the
     * task id.
     */
    private String taskId;
    /**
     * Row index of a progress entry whose delete request has been sent, or -1 when none is
     * pending; message 5 uses it to drop the row locally instead of reloading.
     */
    private int deleteProgessPosition = -1;

    @Override
    protected int setLayout() {
        return R.layout.activity_task_detail;
    }

    @Override
    protected String setUmengTitle() {
        return "任务详情";
    }

    /**
     * The edit click is handled for btn_right, which starts invisible here; setDetail makes it
     * visible only for the creator of a running task.
     */
    @Override
    protected void initTop() {
        setTitle(setUmengTitle());
        tv_right.setVisibility(View.VISIBLE);
        tv_right.setText("编辑");
        iv_right.setVisibility(View.GONE);
        btn_right.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void initView() {
        taskId = getIntent().getStringExtra("id");
        getTaskDetail();
        setlistener();
        // Keeps the content hidden behind the empty state until the load callback calls
        // showNone(1); after a load error it stays hidden.
        showNone(0);

        // Both radios stay inert until setDetail knows whether the viewer is the task principal.
        radio_complete.setClickable(false);
        radio_conduct.setClickable(false);


        progesses = new ArrayList<>();
        adapter = new ProjectProgessAdapter(this, progesses);
        adapter.setOnRvClick(this);
        listView.setAdapter(adapter);

        MyUtil.showDrawable(this, tv_update_project, R.drawable.icon_update_progess, -1, 20, -1);
        MyUtil.showDrawable(this, radio_complete, R.drawable.radio_complete, -1, 26, -1);
        MyUtil.showDrawable(this, radio_conduct, R.drawable.radio_complete, -1, 26, -1);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_right://编辑
                Intent intent = new Intent(this, DistributionTaskActivity.class);
                // The edit screen receives the whole task and request code 13; a result code of 13
                // from any child triggers a reload in onActivityResult.
                intent.putExtra("detail", detail);
                intent.putExtra("requestCode", 13);
                startActivityForResult(intent, 13);
                break;
            case R.id.linear_join://参与人
                Intent intent4 = new Intent(this, WhoCanSeeActivity.class);
                intent4.putExtra("users", (Serializable) detail.getUserList());
                intent4.putExtra("id", detail.getId());
                //只有待进行并且 是自己创建的才能编辑     非自己创建不能编辑
                intent4.putExtra("isUpdate", detail.getState() == 1 && detail.getUserId().equals(loginUser.getId()));
                intent4.putExtra("title", "参与同事");
                intent4.putExtra("requestCode", 13);
                startActivityForResult(intent4, 13);
                break;
            case R.id.linear_principal://任务负责人
                Intent intent2 = new Intent(mContext, UserListActivity.class);
                intent2.putExtra("title", "选择负责人");
                intent2.putExtra("selectType", 3);
                intent2.putExtra("isCheckIcon", true);
                // Passes the current principal's id to the picker; onActivityResult handles result
                // code 14 by reading the chosen MyUser from the "user" extra.
                intent2.putExtra("ids", detail.getPrincipalId());
                intent2.putExtra("requestCode", 14);
                startActivityForResult(intent2, 14);
                break;
            case R.id.radio_complete://已完成
                // The click has already checked this radio, so isChecked reflects the new choice.
                // The dialog only appears when moving a running task (state 1) to completed, and
                // declining or dismissing re-checks the running radio to undo the visual change.
                if (radio_complete.isChecked() && detail.getState() == 1) {
                    myProgressDialog.showDialog("标记完成后，其他人将不能更新管理该任务，是否确定？", false, new MyProgressDialog.DialogListener() {
                        @Override
                        public void onDialogClickListener(boolean confirm, String returnStr) {
                            if (confirm) {
                                // The state goes to the server as a string; success arrives as
                                // message 6, which reloads the task so the radios are set again
                                // from the stored state.
                                updateTaskState("2");
                            } else {
                                radio_conduct.setChecked(true);
                            }
                            myProgressDialog.closeProgressDialog();
                        }
                    }, new MyProgressDialog.DialogDismissListener() {//取消或者消失时 恢复原选择
                        @Override
                        public void onDialogDismissListener() {
                            radio_conduct.setChecked(true);
                        }
                    });
                }
                break;
            case R.id.radio_conduct://进行中
                // Mirror of the completed branch: reopening is only offered for a task in state 2,
                // and declining or dismissing restores the completed radio.
                if (radio_conduct.isChecked() && detail.getState() == 2) {
                    myProgressDialog.showDialog("该项目已经完成，标为未完成之后任务可以继续更新，是否确定？", false, new MyProgressDialog.DialogListener() {
                        @Override
                        public void onDialogClickListener(boolean confirm, String returnStr) {
                            if (confirm) {
                                updateTaskState("1");
                            } else {
                                radio_complete.setChecked(true);
                            }
                            myProgressDialog.closeProgressDialog();
                        }
                    }, new MyProgressDialog.DialogDismissListener() {//取消或者消失时 恢复原选择
                        @Override
                        public void onDialogDismissListener() {
                            radio_complete.setChecked(true);
                        }
                    });
                }
                break;
            case R.id.radioGroup:
                // setDetail attaches this listener only for viewers who are not the principal and
                // whose radios are unclickable, so a tap that reaches the group explains why
                // nothing changes.
                MessageBox.paintToast(this, "非任务负责人不能操作");
                break;
            case R.id.tv_content://任务内容
                startActivity(new Intent(this, ProjectTextDisplayActivity.class).putExtra("content", detail.getContent()));
                break;
            case R.id.tv_projectName://开启项目详情
                // Linking a project is optional, so a task without a project id opens nothing
                // here.
                if (detail == null || TextUtils.isEmpty(detail.getProjectId())) return;
                intent = new Intent(this, ProjectDetailActivity.class);
                intent.putExtra("id", detail.getProjectId());
                startActivity(intent);
                break;
            case R.id.tv_update_project:
                //更新进度
                intent = new Intent(this, UpdateTaskActivity.class);
                // Result code 13 from the progress screen reloads the task, which refreshes the
                // progress count and list.
                intent.putExtra("requestCode", 13);
                intent.putExtra("tasksId", detail.getId());
                intent.putExtra("projectId", detail.getProjectId());
                intent.putExtra("taskDesc", detail.getContent());
                startActivityForResult(intent, 13);
                break;
        }
    }

    @Override
    public void onItemClick(View view, final int position) {
        myProgressDialog.showDialog("是否删除该任务更新？", false, new MyProgressDialog.DialogListener() {
            @Override
            public void onDialogClickListener(boolean confirm, String returnStr) {
                if (confirm) {
                    deteleProjectProgress(progesses.get(position).getId());
                    // Remembered so that message 5 can remove this row locally rather than
                    // fetching the whole task again.
                    deleteProgessPosition = position;
                }

                myProgressDialog.closeProgressDialog();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (resultCode) {
            case 13:
                getTaskDetail();
                break;
            case 14://选择负责人回调
                MyUser user = (MyUser) data.getSerializableExtra("user");
                // The name is shown at once, before the server confirms; the reload that follows
                // message 6 replaces it with the stored principal.
                tv_principal.setText(user.getName());
                updateTaskPrincipal(user.getId());
                break;
        }
    }

    private void setlistener() {
        // The radio group gets its listener later in setDetail, and only for viewers who are not
        // the principal.
        btn_right.setOnClickListener(this);//编辑
        linear_join.setOnClickListener(this);//参与人
        tv_projectName.setOnClickListener(this);//关联的项目点击
        tv_update_project.setOnClickListener(this);
        radio_complete.setOnClickListener(this);
        radio_conduct.setOnClickListener(this);
        tv_content.setOnClickListener(this);
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case -1:
                    // The response object arrives serialized under "value" and becomes the new
                    // detail before the views are filled.
                    detail = (TaskDetail) msg.getData().getSerializable("value");
                    setDetail(detail);
                    showNone(1);
                    break;
                case -2:
                    MessageBox.paintToast(TaskDetailActivity.this, msg.getData().getString("err"));
                    // A failed load keeps the empty state in place, while -3 errors from updates
                    // only show the toast and leave the current content visible.
                    showNone(0);
                    break;
                case -3:
                    MessageBox.paintToast(TaskDetailActivity.this, msg.getData().getString("err"));
                    break;
                case 5://删除任务进度  回调   直接线性删除
                    // A stored position lets the row be dropped without another request; otherwise
                    // the task is reloaded. Example: deleting position 2 of 5 rows leaves 4 rows
                    // and resets the marker to -1.
                    if (deleteProgessPosition != -1) {
                        progesses.remove(deleteProgessPosition);
                        deleteProgessPosition = -1;
                        adapter.notifyDataSetChanged();
                    } else {
                        getTaskDetail();
                    }
                    break;
                case 6://修改任务状态或负责人   回调
                    // Returns the request code this screen was started with as its own result
                    // code, so a parent that reloads on that code refreshes too. It falls back to
                    // -1, which equals Activity.RESULT_OK.
                    setResult(getIntent().getIntExtra("requestCode", -1));
                    // The broadcast lets an open task list refresh, because a state or principal
                    // change alters what it shows.
                    sendBroadcast(new Intent("update.taskList"));//告知任务列表去刷新
                    //请求  指定任务详情
                    getTaskDetail();
                    break;
            }
            //关闭等待框
            myProgressDialog.closeProgressDialog();
            super.handleMessage(msg);
        }
    };

    private void setDetail(TaskDetail detail) {
        tv_content.setText(detail.getContent());
        tv_projectName.setText("项目名称：" + detail.getProjectName());
        tv_start_time.setText(detail.getStartTimeDesc());
        tv_end_time.setText(detail.getEndTimeDesc());
        tv_principal.setText(detail.getPrincipal());
        tv_join.setText(getJoinName(detail.getUserList()));
        tv_tip_name.setText(TextUtils.isEmpty(detail.getRemindName()) ? "无" : detail.getRemindName());
        hideArrow(linear_principal);

        // The end-time row is hidden when the server sends no end-time text.
        tv_end_time.setVisibility(TextUtils.isEmpty(detail.getEndTimeDesc()) ? View.GONE : View.VISIBLE);
        MyUtil.showDrawable(this, tv_projectName, -1, R.drawable.img_go, -1, 20);

        switch (detail.getState()) {
            case 1://进行中
                boolean isTimeOut = true;
                // A running task with no end time can never be overdue; otherwise MyUtil.isTimeOut
                // compares the end time with the system date sent in the same response.
                if (TextUtils.isEmpty(detail.getEndTime())) {
                    isTimeOut = false;
                } else {
                    isTimeOut = MyUtil.isTimeOut(detail.getEndTime(), detail.getSystemDate());
                }
                radio_conduct.setChecked(true);//这个调用换背景颜色
                tv_type.setText("任务进行中");
                view_circle.setBackgroundResource(R.drawable.circle_blue);

                //任务负责人与参与人都可以更新进度
                if (!detail.getPrincipalId().equals(loginUser.getId()) && !isJoin()) {
                    tv_update_project.setVisibility(View.GONE);
                } else {
                    tv_update_project.setVisibility(View.VISIBLE);
                    tv_update_project.setText(detail.getProgressList() == null ? "进度( 0 )" : "进度（ " + detail.getProgressList().size() + " )");
                }
                // Applied after the running style so that an overdue task replaces the blue dot
                // and text with red ones.
                if (isTimeOut) {
                    view_circle.setBackgroundResource(R.drawable.circle_red);
                    tv_type.setText("任务已逾期");
                }
                //非创建人不能编辑
                if (detail.getUserId().equals(loginUser.getId())) {
                    btn_right.setVisibility(View.VISIBLE);
                } else {
                    btn_right.setVisibility(View.INVISIBLE);
                }
                break;
            case 2://已完成
                // A completed task offers neither editing nor progress updates to anyone, whatever
                // their role.
                radio_complete.setChecked(true);//这个调用换背景颜色
                tv_type.setText("任务已完成");
                view_circle.setBackgroundResource(R.drawable.circle_gray);
                tv_update_project.setVisibility(View.GONE);
                btn_right.setVisibility(View.INVISIBLE);
                break;
        }

        // Only the principal may toggle the state radios; everyone else gets the group's hint
        // toast instead.
        if (detail.getPrincipalId().equals(loginUser.getId())) {
            radio_complete.setClickable(true);
            radio_conduct.setClickable(true);
        } else {
            radio_complete.setClickable(false);
            radio_conduct.setClickable(false);
            radioGroup.setOnClickListener(this);
        }
        adapter.setState(detail.getState());
        // When the response has no progress list, the divider is hidden and progesses keeps
        // whatever entries it already held.
        if (detail.getProgressList() != null) {
            pandingBottom.setVisibility(View.VISIBLE);
            progesses.clear();
            progesses.addAll(detail.getProgressList());
            adapter.notifyDataSetChanged();
        } else {
            pandingBottom.setVisibility(View.GONE);
        }
    }

    /**
     * Joins at most three participant names with commas and, beyond three, appends the total
     * count. For example, users A to E give "A,B,C...(5)", two users give "A,B", and a null list
     * gives an empty string.
     */
    private String getJoinName(List<MyUser> list) {
        String names = "";
        if (list != null) {
            if (list.size() <= 3) {
                for (int i = 0; i < list.size(); i++) {
                    if (TextUtils.isEmpty(names)) {
                        names = list.get(i).getName();
                    } else {
                        names += "," + list.get(i).getName();
                    }
                }
            } else {
                for (int i = 0; i < 3; i++) {
                    if (TextUtils.isEmpty(names)) {
                        names = list.get(i).getName();
                    } else {
                        names += "," + list.get(i).getName();
                    }
                }
                names += "...(" + list.size() + ")";
            }
        } else {
            names = "";
        }
        return names;
    }

    /**
     * Joins ids with commas in list order for the update request, so ids 7 and 9 give "7,9". It
     * reads size() directly, so the list must not be null.
     */
    private String getUserIds(List<MyUser> list) {
        String names = "";
        for (int i = 0; i < list.size(); i++) {
            if (TextUtils.isEmpty(names)) {
                names = list.get(i).getId();
            } else {
                names += "," + list.get(i).getId();
            }
        }
        return names;
    }

    //判断自己是不是 参与人
    private boolean isJoin() {
        boolean isJoin = false;
        if (detail.getUserList() == null) {
            isJoin = false;
        } else {
            for (int i = 0; i < detail.getUserList().size(); i++) {
                if (detail.getUserList().get(i).getId().equals(loginUser.getId())) {
                    isJoin = true;
                }
            }
        }
        return isJoin;
    }

    /**
     * @param count 数据数量 count
     * @desc 通用 没有内容   0--显示无内容  大于0--显示内容
     */
    private void showNone(int count) {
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
     * Hides only the direct ImageView children, so images nested deeper stay visible; setDetail
     * uses it to drop the arrow beside the principal row.
     */
    private void hideArrow(LinearLayout view) {
        for (int i = 0; i < view.getChildCount(); i++) {
            if (view.getChildAt(i) instanceof ImageView) {
                view.getChildAt(i).setVisibility(View.GONE);
            }
        }
    }

    /**
     * Counterpart of hideArrow that makes the same direct ImageView children visible again.
     */
    private void showArrow(LinearLayout view) {
        for (int i = 0; i < view.getChildCount(); i++) {
            if (view.getChildAt(i) instanceof ImageView) {
                view.getChildAt(i).setVisibility(View.VISIBLE);
            }
        }
    }

    //任务详情
    private void getTaskDetail() {
        OkHttpCommon_impl http_impl = new OkHttpCommon_impl(this, getClass(), handler, -2, -1, null);
        http_impl.cacheName = null;
        http_impl.clz = TaskDetail.class;
        http_impl.myPage = null;
        http_impl.isConvertToList = false;//返回数据是否转换为List
        http_impl.TAG = getClass().getSimpleName() + "任务详情";
        ArrayMap<String, String> arrayMap = new ArrayMap<>();
        arrayMap.put("id", taskId);
        http_impl.request(arrayMap, "http://www.taskserver.example/phone/projTasks/get.action");
    }

    //删除项目进度
    private void deteleProjectProgress(String id) {
        // Failures come back as -3, which only shows a toast, and success as 5, which removes the
        // row recorded in deleteProgessPosition.
        OkHttpCommon_impl http_impl = new OkHttpCommon_impl(this, getClass(), handler, -3, 5, null);
        http_impl.cacheName = null;
        http_impl.clz = ProjectProgess.class;
        http_impl.myPage = null;
        http_impl.isConvertToList = true;//返回数据是否转换为List
        http_impl.TAG = getClass().getSimpleName() + "删除任务进度";
        ArrayMap<String, String> arrayMap = new ArrayMap<>();
        arrayMap.put("id", id);
        http_impl.request(arrayMap, "http://www.taskserver.example/phone/projTasksProgress/delete.action");
    }

    //修改任务状态的接口
    private void updateTaskState(String state) {
        // No response class is set, since message 6 only needs the success signal before it
        // reloads the task.
        OkHttpCommon_impl http_impl = new OkHttpCommon_impl(this, getClass(), handler, -3, 6, null);
        http_impl.cacheName = null;
        http_impl.clz = null;
        http_impl.myPage = null;
        http_impl.isConvertToList = false;//返回数据是否转换为List
        http_impl.TAG = getClass().getSimpleName() + "修改任务状态：\t";
        ArrayMap<String, String> arrayMap = new ArrayMap<>();
        arrayMap.put("id", taskId);
        arrayMap.put("state", state);
        http_impl.request(arrayMap, "http://www.taskserver.example/phone/projTasks/updateState.action");
    }

    //修改任务负责人
    private void updateTaskPrincipal(String id) {
        // Opens the wait dialog, which the handler closes on whichever message comes back.
        myProgressDialog.showProgressDialogBox();
        OkHttpCommon_impl http_impl = new OkHttpCommon_impl(this, getClass(), handler, -3, 6, null);
        http_impl.cacheName = null;
        http_impl.clz = null;
        http_impl.myPage = null;
        http_impl.isConvertToList = false;
        http_impl.TAG = getClass().getSimpleName() + "更新任务负责人：\t";
        ArrayMap<String, String> arrayMap = new ArrayMap<>();
        // Resends content, times and participant ids from the current detail along with the new
        // principal id, so the update keeps the rest of the task as it was loaded.
        arrayMap.put("id", detail.getId());
        arrayMap.put("principalId", id);
        arrayMap.put("content", detail.getContent());
        arrayMap.put("startTime", detail.getStartTime());
        arrayMap.put("endTime", detail.getEndTime());
        arrayMap.put("userIds", getUserIds(detail.getUserList()));
        http_impl.request(arrayMap, "http://www.taskserver.example/phone/projTasks/update.action");

    }
}
