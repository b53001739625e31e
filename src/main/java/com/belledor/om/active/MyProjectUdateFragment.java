/*
 * Shows one user's project updates as a paged list with pull-to-refresh, and opens the detail
 * screen when a row is tapped. initView restores userId from the arguments, wires the adapter into
 * the load-more wrapper and sends the first request. Refresh, load-more and a tap on the empty
 * view all go through getProjectUpdateList. The handler merges each page into projectList and
 * updates the footer and empty view. A single MyPage object holds paging state between the request
 * and the handler, and the layout is the same one the daily-report fragment inflates.
 */
package com.belledor.om.active;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.util.ArrayMap;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.belledor.om.R;
import com.belledor.om.active.activity.ActiveDetailAcitvity;
import com.belledor.om.active.adapter.ProjectUpdateRecyclerViewAdapter;
import com.belledor.om.base.BaseActivity;
import com.belledor.om.base.BaseFragment;
import com.belledor.om.widget.EndlessRecyclerViewAdapter;

import common.MessageBox;
import common.MyUtil;

import java.util.ArrayList;
import java.util.List;

import model.Active;

import net.MyPage;
import net.OkHttpCommon_impl;

/**
 * 个人主页里面的项目更新
 */
@SuppressLint("ValidFragment")
public class MyProjectUdateFragment extends BaseFragment implements
        SwipeRefreshLayout.OnRefreshListener, EndlessRecyclerViewAdapter.RequestToLoadMoreListener, ProjectUpdateRecyclerViewAdapter.RecyOnClickListener {
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    /**
     * Restored from the arguments in initView; the value "0" changes the type parameter sent by
     * getProjectUpdateList.
     */
    private String userId;
    private ProjectUpdateRecyclerViewAdapter adapter;
    private GridLayoutManager gridLayoutManager;
    private EndlessRecyclerViewAdapter endlessRecyclerViewAdapter;
    /**
     * Given to the adapter in initView and afterwards only cleared or appended to by the handler,
     * never replaced.
     */
    private List<Active> projectList;
    /**
     * Shared paging state: onRefresh calls iniPage before loading, and load-more reuses it as is.
     */
    private MyPage myPage = new MyPage();

    public MyProjectUdateFragment() {
    }

    /**
     * The userId also goes into the arguments, so a fragment that the system recreates with the
     * no-argument constructor reads it back in initView.
     */
    public MyProjectUdateFragment(String userId) {

        this.userId = userId;
        Bundle bundle = new Bundle();
        bundle.putString("userId", userId);
        setArguments(bundle);
    }

    @Override
    protected int setLayout() {
        return R.layout.fragment_my_daily;
    }

    @Override
    protected String setUmengTitle() {
        return "个人主页里面的项目更新";
    }

    @Override
    protected void initTop() {

    }


    @Override
    protected void initView() {
        // The arguments, not the field, are the source here, because a recreated fragment has only
        // its arguments.
        userId = getArguments().getString("userId");
        MyUtil.iniSwipeRefreshLayout(getActivity(), swipe, true, this);
        projectList = new ArrayList<>();
        gridLayoutManager = new GridLayoutManager(getActivity(), 1);
        adapter = new ProjectUpdateRecyclerViewAdapter(getActivity(), projectList);
        adapter.setOnRvClick(this);
        recycler.setLayoutManager(gridLayoutManager);
        endlessRecyclerViewAdapter = new EndlessRecyclerViewAdapter(getActivity(), adapter, this);
        // The footer starts off until the handler reports that more pages exist.
        endlessRecyclerViewAdapter.onDataReady(false);
        recycler.setAdapter(endlessRecyclerViewAdapter);
        getProjectUpdateList();
    }

    @Override
    public void onRefresh() {
        // Resets paging so the next answer replaces the rows instead of adding to them.
        myPage.iniPage();
        getProjectUpdateList();
    }

    @Override
    public void onLoadMoreRequested() {
        // Fetches the following page, which the handler appends.
        getProjectUpdateList();
    }

    @Override
    public void onRvClick(View view, int position) {
        switch (view.getId()) {
            case R.id.linear_root:
                Intent intent = new Intent(getActivity(), ActiveDetailAcitvity.class);
                // The position indexes projectList directly, so it must match the adapter's order.
                intent.putExtra("activeId", projectList.get(position).getId());
                // Started without a request code, so returning from the detail screen does not
                // reload this list.
                startActivity(intent);
                break;
        }
    }

    /**
     * Handles what -1, a page under "list", and what -2, an error text under "err", which are the
     * codes given to OkHttpCommon_impl.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case -1:
                    List<Active> list = (List<Active>) msg.getData().getSerializable("list");
                    // Only the first page after init or refresh clears the old rows, and only once
                    // its data has arrived.
                    if (myPage.isFirstLoading()) {
                        myPage.setFirstLoading(false);
                        projectList.clear();
                    }
                    projectList.addAll(list);
                    // Load-more stays on only while pages remain and the list is not empty; an
                    // empty first page turns it off.
                    if (!myPage.isLastPageComplete() && projectList.size() != 0) {
                        endlessRecyclerViewAdapter.onDataReady(true);
                    } else {
                        endlessRecyclerViewAdapter.onDataReady(false);
                    }
                    break;
                case -2:
                    MessageBox.paintToast(getActivity(), msg.getData().getString("err"));
                    break;

            }
            // Runs for every message, so loading state and the spinner reset and the empty view
            // follows the current list size even after an error.
            myPage.endBlnLoading();
            swipe.setRefreshing(false);
            showNone(projectList.size());
            super.handleMessage(msg);
        }
    };

    /**
     * 显示无新消息
     */
    private void showNone(int count) {
        View viewShowNone = getView();
        if (viewShowNone != null) {
            final LinearLayout llShowNone = (LinearLayout) viewShowNone.findViewById(R.id.llShowNone);//无新消息视图
            TextView tvShowNone = (TextView) viewShowNone.findViewById(R.id.tvShowNone);
            TextView btShowNone = (TextView) viewShowNone.findViewById(R.id.btShowNone);
            TextView btShowNone1 = (TextView) viewShowNone.findViewById(R.id.btShowNone1);
            // The listener is set again on every response; a tap hides the empty view, shows the
            // spinner and reloads from the first page.
            llShowNone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    llShowNone.setVisibility(View.GONE);
                    swipe.setRefreshing(true);
                    onRefresh();
                }
            });
            // Rows already loaded stay visible after a failure; the empty text appears only for an
            // empty list, and both buttons stay hidden in either case.
            if (count > 0) {
                tvShowNone.setVisibility(View.GONE);
                btShowNone.setVisibility(View.GONE);
                btShowNone1.setVisibility(View.GONE);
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
     * 获取项目更新列表
     */
    private void getProjectUpdateList() {
        // -2 and -1 are the error and success codes the handler switches on, and myPage carries
        // the paging state.
        OkHttpCommon_impl http_impl = new OkHttpCommon_impl<Active>(getActivity(), getClass(), handler, -2, -1, null);
        http_impl.cacheName = null;
        http_impl.clz = Active.class;
        http_impl.myPage = myPage;
        http_impl.isConvertToList = true;
        http_impl.TAG = getClass().getSimpleName() + "动态列表：\t";
        ArrayMap<String, String> arrayMap = new ArrayMap<String, String>();
        arrayMap.put("companyId", BaseActivity.loginUser.getCompanyId());
        arrayMap.put("userId", userId);
        // userId "0" sends type 5 and any other id sends type 2; the other parameters match the
        // daily-report request.
        if (userId.equals("0")) {
            arrayMap.put("type", "5");
        } else {
            arrayMap.put("type", "2");
        }
        http_impl.request(arrayMap, "https://www.worklog.example/phone/workRecord/personalList.action");
    }
}
