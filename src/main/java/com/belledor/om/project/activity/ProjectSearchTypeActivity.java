/*
 * Shows a searchable, paged list of projects, optionally narrowed by a "type" extra ("1", "2" or
 * "3") from the launching intent. Typing, the done key, the tv_right button and pull-to-refresh
 * each reset myPage and call getProjectList, which sends the keyword and type to the list service.
 * Replies reach the shared handler, which fills projectLists, turns load-more on or off and calls
 * showNone to choose between the empty text, the type selector and the list. Owners can delete a
 * project by long-press: deletPosition carries the row from the dialog to the handler's success
 * case.
 */
package com.belledor.om.project.activity;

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
import com.belledor.om.project.Task.activity.DistributionTaskActivity;
import com.belledor.om.project.Task.activity.TaskListActivity;
import com.belledor.om.project.adapter.ProjectListAllRecylerAdapter;
import com.belledor.om.widget.EndlessRecyclerViewAdapter;

import common.MessageBox;
import common.MyProgressDialog;
import common.MyUtil;

import java.util.ArrayList;
import java.util.List;

import model.MyUser;
import model.ProjectHome;
import model.TasksStatistics;

import net.MyPage;
import net.NewestRequest;
import net.OkHttpCommon_impl;

/**
 * 项目列表
 */
