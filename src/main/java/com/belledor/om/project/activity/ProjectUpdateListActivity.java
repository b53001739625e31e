/*
 * Shows the activity records (Active) of one project in a paged list with pull-to-refresh and a
 * load-more footer. It also deletes a record after the user confirms. Every list request sends
 * companyId and projectId along with the shared myPage. Reply -1 clears the list on a first load
 * and then appends the page. Refresh resets myPage before fetching again, while load-more fetches
 * again with the page as it stands. For a delete, the row's position is kept in
 * deleteActivePosition until reply -3 removes that row.
 */
package com.belledor.om.project.activity;

import android.os.Handler;
import android.os.Message;
import android.support.v4.util.ArrayMap;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.belledor.om.R;
import com.belledor.om.base.BaseActivity;
import com.belledor.om.project.adapter.ProjectActiveRecyclerViewAdapter;
import com.belledor.om.widget.EndlessRecyclerViewAdapter;

import common.MessageBox;
import common.MyProgressDialog;
import common.MyUtil;

import java.util.ArrayList;
import java.util.List;

import model.Active;

import net.MyPage;
import net.OkHttpCommon_impl;

/**
 * 项目动态
 */
public class ProjectUpdateListActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener, EndlessRecyclerViewAdapter.RequestToLoadMoreListener, ProjectActiveRecyclerViewAdapter.RecyOnClickListener {

    private List<Active> projectActiveList;
    private ProjectActiveRecyclerViewAdapter adapter;
    private String projectName;
    private EndlessRecyclerViewAdapter endlessRecyclerViewAdapter;
    /**
     * One paging object shared by every list request. Only onRefresh resets it, and the handler
     * reads its first-load and last-page flags.
     */
    private MyPage myPage = new MyPage();
    private String projectId;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    /**
     * -1 means no delete is waiting for its reply.
     */
    private int deleteActivePosition = -1;

    @Override
    protected int setLayout() {
        return R.layout.activity_news_active;
    }

    @Override
    protected String setUmengTitle() {
        return "项目动态";
    }

    @Override
    protected void initTop() {
        projectName = getIntent().getStringExtra("projectName");
        projectId = getIntent().getStringExtra("projectId");
        setTitle("项目动态");
    }

    @Override
    protected void initView() {
        MyUtil.iniSwipeRefreshLayout(this, swipe, true, ProjectUpdateListActivity.this);
        projectActiveList = new ArrayList<>();
        adapter = new ProjectActiveRecyclerViewAdapter(this, projectActiveList);
        adapter.setOnRvClick(this);
        endlessRecyclerViewAdapter = new EndlessRecyclerViewAdapter(this, adapter, this);
        // The load-more footer stays off until the first page arrives and the handler decides.
        endlessRecyclerViewAdapter.onDataReady(false);
        recycler.setLayoutManager(new GridLayoutManager(this, 1));
        recycler.setAdapter(endlessRecyclerViewAdapter);

        getProjectActiveList();
    }

    @Override
    public void onRvClick(View view, int position) {
        switch (view.getId()){
            case R.id.tv_delete://删除
                myProgressDialog.showDialog("是否删除该动态？", true, new MyProgressDialog.DialogListener() {
                    @Override
                    public void onDialogClickListener(boolean isConfirm, String value) {
                        if(isConfirm) {
                            myProgressDialog.closeProgressDialog();
                            // The index is recorded before the request is sent, so the -3 reply
                            // removes the row that sat at this position when the user confirmed.
                            deleteActivePosition = position;
                            deleteActive(projectActiveList.get(position).getId());
                        }else{
                            myProgressDialog.closeProgressDialog();
                        }
                    }
                });
                break;
        }
    }

    @Override
    public void onRefresh() {
        // After the reset the next list reply counts as a first load and replaces the rows instead
        // of appending to them.
        myPage.iniPage();
        getProjectActiveList();
    }

    @Override
    public void onLoadMoreRequested() {
        // No reset here, so the reply is appended after the rows already shown.
        getProjectActiveList();
    }

    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case -2:
                    MessageBox.paintToast(ProjectUpdateListActivity.this, msg.getData().getString("err"));
                    break;
                case -1:
                    List<Active> list = (List<Active>) msg.getData().getSerializable("list");
                    // Example: after a refresh, the first reply clears the old rows and clears the
                    // flag, so the replies that follow from load-more are appended.
                    if (myPage.isFirstLoading()) {//第一次加载 清空数据列表
                        myPage.setFirstLoading(false);
                        projectActiveList.clear();
                    }
                    projectActiveList.addAll(list);
                    // The footer is turned off when the last page is complete or nothing was
                    // returned at all. Otherwise it stays on so scrolling can ask for the next
                    // page.
                    if (myPage.isLastPageComplete() || projectActiveList.size() == 0) {
                        endlessRecyclerViewAdapter.onDataReady(false);
                    } else {
                        endlessRecyclerViewAdapter.onDataReady(true);
                    }
                    // The wrapper adapter is notified, because the footer state changed along with
                    // the rows.
                    endlessRecyclerViewAdapter.notifyDataSetChanged();
                    break;
                case -3://删除动态
                    if(deleteActivePosition!=-1){
                        projectActiveList.remove(deleteActivePosition);
                        adapter.notifyDataSetChanged();
                        deleteActivePosition = -1;
                        break;
                    }
                    // A -3 reply with no pending index leaves without stopping the refresh spinner
                    // and without calling super.
                    return;
            }
            // Reached after an error, a page or a handled delete. It stops a pull-to-refresh
            // spinner started by the user.
            swipe.setRefreshing(false);
            super.handleMessage(msg);
        }
    };

    private void getProjectActiveList() {
        // Passes -2 and -1 as the codes for the error and list replies.
        OkHttpCommon_impl http_impl = new OkHttpCommon_impl(this, getClass(), handler, -2, -1, null);
        http_impl.cacheName = null;
        http_impl.clz = Active.class;
        http_impl.myPage = myPage;
        http_impl.isConvertToList = true;
        http_impl.TAG = getClass().getSimpleName() + "项目动态列表：\t";
        ArrayMap<String, String> arrayMap = new ArrayMap<>();
        arrayMap.put("companyId", loginUser.getCompanyId());
        arrayMap.put("projectId", projectId);
        http_impl.request(arrayMap, "http://www.oa-app.example/phone/workRecord/getByProjectId.action");
    }

    //删除动态
    private void deleteActive(String workRecordId){
        // Passes -3 as the success code. No model class and no list conversion are set, because
        // the handler uses only the code.
        OkHttpCommon_impl http_impl = new OkHttpCommon_impl(this, getClass(), handler, -2, -3, null);
        http_impl.cacheName = null;
        http_impl.clz = null;
        http_impl.myPage = null;
        http_impl.isConvertToList = false;
        http_impl.TAG = getClass().getSimpleName() + "删除动态：\t";
        ArrayMap<String, String> arrayMap = new ArrayMap<>();
        arrayMap.put("id", workRecordId);
        http_impl.request(arrayMap, "http://www.oa-app.example/phone/workRecord/delete.action");
    }
}
