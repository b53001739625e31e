/*
 * Search screen for a project's tasks: the keyword in et_seach, plus the "type" and "id" extras
 * from the launching Intent, are posted to the task list service, and the returned tasks fill a
 * RecyclerView. Every request reports back through the single handler field, which swaps the list
 * contents, shows error toasts, or drops a deleted row, and then calls showNone to choose between
 * the list, a "not found" line and the select panel. Typing, the IME done key, pull-to-refresh,
 * tv_right and the return from a detail or update screen all re-run the same search. A long press
 * lets the task's owner delete it after confirming in a dialog.
 */
package com.belledor.om.project.Task.activity;

import android.content.Intent;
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
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.belledor.om.R;
import com.belledor.om.base.BaseActivity;
import com.belledor.om.project.Task.adapter.TaskListRecylerAdapter;

import common.MessageBox;
import common.MyProgressDialog;
import common.MyUtil;

import java.util.ArrayList;
import java.util.List;

import model.Task;

import net.OkHttpCommon_impl;

/**
 * 项目任务-搜索
 */
public class TaskSearchTypeActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, TaskListRecylerAdapter.RecyOnClickListener, TaskListRecylerAdapter.RecyOnLongClickListener {
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.et_seach)
    EditText et_seach;
    @BindView(R.id.linear_select)
    LinearLayout linear_select;
    @BindView(R.id.linear_search)
    LinearLayout linear_search;
    @BindView(R.id.tv_create)
    TextView tv_create;
    @BindView(R.id.tv_join)
    TextView tv_join;
    @BindView(R.id.tv_none)
    TextView tv_none;


    /**
     * Index of the row whose delete request is in flight; -1 means none, which makes the handler's
     * code-2 branch reload instead of removing a row.
     */
    private int deletePosition = -1;
    private TaskListRecylerAdapter adapter;
    /**
     * Backing list shared with the adapter; it is only changed in place (clear, addAll, remove),
     * so the adapter keeps seeing the same instance.
     */
    private List<Task> taskLists;
    /**
     * "1" or "2" from the Intent selects the hint text; it is also sent with every search and,
     * when empty, lets showNone reveal linear_select.
     */
    private String type = "";
    private String projectId;

    @Override
    protected int setLayout() {
        return R.layout.activity_task_search;
    }

    @Override
    protected String setUmengTitle() {
        return "任务搜索";
    }

    @Override
    protected void initTop() {
    }

    @Override
    public void onRefresh() {
        getProjectTaskList(et_seach.getText().toString());
    }

    /**
     * Both the row itself and its update button open a screen with request code 13, so
     * onActivityResult reloads the search when either returns, whatever the result code.
     */
    @Override
    public void onRvClick(View view, int position) {
        Intent intent;
        switch (view.getId()) {
            case R.id.linear_root:
                intent = new Intent(this, TaskDetailActivity.class);
                intent.putExtra("id", taskLists.get(position).getId());
                intent.putExtra("requestCode", 13);
                startActivityForResult(intent, 13);
                break;
            case R.id.tv_update_project:
                Task task = taskLists.get(position);
                intent = new Intent(this, UpdateTaskActivity.class);
                intent.putExtra("requestCode", 13);
                intent.putExtra("tasksId", task.getId());
                intent.putExtra("projectId", task.getProjectId());
                intent.putExtra("taskDesc", task.getContent());
                startActivityForResult(intent, 13);
                break;
        }
    }

    @Override
    public void onRvLongClick(View view, final int position) {
        // Only the task's creator, matched by user id against loginUser, gets the delete prompt;
        // other long presses do nothing.
        Task task = taskLists.get(position);
        if (task.getUserId().equals(loginUser.getId())) {
            myProgressDialog.showDialog("是否删除该任务？", true, new MyProgressDialog.DialogListener() {
                @Override
                public void onDialogClickListener(boolean object, String content) {
                    if (object) {
                        // Remembering the position lets the handler's code-2 branch remove exactly
                        // this row without refetching. The dialog is closed whether the user
                        // confirmed or not.
                        deletePosition = position;
                        deleteProjectTask(taskLists.get(position).getId());
                    }
                    myProgressDialog.closeProgressDialog();
                }
            });
        }
    }

    @Override
    protected void initView() {
        type = getIntent().getStringExtra("type");
        projectId = getIntent().getStringExtra("id");
        // The isEmpty check guards the equals calls against a missing "type" extra; any value
        // other than "1" or "2" keeps the layout's default hint.
        if (!TextUtils.isEmpty(type)) {
            if (type.equals("1"))
                et_seach.setHint("我分配的");
            else if (type.equals("2"))
                et_seach.setHint("我参与的");
        }
        MyUtil.iniSwipeRefreshLayout(this, swipe, false, this);
        taskLists = new ArrayList<>();
        adapter = new TaskListRecylerAdapter(this, taskLists);
        adapter.setOnRvClick(this);
        adapter.setOnLongRvClick(this);
        recycler.setLayoutManager(new GridLayoutManager(this, 1));
        recycler.setAdapter(adapter);
        setLinteners();
        // Initial load with whatever is in the field, normally empty, so the screen opens with the
        // list for this project and type.
        getProjectTaskList(et_seach.getText().toString());

        // Hides the soft keyboard on any touch of the list; returning false leaves the touch to
        // the RecyclerView so scrolling and clicks still work.
        recycler.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                MyUtil.showSoftInputMethod(et_seach, TaskSearchTypeActivity.this, false);
                return false;
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_right:
                swipe.setRefreshing(true);
                getProjectTaskList(et_seach.getText().toString());
                break;
        }
    }

    /**
     * Wires click targets, the search icon, an opened keyboard and the live search; tv_right is
     * not declared in this class and comes from BaseActivity.
     */
    private void setLinteners() {
        tv_right.setOnClickListener(this);
        tv_create.setOnClickListener(this);
        tv_join.setOnClickListener(this);
        MyUtil.showDrawable(this, et_seach, R.drawable.img_search, -1, 20, -1);
        MyUtil.showSoftInputMethod(et_seach, this, true);
        et_seach.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each text change triggers a full request, so results follow the user's typing;
                // the spinner is shown first and cleared by the handler.
                swipe.setRefreshing(true);
                getProjectTaskList(et_seach.getText().toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        et_seach.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Done re-runs the same search; returning false lets the keyboard carry out its
                // default action as well.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    swipe.setRefreshing(true);
                    getProjectTaskList(et_seach.getText().toString());
                }
                return false;
            }
        });
    }

    /**
     * Request code 13 is the only one this screen starts, so any return from the detail or update
     * screen refreshes the list.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 13:
                getProjectTaskList(et_seach.getText().toString());
                break;
        }

    }

    /**
     * Picks what to show from the result count and the search text. Example: size 0 with content
     * "abc" shows tv_none as 找不到“abc”相关的数据; size 0, empty content and no type shows only
     * linear_select; size 0 with a type shows the list area and tv_none with its existing text.
     */
    private void showNone(int size, String content) {
        if (size > 0) {
            tv_none.setVisibility(View.GONE);
            linear_select.setVisibility(View.GONE);
            swipe.setVisibility(View.VISIBLE);
            linear_search.setBackgroundResource(R.color.common_bg);
        } else {
            linear_search.setBackgroundResource(R.color.white);
            if (!TextUtils.isEmpty(content)) {
                tv_none.setVisibility(View.VISIBLE);
                tv_none.setText("找不到“" + content + "”相关的数据");
                linear_select.setVisibility(View.GONE);
                swipe.setVisibility(View.VISIBLE);
            } else if (TextUtils.isEmpty(type)) {
                linear_select.setVisibility(View.VISIBLE);
                tv_none.setVisibility(View.GONE);
                swipe.setVisibility(View.GONE);
            } else {
                linear_select.setVisibility(View.GONE);
                tv_none.setVisibility(View.VISIBLE);
                swipe.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * The what codes match those passed to OkHttpCommon_impl: -1 carries the task list under
     * "list", -2 an error text under "err", and 2 a finished delete.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case -1:
                    List<Task> projecList = (List<Task>) msg.getData().getSerializable("list");
                    taskLists.clear();
                    taskLists.addAll(projecList);
                    adapter.notifyDataSetChanged();
                    // This call is followed by the one after the switch, which passes the current
                    // search text, so an empty result can name the keyword.
                    showNone(projecList.size(), "");
                    break;
                case -2:
                    MessageBox.paintToast(TaskSearchTypeActivity.this, msg.getData().getString("err"));
                    break;
                case 2:
                    if (deletePosition != -1) {
                        taskLists.remove(deletePosition);
                        adapter.notifyDataSetChanged();
                        deletePosition = -1;
                    } else {
                        getProjectTaskList(projectId);
                    }
                    break;
            }
            // Runs for every message, so the refresh spinner stops on success and on error alike.
            swipe.setRefreshing(false);
            showNone(taskLists.size(), et_seach.getText().toString());
            super.handleMessage(msg);
        }
    };

    /**
     * 任务列表
     */
    private void getProjectTaskList(String keyword) {
        // Handler codes -2 for error and -1 for success; with clz set to Task and isConvertToList
        // true, the result arrives as a list of Task.
        OkHttpCommon_impl http_impl = new OkHttpCommon_impl<Task>(this, this.getClass(), handler, -2, -1, null);
        http_impl.cacheName = null;
        http_impl.clz = Task.class;
        http_impl.myPage = null;
        http_impl.isConvertToList = true;
        http_impl.TAG = getClass().getSimpleName() + "任务列表：\t";
        ArrayMap<String, String> arrayMap = new ArrayMap<String, String>();
        // The keyword is sent as typed, including an empty string, together with the project id
        // and type taken from the Intent.
        arrayMap.put("keyword", keyword);
        arrayMap.put("projectId", projectId);
        arrayMap.put("type", type);
        http_impl.request(arrayMap, "http://www.server.example/phone/projTasks/list.action");
    }

    /**
     * 删除任务
     */
    private void deleteProjectTask(String id) {
        // Success is reported as code 2, which the handler uses to drop the row at deletePosition;
        // clz is null, so no result type is parsed.
        OkHttpCommon_impl http_impl = new OkHttpCommon_impl<Object>(this, this.getClass(), handler, -2, 2, null);
        http_impl.cacheName = null;
        http_impl.clz = null;
        http_impl.myPage = null;
        http_impl.isConvertToList = false;
        http_impl.TAG = getClass().getSimpleName() + "删除项目任务：\t";
        ArrayMap<String, String> arrayMap = new ArrayMap<String, String>();
        arrayMap.put("id", id);
        http_impl.request(arrayMap, "http://www.server.example/phone/projTasks/delete.action");
    }
}
