/*
 * Lists clients from a request sent with "myself" set to 1, with keyword search, pull-to-refresh
 * and a next-page load when scrolled to the bottom. Tapping a row opens the client's detail, or,
 * when launched with isSelect, returns that client to the caller. Rows cached under
 * MyConstant.customData are shown first, then the network request, which passes the same cache
 * name, refills them. myPage holds the paging state shared by the scroll listener, the reload
 * paths and the handler; each path that starts over calls iniPage before getClientList. Create and
 * edit go through CreateClientActivity, delete through a request, and each reloads the first page
 * afterwards.
 */
package com.belledor.om.client.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.support.v4.util.ArrayMap;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.belledor.om.R;
import com.belledor.om.base.BaseActivity;
import com.belledor.om.client.adapter.MyClientMenuAdapter;
import com.yanzhenjie.recyclerview.swipe.Closeable;
import com.yanzhenjie.recyclerview.swipe.OnSwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenu;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import common.MessageBox;
import common.MyConstant;
import common.MyProgressDialog;
import common.MySharedPreferences;
import common.MyUtil;

import java.util.ArrayList;
import java.util.List;

import model.Client;

import net.MyPage;
import net.NewestRequest;
import net.OkHttpCommon_impl;

public class MyClientActivity extends BaseActivity implements OnSwipeMenuItemClickListener, SwipeRefreshLayout.OnRefreshListener, MyClientMenuAdapter.RecyOnClickListener, View.OnClickListener {

    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;

    @BindView(R.id.recycler_view)
    SwipeMenuRecyclerView recycler;

    @BindView(R.id.et_keyword)
    EditText et_keyword;

    private MyClientMenuAdapter adapter;
    private List<Client> clients;
    private MyPage myPage = new MyPage();
    /**
     * Wraps the activity handler for list requests only; deletes use the handler directly.
     */
    private NewestRequest listRequest = new NewestRequest();
    /**
     * When true, a tap returns the client instead of opening details, and no swipe menu is
     * installed.
     */
    private boolean isSelect = false;


    @Override
    protected int setLayout() {
        return R.layout.activity_my_client;
    }

    @Override
    protected String setUmengTitle() {
        return "我的客户";
    }

    @Override
    protected void initTop() {
        setTitle( setUmengTitle() );
        iv_right.setImageResource(R.drawable.img_add);
        btn_right.setVisibility(View.VISIBLE);
        btn_right.setOnClickListener(this);
    }

    @Override
    protected void initView() {
        clients = new ArrayList<>();
        // Must be read before setListeners, which checks it to decide whether to install the swipe
        // menu.
        isSelect = getIntent().getBooleanExtra("isSelect",false);
        // Fills clients from the cache before the adapter is built, so the first draw shows the
        // cached rows until the reply arrives.
        getCache();
        getClientList(et_keyword.getText().toString());
        setListeners();
        MyUtil.showDrawable( this,et_keyword, R.drawable.img_search,-1, 20,-1 );
    }

    @Override
    public void onRefresh() {
        // iniPage makes the next reply replace the list rather than append, because the handler
        // clears clients while myPage reports first loading.
        myPage.iniPage();
        getClientList(et_keyword.getText().toString());
    }

    @Override
    public void onRvClick(View view, int position) {
        if( isSelect ){
            setResult( clients.get( position ) );
        }else{
            Intent intent = new Intent(this,ClientDetailActivity.class);
            intent.putExtra("id",clients.get(position).getId());
            startActivity( intent );
        }
    }

    @Override
    public void onRvLongClick( View view, final int position ) {
        myProgressDialog.showDialog("是否删除该客户？", false, new MyProgressDialog.DialogListener() {
            @Override
            public void onDialogClickListener(boolean confirm, String returnStr) {
                if( confirm ){
                    // The row is not removed locally; the list is reloaded when the delete reply
                    // comes back with code -3.
                    deleteClient( clients.get( position ).getId() );
                }
                myProgressDialog.closeProgressDialog();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_right:
                Intent intent= new Intent(this, CreateClientActivity.class);
                intent.putExtra("requestCode",13);
                // 13 is both the request code that onActivityResult reloads on and the
                // "requestCode" extra passed to the create screen.
                startActivityForResult(intent, 13);
                break;
        }
    }

    @Override
    public void onItemClick(final Closeable menuBridge, final int position, int menuPosition, int direction) {
        // Direction -1 is taken as the right-hand menu built in swipeMenuCreator: item 0 is edit,
        // item 1 is delete.
        if( direction == -1 ){
            switch( menuPosition ){
                case 0:
                    Intent intent = new Intent( this,CreateClientActivity.class );
                    // Passing the client id opens CreateClientActivity on an existing client; the
                    // plain add button sends no id.
                    intent.putExtra("id",clients.get(position).getId());
                    intent.putExtra("requestCode",13);
                    startActivityForResult( intent, 13 );
                    menuBridge.smoothCloseMenu();
                    break;
                case 1: myProgressDialog.showDialog("是否删除该客户？", false, new MyProgressDialog.DialogListener() {
                    @Override
                    public void onDialogClickListener(boolean confirm, String returnStr) {
                        if (confirm) {
                            deleteClient(clients.get(position).getId());
                            menuBridge.smoothCloseMenu();
                        }
                        myProgressDialog.closeProgressDialog();
                    }
                });break;
            }
        }
    }

    /**
     * The result code is the caller's own "requestCode" extra, 0 if it sent none, and the chosen
     * client travels as the "client" extra.
     */
    public void setResult(Client client) {
        Intent intent =new Intent();
        intent.putExtra("client",client);
        setResult( getIntent().getIntExtra("requestCode",0), intent );
        finish();
    }

    private void setListeners() {
        MyUtil.iniSwipeRefreshLayout( this,swipe, true,this );
        // In select mode no menu is created, so the item-click listener below has no items to
        // report.
        if( !isSelect ){
            recycler.setSwipeMenuCreator(swipeMenuCreator);
        }
        recycler.setSwipeMenuItemClickListener(this);
        recycler.setLayoutManager(new LinearLayoutManager(this));// 布局管理器。
        adapter = new MyClientMenuAdapter(this,clients,getClass().getSimpleName());
        adapter.setOnRvClick(this);
        recycler.setAdapter(adapter);
        recycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // 滑到底部时加载下一页
                if (!recyclerView.canScrollVertically(1) && myPage.isBlnLoading()) {
                    getClientList(et_keyword.getText().toString());
                }
            }
        });

