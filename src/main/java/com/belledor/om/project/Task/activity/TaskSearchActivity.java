/*
 * Searches the tasks of one project as the user types and lets them open, edit or delete a result.
 * Each text change, editor Done, right-button tap, swipe refresh or return from a child screen
 * calls getProjectTaskList, whose reply comes back to the shared handler. The handler updates
 * taskLists, refreshes the adapter and calls showNone. showNone picks whether the list, the
 * not-found text or the create/join choice panel is visible. taskLists is the one list the adapter
 * shows, so it is only changed in place.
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

import net.NewestRequest;
import net.OkHttpCommon_impl;

// 任务页面-搜索
public class TaskSearchActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener
        , TaskListRecylerAdapter.RecyOnClickListener, TaskListRecylerAdapter.RecyOnLongClickListener {
    @BindView(R.id.swipe) SwipeRefreshLayout swipe;
    @BindView(R.id.recycler) RecyclerView recycler;
    @BindView(R.id.et_seach) EditText et_seach;
    @BindView(R.id.linear_select) LinearLayout linear_select;
    @BindView(R.id.linear_search) LinearLayout linear_search;
    @BindView(R.id.tv_create) TextView tv_create;
    @BindView(R.id.tv_join) TextView tv_join;
    @BindView(R.id.tv_none) TextView tv_none;
    /**
     * Backing list handed to the adapter in initView; it is cleared and refilled rather than
     * replaced so the adapter keeps seeing the same instance.
     */
    private List<Task> taskLists;
    private TaskListRecylerAdapter adapter;
    /**
     * Row chosen for deletion by long click, or -1 when none; the delete-success case uses it to
     * drop that row locally and then resets it.
     */
    private int deletePosition = -1;
    /**
     * type comes from the launching intent: it picks the hint and, when empty, lets showNone show
     * the create/join panel. projectId is sent with every list request.
     */
    private String type = "", projectId;
    /**
     * List requests go through this object so that clearing the search box can call cancel on it.
     */
    private NewestRequest listRequest = new NewestRequest();

    /**
     * Receives replies from both requests: -1 carries the list under "list", 2 reports a delete,
     * and -2 carries an error text under "err". These codes match the values passed to
     * OkHttpCommon_impl below.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case -1:
                    List<Task> list = (List<Task>) msg.getData().getSerializable("list");
                    // Contents are replaced in place so the adapter's list reference stays valid.
                    taskLists.clear();
                    taskLists.addAll(list);
                    break;
                case 2:
                    // A pending long-click delete removes just that row; with no pending row the
                    // list is fetched again.
                    if (deletePosition != -1) {
                        taskLists.remove(deletePosition);
                        deletePosition = -1;
                    } else {
                        getProjectTaskList(projectId);
                    }
                    break;
                case -2:
                    MessageBox.paintToast(TaskSearchActivity.this, msg.getData().getString("err"));
                    break;
            }
            // Runs for every message, including unmatched codes, so the spinner always stops and
            // the empty-state views follow the current list size and search text.
            adapter.notifyDataSetChanged();
            swipe.setRefreshing(false);
            showNone(taskLists.size(), et_seach.getText().toString());
            super.handleMessage(msg);
        }
    };

    @Override protected int setLayout() { return R.layout.activity_task_search; }
    @Override protected String setUmengTitle() { return "任务搜索";}
    @Override protected void initTop() {}
    @Override public void onRefresh() {
        // A pull with a blank box has nothing to search, so only the spinner is stopped.
        if (!TextUtils.isEmpty(et_seach.getText().toString().trim())) {
            getProjectTaskList(et_seach.getText().toString());
        } else {
            swipe.setRefreshing(false);
        }
    }

    @Override
    public void onRvClick(View view, final int position) {
        Intent intent;
        switch (view.getId()) {
            case R.id.linear_root:
                intent = new Intent(this, TaskDetailActivity.class);
                // Both row actions use request code 13, which onActivityResult answers by
                // searching again.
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

    @Override public void onRvLongClick(View view, final int position) {
        // Only the task's creator is offered deletion; for other users a long click does nothing.
        if (taskLists.get(position).getUserId().equals(loginUser.getId())) {
            myProgressDialog.showDialog("是否删除该任务？", true, new MyProgressDialog.DialogListener() {
                @Override public void onDialogClickListener(boolean result, String returnStr) {
                    if (result) {
                        // Recorded before the request so the success case in handler knows which
                        // row to remove.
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
        // Both extras may be absent; a null or unknown type leaves the default hint, and an empty
        // type later makes showNone show the create/join panel.
        type = getIntent().getStringExtra("type");
        projectId = getIntent().getStringExtra("id");
        if (!TextUtils.isEmpty(type)) {
            if (type.equals("1")) {
                et_seach.setHint("搜索我创建的项目");
            } else if (type.equals("2")) {
                et_seach.setHint("搜索我参加的项目");
            } else if (type.equals("3")) {
                et_seach.setHint("搜索我可见的项目");
            }
        }
        MyUtil.iniSwipeRefreshLayout(this, swipe, false, this);
        taskLists = new ArrayList<>();
        adapter = new TaskListRecylerAdapter(this, taskLists);
        adapter.setOnRvClick(this);
        adapter.setOnLongRvClick(this);
        // A one-column grid, so rows stack like a plain list.
        recycler.setLayoutManager(new GridLayoutManager(this, 1));
        recycler.setAdapter(adapter);
        // Start with no results and empty text, so the screen opens on the panel or the blank
        // list, chosen by type.
        showNone(0, "");
        setLinteners();
        // Touching the list hides the keyboard; returning false lets the touch still reach the
        // list for scrolling and clicks.
        recycler.setOnTouchListener(new View.OnTouchListener() {
            @Override public boolean onTouch(View v, MotionEvent event) {
                MyUtil.showSoftInputMethod(et_seach, TaskSearchActivity.this, false);
                return false;
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_create:
                // Both buttons open the typed search screen for the same project, "1" from
                // tv_create and "2" from tv_join.
                Intent intent1 = new Intent(this, TaskSearchTypeActivity.class);
                intent1.putExtra("type", "1");
                intent1.putExtra("id", projectId);
                startActivity(intent1);
                break;
            case R.id.tv_join:
                Intent intent2 = new Intent(this, TaskSearchTypeActivity.class);
                intent2.putExtra("type", "2");
                intent2.putExtra("id", projectId);
                startActivity(intent2);
                break;
            case R.id.tv_right:
                // Blank text is ignored; otherwise the spinner is shown before the request and
                // later stopped by handler.
                if (!TextUtils.isEmpty(et_seach.getText().toString().trim())) {
                    swipe.setRefreshing(true);
                    getProjectTaskList(et_seach.getText().toString());
                }
                break;
        }
    }

    private void setLinteners() {
        tv_right.setOnClickListener(this);
        tv_create.setOnClickListener(this);
        tv_join.setOnClickListener(this);
        MyUtil.showDrawable(this, et_seach, R.drawable.img_search, -1, 20, -1);
        MyUtil.showSoftInputMethod(et_seach, this, true);
        et_seach.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
            // Every keystroke starts a new search. Emptying the box calls cancel on the list
            // request and resets the screen at once instead of waiting for a reply.
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (TextUtils.isEmpty(et_seach.getText().toString().trim())) {
                    listRequest.cancel();
                    swipe.setRefreshing(false);
                    taskLists.clear();
                    showNone(0, "");
                    adapter.notifyDataSetChanged();
                } else {
                    swipe.setRefreshing(true);
                    getProjectTaskList(et_seach.getText().toString());
                }
            }
            @Override public void afterTextChanged(Editable s) {}
        });

        et_seach.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Done on a blank box is consumed so nothing else runs; every other case returns
                // false and leaves default handling.
                if (actionId == EditorInfo.IME_ACTION_DONE){
                    if (TextUtils.isEmpty(et_seach.getText().toString().trim())){
                        return true;
                    }else {
                        swipe.setRefreshing(true);
                        getProjectTaskList(et_seach.getText().toString());
                    }
                }
                return false;
            }
        });
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 13 follows opening a task's detail or edit screen. The list is reloaded with the
        // current text whatever the result code, even when the box is empty.
        switch (requestCode) {
            case 13://更新任务
                getProjectTaskList(et_seach.getText().toString());
                break;
        }
    }

    /** 空页面显示 */
    private void showNone(int size, String s) {
        // Example: size 0 with text "abc" shows the not-found line; size 0 with empty text and no
        // type shows the select panel instead of the list.
        if (size > 0) {
            tv_none.setVisibility(View.GONE);
            linear_select.setVisibility(View.GONE);
            swipe.setVisibility(View.VISIBLE);
            // Background differs: common_bg behind results, white when empty.
            linear_search.setBackgroundResource(R.color.common_bg);
        } else {
            linear_search.setBackgroundResource(R.color.white);
            if (!TextUtils.isEmpty(s)) {
                tv_none.setVisibility(View.VISIBLE);
                tv_none.setText("找不到“" + s + "”相关的数据");
                linear_select.setVisibility(View.GONE);
                swipe.setVisibility(View.VISIBLE);
            } else if (TextUtils.isEmpty(type)) {
                linear_select.setVisibility(View.VISIBLE);
                tv_none.setVisibility(View.GONE);
                swipe.setVisibility(View.GONE);
            } else {
                linear_select.setVisibility(View.GONE);
                tv_none.setVisibility(View.GONE);
                swipe.setVisibility(View.VISIBLE);
            }
        }
    }

    /** 项目下任务列表 */
    private void getProjectTaskList(String keyword) {
        // The reply goes through listRequest's wrapper around handler, with -2 for errors and -1
        // for the list, and is parsed into Task objects as a list.
        OkHttpCommon_impl<Task> okHttpCommon = new OkHttpCommon_impl<>(
                this, getClass(), listRequest.handler(handler), -2, -1, null);
        okHttpCommon.cacheName = null;
        okHttpCommon.clz = Task.class;
        okHttpCommon.myPage = null;
        okHttpCommon.isConvertToList = true;
        okHttpCommon.TAG = getClass().getSimpleName() + "任务列表：\t";
        ArrayMap<String, String> paramsMap = new ArrayMap<>();
        // keyword is sent as given, untrimmed, though callers check the trimmed text for
        // blankness.
        paramsMap.put("keyword", keyword);
        paramsMap.put("projectId", projectId);
        okHttpCommon.request(paramsMap, "http://www.app.example/phone/projTasks/list.action");
    }

    /** 删除项目下任务 */
    private void deleteProjectTask(String id) {
        // Uses handler directly rather than listRequest, so it is outside the cancel call made
        // when the search box is cleared; success is signalled with 2.
        OkHttpCommon_impl<Void> okHttpCommon = new OkHttpCommon_impl<>(
                this, getClass(), handler, -2, 2, null);
        okHttpCommon.cacheName = null;
        okHttpCommon.clz = null;
        okHttpCommon.myPage = null;
        okHttpCommon.isConvertToList = false;
        okHttpCommon.TAG = getClass().getSimpleName() + "删除项目任务：\t";
        ArrayMap<String, String> paramsMap = new ArrayMap<>();
        paramsMap.put("id", id);
        okHttpCommon.request(paramsMap, "http://www.app.example/phone/projTasks/delete.action");
    }
}
