/*
 * Shows the projects that are at one progress stage for a chosen year, month or quarter, with
 * their count and total contract amount. initTop reads the filters and optional personal scope
 * from the launching intent, and getProjectList sends them as request parameters. It runs from
 * initView and again on each swipe refresh. The response comes back through handler, which
 * replaces the list contents, recomputes the totals and stops the loading indicators.
 */
package com.belledor.om.project.statistics;

import android.os.Handler;
import android.os.Message;
import android.support.v4.util.ArrayMap;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;

import com.belledor.om.R;
import com.belledor.om.base.BaseActivity;
import com.belledor.om.project.statistics.adapter.ProjectProgressListRecylerAdapter;

import common.MessageBox;
import common.MyUtil;

import java.util.ArrayList;
import java.util.List;

import model.ProjectHome;

import net.OkHttpCommon_impl;

public class ProgressProjectListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.recyler)
    RecyclerView recyler;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;
    @BindView(R.id.tv_num)
    TextView tv_num;
    @BindView(R.id.tv_money)
    TextView tv_money;

    private ProjectProgressListRecylerAdapter projectAdapter;
    private List<ProjectHome> projectHomeList;

    /**
     * Empty by default; getStringExtra gives null for an absent extra, which getProjectList turns
     * into "".
     */
    private String year = "";
    private String month = "";
    private String quarter = "";
    private String ProgressName = "";
    /**
     * When true, requests add the logged-in user's id; a missing intent extra also means true.
     */
    private boolean  isPeasonl=true;

    protected String setUmengTitle() {
        return "进度项目列表";
    }

    protected int setLayout() {
        return R.layout.activity_progress_project_list;
    }

    protected void initTop() {
        ProgressName = getIntent().getStringExtra("ProgressName");

        year = getIntent().getStringExtra("year");
        month = getIntent().getStringExtra("month");
        quarter = getIntent().getStringExtra("quarter");
        isPeasonl=getIntent().getBooleanExtra("isPeasonl",true);
        setTitle(ProgressName + "列表");
    }


    protected void initView() {
        projectHomeList = new ArrayList<>();
        MyUtil.iniSwipeRefreshLayout(this, swipe, true, this);
        projectAdapter = new ProjectProgressListRecylerAdapter(this, projectHomeList);
        recyler.setLayoutManager(new GridLayoutManager(this, 1));
        recyler.setAdapter(projectAdapter);

        getProjectList();
    }


    @Override
    public void onRefresh() {
        getProjectList();
    }

    /**
     * The cases match the -2 (error) and 1 (success) codes given to OkHttpCommon_impl in
     * getProjectList.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1://列表
                    List<ProjectHome> list = (List<ProjectHome>) msg.getData().getSerializable("list");
                    // A null list keeps the old rows, but the count and total below are still
                    // recomputed from them.
                    if (list != null) {
                        projectHomeList.clear();
                        projectHomeList.addAll(list);
                        projectAdapter.notifyDataSetChanged();
                    }
                    tv_num.setText("项目数量：" + projectHomeList.size() + "个");
                    // Summed over all rows, e.g. amounts 1000.5 and 2000 give 3000.5 before
                    // formatRMB.
                    double money=0;
                    for (int i = 0; i < projectHomeList.size(); i++) {
                        money += projectHomeList.get(i).getAmount();
                    }
                    tv_money.setText("合同金额：" + MyUtil.formatRMB(money));
                    break;
                case -2:
                    MessageBox.paintToast(ProgressProjectListActivity.this, msg.getData().getString("err"));
                    break;
            }
            // Runs after every message, including unknown codes, so the refresh spinner and
            // progress dialog always stop.
            swipe.setRefreshing(false);
            myProgressDialog.closeProgressDialog();
            super.handleMessage(msg);
        }
    };

    private void getProjectList() {
        OkHttpCommon_impl http_impl = new OkHttpCommon_impl(this, getClass(), handler, -2, 1, null);
        http_impl.cacheName = null;
        http_impl.clz = ProjectHome.class;
        http_impl.myPage = null;
        // Set together with clz so the result is read as a list of ProjectHome, the type case 1
        // casts the "list" bundle entry to.
        http_impl.isConvertToList = true;
        http_impl.TAG ="" + getClass().getSimpleName() + " 进度项目列表 \t";
        ArrayMap<String, String> arrayMap = new ArrayMap<>();
        // Missing filters are sent as empty strings rather than left out.
        arrayMap.put("year", year == null ? "" : year);
        arrayMap.put("month", month == null ? "" : month);
        arrayMap.put("quarter", quarter == null ? "" : quarter);
        arrayMap.put("progress", ProgressName == null ? "" : ProgressName);
        // Otherwise the userId parameter is left out of the request entirely.
        if(isPeasonl){
            arrayMap.put("userId",loginUser.getId());
        }
        http_impl.request(arrayMap, "http://www.app-server.example/phone/proj/listByProgress.action");
    }
}
