/*
 * Shows the company's clients in a swipe-to-refresh RecyclerView, first filled from a JSON cache
 * and then fetched page by page from the server, using the search box text as the keyword.
 * Requests go through getClientList, and replies come back to the Handler: code -1 adds a page to
 * clients, clearing the list first on the first page; -2 shows an error toast; -3 starts again
 * from page one. A region picker sets isFilter and the three location fields, and while the filter
 * is on, selectClients is rebuilt from clients after every page and shown in place of clients. In
 * select mode, tapping a client hands it back to the host activity instead of opening its detail
 * screen.
 */
package com.belledor.om.client.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.util.ArrayMap;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.belledor.om.R;
import com.belledor.om.base.BaseFragment;
import com.belledor.om.client.activity.ClientDetailActivity;
import com.belledor.om.client.activity.ClientManagerActivity;
import com.belledor.om.client.adapter.MyClientMenuAdapter;

import common.MessageBox;
import common.MyConstant;
import common.MySharedPreferences;
import common.MyUtil;

import java.util.ArrayList;
import java.util.List;

import model.Client;

import net.MyPage;
import net.NewestRequest;
import net.OkHttpCommon_impl;

import jalveTix.showCity.AddressView;

@SuppressLint("ValidFragment")
public class CompanyClientFragment extends BaseFragment implements SwipeRefreshLayout.OnRefreshListener, MyClientMenuAdapter.RecyOnClickListener,
        View.OnClickListener {

    @BindView(R.id.et_keyword)
    EditText et_keyword;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;

    @BindView(R.id.recycler)
    RecyclerView recycler;

    @BindView(R.id.tv_select)
    TextView tv_select;
    @BindView(R.id.img_select)
    ImageView img_select;
    @BindView(R.id.linear_select)
    LinearLayout linear_select;//筛选

    /**
     * clients holds every loaded row and is the same list given to the adapter when it is created;
     * selectClients holds the region-filtered subset and stays null until a filter is first
     * applied.
     */
    private List<Client> clients, selectClients;
    private MyClientMenuAdapter adapter;

    private AddressView addressView;
    /**
     * True only between picking a region and clearing the filter; the Handler and onRvClick read
     * it to decide which list is on screen.
     */
    private boolean isFilter = false;
    private String locationProvince, locationCity, locationDistrict;


    /**
     * Paging state given to each request through http_impl.myPage; the Handler and the scroll
     * listener ask it whether this is the first page and whether loading may continue.
     */
    private MyPage myPage = new MyPage();
    private NewestRequest listRequest = new NewestRequest();

    /**
     * When true, a tapped row is returned to the host activity, which must then be a
     * ClientManagerActivity or the cast in onRvClick fails.
     */
    private boolean isSelect = false;


    public CompanyClientFragment() {
    }

    public CompanyClientFragment(boolean isSelect) {
        super();
        this.isSelect = isSelect;
    }


    @Override
    protected int setLayout() {
        return R.layout.fragment_company_client;
    }

    @Override
    protected String setUmengTitle() {
        return "公司客户";
    }

    @Override
    protected void initTop() {

    }


    @Override
    public void onRefresh() {
        // Resetting the page before fetching makes the reply count as a first page, so the Handler
        // clears clients instead of appending duplicates.
        myPage.iniPage();
        getClientList(et_keyword.getText().toString());
    }

    @Override
    protected void initView() {
        linear_select.setOnClickListener(this);

        // The list must exist before getCache fills it and before the adapter is built around this
        // same instance, because later notifyDataSetChanged calls rely on the adapter holding it.
        clients = new ArrayList<>();
        getCache();


        MyUtil.iniSwipeRefreshLayout(getActivity(), swipe, true, this);
        getClientList(et_keyword.getText().toString());
        MyUtil.showDrawable(getActivity(), et_keyword, R.drawable.img_search, -1, 20, -1);
        recycler.setLayoutManager(new LinearLayoutManager(getActivity()));

        adapter = new MyClientMenuAdapter(getActivity(), clients, getClass().getSimpleName());

        adapter.setOnRvClick(this);
        recycler.setAdapter(adapter);
        recycler.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // 滑到底部时加载下一页
                if (!recyclerView.canScrollVertically(1) && myPage.isBlnLoading()) {
                    // Fires only when the list cannot scroll further down and
                    // myPage.isBlnLoading() is true; the Handler calls endBlnLoading after every
                    // reply.
                    getClientList(et_keyword.getText().toString());
                }
            }
        });

        et_keyword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Every edit restarts paging, so results for the new keyword replace the old list
                // instead of being appended to it.
                myPage.iniPage();
                getClientList(et_keyword.getText().toString());
            }
        });


        // 筛选初始化
        addressView = new AddressView(getActivity(), new AddressView.AddressListener() {
            @Override
            public void onAddress(String proviceName, String cityName, String districtName) {
                String msg = proviceName + " " + cityName + " " + districtName;
                locationProvince = proviceName;
                locationCity = cityName;
                locationDistrict = districtName;

                // Set before filtering so that pages arriving later in the Handler are filtered as
                // well.
                isFilter = true;
                filterLocationClient(locationProvince, locationCity, locationDistrict);

            }

            @Override
            public void onDismiss() {
                // Closing the picker without choosing a region undoes the "clear filter" state
                // that onClick set when it opened the picker.
                if (!isFilter) {
                    tv_select.setSelected(false);
                    tv_select.setText("筛选地区");
                    img_select.setSelected(false);
                }
            }
        });
    }

    @Override
    public void onRvClick(View view, int position) {
        if (position >= 0) {
            // while filtered, the adapter shows selectClients
            List<Client> shown = isFilter && selectClients != null ? selectClients : clients;
            if (isSelect) {
                ((ClientManagerActivity) getActivity()).setResult(shown.get(position));
            } else {
                Intent intent = new Intent(getActivity(), ClientDetailActivity.class);
                intent.putExtra("id", shown.get(position).getId());
                startActivity(intent);
            }
        }
    }

    @Override
    public void onRvLongClick(View view, int position) {


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.linear_select:

                // The selected state of tv_select works as a toggle: selected means a filter is
                // set or the picker is open, so a second tap clears the filter and shows the full
                // clients list again.
                if (tv_select.isSelected()) {
                    isFilter = false;
                    tv_select.setText("筛选地区");
                    tv_select.setSelected(false);
                    img_select.setSelected(false);
                    adapter.resetData(clients);
                } else {
                    addressView.openSelect();
                    tv_select.setSelected(true);
                    img_select.setSelected(true);
                    tv_select.setText("清除筛选");
                }

                break;
        }
    }

    private void getCache() {
        // Reads the JSON array stored under the same key that getClientList sets as cacheName; the
        // default "[]" gives an empty list, and a null parse result leaves clients unchanged.
        List<Client> temp = JSON.parseArray(MySharedPreferences.getMessage(sp, MyConstant.customCompanyData, "[]"), Client.class);
        if (temp != null) {
            clients.clear();
            clients.addAll(temp);
        }


    }

    public void updateList() {
        // Skips calls made before the views are bound, when et_keyword is still null; the spinner
        // is shown by hand because this refresh did not start from a swipe.
        if (et_keyword != null) {
            if (swipe != null) {
                swipe.setRefreshing(true);
            }
            myPage.iniPage();
            getClientList(et_keyword.getText().toString());
        }
    }

    private void filterLocationClient(String locationProvince, String locationCity, String locationDistrict) {
        selectClients = new ArrayList<>();
        for (int i = 0; i < clients.size(); i++) {
            Client client = clients.get(i);
            // Province, city and district must each be non-empty and contain the picked name; for
            // example, a stored province "Guangdong Province" matches a pick of "Guangdong"
            // through indexOf, while a client with an empty district is dropped.
            if (!TextUtils.isEmpty(client.getProvince()) && (client.getProvince().equals(locationProvince) || client.getProvince().indexOf(locationProvince) != -1)) {
                if (!TextUtils.isEmpty(client.getCity()) && (client.getCity().equals(locationCity) || client.getCity().indexOf(locationCity) != -1)) {
                    if (!TextUtils.isEmpty(client.getDistrict()) && (client.getDistrict().equals(locationDistrict) || client.getDistrict().indexOf(locationDistrict) != -1)) {
                        selectClients.add(client);
                    }
                }
            }
        }
        // selectClients is rebuilt from scratch on each call, so the filtered list always reflects
        // every page loaded so far.
        showNone(selectClients.size());
        adapter.resetData(selectClients);
    }

    private void showNone(int size) {
        // getView() is null when the fragment has no view, and then the empty-state views are left
        // untouched.
        View view = getView();
        if (view != null) {
            LinearLayout llShowNone = (LinearLayout) view.findViewById(R.id.llShowNone);
            final TextView tvShowNone = (TextView) view.findViewById(R.id.tvShowNone);
            if (size > 0) {
                tvShowNone.setVisibility(View.GONE);
                llShowNone.setVisibility(View.GONE);
            } else {
                tvShowNone.setVisibility(View.VISIBLE);
                llShowNone.setVisibility(View.VISIBLE);
            }
        }
    }


    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case -2:
                    MessageBox.paintToast(getActivity(), msg.getData().getString("err"));
                    break;
                case -1:
                    // A first-page reply replaces the list and later pages are appended; with a
                    // filter on, the subset is recomputed, which also resets the adapter.
                    List<Client> list = (List<Client>) msg.getData().getSerializable("list");
                    if (myPage.isFirstLoading()) {
                        myPage.setFirstLoading(false);
                        clients.clear();
                    }
                    clients.addAll(list);
                    if (isFilter) {
                        filterLocationClient(locationProvince, locationCity, locationDistrict);
                    } else {
                        adapter.notifyDataSetChanged();
                    }

                    break;
                case -3:
                    // Code -3 starts again from the first page with the current keyword.
                    myPage.iniPage();
                    getClientList(et_keyword.getText().toString());
                    break;
            }
            // Runs for every message code, so the loading flag and the spinner are released even
            // after an error, and the empty-state view follows whichever list is on screen.
            myPage.endBlnLoading();
            swipe.setRefreshing(false);
            showNone(isFilter && selectClients != null ? selectClients.size() : clients.size());
            super.handleMessage(msg);
        }
    };

    private void getClientList(String keyword) {
        // Codes -2 and -1 passed here are the error and success what-values that the Handler
        // handles; the request is also given myPage, the cache key and Client.class, with
        // isConvertToList set.
        OkHttpCommon_impl http_impl = new OkHttpCommon_impl(getActivity(), getClass(), listRequest.handler(handler), -2, -1, null);
        http_impl.cacheName = MyConstant.customCompanyData;
        http_impl.clz = Client.class;
        http_impl.myPage = myPage;
        http_impl.isConvertToList = true;
        http_impl.TAG = getClass().getSimpleName() + "客户列表：\t";


        ArrayMap<String, String> map = new ArrayMap<>();
        map.put("keyword", keyword);
        http_impl.request(map, "https://www.clienthub.example/phone/customer/getList.action");
    }

}
