/*
 * Searches projects by keyword and shows the matches in a pull-to-refresh list that can load more
 * rows at its end. Typing, the keyboard's done action, the right-hand button, a pull-down and a
 * return from the status screen all send the keyword through getProjectList, and all but load-more
 * reset paging first. Results, delete confirmations and errors come back to the same handler,
 * which updates projectLists, stops the spinner and recomputes the empty state. Row taps open
 * detail, task or status screens, and a long press by the project's creator deletes it through
 * deleteProject. The handler's message codes match the integers passed to OkHttpCommon_impl.
 */
package com.belledor.om.project.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.RequiresApi;
import android.support.v4.util.ArrayMap;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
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
import com.belledor.om.project.Task.activity.DistributionTaskActivity;
import com.belledor.om.project.Task.activity.TaskListActivity;
import com.belledor.om.project.adapter.ProjectListAllRecylerAdapter;
import com.belledor.om.widget.EndlessRecyclerViewAdapter;

import common.MessageBox;
import common.MyConstant;
import common.MyProgressDialog;
import common.MyUtil;

import java.util.ArrayList;
import java.util.List;

import model.MyUser;
import model.ProjectHome;
import model.TasksStatistics;

import net.MyPage;
import net.OkHttpCommon_impl;

//搜索项目界面
public class ProjectSearchActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener,
        EndlessRecyclerViewAdapter.RequestToLoadMoreListener,
        ProjectListAllRecylerAdapter.RecyOnClickListener, ProjectListAllRecylerAdapter.RecyOnLongClickListener {

    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    /**
     * Wraps adapter and adds a load-more footer; onDataReady(true) keeps the footer active so
     * reaching the end calls onLoadMoreRequested, and false turns it off.
     */
    private EndlessRecyclerViewAdapter endlessRecyclerViewAdapter;
    /**
     * Holds the first-load flag and loading lock; iniPage is called before each fresh search so
     * the next successful reply replaces the list instead of appending to it.
     */
    private MyPage myPage = new MyPage();
    /**
     * The adapter is built on this same list instance, so it is always cleared and filled in place
     * and never reassigned.
     */
    private List<model.ProjectHome> projectLists;
    private ProjectListAllRecylerAdapter adapter;
    /**
     * Index of the row whose deletion has been confirmed and sent, and -1 while no delete is
     * pending; the handler's delete case reads and resets it.
     */
    private int deletPosition = -1;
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
    @BindView(R.id.tv_see)
    TextView tv_see;
    @BindView(R.id.tv_none)
    TextView tv_none;
    /**
     * Search scope taken from the intent: "1" created, "2" joined, "3" visible. When it is empty,
     * the empty screen shows the three scope shortcuts instead of the list.
     */
    private String type = "";

    @Override
    protected int setLayout() {
        return R.layout.activity_project_search;
    }

    @Override
    protected String setUmengTitle() {
        return "项目搜索";
    }

    @Override
    protected void initTop() {
    }

    @Override
    //刷新监听
    public void onRefresh() {
        // A blank or whitespace-only query makes pull-to-refresh just stop the spinner and keep
        // the current rows.
        if (!TextUtils.isEmpty(et_seach.getText().toString().trim())) {
            myPage.iniPage();
            getProjectList(et_seach.getText().toString());
        } else {
            swipe.setRefreshing(false);
        }
    }

    @Override
    //自动加载监听
    public void onLoadMoreRequested() {
        // Paging is not reset here, so the handler appends the reply to the rows already shown.
        getProjectList(et_seach.getText().toString());
    }

    @Override
    //适配器单击事件
    public void onRvClick(View view, int position) {
        switch (view.getId()) {
            case R.id.linear_root://查看项目详情
                if (position >= 0) {
                    Intent intent = new Intent(this, ProjectDetailActivity.class);
                    intent.putExtra("id", projectLists.get(position).getId());
                    startActivity(intent);
                }
                break;
            case R.id.tv_task_num://分发任务：任务列表，
                if (position >= 0) {
                    // With no tasks the tap opens task creation; otherwise it opens the project's
                    // task list.
                    TasksStatistics tasksStatistics = projectLists.get(position).getTasksStatistics();
                    //任务总数为0则直接跳转到任务创建界面;
                    if (tasksStatistics.getNumberOfTasks() == 0) {
                        Intent intent = new Intent(this, DistributionTaskActivity.class);
                        intent.putExtra("id", projectLists.get(position).getId());
                        startActivity(intent);
                    } else {//进入项目的任务列表
                        ProjectHome project = projectLists.get(position);
                        Intent intent = new Intent(this, TaskListActivity.class);
                        intent.putExtra("id", projectLists.get(position).getId());
                        // For example, a project in state 1 created by another user lists the
                        // login user as a member, so isDistribution is true; in any other state it
                        // is false even for the creator.
                        intent.putExtra("isDistribution", project.getState() == 1 && (project.getUserId().equals(loginUser.getId()) || isJoin(project)));//进行中的项目只有创建者和参与者才能分发任务
                        startActivity(intent);
                    }
                }
                break;
            case R.id.tv_update_project://修改项目状态
                if (position >= 0) {
                    ProjectHome project = projectLists.get(position);
                    Intent intent = new Intent(this, UpdateProjectActivity.class);
                    intent.putExtra("requestCode", 13);
                    intent.putExtra("id", project.getId());
                    intent.putExtra("projectName", project.getName());
                    // For example, 5 tasks with 2 finished give "共5个任务，已完成2个任务"; zero tasks give
                    // "没有分配任务".
                    String state = project.getTasksStatistics().getNumberOfTasks() != 0 ?
                            "共" + project.getTasksStatistics().getNumberOfTasks() + "个任务，已完成" + project.getTasksStatistics().getNumberOfFinish() + "个任务"
                            : "没有分配任务";
                    intent.putExtra("projectState", state);
                    // Request code 13 is what onActivityResult matches to reload the list.
                    startActivityForResult(intent, 13);
                }
                break;
        }
    }

    //适配器长按监听
    @Override
    public void onRvLongClick(View view, final int position) {
        // Only the project's creator gets the delete dialog; a long press by anyone else does
        // nothing.
        if (loginUser.getId().equals(projectLists.get(position).getUserId()))
            myProgressDialog.showDialog("确定删除该项目吗?删除后无法恢复，请谨慎操作", false, new MyProgressDialog.DialogListener() {
                @Override
                public void onDialogClickListener(boolean isShow, String returnStr) {
                    if (isShow) {
                        // The position is kept so the handler can remove this row once the server
                        // confirms the delete.
                        deletPosition = position;
                        deleteProject(projectLists.get(position).getId());
                    }
                    // The dialog closes whether or not the user confirmed.
                    myProgressDialog.closeProgressDialog();
                }
            });
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    protected void initView() {

        // The extra may be absent; TextUtils.isEmpty treats null as empty, so no hint is set then.
        type = getIntent().getStringExtra("type");
        if (!TextUtils.isEmpty(type)) {
            if (type.equals("1"))
                et_seach.setHint("搜索我创建的项目");
            else if (type.equals("2"))
                et_seach.setHint("搜索我参加的项目");
            else if (type.equals("3"))
                et_seach.setHint("搜索我可见的项目");
        }
        MyUtil.iniSwipeRefreshLayout(this, swipe, false, this);//初始化下拉刷新
        projectLists = new ArrayList<>();
        adapter = new ProjectListAllRecylerAdapter(this, projectLists);
        adapter.setOnRvClick(this);
        adapter.setOnLongRvClick(this);
        endlessRecyclerViewAdapter = new EndlessRecyclerViewAdapter(this, adapter, this);
        recycler.setLayoutManager(new LinearLayoutManager(this));//竖向listView
        recycler.setAdapter(endlessRecyclerViewAdapter);
        // The footer stays off until the first reply says more pages remain.
        endlessRecyclerViewAdapter.onDataReady(false);
        // Starts in the no-query state: the scope shortcuts or an empty list, depending on type.
        showNone(0, "");
        recycler.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {//点击空白处收起软键盘
                // Returning false lets the touch still reach the list, so scrolling works while
                // the keyboard is being hidden.
                MyUtil.showSoftInputMethod(et_seach, ProjectSearchActivity.this, false);
                return false;
            }
        });
        setLinteners();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_right://搜索项目
                // The same guard as onRefresh: a blank query sends nothing.
                if (!TextUtils.isEmpty(et_seach.getText().toString().trim())) {
                    swipe.setRefreshing(true);
                    myPage.iniPage();
                    getProjectList(et_seach.getText().toString());
                }
                break;
            case R.id.tv_create://我创建的项目
                // Each shortcut reopens a search screen scoped by type "1", "2" or "3", matching
                // the hints set in initView.
                Intent intent = new Intent(this, ProjectSearchTypeActivity.class);
                intent.putExtra("type", "1");
                startActivity(intent);
                break;
            case R.id.tv_join://我参与的项目
                Intent intent1 = new Intent(this, ProjectSearchTypeActivity.class);
                intent1.putExtra("type", "2");
                startActivity(intent1);
                break;
            case R.id.tv_see://我可见的项目
                Intent intent2 = new Intent(this, ProjectSearchTypeActivity.class);
                intent2.putExtra("type", "3");
                startActivity(intent2);
                break;
        }
    }

    private void setLinteners() {
        tv_right.setOnClickListener(this);
        tv_create.setOnClickListener(this);
        tv_join.setOnClickListener(this);
        tv_see.setOnClickListener(this);
        MyUtil.showSoftInputMethod(et_seach, this, true);// 弹出软键盘，并获取焦点
        MyUtil.showDrawable(this, et_seach, R.drawable.img_search, -1, 20, -1);
        et_seach.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Clearing the box empties the list locally without a request, and showNone then
                // brings back the shortcuts.
                if (TextUtils.isEmpty(et_seach.getText().toString().trim())) {
                    projectLists.clear();
                    showNone(0, "");
                    adapter.notifyDataSetChanged();
                } else {
                    // Each edit starts a fresh first-page request, so one query can produce
                    // several requests while it is being typed.
                    swipe.setRefreshing(true);
                    myPage.iniPage();
                    getProjectList(et_seach.getText().toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        et_seach.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                switch (actionId) {
                    case EditorInfo.IME_ACTION_DONE:
                        // A blank query consumes the action; after a search, returning false
                        // leaves the action to its default handling.
                        if (TextUtils.isEmpty(et_seach.getText().toString().trim()))
                            return true;
                        swipe.setRefreshing(true);
                        myPage.iniPage();
                        getProjectList(et_seach.getText().toString());
                        return false;
                }
                return false;
            }
        });
    }

    /**
     * Returns true when any member id in the project's user list equals the login user's id; an
     * empty list gives false.
     */
    private boolean isJoin(ProjectHome project) {
        boolean isJoin = false;
        List<MyUser> myUsers = project.getUserList();
        for (int i = 0; i < myUsers.size(); i++) {
            if (myUsers.get(i).getId().equals(loginUser.getId()))
                isJoin = true;
        }
        return isJoin;
    }

    /**
     * Chooses among three screens: results when size is above zero; a not-found message naming
     * etWord when nothing matched a non-empty query; otherwise the scope shortcuts when type is
     * empty, or an empty list when it is set.
     */
    private void showNone(int size, String etWord) {
        if (size > 0) {
            tv_none.setVisibility(View.GONE);
            linear_select.setVisibility(View.GONE);
            swipe.setVisibility(View.VISIBLE);
            linear_search.setBackgroundResource(R.color.common_bg);
        } else {
            linear_search.setBackgroundResource(R.color.white);
            if (!TextUtils.isEmpty(etWord)) {
                tv_none.setVisibility(View.VISIBLE);
                // For example, etWord "abc" shows 找不到“abc”相关的数据.
                tv_none.setText("找不到“" + etWord + "”相关的数据");
                linear_select.setVisibility(View.GONE);
                swipe.setVisibility(View.VISIBLE);
            } else {
                if (TextUtils.isEmpty(type)) {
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
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Reloads the first page whatever resultCode the status screen returned.
            case 13://修改项目状态界面返回刷新列表
                myPage.iniPage();
                getProjectList(et_seach.getText().toString());
                break;
        }
    }

    /**
     * 获取项目列表
     */
    private void getProjectList(String etWord) {
        // In the handler, -2 is the failure case and -1 the success case that reads the "list"
        // bundle entry.
        OkHttpCommon_impl<model.ProjectHome> http_impl = new OkHttpCommon_impl<>(this, this.getClass(), handler, -2, -1, null);
        http_impl.cacheName = MyConstant.projectData;
        http_impl.clz = model.ProjectHome.class;
        http_impl.myPage = null;
        // Together with clz, this makes a reply arrive as a serialized list of ProjectHome under
        // the "list" key.
        http_impl.isConvertToList = true;
        http_impl.TAG = this.getClass().getSimpleName() + "项目列表：\t";
        ArrayMap<String, String> arrayMap = new ArrayMap<>();
        // The keyword is sent untrimmed, though callers test the trimmed text for emptiness.
        arrayMap.put("keyword", etWord);
        http_impl.request(arrayMap, "http://www.projectcenter.example/phone/proj/list.action");
    }

    /**
     * 删除项目
     */
    private void deleteProject(String id) {
        // Code 2 here is the handler's delete case, which removes the row at deletPosition.
        OkHttpCommon_impl<model.ProjectHome> http_impl = new OkHttpCommon_impl<>(this, this.getClass(), handler, -2, 2, null);
        http_impl.cacheName = null;
        http_impl.clz = null;
        http_impl.myPage = null;
        http_impl.isConvertToList = false;
        http_impl.TAG = this.getClass().getSimpleName() + "删除项目：\t";
        ArrayMap<String, String> arrayMap = new ArrayMap<>();
        arrayMap.put("id", id);
        http_impl.request(arrayMap, "http://www.projectcenter.example/phone/proj/delete.action");
    }

    //异步线程处理
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                //网络请求成功
                case -1:
                    List<model.ProjectHome> lists = (List<model.ProjectHome>) msg.getData().getSerializable("list");
                    // On a first-page reply the old rows are dropped before appending, so a new
                    // search replaces the results.
                    if (myPage.isFirstLoading()) {//是首次加载
                        myPage.setFirstLoading(false);
                        projectLists.clear();
                    }
                    projectLists.addAll(lists);
                    // The footer is turned off on the last page or when nothing was found, which
                    // stops further load-more calls.
                    if (myPage.isLastPageComplete() || projectLists.size() == 0) {//末页
                        endlessRecyclerViewAdapter.onDataReady(false);
                    } else {//非末页
                        endlessRecyclerViewAdapter.onDataReady(true);
                    }
                    break;
                case 2://删除项目
                    // Removes only a row whose delete this screen requested, then clears the
                    // marker so a repeated message removes nothing more.
                    if (deletPosition != -1) {
                        projectLists.remove(deletPosition);
                        adapter.notifyDataSetChanged();
                        deletPosition = -1;
                    }
                    break;
                case -2://网络访问失败
                    MessageBox.paintToast(ProjectSearchActivity.this, msg.getData().getString("err"));
                    break;
            }
            // These steps run after every message, success or failure, so the loading lock and
            // spinner never stay on and the empty state matches the current list.
            myPage.endBlnLoading();//取消锁
            swipe.setRefreshing(false);//关闭动画
            showNone(projectLists.size(), et_seach.getText().toString());
            super.handleMessage(msg);
        }
    };
}
