/*
 * Shows the user's project list on the home tab, drawing a cached copy first and then refreshing
 * it from the server on create, resume, pull-to-refresh and company change. Network results reach
 * the UI only through `handler`: code 1 carries a fresh list, 2 confirms a delete and -2 carries
 * an error text. A long press by the project's creator asks for confirmation, then stores the row
 * index in `deletPosition` before sending the delete, so the row can be removed when code 2
 * arrives. The top bar's left button opens a popup menu and the right button opens project
 * creation.
 */
package com.belledor.om.project;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.util.ArrayMap;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.belledor.om.R;
import com.belledor.om.base.BaseActivity;
import com.belledor.om.base.BaseFragment;
import com.belledor.om.project.Task.activity.DistributionTaskActivity;
import com.belledor.om.project.Task.activity.TaskListActivity;
import com.belledor.om.project.activity.CreateProjectActivity;
import com.belledor.om.project.activity.ProjectDetailActivity;
import com.belledor.om.project.activity.ProjectSearchActivity;
import com.belledor.om.project.activity.SalesRanKingActivity;
import com.belledor.om.project.activity.UpdateProjectActivity;
import com.belledor.om.project.adapter.ProjectListAllRecylerAdapter;

import common.MessageBox;
import common.MyConstant;
import common.MyProgressDialog;
import common.MySharedPreferences;
import common.MyUtil;
import common.PopupWindowManager;

import java.util.ArrayList;
import java.util.List;

import model.MyUser;
import model.ProjectHome;
import model.ProjectList;
import model.TasksStatistics;

import mybroadcast.ChangerTabReceiver;

import net.OkHttpCommon_impl;

/**
 * Acts as its own listener for top-bar clicks, popup-menu clicks, pull-to-refresh and row clicks
 * and long clicks in the adapter.
 */
