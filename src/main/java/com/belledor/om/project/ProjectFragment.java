/*
 * Shows the signed-in user's projects in a single-column list, filtered by the category picked in
 * a horizontal cover-flow selector. On creation it fills the list from a JSON cache in shared
 * preferences. It then fetches from the server on resume, on pull-to-refresh, on a company change
 * and whenever a cover-flow page is selected. Each request carries the selected category.
 * Long-pressing a project the user created asks for confirmation and sends a delete request; its
 * result comes back through a Handler, which removes the row. The shared state is the mutable
 * projectLists, the selected category flowItemType and the pending-delete index.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.belledor.om.R;
import com.belledor.om.base.BaseActivity;
import com.belledor.om.base.BaseFragment;
import com.belledor.om.project.activity.CreateProjectActivity;
import com.belledor.om.project.activity.ProjectDetailActivity;
import com.belledor.om.project.activity.ProjectSearchActivity;
import com.belledor.om.project.activity.ProjectSearchTypeActivity;
import com.belledor.om.project.adapter.ProjectListAllRecylerAdapter;
import com.belledor.om.project.adapter.ProjectTypeRecylerAdapter;
import com.belledor.om.widget.RecyclerCoverFlow.CoverFlowLayoutManger;
import com.belledor.om.widget.RecyclerCoverFlow.RecyclerCoverFlow;

import common.MessageBox;
import common.MyConstant;
import common.MyProgressDialog;
import common.MySharedPreferences;
import common.MyUtil;

import java.util.ArrayList;
import java.util.List;

import model.ProjectHome;
import model.Task;

import net.IHttpURLs;
import net.OkHttpCommon_impl;

@SuppressLint("ValidFragment")
public class ProjectFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {

    @BindView(R.id.coverFlow)
    RecyclerCoverFlow coverFlow;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.btn_left)
    LinearLayout btn_left;
    @BindView(R.id.iv_left)
    ImageView iv_left;
    @BindView(R.id.btn_right)
    LinearLayout btn_right;
    @BindView(R.id.iv_right)
    ImageView iv_right;
    @BindView(R.id.tv_msg)
    TextView tv_msg;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;
    @BindView(R.id.view1)
    View view1;
    @BindView(R.id.view2)
    View view2;
    @BindView(R.id.view3)
    View view3;
    @BindView(R.id.view4)
    View view4;
    private TextView tv_select, tv_personl, tv_team, tv_ranking;
    private ProjectListAllRecylerAdapter projectAdapter;
    private ProjectTypeRecylerAdapter coverFlowAdapter;

    /**
     * 1-based index of the selected cover-flow page; page 0 gives 1. It is sent to the server as
     * the request type, and responses are compared against it to drop results for a page the user
     * has already left.
     */
    private int flowItemType = 1;
    private List<ProjectHome> projectLists = new ArrayList<>();
    private List<Task> taskList = new ArrayList<>();
    /**
     * Page-indicator dots, one per cover-flow page: three or four depending on the user's role,
     * set in initView.
     */
    private View[] views;
    /**
     * deletPosition holds the list index of the project whose delete request is in flight, or -1
     * when none is pending; the Handler reads and resets it.
     */
    private int deletPosition = -1, deletePosition = -1;
    /**
     * Header titles indexed by the zero-based cover-flow position, so page 2 shows titleArray[2].
     */
    private String[] titleArray = {"我创建的", "我参与的", "对我可见", "所有项目"};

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
        // The header starts on the first title, matching the initial flowItemType of 1.
        tv_msg.setText(titleArray[0]);
        btn_left.setVisibility(View.VISIBLE);
        iv_left.setBackgroundResource(R.drawable.icon_archive);
        iv_right.setBackgroundResource(R.drawable.icon_add_white);
        btn_right.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initView() {
        // Passing this fragment as the listener makes a pull-down gesture call onRefresh.
        MyUtil.iniSwipeRefreshLayout(getActivity(), swipe, true, this);
        projectAdapter = new ProjectListAllRecylerAdapter(mActivity, projectLists);
        // A grid with a span of 1 lays the projects out as a single column.
        recycler.setLayoutManager(new GridLayoutManager(getActivity(), 1));
        recycler.setAdapter(projectAdapter);
        // Role 0 gets the adapter built without the label array and only three dots, with view4
        // hidden. Any other role gets the four labels and all four dots visible.
        if (BaseActivity.loginUser.getAccountantRole() == 0) {
            coverFlowAdapter = new ProjectTypeRecylerAdapter(getActivity());
            views = new View[]{view1, view2, view3};
            view4.setVisibility(View.GONE);
        } else {
            coverFlowAdapter = new ProjectTypeRecylerAdapter(getActivity()
                    , new String[]{"我创建的", "我参与的", "对我可见", "所有项目"});
            views = new View[]{view1, view2, view3, view4};
            view4.setVisibility(View.VISIBLE);
        }
        coverFlow.setAdapter(coverFlowAdapter);
        // The cache is loaded before any network call so the list shows stored data at once;
        // onResume then replaces it with fresh data.
        getCache();
        setListener();
    }

    private void getCache() {
        try {
            // A missing entry defaults to "[]" and parses to an empty list. A malformed entry
            // throws, is caught and printed, and leaves the current list untouched.
            List<ProjectHome> list = JSON.parseArray(MySharedPreferences.getMessage(sp, MyConstant.projectData, "[]"), ProjectHome.class);
            if (list != null) {
                projectLists.clear();
                projectLists.addAll(list);
                projectAdapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs every time the fragment returns to the foreground, so changes made in the create or
        // detail screens appear without a result callback.
        getProjectList();
        MyUtil.closeSoftInputMethod(mActivity, mActivity);
    }


    @Override
    public void onRefresh() {
        // 刷新代码
        //远程数据接口
        getProjectList();
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.btn_left:
                startActivity(new Intent(getActivity(), ProjectListAcitvity.class));
                break;
            case R.id.btn_right:
                intent = new Intent(getActivity(), CreateProjectActivity.class);
                intent.putExtra("requestCode", 13);
                // The same request code 13 goes both into the extra and to startActivityForResult.
                startActivityForResult(intent, 13);
                break;
            case R.id.linear_search:
                intent = new Intent(getActivity(), ProjectSearchActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }

    private void setListener() {
        // 添加监听
        btn_right.setOnClickListener(this);
        btn_left.setOnClickListener(this);
        // This is the general search box in the fragment's own layout; the cover-flow adapter
        // reports the same id separately for category-specific search.
        getView().findViewById(R.id.linear_search).setOnClickListener(this);
        // 每一行条目点击/长按事件
        projectAdapter.setOnRvClick(new ProjectListAllRecylerAdapter.RecyOnClickListener() {
            @Override
            public void onRvClick(View view, int position) {
                switch (view.getId()) {
                    case R.id.linear_root:
                        // Negative positions from the adapter are ignored so projectLists.get is
                        // never called with them.
                        if (position >= 0) {
                            Intent intent = new Intent(getActivity(), ProjectDetailActivity.class);
                            intent.putExtra("id", projectLists.get(position).getId());
                            startActivity(intent);
                        }
                        break;
                }
            }
        });
        projectAdapter.setOnLongRvClick(new ProjectListAllRecylerAdapter.RecyOnLongClickListener() {
            @Override
            public void onRvLongClick(View view, final int myPosition) {
                // Only the project's creator, where the login user's id equals the project's
                // userId, gets the delete dialog; for anyone else the long press does nothing.
                if (BaseActivity.loginUser.getId().equals(projectLists.get(myPosition).getUserId())) {
                    myProgressDialog.showDialog("确定删除该项目吗？删除后无法恢复，请谨慎操作"
                            , false, new MyProgressDialog.DialogListener() {
                                public void onDialogClickListener(boolean confirm, String returnStr) {
                                    if (confirm) {
                                        // The index is stored before the request so the Handler's
                                        // success case knows which row to remove.
                                        deletPosition = myPosition;
                                        //远程数据接口
                                        deleteProject(projectLists.get(myPosition).getId());

                                    }
                                }
                            });
                }
            }
        });
        // 每一页的点击/长按事件
        coverFlow.setOnItemSelectedListener(new CoverFlowLayoutManger.OnSelected() {
            @Override
            public void onItemSelected(int position) {
                // The steps are: start the spinner, convert the position to the 1-based type,
                // empty the list, reattach the adapter, then fetch. For example, position 2 sets
                // type 3, sends "103" and shows titleArray[2].
                swipe.setRefreshing(true);
                flowItemType = position + 1;
                projectAdapter.notifyDataSetChanged();
                projectLists.clear();
                recycler.setAdapter(projectAdapter);
                getProjectList();
                tv_msg.setText(titleArray[position]);
                // The selected page's dot turns blue and every other dot turns gray.
                for (int i = 0; i < views.length; i++) {
                    if (position == i) {
                        views[i].setBackgroundResource(R.drawable.circle_blue);
                    } else {
                        views[i].setBackgroundResource(R.drawable.circle_gray);
                    }
                }
            }
        });
        coverFlowAdapter.setOnRvClick(new ProjectTypeRecylerAdapter.RecyOnClickListener() {
            @Override
            public void onRvClick(View view, int position) {
                switch (view.getId()) {
                    case R.id.linear_left:
                        // The left and right arrows on a page scroll the cover flow one page back
                        // or forward from the tapped page, which in turn fires onItemSelected.
                        coverFlow.getCoverFlowLayout().smoothScrollToPosition(null, null, position - 1);
                        break;
                    case R.id.linear_right:
                        coverFlow.getCoverFlowLayout().smoothScrollToPosition(null, null, position + 1);
                        break;
                    case R.id.linear_search:
                        Intent intent;
                        // Maps page 0..3 to search types "1".."4" for ProjectSearchTypeActivity;
                        // any other position opens nothing.
                        switch (position + 1) {
                            case 1:
                                intent = new Intent(getActivity(), ProjectSearchTypeActivity.class);
                                intent.putExtra("type", "1");
                                startActivity(intent);
                                break;
                            case 2:
                                intent = new Intent(getActivity(), ProjectSearchTypeActivity.class);
                                intent.putExtra("type", "2");
                                startActivity(intent);
                                break;
                            case 3:
                                intent = new Intent(getActivity(), ProjectSearchTypeActivity.class);
                                intent.putExtra("type", "3");
                                startActivity(intent);
                                break;
                            case 4:
                                intent = new Intent(getActivity(), ProjectSearchTypeActivity.class);
                                intent.putExtra("type", "4");
                                startActivity(intent);
                                break;
                            default:
                                break;
                        }
                        break;
                }
            }
        });
    }

    @Override
    protected void changeCompany() {
        // After the company switches, the list is refetched so it reflects the new company.
        super.changeCompany();
        //远程数据接口
        getProjectList();
    }

    /**
     * Shows or hides the empty-state placeholder for a given item count. Nothing happens once the
     * fragment has no view.
     */
    private void showNone(int count) {
        View viewShowNone = getView();
        if (viewShowNone != null) {
            LinearLayout llShowNone = (LinearLayout) viewShowNone.findViewById(R.id.llShowNone);
            TextView tvShowNone = (TextView) viewShowNone.findViewById(R.id.tvShowNone);
            TextView btShowNone = (TextView) viewShowNone.findViewById(R.id.btShowNone);
            TextView btShowNone1 = (TextView) viewShowNone.findViewById(R.id.btShowNone1);
            tvShowNone.setText("新建管理业务、研发、调研、活动等各类协作项目，售前售后一体化管理");
            // When the list has items the placeholder is hidden. Otherwise the text is shown, both
            // buttons are hidden and the placeholder is made visible.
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

    /**
     * 查询
     */
    private void getProjectList() {
        // Captures the type at request time. If the user switches from page 1 to page 2 before the
        // type-1 response arrives, that response still updates the count badge in slot 0 but does
        // not replace the list now showing page 2.
        final int type = flowItemType;
        OkHttpCommon_impl<ProjectHome> http_impl = new OkHttpCommon_impl<>(getActivity(), getClass(), new IHttpURLs() {
            @Override
            public void despatch(final Object o) {
                // The callback can arrive after the hosting activity has finished, so it returns
                // before touching any views.
                if (mActivity == null || mActivity.isFinishing())
                    return;
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        List<ProjectHome> list = (List<ProjectHome>) o;
                        // The count badge is stored as a string in the adapter's slot type-1; a
                        // type of 0 is clamped to slot 0 so the index never goes negative.
                        coverFlowAdapter.strTipNum[type > 0 ? type - 1 : 0] = "" + list.size();
                        coverFlowAdapter.notifyDataSetChanged();
                        // The spinner stops and the list is replaced only when the response
                        // matches the page still selected.
                        if (type == flowItemType) {
                            swipe.setRefreshing(false);
                            projectLists.clear();
                            projectLists.addAll(list);
                            projectAdapter.notifyDataSetChanged();
                        }
                        // When the type is 0 the empty state is judged by taskList; otherwise it
                        // is judged by projectLists.
                        if (flowItemType == 0) {
                            showNone(taskList.size());
                        } else {
                            showNone(projectLists.size());
                        }
                    }
                });
            }

            @Override
            public void despatch(Object o, Object ob) {
                // This two-argument callback only stops the refresh spinner.
                swipe.setRefreshing(false);
            }

            @Override
            public void handleErrorInfo(final String err) {
                // On error the current list is kept; the spinner stops and the empty state is
                // re-evaluated against the data already shown.
                if (mActivity == null || mActivity.isFinishing())
                    return;
                mActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        swipe.setRefreshing(false);
                        if (flowItemType == 0) {
                            showNone(taskList.size());
                        } else {
                            showNone(projectLists.size());
                        }
                    }
                });
            }
        });
        // The cache key is the same one getCache reads from. clz and isConvertToList ask the
        // helper for a list of ProjectHome objects.
        http_impl.cacheName = MyConstant.projectData;
        http_impl.clz = ProjectHome.class;
        http_impl.myPage = null;
        http_impl.isConvertToList = true;
        http_impl.TAG = getClass().getSimpleName() + "项目列表";
        ArrayMap<String, String> arrayMap = new ArrayMap<>();
        arrayMap.put("keyword", "");
        // String concatenation builds the type parameter, so flowItemType 1 sends "101" and 4
        // sends "104".
        arrayMap.put("type", "10" + flowItemType);
        http_impl.request(arrayMap, "https://www.projects.example/phone/proj/list.action");
    }

    /**
     * 处理删除请求的结果
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(final Message msg) {
            swipe.setRefreshing(false);
            switch (msg.what) {
                case -2:
                    // The failure message is read from the "err" key of the message bundle and
                    // shown as a toast.
                    MessageBox.paintToast(getActivity(), msg.getData().getString("err"));
                    break;
                case 2:
                    // 删除这条条目
                    if (deletPosition != -1) {
                        projectLists.remove(deletPosition);
                        projectAdapter.notifyDataSetChanged();
                        deletPosition = -1;
                    }
                    break;
                // A task delete changes no list here; it only reaches the common spinner and
                // empty-state handling.
                case 4:

                    break;
            }
            showNone(projectLists.size());
            super.handleMessage(msg);
        }
    };

    /**
     * 删除
     */
    private void deleteProject(String id) {
        // The progress dialog is shown first and handed to the helper along with the Handler and
        // the codes -2 (failure) and 2 (success).
        myProgressDialog.showDialogBox();
        OkHttpCommon_impl http_impl =
                new OkHttpCommon_impl<>(getActivity(), getClass(), handler, -2, 2, myProgressDialog);
        http_impl.cacheName = null;
        http_impl.clz = null;
        http_impl.myPage = null;
        // No cache and no target class are set, so the response is not stored under the
        // project-list cache key.
        http_impl.isConvertToList = true;
        http_impl.TAG = getClass().getSimpleName() + "删除项目";
        ArrayMap<String, String> arrayMap = new ArrayMap<>();
        arrayMap.put("id", id);
        http_impl.request(arrayMap, "https://www.projects.example/phone/proj/delete.action");
    }

    /**
     * 删除项目任务
     */
    private void deleteProjectTask(String id) {
        // Same flow as deleteProject, but it posts to the task endpoint, reports success with code
        // 4 and sets isConvertToList to false.
        myProgressDialog.showDialogBox();
        OkHttpCommon_impl http_impl =
                new OkHttpCommon_impl<>(mContext, getClass(), handler, -2, 4, myProgressDialog);
        http_impl.cacheName = null;
        http_impl.clz = null;
        http_impl.myPage = null;
        http_impl.isConvertToList = false;
        http_impl.TAG = getClass().getSimpleName() + "删除项目任务";
        ArrayMap<String, String> arrayMap = new ArrayMap<>();
        arrayMap.put("id", id);
        http_impl.request(arrayMap, "https://www.projects.example/phone/projTasks/delete.action");
    }
}
