/*
 * Shows a list of tasks loaded from the server into a RecyclerView: either the tasks of one
 * project (the id extra) or those of the logged-in user (the isMyself extra). Every network
 * request reports back through the single handler, where code 1 carries a fresh list, 2 a finished
 * delete and -2 an error. The full list lives in tasks and an in-memory filter result lives in
 * taskSearch. The adapter shows one or the other, and shownTasks() maps click positions onto that
 * same list. Child screens opened with request code 13 lead to a reload, or to another assignment
 * screen, when they return result code 13.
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
 * 任务列表activity
 */
public class TaskListActivity extends BaseActivity implements View.OnClickListener
        , SwipeRefreshLayout.OnRefreshListener, TaskListRecylerAdapter.RecyOnClickListener, TaskListRecylerAdapter.RecyOnLongClickListener {
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;
    /**
     * Full list from the last successful load. The adapter is built on this same list object, so
     * it is cleared and refilled in place rather than replaced.
     */
    private List<Task> tasks;
    private List<Task> taskSearch;
    private TaskListRecylerAdapter adapter;
    /**
     * Set only in setUmengTitle, from the intent extra. It picks between the per-user and
     * per-project endpoints everywhere below.
     */
    private boolean isMyself = false;
    private String projectId = "";
    @BindView(R.id.et_seach)
    EditText et_seach;
    @BindView(R.id.linear_search)
    LinearLayout linear_search;
    /**
     * Index in shownTasks() of a task whose delete request is pending. -1 means none, and a code-2
     * message then triggers a full reload instead.
     */
    private int deletePosition = -1;
    /**
     * Guards the initial load in initView; once it is false, every onResume reloads the list.
     */
    private boolean isFirst = true;
    private boolean isDistribution = true;
    /**
     * Receives the results of the request helpers, which are built with -2 as the error code and 1
     * or 2 as the success code.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    List<Task> list = (List<Task>) msg.getData().getSerializable("list");
                    if (list != null) {
                        tasks.clear();
                        tasks.addAll(list);
                        adapter.notifyDataSetChanged();
                        showNone(tasks.size());
                        // Re-applies any active filter so the search results reflect the new data
                        // instead of a stale subset.
                        if (!TextUtils.isEmpty(et_seach.getText())) searchTaskList(et_seach.getText().toString());
                    }
                    break;
                case -2:
                    MessageBox.paintToast(TaskListActivity.this, msg.getData().getString("err"));
                    break;
                case 2:
                    if (deletePosition != -1) {
                        // The task is looked up in whichever list is shown, then removed from both
                        // lists by identity. For example, deleting position 0 of a filtered view
                        // also removes that task from tasks.
                        Task deleted = shownTasks().get(deletePosition);
                        tasks.remove(deleted);
                        taskSearch.remove(deleted);
                        adapter.notifyDataSetChanged();
                        deletePosition = -1;
                    } else {
                        if (!isMyself) {
                            getProjectTaskList(projectId);
                        } else {
                            getProjectTaskList();
                        }
                    }
                    break;
            }
            // Runs for every message code, so the pull-to-refresh spinner and the progress dialog
            // close after success and failure alike.
            swipe.setRefreshing(false);
            myProgressDialog.closeProgressDialog();
            super.handleMessage(msg);
        }
    };

    @Override
    protected int setLayout() {
        return R.layout.activity_task_list;
    }

    @Override
    protected String setUmengTitle() {
        // This is the only place isMyself is assigned, so the flag is set as part of building the
        // title that initTop requests.
        isMyself = getIntent().getBooleanExtra("isMyself", false);
        return isMyself ? "我的任务列表" : "任务列表";
    }

    @Override
    protected void initTop() {
        isDistribution = getIntent().getBooleanExtra("isDistribution",false);
        setTitle(setUmengTitle());
        btn_left.setOnClickListener(this);
        // The add button appears only for a project list opened with isDistribution true. That
        // extra defaults to false, which overrides the field's initial true.
        if (isMyself || !isDistribution) {
            btn_right.setVisibility(View.INVISIBLE);
        } else {
            btn_right.setVisibility(View.VISIBLE);
            iv_right.setImageResource(R.drawable.img_add);
            btn_right.setOnClickListener(this);
        }
    }

    @Override
    protected void initView() {
        projectId = getIntent().getStringExtra("id");
        // 刷新对象
        MyUtil.iniSwipeRefreshLayout(this, swipe, true, this);
        tasks = new ArrayList<>();
        taskSearch = new ArrayList<>();
        // The personal list filters in place through et_seach. A project list instead shows
        // linear_search, which opens a separate search screen.
        if (isMyself) {
            et_seach.setVisibility(View.VISIBLE);
            linear_search.setVisibility(View.GONE);
        } else {
            et_seach.setVisibility(View.GONE);
            linear_search.setVisibility(View.VISIBLE);
        }
        adapter = new TaskListRecylerAdapter(this, tasks);
        adapter.setOnRvClick(this);
        adapter.setOnLongRvClick(this);
        linear_search.setOnClickListener(this);
        recycler.setLayoutManager(new GridLayoutManager(this, 1));
        recycler.setAdapter(adapter);
        // With no project id and isMyself false, nothing is fetched here, yet isFirst is still
        // cleared below.
        if (isFirst) {
            if (!isMyself) {
                if (!TextUtils.isEmpty(projectId)) {
                    getProjectTaskList(projectId);
                    isFirst = false;
                }
            } else {
                getProjectTaskList();
            }
            isFirst = false;
        }
        // 根据已加载的本地数据进行搜索过滤
        et_seach.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String key = et_seach.getText().toString();
                if (TextUtils.isEmpty(key)) {
                    taskSearch.clear();
                    adapter.updateList(tasks);
                    showNone(tasks.size());
                } else {
                    searchTaskList(key);
                }
            }
        });
        et_seach.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Done on an empty box is consumed after refreshing the empty-state view. A
                // non-empty key is filtered, and false is returned so the keyboard's default Done
                // handling still runs.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    String key = TaskListActivity.this.et_seach.getText().toString();
                    if (TextUtils.isEmpty(key)) {
                        showNone(tasks.size());
                        return true;
                    }
                    searchTaskList(key);
                }
                return false;
            }
        });
        // Shows the empty-state view until the first list message arrives and calls showNone with
        // the real size.
        showNone(0);
    }

    @Override
    public void onRefresh() {
        if (!isMyself) {
            getProjectTaskList(projectId);
        } else {
            getProjectTaskList();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_left:
                // A requestCode extra from the caller is sent back as the result code, matching
                // how onActivityResult here switches on result codes.
                int requestCode = getIntent().getIntExtra("requestCode", -1);
                if (requestCode != -1) {
                    setResult(requestCode);
                }
                finish();
                break;
            case R.id.btn_right:
                Intent intent = new Intent(this, DistributionTaskActivity.class);
                intent.putExtra("id", projectId);
                intent.putExtra("requestCode", 13);
                // Opened with request code 13 and the same number as its requestCode extra, which
                // matches the result code onActivityResult checks.
                startActivityForResult(intent, 13);
                break;
            case R.id.linear_search:
                Intent intent1 = new Intent(this, TaskSearchActivity.class);
                intent1.putExtra("id", projectId);
                startActivity(intent1);
                break;
        }
    }

    /**
     * Case-sensitive substring match on content or principal. For example, key "report" keeps a
     * task whose content is "weekly report" and drops one where neither field contains it. The
     * matches replace taskSearch and become the adapter's list.
     */
    private void searchTaskList(String key) {
        taskSearch.clear();
        for (int i = 0; i < tasks.size(); i++) {
            Task task = tasks.get(i);
            // 按任务内容或负责人匹配
            if (task.getContent().contains(key) || task.getPrincipal().contains(key)) {
                taskSearch.add(task);
            }
        }
        adapter.updateList(taskSearch);
        showNone(taskSearch.size());
    }

    /** 列表正在显示的任务：有搜索词时为过滤结果 */
    private List<Task> shownTasks() {
        return TextUtils.isEmpty(et_seach.getText()) ? tasks : taskSearch;
    }

    @Override
    public void onRvClick(View view, int position) {
        // A row tap opens the detail screen and the edit link opens UpdateTaskActivity, both with
        // request code 13 so that their return can trigger a reload.
        switch (view.getId()) {
            case R.id.linear_root:
                Intent intent = new Intent(this, TaskDetailActivity.class);
                intent.putExtra("id", shownTasks().get(position).getId());
                intent.putExtra("requestCode", 13);
                startActivityForResult(intent, 13);
                break;
            case R.id.tv_update_project:
                Task t = shownTasks().get(position);
                Intent intent2 = new Intent(this, UpdateTaskActivity.class);
                intent2.putExtra("requestCode", 13);
                intent2.putExtra("tasksId", t.getId());
                intent2.putExtra("projectId", t.getProjectId());
                intent2.putExtra("taskDesc", t.getContent());
                startActivityForResult(intent2, 13);
                break;
        }
    }

    @Override
    public void onRvLongClick(View view, final int position) {
        // Only the task's creator, matched on user id, gets the delete prompt; other long presses
        // do nothing.
        if (shownTasks().get(position).getUserId().equals(loginUser.getId())) {
            myProgressDialog.showDialog("是否删除该任务？", true, new MyProgressDialog.DialogListener() {
                @Override
                public void onDialogClickListener(boolean confirm, String returnStr) {
                    if (confirm) {
                        deletePosition = position;
                        deleteProjectTask(shownTasks().get(position).getId());
                    }
                    myProgressDialog.closeProgressDialog();
                }
            });
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Switches on the result code, not the request code; any result other than 13 is ignored.
        switch (resultCode) {
            case 13:
                // A non-null data intent reopens the assignment screen for another task, and the
                // break skips the reload.
                if (data != null) {//继续分配任务
                    Intent intent = new Intent(this, DistributionTaskActivity.class);
                    intent.putExtra("id", projectId);
                    intent.putExtra("requestCode", 13);
                    startActivityForResult(intent, 13);
                    break;
                }
                if (!isMyself) {
                    getProjectTaskList(projectId);
                } else {
                    getProjectTaskList();
                }
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!isFirst) {
            if (!isMyself) {
                getProjectTaskList(projectId);
            } else {
                getProjectTaskList();
            }
        }
    }

    private void showNone(int size) {
        LinearLayout llShowNone = (LinearLayout) findViewById(R.id.llShowNone);
        TextView tvShowNone = (TextView) findViewById(R.id.tvShowNone);
        TextView btShowNone = (TextView) findViewById(R.id.btShowNone);
        TextView btShowNone1 = (TextView) findViewById(R.id.btShowNone1);
        // A positive size hides the whole empty-state block. Zero or less shows the message and
        // hides both buttons.
        if (size > 0) {
            llShowNone.setVisibility(View.GONE);
        } else {
            tvShowNone.setVisibility(View.VISIBLE);
            btShowNone.setVisibility(View.GONE);
            btShowNone1.setVisibility(View.GONE);
            llShowNone.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 获取项目任务数据（某个项目）
     *
     * @param id
     */
    private void getProjectTaskList(String id) {
        // Passes handler with -2 as the error code and 1 as the success code. isConvertToList with
        // clz Task asks for the reply as a list of Task.
        OkHttpCommon_impl<Task> http_impl = new OkHttpCommon_impl<>(this, getClass(), handler, -2, 1, null);
        http_impl.cacheName = null;
        http_impl.clz = Task.class;
        http_impl.myPage = null;
        http_impl.isConvertToList = true;
        http_impl.TAG = getClass().getSimpleName() + "项目任务列表：\t";
        ArrayMap<String, String> map = new ArrayMap<>();
        map.put("projectId", id);
        http_impl.request(map, "http://www.service.example/phone/projTasks/list.action");
    }

    /**
     * 获取项目任务数据（当前用户的）
     */
    private void getProjectTaskList() {
        OkHttpCommon_impl<Task> http_impl = new OkHttpCommon_impl<>(this, getClass(), handler, -2, 1, null);
        http_impl.cacheName = null;
        http_impl.clz = Task.class;
        http_impl.myPage = null;
        http_impl.isConvertToList = true;
        http_impl.TAG = getClass().getSimpleName() + "获得用户的任务列表：\t";
        ArrayMap<String, String> map = new ArrayMap<>();
        map.put("userId", loginUser.getId());
        http_impl.request(map, "http://www.service.example/phone/projTasks/listForUserId.action");
    }

    /**
     * 删除项目任务
     *
     * @param id 项目任务id
     */
    private void deleteProjectTask(String id) {
        // Success code 2 routes the reply to the delete branch of handler. No list conversion is
        // requested, since that branch reads no data from the message.
        OkHttpCommon_impl<Task> http_impl = new OkHttpCommon_impl<>(this, getClass(), handler, -2, 2, null);
        http_impl.cacheName = null;
        http_impl.clz = null;
        http_impl.myPage = null;
        http_impl.isConvertToList = false;
        http_impl.TAG = getClass().getSimpleName() + "删除项目任务：\t";
        ArrayMap<String, String> map = new ArrayMap<>();
        map.put("id", id);
        http_impl.request(map, "http://www.service.example/phone/projTasks/delete.action");
    }
}