public class ProjectSearchTypeActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener
        , EndlessRecyclerViewAdapter.RequestToLoadMoreListener, ProjectListAllRecylerAdapter.RecyOnClickListener, ProjectListAllRecylerAdapter.RecyOnLongClickListener {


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
    @BindView(R.id.tv_see)
    TextView tv_see;
    @BindView(R.id.tv_none)
    TextView tv_none;
    /**
     * Wraps adapter to add a load-more footer. It calls onLoadMoreRequested when more rows are
     * wanted, and onDataReady switches that footer on or off.
     */
    private EndlessRecyclerViewAdapter endlessRecyclerViewAdapter;
    private ProjectListAllRecylerAdapter adapter;

    /**
     * Paging state shared by every request site and the handler: iniPage marks a fresh first load,
     * isFirstLoading tells the handler to clear the list, and endBlnLoading runs after every
     * reply.
     */
    private MyPage myPage = new MyPage();
    /**
     * List requests pass their replies to the activity handler through
     * listRequest.handler(handler). The delete request uses handler directly.
     */
    private NewestRequest listRequest = new NewestRequest();
    /**
     * The same list instance is given to adapter, so the handler changes rows in place instead of
     * swapping in a new list.
     */
    private List<ProjectHome> projectLists;

    /**
     * -1 means no delete is pending. It is set when the user confirms in onRvLongClick and reset
     * in the handler's case 2.
     */
    private int deletPosition=-1;//删除的项目位置
    /**
     * Replaced in initView by the intent extra, which is null when the extra is absent.
     * TextUtils.isEmpty treats null and "" alike, so both mean no type filter.
     */
    private String type="";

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
    public void onRefresh() {
        // Resetting the page first makes the handler clear the old rows before adding the new
        // ones.
        myPage.iniPage();
        getProjectList(et_seach.getText().toString());
    }


    @Override
    public void onLoadMoreRequested() {
        // No page reset here, so the handler appends the reply to the rows already shown.
        getProjectList(et_seach.getText().toString());
    }


    @Override
    protected void initView() {
        type=getIntent().getStringExtra("type");
        if (!TextUtils.isEmpty(type)){
            if (type.equals("1")){
                et_seach.setHint("我创建的");
            }else if (type.equals("2")){
                et_seach.setHint("我参与的");
            }else if (type.equals("3")){
                et_seach.setHint("对我可见");
            }
        }
        MyUtil.iniSwipeRefreshLayout(this, swipe, true, this);
        projectLists = new ArrayList<>();
        adapter = new ProjectListAllRecylerAdapter(this, projectLists);
        adapter.setOnRvClick(this);
        adapter.setOnLongRvClick(this);
        endlessRecyclerViewAdapter = new EndlessRecyclerViewAdapter(this, adapter, this);
        recycler.setLayoutManager(new GridLayoutManager(this, 1));
        recycler.setAdapter(endlessRecyclerViewAdapter);
        // The footer stays off until the first reply decides whether more pages exist.
        endlessRecyclerViewAdapter.onDataReady(false);
        // Sets the empty state before any data arrives. With no type the selector shows and the
        // list is hidden; with type "2" tv_none shows and the list stays visible.
        showNone(0,"");
        setLinteners();
        getProjectList(et_seach.getText().toString());

        MyUtil.showSoftInputMethod(et_seach,this,true);

        //点击空白 隐藏输入法
        recycler.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                MyUtil.showSoftInputMethod(et_seach,ProjectSearchTypeActivity.this,false);
                return false;
            }
        });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_right://搜索
                // Whitespace-only input is ignored, but the request still sends the untrimmed
                // text.
                if (!TextUtils.isEmpty(et_seach.getText().toString().trim())) {
                    swipe.setRefreshing(true);
                    myPage.iniPage();
                    getProjectList(et_seach.getText().toString());
                }
                break;

            // The three selector buttons each open a new instance of this activity with type "1",
            // "2" or "3".
            case R.id.tv_create:
                Intent intent1 = new Intent(this, ProjectSearchTypeActivity.class);
                intent1.putExtra("type","1");
                startActivity(intent1);
                break;
            case R.id.tv_join:
                Intent intent2 = new Intent(this, ProjectSearchTypeActivity.class);
                intent2.putExtra("type","2");
                startActivity(intent2);
                break;
            case R.id.tv_see:
                Intent intent3 = new Intent(this, ProjectSearchTypeActivity.class);
                intent3.putExtra("type","3");
                startActivity(intent3);
                break;


        }
    }

    @Override
    public void onRvClick(View view, int position) {
        switch (view.getId()) {
            case R.id.linear_root:
                if (position >= 0) {
                    Intent intent = new Intent(this, ProjectDetailActivity.class);
                    intent.putExtra("id", projectLists.get(position).getId());
                    startActivity(intent);
                }
                break;
            case R.id.tv_task_num:
                if (position >= 0) {
                    TasksStatistics tasksStatistics = projectLists.get(position).getTasksStatistics();
                    // A project with zero tasks goes to the distribution screen; otherwise it goes
                    // to the task list.
                    if (tasksStatistics.getNumberOfTasks() == 0) {//没有任务，跳转到分配页面创建任务列表
                        Intent intent = new Intent(this, DistributionTaskActivity.class);
                        intent.putExtra("id", projectLists.get(position).getId());
                        startActivity(intent);
                    } else {//有任务，跳转到任务列表
                        ProjectHome project = projectLists.get(position);
                        Intent intent = new Intent(this, TaskListActivity.class);
                        intent.putExtra("id", projectLists.get(position).getId());
                        // isDistribution is true only when state is 1 and the user owns the
                        // project or appears in its user list. For example, state 1 with a
                        // non-owner member gives true, and state 2 always gives false.
                        intent.putExtra("isDistribution", project.getState() == 1 ? (project.getUserId().equals(loginUser.getId()) ? true : isJoin(project)) : false);
                        startActivity(intent);
                    }
                }
                break;

            case R.id.tv_update_project://修改项目资料
                if (position >= 0) {
                    ProjectHome project = projectLists.get(position);
                    Intent intent = new Intent(this, UpdateProjectActivity.class);
                    // The code 13 is sent both as an extra and as the request code, which
                    // onActivityResult matches to reload the list.
                    intent.putExtra("requestCode", 13);
                    intent.putExtra("id", project.getId());//项目id
                    intent.putExtra("projectName", project.getName());//项目名称
                    String state; //项目状态
                    // For 5 tasks with 2 finished this builds "共5个任务，已完成2个任务"; for 0 tasks it uses
                    // "没有分配任务".
                    if (project.getTasksStatistics().getNumberOfTasks() != 0)
                        state = "共" + project.getTasksStatistics().getNumberOfTasks() + "个任务，已完成" + project.getTasksStatistics().getNumberOfFinish() + "个任务";
                    else
                        state = "没有分配任务";

                    intent.putExtra("projectState", state);
                    startActivityForResult(intent, 13);
                }
                break;

            default:
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 13://修改项目
                // The list is reloaded from the first page on any return with code 13, whatever
                // the result code.
                myPage.iniPage();
                getProjectList(et_seach.getText().toString());
                break;

            default:
                break;
        }
    }

    @Override
    public void onRvLongClick(View view, final int position) {
        // Only the project's owner gets the delete dialog; a long-press by anyone else does
        // nothing. The dialog is closed whether or not the user confirms.
        if (loginUser.getId().equals(projectLists.get(position).getUserId()))
            myProgressDialog.showDialog("确定删除该项目吗?删除后无法恢复，请谨慎操作", false, new MyProgressDialog.DialogListener() {

                @Override
                public void onDialogClickListener(boolean confirm, String returnStr) {
                    if (confirm) {
                        // The row index is saved before the request so the handler's success case
                        // knows which row to remove.
                        deletPosition=position;
                        deleteProject(projectLists.get(position).getId());
                    }
                    myProgressDialog.closeProgressDialog();
                }
            });

    }

    /**
     * 全部监听绑定
     */
    private void setLinteners() {
        // tv_right is the search button handled in onClick; the other three open the typed views.
        tv_right.setOnClickListener(this);
        tv_create.setOnClickListener(this);
        tv_join.setOnClickListener(this);
        tv_see.setOnClickListener(this);
        MyUtil.showSoftInputMethod(et_seach,this,true);
        // Puts the search icon drawable on the input field.
        MyUtil.showDrawable(this, et_seach,R.drawable.img_search, -1, 20, -1);
        et_seach.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Every keystroke resets paging and sends a new request; only the newest one's
                // reply reaches the handler.
                swipe.setRefreshing(true);
                myPage.iniPage();
                getProjectList(et_seach.getText().toString());
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        et_seach.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only IME_ACTION_DONE triggers a search. Returning false lets the editor carry on
                // with its default handling.
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    swipe.setRefreshing(true);
                    myPage.iniPage();
                    getProjectList(et_seach.getText().toString());
                }
                return false;
            }
        });


    }

    /**
     * Scans the whole user list without stopping early. An empty list gives false.
     */
    private boolean isJoin(ProjectHome project) {
        boolean b = false;
        List<MyUser> myUsers = project.getUserList();
        for (int i = 0; i < myUsers.size(); i++) {
            if (myUsers.get(i).getId().equals(loginUser.getId()))
                b = true;
        }
        return b;
    }

    /**
     * 判断 项目列表是否显示为空
     */
    private void showNone(int size,String keyword) {

        // Any rows hide both the empty text and the selector and set the search bar to the common
        // background.
        if (size > 0) {
            tv_none.setVisibility(View.GONE);
            linear_select.setVisibility(View.GONE);
            swipe.setVisibility(View.VISIBLE);
            linear_search.setBackgroundResource(R.color.common_bg);
        } else {
            linear_search.setBackgroundResource(R.color.white);
            // A non-empty keyword with no rows shows a "找不到…" message naming that keyword.
            if (!TextUtils.isEmpty(keyword)){
                tv_none.setVisibility(View.VISIBLE);
                tv_none.setText("找不到“"+keyword+"”相关的数据");
                linear_select.setVisibility(View.GONE);
                swipe.setVisibility(View.VISIBLE);
            }else if (TextUtils.isEmpty(type)){
                linear_select.setVisibility(View.VISIBLE);
                tv_none.setVisibility(View.GONE);
                swipe.setVisibility(View.GONE);
            }else {
                linear_select.setVisibility(View.GONE);
                tv_none.setVisibility(View.VISIBLE);
                swipe.setVisibility(View.VISIBLE);
            }
        }


    }

    /**
     * 获取项目列表
     */
    private void getProjectList(String keyword) {

        // The -2 and -1 passed here match the handler's failure and list-success cases.
        OkHttpCommon_impl http_impl = new OkHttpCommon_impl( this, getClass(), listRequest.handler(handler), -2, -1, null );
        http_impl.cacheName = null ;
        http_impl.clz = ProjectHome.class;
        http_impl.myPage =null;
        // Together with clz ProjectHome, this matches the handler's -1 case, which reads a
        // List<ProjectHome> stored under "list".
        http_impl.isConvertToList =true;
        http_impl.TAG = getClass().getSimpleName() + "项目列表：\t";

        ArrayMap<String,String> arrayMap=new ArrayMap<>();
        arrayMap.put("keyword",keyword);
        // The keyword is always sent, even when empty; type is added only when set.
        if (!TextUtils.isEmpty(type))
        arrayMap.put("type",type);

        http_impl.request( arrayMap, "https://www.project-service.example/phone/proj/list.action" );
    }

    /**
     * 删除项目
     * @param id
     */
    private void deleteProject(String id) {
        // Deletion uses -2 for failure and 2 for success, matching the handler cases.
        OkHttpCommon_impl http_impl = new OkHttpCommon_impl( this, getClass(), handler, -2, 2, null );
        http_impl.cacheName = null ;
        http_impl.clz = null;
        http_impl.myPage =null;
        http_impl.isConvertToList =false;
        http_impl.TAG = getClass().getSimpleName() + "删除项目：\t";

        ArrayMap<String,String> arrayMap=new ArrayMap<>();
        arrayMap.put("id",id);
        http_impl.request( arrayMap, "https://www.project-service.example/phone/proj/delete.action" );
    }


    /**
     * Created without a Looper argument on the thread that builds the activity, so every branch
     * can touch views.
     */
    private Handler handler = new Handler() {
        @SuppressWarnings ( "unchecked" )
        @Override
        public void handleMessage ( Message msg ) {
            switch (msg.what) {
                case -1://获取列表 成功
                    // 判断,如果是列表下拉刷新情况;
                    List<ProjectHome> list = (List<ProjectHome>) msg.getData().getSerializable("list");
                    // On a first load, such as a refresh or a new search, the old rows are cleared
                    // so the reply replaces them rather than appending.
                    if (myPage.isFirstLoading()) {
                        myPage.setFirstLoading(false);
                        projectLists.clear();
                    }
                    projectLists.addAll(list);
                    // Load-more is offered only while the last page is not complete and at least
                    // one row exists.
                    if (!myPage.isLastPageComplete() && projectLists.size() != 0)
                        endlessRecyclerViewAdapter.onDataReady(true);
                    else
                        endlessRecyclerViewAdapter.onDataReady(false);
                    showNone(list.size(),"");
                    break;

                case -2://请求失败
                    MessageBox.paintToast(ProjectSearchTypeActivity.this, msg.getData().getString("err"));
                    break;

                case 2://删除项目 成功
                    // Skips removal when no delete is pending, so an unexpected success message
                    // does not remove a row.
                    if (deletPosition!=-1){
                        projectLists.remove(deletPosition);
                        adapter.notifyDataSetChanged();
                        deletPosition=-1;
                    }
                    break;
            }
            // This tail runs for every message: it ends loading, stops the spinner and recomputes
            // the empty state from the full list and the current text. For example, zero rows with
            // the text "abc" shows the not-found message.
            myPage.endBlnLoading();
            swipe.setRefreshing(false);
            showNone(projectLists.size(),et_seach.getText().toString());


            super.handleMessage(msg);
        }
    };


}
