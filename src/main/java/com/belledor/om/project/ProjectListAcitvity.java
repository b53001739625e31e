/*
 * Shows archived projects, fetching the project list with type "100" and listing the rows in the
 * same adapter the home list uses. Replies arrive through an `IHttpURLs` callback rather than a
 * handler, and the list callback and the error callback move their work onto the UI thread before
 * touching views. Pull-to-refresh repeats the request, and tapping a row opens the project detail
 * screen.
 */
package com.belledor.om.project;

import android.content.Intent;
import android.support.v4.util.ArrayMap;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.belledor.om.R;
import com.belledor.om.base.BaseActivity;
import com.belledor.om.project.activity.ProjectDetailActivity;
import com.belledor.om.project.adapter.ProjectListAllRecylerAdapter;

import common.MyUtil;

import java.util.ArrayList;
import java.util.List;

import model.ProjectHome;

import net.IHttpURLs;
import net.OkHttpCommon_impl;

/**
 * Acts as its own pull-to-refresh listener; row clicks are handled by an anonymous listener set in
 * `initView`.
 */
public class ProjectListAcitvity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;

    private ProjectListAllRecylerAdapter projectAdapter;
    private List<ProjectHome> projectLists = new ArrayList<>();

    @Override
    protected int setLayout() {
        return R.layout.activity_project_list;
    }

    @Override
    protected String setUmengTitle() {
        return "归档项目";
    }

    @Override
    protected void initTop() {
        setTitle(setUmengTitle());
    }

    @Override
    protected void initView() {

        // The request is started before the adapter and views are set up; the reply reaches the
        // adapter later through `runOnUiThread`.
        getProjectList();

        projectAdapter = new ProjectListAllRecylerAdapter(ProjectListAcitvity.this, projectLists);
        MyUtil.iniSwipeRefreshLayout(ProjectListAcitvity.this, swipe, true, this);
        recycler.setLayoutManager(new GridLayoutManager(this, 1));
        recycler.setAdapter(projectAdapter);

        // Only taps on a row's root open anything here; other clickable views in the rows have no
        // case.
        projectAdapter.setOnRvClick(new ProjectListAllRecylerAdapter.RecyOnClickListener() {
            @Override
            public void onRvClick(View view, int position) {
                switch (view.getId()) {
                    case R.id.linear_root:
                        // A negative position means the click has no row, so nothing opens.
                        if (position >= 0) {
                            Intent intent = new Intent(ProjectListAcitvity.this, ProjectDetailActivity.class);
                            intent.putExtra("id", projectLists.get(position).getId());
                            startActivity(intent);
                        }
                        break;
                }
            }
        });
    }

    @Override
    public void onRefresh() {
        getProjectList();
    }

    private void showNone(int count) {
        LinearLayout llShowNone = (LinearLayout) findViewById(R.id.llShowNone);
        TextView tvShowNone = (TextView) findViewById(R.id.tvShowNone);
        TextView btShowNone = (TextView) findViewById(R.id.btShowNone);
        TextView btShowNone1 = (TextView) findViewById(R.id.btShowNone1);

        // Sets the message text on every call, whether the message ends up shown or hidden.
        tvShowNone.setText("新建管理业务、研发、调研、活动等各类协作项目，售前售后一体化管理");

        // With rows present, the whole block is hidden; with none, only the message shows and both
        // buttons stay hidden.
        if (count > 0) {
            llShowNone.setVisibility(View.GONE);
        } else {
            tvShowNone.setVisibility(View.VISIBLE);
            btShowNone.setVisibility(View.GONE);
            btShowNone1.setVisibility(View.GONE);
            llShowNone.setVisibility(View.VISIBLE);
        }
    }


    private void getProjectList() {
        OkHttpCommon_impl http_impl = new OkHttpCommon_impl(ProjectListAcitvity.this, getClass(),
                new IHttpURLs() {
                    @Override
                    public void despatch(final Object success) {
                        // Skips the update if the activity is gone or finishing, so no views are
                        // touched after it closes.
                        if (mActivity != null && !mActivity.isFinishing()) {
                            // 更新ui操作，回调方法是在新开的线程中，所以这里要new 一个在ui线程运行
                            mActivity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // The reply was requested with `isConvertToList` and
                                    // `ProjectHome`, and it is cast to a list of that type.
                                    List<ProjectHome> list = (List<ProjectHome>) success;
                                    swipe.setRefreshing(false);
                                    // Replaces the whole list rather than appending, so each
                                    // refresh shows exactly the server's current list.
                                    projectLists.clear();
                                    projectLists.addAll(list);
                                    projectAdapter.notifyDataSetChanged();
                                    showNone(projectLists.size());
                                }
                            });
                        }
                    }

                    @Override
                    public void despatch(Object success, Object next) {
                        // This two-argument reply only stops the spinner; the list is left
                        // unchanged.
                        swipe.setRefreshing(false);
                    }

                    @Override
                    public void handleErrorInfo(String err) {
                        if (mActivity != null && !mActivity.isFinishing()) {
                            // 更新ui操作，回调方法是在新开的线程中，所以这里要new 一个在ui线程运行
                            mActivity.runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    swipe.setRefreshing(false);
                                    // On error the list is kept as it was, and only the empty
                                    // state is refreshed.
                                    showNone(projectLists.size());
                                }
                            });
                        }
                    }

                });
        // Not cached: the home list's cache key holds the home list alone.
        http_impl.cacheName = null;
        http_impl.clz = ProjectHome.class;
        http_impl.myPage = null;
        http_impl.isConvertToList = true;
        http_impl.TAG = getClass().getSimpleName() + "项目列表";
        ArrayMap<String, String> arrayMap = new ArrayMap<>();
        arrayMap.put("keyword", "");
        // The home list sends an empty type to the same endpoint; this value selects the archived
        // projects.
        arrayMap.put("type", "100");//归档页面
        http_impl.request(arrayMap, "https://www.workserver.example/phone/proj/list.action");
    }


}
