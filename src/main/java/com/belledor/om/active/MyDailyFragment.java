/*
 * Shows one user's daily reports as a paged list with pull-to-refresh, and opens a report's detail
 * screen when a row is tapped. initView rebuilds state from the saved userId and starts the first
 * request. Pull-to-refresh, the load-more footer, a tap on the empty view and a detail screen
 * returning result code 13 all call getDailyList again. Each response arrives on the handler,
 * which merges pages into dailyList, turns the footer on or off and toggles the empty view. One
 * MyPage instance is passed to every request and read by the handler, so paging state carries
 * across calls.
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
import com.belledor.om.active.adapter.DailyRecyclerViewAdapter;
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
 * 个人主页里面的日报
 */
@SuppressLint("ValidFragment")
public class MyDailyFragment extends BaseFragment implements
        SwipeRefreshLayout.OnRefreshListener, EndlessRecyclerViewAdapter.RequestToLoadMoreListener, DailyRecyclerViewAdapter.RecyOnClickListener {
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;
    @BindView(R.id.recycler)
    RecyclerView recycler;

    /**
     * Read back from the arguments in initView; the value "0" changes the type parameter sent by
     * getDailyList.
     */
    private String userId;
    private DailyRecyclerViewAdapter adapter;
    private GridLayoutManager gridLayoutManager;
    private EndlessRecyclerViewAdapter endlessRecyclerViewAdapter;
    /**
     * Handed to the adapter once in initView and never reassigned; afterwards the handler only
     * clears it or appends to it.
     */
    private List<Active> dailyList;
    /**
     * Paging state shared by every request; onRefresh and onActivityResult call iniPage before
     * reloading, while load-more reuses it unchanged.
     */
    private MyPage myPage = new MyPage();

    public MyDailyFragment() {
    }

    /**
     * The userId also goes into the arguments, so a fragment that the system recreates with the
     * no-argument constructor reads it back in initView.
     */
    public MyDailyFragment(String userId) {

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
        return "个人主页里面的日报";
    }

    @Override
    protected void initTop() {

    }


    @Override
    protected void initView() {
        // Taken from the arguments rather than the field, since a fragment recreated through the
        // empty constructor has only the arguments.
        userId = getArguments().getString("userId");
        MyUtil.iniSwipeRefreshLayout(getActivity(), swipe, true, this);
        dailyList = new ArrayList<>();
        gridLayoutManager = new GridLayoutManager(getActivity(), 1);
        adapter = new DailyRecyclerViewAdapter(getActivity(), dailyList);
        adapter.setOnRvClick(this);
        recycler.setLayoutManager(gridLayoutManager);
        endlessRecyclerViewAdapter = new EndlessRecyclerViewAdapter(getActivity(), adapter, this);
        // The load-more footer starts switched off and is turned on only by the handler after a
        // page arrives.
        endlessRecyclerViewAdapter.onDataReady(false);
        recycler.setAdapter(endlessRecyclerViewAdapter);
        getDailyList();
    }

    @Override
    public void onRefresh() {
        // Paging is reset before the request, so the handler treats the answer as a first page and
        // replaces the rows.
        myPage.iniPage();
        getDailyList();
    }

    @Override
    public void onLoadMoreRequested() {
        // Requests the next page without resetting paging, so the rows are appended.
        getDailyList();
    }

    @Override
    public void onRvClick(View view, int position) {
        switch (view.getId()) {
            case R.id.linear_root:
                Intent intent = new Intent(getActivity(), ActiveDetailAcitvity.class);
                // The tapped position indexes dailyList directly, so adapter positions must match
                // the list order.
                intent.putExtra("activeId", dailyList.get(position).getId());
                // The same code, 13, goes both as an extra and as the request code;
                // onActivityResult checks for a result code of 13.
                intent.putExtra("requestCode", 13);
                startActivityForResult(intent, 13);
                break;
        }
    }

    /**
     * Receives request outcomes: what -1 carries the page as a serializable "list", and -2 carries
     * an error text under "err". These match the codes passed to OkHttpCommon_impl.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case -1:
                    List<Active> list = (List<Active>) msg.getData().getSerializable("list");
                    // Old rows are dropped only when the first page's data arrives, so the
                    // previous list stays visible while a refresh is loading.
                    if (myPage.isFirstLoading()) {
                        myPage.setFirstLoading(false);
                        dailyList.clear();
                    }
                    dailyList.addAll(list);
                    // The footer stays on only while more pages remain and the list has rows; for
                    // example, an empty first page turns it off.
                    if (!myPage.isLastPageComplete() && dailyList.size() != 0) {
                        endlessRecyclerViewAdapter.onDataReady(true);
                    } else {
                        endlessRecyclerViewAdapter.onDataReady(false);
                    }
                    break;
                case -2:
                    MessageBox.paintToast(getActivity(), msg.getData().getString("err"));
                    break;

            }
            // Runs after success, error or any other code, so the loading flag and spinner are
            // reset and the empty view is recomputed from the list size.
            myPage.endBlnLoading();
            swipe.setRefreshing(false);
            showNone(dailyList.size());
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
            // The listener is set again on every response; tapping hides the empty view, shows
            // the spinner and loads the list again.
            llShowNone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    llShowNone.setVisibility(View.GONE);
                    swipe.setRefreshing(true);
                    onRefresh();
                }
            });
            // After a failed request with rows already loaded, the rows stay shown; the empty view
            // appears only when the list is empty, and both buttons stay hidden.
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


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Switches on the result code, not the request code; 13 resets paging and reloads, so
        // edits made in the detail screen show up.
        switch (resultCode) {
            case 13:
                myPage.iniPage();
                getDailyList();
                break;
        }
    }

    /**
     * 获取日报列表
     */
    private void getDailyList() {
        // Passes -2 as the error code and -1 as the success code that the handler switches on,
        // plus the shared myPage for paging.
        OkHttpCommon_impl http_impl = new OkHttpCommon_impl<Active>(getActivity(), getClass(), handler, -2, -1, null);
        http_impl.cacheName = null;
        http_impl.clz = Active.class;
        http_impl.myPage = myPage;
        http_impl.isConvertToList = true;
        http_impl.TAG = getClass().getSimpleName() + "动态列表：\t";
        ArrayMap<String, String> arrayMap = new ArrayMap<String, String>();
        arrayMap.put("companyId", BaseActivity.loginUser.getCompanyId());
        arrayMap.put("userId", userId);
        // userId "0" sends type 4 and any other id sends type 1, with the same company and userId
        // parameters.
        if (userId.equals("0")) {
            arrayMap.put("type", "4");
        } else {
            arrayMap.put("type", "1");
        }
        http_impl.request(arrayMap, "https://www.worklog.example/phone/workRecord/personalList.action");
    }
}