        et_keyword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit to the search text resets paging and sends a new first-page request
                // for the current keyword.
                myPage.iniPage();
                getClientList(et_keyword.getText().toString());
            }
        });
    }

    /**
     * Shows both empty-state views when size is 0 and hides them otherwise.
     */
    private void showNone(int size) {
        LinearLayout llShowNone = (LinearLayout) findViewById(R.id.llShowNone);
        TextView tvShowNone = (TextView) findViewById(R.id.tvShowNone);
        if( size > 0 ){
            tvShowNone.setVisibility(View.GONE);
            llShowNone.setVisibility(View.GONE);
        }else{
            tvShowNone.setVisibility(View.VISIBLE);
            llShowNone.setVisibility(View.VISIBLE);
        }
    }

    private void getCache() {
        // The "[]" default makes a missing cache parse to an empty list; a null result leaves
        // clients unchanged.
        List<Client> list = JSON.parseArray( MySharedPreferences.getMessage( sp,MyConstant.customData,"[]" ),Client.class );
        if( list != null ){
            clients.clear();
            clients.addAll(list);
        }
    }

    @Override
    public void onActivityResult( int requestCode, int resultCode, Intent data ) {
        super.onActivityResult(requestCode, resultCode, data);
        // Switches on the request code, so the list is reloaded whenever the create/edit screen
        // returns, even without saving.
        switch ( requestCode ){
            case 13:myPage.iniPage();
                getClientList(et_keyword.getText().toString());
                break;
        }
    }

    private SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int viewType) {
            final int height = ViewGroup.LayoutParams.MATCH_PARENT;

            SwipeMenuItem editItem = new SwipeMenuItem(mContext)
                    .setBackgroundDrawable(R.color.light_gray_color).setText("编辑")
                    .setTextColor(Color.WHITE).setTextSize(14)
                    .setWidth(MyUtil.dip2px(MyClientActivity.this, 90)).setHeight(height);
            swipeRightMenu.addMenuItem(editItem);

            SwipeMenuItem deleteItem = new SwipeMenuItem(mContext)
                    .setBackgroundDrawable(R.color.red).setText("删除")
                    .setTextColor(Color.WHITE).setTextSize(14)
                    .setWidth(MyUtil.dip2px(MyClientActivity.this, 70)).setHeight(height);
            swipeRightMenu.addMenuItem(deleteItem);
        }
    };

    private void getClientList(String keyword) {
        // -2 is the code the handler answers with an error toast and -1 the code it treats as a
        // page of clients.
        OkHttpCommon_impl http_impl = new OkHttpCommon_impl(this, getClass(), listRequest.handler(handler), -2, -1, null);
        http_impl.cacheName = MyConstant.customData;
        http_impl.clz = Client.class;
        http_impl.myPage = myPage;
        http_impl.isConvertToList = true;
        http_impl.TAG = getClass().getSimpleName() + "客户列表：\t";

        ArrayMap<String, String> arrayMap = new ArrayMap<>();
        // The keyword is sent as typed and may be empty.
        arrayMap.put("myself",  "1");
        arrayMap.put("keyword",  keyword);

        http_impl.request(arrayMap, "http://www.crm-server.example/phone/customer/getList.action");
    }

    private void deleteClient(String id) {
        // -3 is the code the handler answers by resetting paging and reloading.
        OkHttpCommon_impl http_impl = new OkHttpCommon_impl(this, getClass(), handler, -2, -3, null);
        http_impl.cacheName = null;
        http_impl.clz = null;
        http_impl.myPage = null;
        http_impl.isConvertToList = false;
        http_impl.TAG = getClass().getSimpleName() + "删除客户：\t";

        ArrayMap<String, String> arrayMap = new ArrayMap<>();
        arrayMap.put("id", id);

        http_impl.request(arrayMap, "http://www.crm-server.example/phone/customer/remove.action");
    }

    private Handler handler = new Handler(){
        @Override
        public void handleMessage( Message msg ) {
            switch ( msg.what ){
                case -2: MessageBox.paintToast(MyClientActivity.this,msg.getData().getString("err"));break;
                // Only the first reply after iniPage clears clients; later pages append. After a
                // refresh with 20 cached rows, a first reply of 10 leaves 10 rows, and a next page
                // of 10 brings it to 20.
                case -1: List<Client> list = (List<Client>) msg.getData().getSerializable("list");
                    if( myPage.isFirstLoading() ) {
                        myPage.setFirstLoading(false);
                        clients.clear();
                    }
                    clients.addAll( list );
                    adapter.notifyDataSetChanged();
                    break;
                case -3: myPage.iniPage();
                    getClientList(et_keyword.getText().toString());
                    break;
            }
            // Runs for every message code: ends the loading state, stops the refresh spinner and
            // updates the empty view from the current row count.
            myPage.endBlnLoading();
            swipe.setRefreshing(false);
            showNone( clients.size() );
            super.handleMessage(msg);
        }
    };
}
