/*
 * Shows a paged list of comment notifications for the logged-in user's company in a RecyclerView,
 * wrapped by EndlessRecyclerViewAdapter to get a load-more footer. Every load goes through
 * getNewsActiveList, which sends the request with the shared myPage and has the reply delivered to
 * handler. handler merges the result into comments, which the inner adapter reads directly, then
 * switches the footer and the empty view. myPage's first-loading flag, reset by iniPage on refresh
 * or on a tap of the empty view, decides whether the next reply replaces the rows or is appended.
 * Tapping a row opens ActiveDetailAcitvity for that entry.
 */
package com.belledor.om.active.activity;

import android.content.Intent;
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
import com.belledor.om.active.adapter.NewsActiveRecyclerViewAdapter;
import com.belledor.om.base.BaseActivity;
import com.belledor.om.widget.EndlessRecyclerViewAdapter;

import common.MessageBox;
import common.MyConstant;

import java.util.ArrayList;
import java.util.List;

import model.CommentUserActive;

import net.MyPage;
import net.OkHttpCommon_impl;

public class NewsActiveActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener,
        NewsActiveRecyclerViewAdapter.RecyOnClickListener,EndlessRecyclerViewAdapter.RequestToLoadMoreListener
{
    @BindView(R.id.recycler) RecyclerView recycler;

    /**
     * Paging state shared with every request; handler reads its flags to choose replace or append
     * and ends its loading state after each reply.
     */
    private MyPage myPage = new MyPage();

    /**
     * The same list instance is handed to the inner adapter, so changing it here changes what the
     * adapter shows; it is created once in initView.
     */
    private List<CommentUserActive> comments;
    private GridLayoutManager gridLayoutManager;
    private NewsActiveRecyclerViewAdapter adapter;
    private EndlessRecyclerViewAdapter endlessRecyclerViewAdapter;

    @Override
    protected int setLayout() {
        return R.layout.activity_news_active;
    }

    @Override
    protected String setUmengTitle() {
        return "评论消息";
    }

    @Override
    protected void initTop() {
        setTitle("评论消息");
    }

    @Override
    protected void initView() {
        // Shows the empty view until the first reply arrives; handler calls showNone again with
        // the real row count.
        showNone(0);

        comments = new ArrayList<>();

        gridLayoutManager = new GridLayoutManager(this,1);
        recycler.setLayoutManager(gridLayoutManager);
        adapter = new NewsActiveRecyclerViewAdapter(this,comments);
        endlessRecyclerViewAdapter =new EndlessRecyclerViewAdapter(this,adapter,this);
        // The footer starts disabled so no load-more request fires before the first page has
        // arrived.
        endlessRecyclerViewAdapter.onDataReady(false);
        recycler.setAdapter(endlessRecyclerViewAdapter);
        adapter.setOnRvClick(this);

        getNewsActiveList(loginUser.getCompanyId());
    }

    @Override
    public void onRefresh() {
        myPage.iniPage();
        getNewsActiveList(loginUser.getCompanyId());
    }

    @Override
    public void onLoadMoreRequested() {
        // Asks for another page only when myPage.isBlnLoading() returns true; otherwise the
        // footer's request is dropped.
        if(myPage.isBlnLoading()){
            getNewsActiveList(loginUser.getCompanyId());
        }
    }

    @Override
    public void onRvClick(View view, int position) {
        switch (view.getId())
        {
            case R.id.linear_root:
                Intent intent = new Intent(this, ActiveDetailAcitvity.class);
                // position indexes comments directly, which matches the adapter's rows because
                // both use the same list.
                intent.putExtra("activeId",comments.get(position).getNewId());
                startActivity(intent);
                break;
        }
    }

    /**
     * Receives request results on the main thread, using the codes -1 and -2 passed to
     * OkHttpCommon_impl in getNewsActiveList.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case -1:{
                    @SuppressWarnings("unchecked")List<CommentUserActive> list = (List<CommentUserActive>)msg.getData().getSerializable("list");
                    // The first reply after iniPage replaces old rows, later ones append; e.g. a
                    // refresh that returns 10 items while 25 are shown clears the 25 and leaves
                    // 10.
                    if(myPage.isFirstLoading()){
                        myPage.setFirstLoading(false);
                        comments.clear();
                    }
                    comments.addAll(list);
                    // The footer stays off once the last page is complete or nothing is loaded;
                    // e.g. an empty first page leaves 0 rows, no footer and the empty view
                    // visible.
                    if(myPage.isLastPageComplete() || comments.size() == 0){
                        endlessRecyclerViewAdapter.onDataReady(false);
                    } else{
                        endlessRecyclerViewAdapter.onDataReady(true);
                    }
                    /*发广播形式更新消息消息栏*/
                    Intent free = new Intent(MyConstant.NumberUpdateNews);
                    sendBroadcast(free);
                }
                break;
                case -2: {
                    MessageBox.paintToast(NewsActiveActivity.this,msg.getData().getString("err"));
                }
                break;
            }
            // Runs after both the success and the error branch, so the loading state ends and the
            // empty view is updated even when the request fails.
            myPage.endBlnLoading();
            showNone(comments.size());
            super.handleMessage(msg);
        }
    };

    /**
     * Looks the views up and resets the click listener on every call; a tap anywhere on the empty
     * area restarts loading from the first page.
     */
    private void showNone(int count) {
        LinearLayout llShowNone = (LinearLayout)findViewById(R.id.llShowNone);
        TextView tvShowNone = (TextView) findViewById(R.id.tvShowNone);
        TextView btShowNone = (TextView) findViewById(R.id.btShowNone);
        TextView btShowNone1 = (TextView) findViewById(R.id.btShowNone1);
        llShowNone.setOnClickListener(new View.OnClickListener() {//整个线性视图都添加点击监听
            @Override
            public void onClick(View view) {
                myPage.iniPage();
                getNewsActiveList(loginUser.getCompanyId());
            }
        });
        if(count > 0){
            tvShowNone.setVisibility(View.GONE);
            btShowNone.setVisibility(View.GONE);
            btShowNone1.setVisibility(View.GONE);
            llShowNone.setVisibility(View.GONE);
        }else{
            tvShowNone.setVisibility(View.VISIBLE);
            btShowNone.setVisibility(View.GONE);
            btShowNone1.setVisibility(View.GONE);
            llShowNone.setVisibility(View.VISIBLE);//线性视图显示
        }
    }

    private void getNewsActiveList(String companyId){
        // The handler and the codes -2 and -1 route the reply into handleMessage, which reads the
        // -1 reply as a list of CommentUserActive under the key "list".
        OkHttpCommon_impl http_impl = new OkHttpCommon_impl(this,getClass(),handler,-2, -1,null);
        http_impl.cacheName = null;
        http_impl.clz = CommentUserActive.class;
        http_impl.myPage = myPage;
        http_impl.isConvertToList = true;
        http_impl.TAG = getClass().getSimpleName()+"动态消息列表：\t";
        ArrayMap<String,String> arrayMap=new ArrayMap<String,String>();
        arrayMap.put("companyId",companyId);
        http_impl.request(arrayMap,"http://www.app.example/phone/comment/getNewList.action");
    }

}