@SuppressLint("ValidFragment")
public class ProjectFragment1 extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener,
        ProjectListAllRecylerAdapter.RecyOnClickListener,
        ProjectListAllRecylerAdapter.RecyOnLongClickListener {
    @BindView(R.id.iv_left)
    ImageView iv_left;
    @BindView(R.id.iv_right)
    ImageView iv_right;
    @BindView(R.id.btn_left)
    LinearLayout btn_left;
    @BindView(R.id.btn_right)
    LinearLayout btn_right;

    @BindView(R.id.tv_msg)
    TextView tv_msg;

    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;
    @BindView(R.id.linear_search)
    LinearLayout linear_search;

    /**
     * Reads from `projectLists`, so every change to that list must be followed by a
     * `notifyDataSetChanged` call.
     */
    private ProjectListAllRecylerAdapter adapter;
    private List<ProjectHome> projectLists = new ArrayList<>();
    /**
     * Holds the row index awaiting server confirmation of a delete; -1 means none is pending.
     */
    private int deletPosition = -1;

    @Override
    protected int setLayout() {
        return R.layout.fragment_project;
    }



    @Override
    protected String setUmengTitle() {
        return "首页的项目列表";
    }

    @Override
    protected void initTop() {
        tv_msg.setText("项目");
        btn_left.setVisibility(View.VISIBLE);
        iv_left.setBackgroundResource(R.drawable.img_more_function);
        iv_right.setBackgroundResource(R.drawable.img_add);
        btn_right.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initView() {
        MyUtil.iniSwipeRefreshLayout(getActivity(), swipe, true, this);

        adapter = new ProjectListAllRecylerAdapter(mActivity, projectLists);

        recycler.setLayoutManager(new GridLayoutManager(getActivity(), 1));
        recycler.setAdapter(adapter);

        // Fills the list from the cache at once, so rows appear before the first network reply.
        getCache();
        // Runs when the company changes: it takes the new login user from the intent, then reloads
        // the list for that user.
        updateCompanyReceiver.setOnChangerListener(new ChangerTabReceiver.OnChangerListener() {
            @Override
            public void onPagerChanger(Intent intent) {
                BaseActivity.loginUser = (MyUser) intent.getSerializableExtra("loginUser");
                serviceLife();
                getProjectList();
            }
        });
        setListener();
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            swipe.setRefreshing(false);
            switch (msg.what) {
                case -2:
                    MessageBox.paintToast(getActivity(), msg.getData().getString("err"));
                    break;
                case 1:
                    // Code 1 replaces the whole list with the server's list rather than merging
                    // it.
                    List<ProjectHome> list = (List<ProjectHome>) msg.getData().getSerializable("list");
                    projectLists.clear();
                    projectLists.addAll(list);
                    adapter.notifyDataSetChanged();
                    break;
                case 2:
                    // The guard skips the removal if no delete is pending, so a stray code 2
                    // changes nothing.
                    if (deletPosition != -1) {
                        projectLists.remove(deletPosition);
                        adapter.notifyDataSetChanged();
                        deletPosition = -1;
                    }
                    break;
            }
            // Runs for errors too, so the empty-state view stays in step with whatever the list
            // holds.
            showNone(projectLists.size());
            super.handleMessage(msg);
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every return to this screen, which is how changes made in the create and
        // update screens appear, since `onActivityResult` does nothing beyond the superclass call.
        getProjectList();
        MyUtil.closeSoftInputMethod(mActivity, mActivity);
    }

    @Override
    public void onRefresh() {
        getProjectList();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_left:
                showAddWindow();
                break;
            case R.id.btn_right:
                Intent intent = new Intent(getActivity(), CreateProjectActivity.class);
                // Passes 13 both as an extra and as the request code.
                intent.putExtra("requestCode", 13);
                startActivityForResult(intent,13);
                break;
            case R.id.linear_search:
                Intent intent1 = new Intent(getActivity(), ProjectSearchActivity.class);
                startActivity(intent1);
                break;
            case R.id.tv_personl:
                // `tv_personl` and `tv_team` exist only inside the popup, so `addWindow` has
                // already been built by `showAddWindow` whenever these cases run.
                addWindow.dismiss();
                Intent intent2 = new Intent(getActivity(), TaskListActivity.class);
                intent2.putExtra("isMyself", true);
                startActivity(intent2);
                break;
            case R.id.tv_team:
                startActivity(new Intent(getActivity(), SalesRanKingActivity.class));
                addWindow.dismiss();
                break;
        }
    }

    private void setListener() {
        btn_right.setOnClickListener(this);
        btn_left.setOnClickListener(this);
        linear_search.setOnClickListener(this);
        // These adapter listeners send row clicks to `onRvClick` and long presses to
        // `onRvLongClick`.
        adapter.setOnRvClick(this);
        adapter.setOnLongRvClick(this);
    }

    @Override
    public void onRvClick(View view, int position) {
        switch (view.getId()) {
            case R.id.linear_root:
                // A negative position means the click has no row, so nothing is opened.
                if (position >= 0) {
                    Intent intent = new Intent(getActivity(), ProjectDetailActivity.class);
                    intent.putExtra("id", projectLists.get(position).getId());
                    startActivity(intent);
                }
                break;
            case R.id.tv_task_num:
                if (position >= 0) {
                    TasksStatistics tasksStatistics = projectLists.get(position).getTasksStatistics();
                    // A project with no tasks opens task assignment; otherwise the task list
                    // opens.
                    if (tasksStatistics.getNumberOfTasks() == 0) {
                        Intent intent = new Intent(getActivity(), DistributionTaskActivity.class);
                        intent.putExtra("id", projectLists.get(position).getId());
                        startActivity(intent);
                    } else {
                        ProjectHome project = projectLists.get(position);
                        Intent intent = new Intent(getActivity(), TaskListActivity.class);
                        intent.putExtra("id", projectLists.get(position).getId());
                        // Assignment in the task list is allowed only when the project state is 1
                        // and the login user is the creator or appears in the project's user list.
                        intent.putExtra("isDistribution", project.getState()==1&&(project.getUserId().equals(BaseActivity.loginUser.getId())||isJoin(project)));
                        startActivity(intent);
                    }
                }
                break;
            case R.id.tv_update_project:
                if (position >= 0) {
                    ProjectHome project = projectLists.get(position);
                    Intent intent = new Intent(getActivity(), UpdateProjectActivity.class);
                    intent.putExtra("requestCode", 13);
                    intent.putExtra("id", project.getId());
                    intent.putExtra("projectName", project.getName());
                    String state = "";
                    // The state text passed on is built from the task counts; for example, 5 tasks
                    // with 2 finished gives "共5个任务，已完成2个任务".
                    if (project.getTasksStatistics().getNumberOfTasks() != 0) {
                        state = "共" + project.getTasksStatistics().getNumberOfTasks() + "个任务，" +
                                "已完成" + project.getTasksStatistics().getNumberOfFinish() + "个任务";
                    } else {
                        state = "没有分配任务";
                    }
                    intent.putExtra("projectState", state);
                    startActivityForResult(intent, 13);
                }
                break;
        }
    }

    @Override
    public void onRvLongClick(View view, final int position) {
        // Only the project's creator gets the delete dialog; long presses by anyone else are
        // ignored.
        if (BaseActivity.loginUser.getId().equals(projectLists.get(position).getUserId())) {
            myProgressDialog.showDialog("确定删除该项目吗?删除后无法恢复，请谨慎操作",
                    false, new MyProgressDialog.DialogListener() {
                        @Override
                        public void onDialogClickListener(boolean confirm, String returnStr) {
                            if (confirm) {
                                // The index is recorded before the request is sent, because the
                                // handler's code 2 reply carries no position of its own.
                                deletPosition = position;
                                deleteProject(projectLists.get(position).getId());
                            }
                            myProgressDialog.closeProgressDialog();
                        }
                    });
        }
    }


    private void getCache() {
        try {
            // Reads the same preference key that `getProjectList` writes its reply under; the "[]"
            // default makes a missing cache parse to an empty list, and malformed JSON is only
            // printed, leaving the list as it was.
            List<ProjectHome> list = JSON.parseArray(MySharedPreferences.getMessage(sp, MyConstant.projectData, "[]")
                    , ProjectHome.class);
            if (list != null) {
                projectLists.clear();
                projectLists.addAll(list);
                adapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void changeCompany() {
        super.changeCompany();
        getProjectList();
    }

    private boolean isJoin(ProjectHome project) {
        // Compares every member's id with the login user's id and returns true if any one matches.
        List<MyUser> myUsers = project.getUserList();
        boolean b = false;
        for (int i = 0; i < myUsers.size(); i++) {
            if (myUsers.get(i).getId().equals(BaseActivity.loginUser.getId())) {
                b = true;
            }
        }
        return b;
    }


    private PopupWindowManager addWindow;
    private TextView tv_personl;
    private TextView tv_team;
    private TextView tv_ranking;
    private TextView tv_select;
    /**
     * Horizontal offset for the popup, set once when the popup is first built.
     */
    private int xOffsetAdd=0;

    protected void showAddWindow() {
        // Builds the popup on the first call only; later calls reuse the same window and text
        // views.
        if (addWindow == null) {
            View view = View.inflate(mActivity, R.layout.layout_popupwindow_project, null);
            xOffsetAdd = view.getMeasuredWidth()/6;
            tv_personl = (TextView) view.findViewById(R.id.tv_personl);
            tv_team = (TextView) view.findViewById(R.id.tv_team);
            tv_ranking = (TextView) view.findViewById(R.id.tv_ranking);
            tv_select = (TextView) view.findViewById(R.id.tv_select);
            MyUtil.showDrawable(mActivity, tv_personl, R.drawable.icon_down_mine, -1, 20, -1);
            MyUtil.showDrawable(mActivity, tv_team, R.drawable.icon_down_rank, -1, 20, -1);
            // Hides two entries and two of the dividers, leaving only "my tasks" and "sales
            // ranking" in the menu.
            tv_select.setVisibility(View.GONE);
            tv_ranking.setVisibility(View.GONE);
            view.findViewById(R.id.view_1).setVisibility(View.GONE);
            view.findViewById(R.id.view_3).setVisibility(View.GONE);
            tv_personl.setText("我的任务");
            tv_team.setText("销售排行榜");
            // Clicks on the popup entries go to this fragment's `onClick`, matched by their view
            // ids.
            tv_personl.setOnClickListener(this);
            tv_team.setOnClickListener(this);

            addWindow = new PopupWindowManager(view, getActivity(),
                    R.style.popupwindow_anim, null);
        }

        addWindow.showAsDrop(btn_left, xOffsetAdd, 0, WindowManager.LayoutParams.WRAP_CONTENT);
    }



    private void showNone(int count) {
        // `getView` returns null if the fragment has no view at that moment, and then the
        // empty-state update is skipped.
        View viewShowNone = getView();
        if (viewShowNone != null) {
            LinearLayout llShowNone = (LinearLayout) viewShowNone.findViewById(R.id.llShowNone);
            TextView tvShowNone = (TextView) viewShowNone.findViewById(R.id.tvShowNone);
            TextView btShowNone = (TextView) viewShowNone.findViewById(R.id.btShowNone);
            TextView btShowNone1 = (TextView) viewShowNone.findViewById(R.id.btShowNone1);

            // With rows present, the whole empty-state block is hidden; with none, it shows only
            // the message and hides both buttons.
            if (count > 0) {
                llShowNone.setVisibility(View.GONE);
            } else {
                tvShowNone.setVisibility(View.VISIBLE);
                btShowNone.setVisibility(View.GONE);
                btShowNone1.setVisibility(View.GONE);
                llShowNone.setVisibility(View.VISIBLE);
            }
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }

    private void getProjectList() {
        // Passes `handler` together with -2 and 1, the codes the handler uses for errors and for
        // list replies.
        OkHttpCommon_impl http_impl = new OkHttpCommon_impl(getActivity(), getClass(),
                handler, -2, 1, null);
        // Saves the reply under the key that `getCache` reads, so the next launch starts from this
        // list.
        http_impl.cacheName = MyConstant.projectData;
        http_impl.clz = ProjectHome.class;
        http_impl.myPage = null;
        http_impl.isConvertToList = true;
        http_impl.TAG = getClass().getSimpleName() + "项目列表：\t";
        ArrayMap<String, String> arrayMap = new ArrayMap<>();
        // Sends empty keyword and type, unlike the archived list, which sends type "100".
        arrayMap.put("keyword", "");
        arrayMap.put("type", "");
        http_impl.request(arrayMap, "https://www.workserver.example/phone/proj/list.action");
    }

    private void deleteProject(String id) {
        // A successful delete comes back to the handler as code 2, and an error comes back as -2.
        OkHttpCommon_impl http_impl = new OkHttpCommon_impl(getActivity(), getClass(),
                handler, -2, 2, null);
        http_impl.cacheName = MyConstant.projectData;
        http_impl.clz = ProjectList.class;
        http_impl.myPage = null;
        http_impl.isConvertToList = true;
        http_impl.TAG = getClass().getSimpleName() + "删除项目：\t";
        ArrayMap<String, String> arrayMap = new ArrayMap<>();
        arrayMap.put("id", id);
        http_impl.request(arrayMap, "https://www.workserver.example/phone/proj/delete.action");
    }


}
