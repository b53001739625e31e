/*
 * Shows the customer companies and lets the user tick two or more to merge. The full list is first
 * read from shared preferences as JSON, so it appears before any network call. Typing filters it
 * locally into searchList, and taps toggle each Client's check flag and keep checkList in step.
 * The merge button passes checkList to CustomMargeActivity with code 14. Pull-to-refresh, or a
 * result of 14, reloads the list through getClientList, and the reply comes back on handler as
 * what -1 (list) or -2 (error text).
 */
package com.belledor.om.client.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.util.ArrayMap;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.belledor.om.R;
import com.belledor.om.base.BaseActivity;
import com.belledor.om.client.adapter.ClientMargeListAdapter;

import common.MessageBox;
import common.MyConstant;
import common.MySharedPreferences;
import common.MyUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import model.Client;

import net.OkHttpCommon_impl;

public class ClientMargeListActivity extends BaseActivity implements ClientMargeListAdapter.RecyOnClickListener,
        View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {
    /**
     * Full list behind the adapter. It is cleared and refilled in place, never replaced, because
     * the adapter was built on this same instance.
     */
    private List<Client> clients;
    /**
     * Rebuilt by refrush on each non-blank search and null until the first one. onRvClick indexes
     * it while the search box holds text.
     */
    private List<Client> searchList;
    /**
     * Selected clients in click order; emptied whenever a fresh list arrives from the server.
     */
    private List<Client> checkList;
    @BindView(R.id.search)
    EditText search;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.ll_clear)
    LinearLayout ll_clear;
    private ClientMargeListAdapter adapter;

    @Override
    protected int setLayout() {
        return R.layout.activity_client_marge_list;
    }

    @Override
    protected String setUmengTitle() {
        return "选择合并客户";
    }

    @Override
    protected void initTop() {
        setTitle("选择要合并的客户");
        tv_right.setText("合并");
        tv_right.setVisibility(View.VISIBLE);
        iv_right.setVisibility(View.GONE);
        btn_right.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initView() {
        clients = new ArrayList<Client>();
        checkList = new ArrayList<>();
        // Runs before the adapter is built so the cached clients show at once.
        getCanche();
        MyUtil.iniSwipeRefreshLayout(this, swipe, false, this);
        adapter = new ClientMargeListAdapter(this, clients);
        adapter.setOnRvClick(this);
        recycler.setLayoutManager(new GridLayoutManager(this, 1));
        recycler.setAdapter(adapter);
        ll_clear.setVisibility(View.INVISIBLE);
        setListeners();
    }

    private void setListeners() {
        btn_left.setOnClickListener(this);
        btn_right.setOnClickListener(this);
        ll_clear.setOnClickListener(this);
        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
            }

            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
            }

            @Override
            public void afterTextChanged(Editable arg0) {
                // Uses the same trimmed-empty test as onRvClick, so tap positions map to whichever
                // list is on screen.
                if (TextUtils.isEmpty(search.getText().toString().trim())) {
                    adapter.resetData(clients);
                    ll_clear.setVisibility(View.INVISIBLE);
                } else {
                    ll_clear.setVisibility(View.VISIBLE);
                    // Filtering is local only; no request is sent while typing.
                    refrush();
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_left:
                // Hands the caller's own request code back as the result code, with no data; 0 if
                // none was passed.
                setResult(getIntent().getIntExtra("requestCode", 0));//不带参数回去交差
                finish();
                break;
            case R.id.btn_right:
                // At least two are needed: none selected and exactly one selected each give their
                // own message.
                if (checkList.size() == 0) {
                    MessageBox.paintToast(this, "请先选择要合并的公司");
                } else if (checkList.size() < 2) {
                    MessageBox.paintToast(this, "请选择两个以上的公司合并");
                } else {
                    Intent intent = new Intent(ClientMargeListActivity.this, CustomMargeActivity.class);
                    Bundle bundle = new Bundle();
                    // The cast works because checkList is created as an ArrayList in initView.
                    bundle.putSerializable("list", (Serializable) checkList);
                    intent.putExtras(bundle);
                    intent.putExtra("requestCode", 14);
                    // 14 is both the request code and the extra, and onActivityResult reacts to a
                    // result code of 14.
                    startActivityForResult(intent, 14);
                }
                break;
            case R.id.ll_clear://搜索框右边的按钮 清空搜索框 隐藏该按钮并显示完整列表
                // Setting "" fires afterTextChanged, which restores the full list and hides this
                // button.
                search.setText("");
                break;
            default:
                break;
        }
    }

    @Override
    public void onRefresh() {
        // Empty keyword fetches the whole list; searching happens locally afterwards.
        getClientList("");
    }

    @Override
    public void onRvClick(View view, int position) {
        if (position != -1) {
            Client client;
            if (TextUtils.isEmpty(search.getText().toString().trim())) {
                client = clients.get(position);
            } else {
                client = searchList.get(position);
            }
            // The flag lives on the shared Client object, so clients and searchList see the same
            // state.
            client.setCheck(!client.isCheck());
            adapter.notifyDataSetChanged();
            if (client.isCheck()) {
                checkList.add(client);
            } else {
                checkList.remove(client);
            }
            // Label shows the running count, e.g. three ticks give "合并成(3)".
            tv_right.setText("合并成(" + checkList.size() + ")");
        }
    }

    private void getCanche() {
        // Default "[]" parses to an empty list on first launch. A parse failure is caught and also
        // leaves clients empty.
        String data = MySharedPreferences.getMessage(sp, MyConstant.customCompanyData, "[]");
        try {
            List<Client> list = JSON.parseArray(data, Client.class);
            clients.addAll(list);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Switches on resultCode, not requestCode. A merge screen that finishes with 14 makes this
        // screen pass the caller's code back and reload.
        switch (resultCode) {
            case 14:
                setResult(getIntent().getIntExtra("requestCode", 0));
                getClientList("");
                break;
        }
    }

    private void refrush() {
        // Key is untrimmed and contains() is case-sensitive, e.g. "广州" keeps every name containing
        // it.
        String key = search.getText().toString();
        try {
            searchList = new ArrayList<Client>();
            for (Client custom : clients) {
                if (custom.getName().contains(key)) {
                    // Re-marks clients already in checkList by id; it only ever sets true.
                    for (int i = 0; i < checkList.size(); i++) {
                        if (checkList.get(i).getId().equals(custom.getId())) {
                            custom.setCheck(true);
                        }
                    }
                    searchList.add(custom);
                }
            }
            // An exception anywhere in the loop skips this, leaving the previous rows shown.
            adapter.resetData(searchList);
            adapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
        MyUtil.showSoftInputMethod(search, this, false);
        adapter.notifyDataSetChanged();
    }

    /**
     * A count of 0 shows the empty placeholder and a positive count hides it.
     */
    private void showNone(int count) {
        LinearLayout llShowNone = (LinearLayout) findViewById(R.id.llShowNone);
        TextView tvShowNone = (TextView) findViewById(R.id.tvShowNone);
        if (count > 0) {
            tvShowNone.setVisibility(View.GONE);
            llShowNone.setVisibility(View.GONE);
        } else {
            tvShowNone.setVisibility(View.VISIBLE);
            llShowNone.setVisibility(View.VISIBLE);
        }
    }

    private void getClientList(String keyword) {
        // -2 is the error what-code and -1 the success what-code handled below.
        OkHttpCommon_impl http_impl = new OkHttpCommon_impl<>(this, getClass(), handler, -2, -1, null);
        http_impl.cacheName = MyConstant.customCompanyData;
        http_impl.clz = Client.class;
        http_impl.myPage = null;
        // List mode makes the success message carry the clients under "list", which the handler
        // reads.
        http_impl.isConvertToList = true;
        http_impl.TAG = getClass().getSimpleName() + "客户列表：\t";
        ArrayMap<String, String> arrayMap = new ArrayMap<>();
        arrayMap.put("keyword", keyword);
        http_impl.request(arrayMap, "http://www.app-server.example/phone/customer/getList.action");
    }

    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case -1:
                    // Fetched objects are new, so old selections are dropped and the button label
                    // reset.
                    List<Client> list = (List<Client>) msg.getData().getSerializable("list");
                    clients.clear();
                    clients.addAll(list);
                    checkList.clear();
                    tv_right.setText("合并");
                    // With a search active, the filter reruns so searchList holds the new objects.
                    if (TextUtils.isEmpty(search.getText().toString().trim())) {
                        adapter.notifyDataSetChanged();
                    } else {
                        refrush();
                    }
                    break;
                case -2:
                    MessageBox.paintToast(ClientMargeListActivity.this, msg.getData().getString("err"));
                    break;
            }
            // Runs for both outcomes: stops the spinner and updates the empty placeholder.
            swipe.setRefreshing(false);
            showNone(clients.size());
            super.handleMessage(msg);
        }
    };
}
