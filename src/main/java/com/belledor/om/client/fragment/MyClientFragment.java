/*
 * Lists clients in a paged, pull-to-refresh RecyclerView with keyword search, a
 * province/city/district filter and a right-swipe edit/delete menu. initView fills the list from
 * cached JSON, wires the listeners and asks for the first page. Every network reply comes back
 * through handler as a what code: -1 for a list page, -2 for an error, -3 for a finished delete.
 * clients holds every loaded row. selectClients holds the region subset while isFilter is true,
 * and the click handlers index into whichever of the two the adapter is showing.
 */
package com.belledor.om.client.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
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
import android.view.ViewGroup;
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
import com.belledor.om.client.activity.CreateClientActivity;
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

import jalveTix.showCity.AddressView;

@SuppressLint("ValidFragment")
public class MyClientFragment extends BaseFragment implements OnSwipeMenuItemClickListener, SwipeRefreshLayout.OnRefreshListener, MyClientMenuAdapter.RecyOnClickListener, View.OnClickListener {
    @BindView(R.id.et_keyword)
    EditText et_keyword;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;
    @BindView(R.id.recycler_view)
    SwipeMenuRecyclerView recycler;
    @BindView(R.id.tv_select)
    TextView tv_select;
    @BindView(R.id.img_select)
    ImageView img_select;
    @BindView(R.id.linear_select)
    LinearLayout linear_select;

    private List<Client> clients;
    private MyClientMenuAdapter adapter;
    private AddressView addressView;
    private String locationProvince, locationCity, locationDistrict;  //地区查询筛选
    /**
     * Set to true only when a region is picked in addressView and cleared by the filter toggle;
     * while true, each newly loaded page is refiltered into selectClients.
     */
    private boolean isFilter = false;
    private List<Client> selectClients;//按地区筛选出的客户
    /**
     * Paging state shared by every list request: iniPage restarts at page one before a fresh
     * search, and the handler uses isFirstLoading to choose between replacing and appending rows.
     */
    private MyPage myPage = new MyPage();
    private NewestRequest listRequest = new NewestRequest();
    private boolean isSelect = false;//是否是选择

    public MyClientFragment() {

    }

    /**
     * With isSelect true, tapping a row hands the Client back to ClientManagerActivity instead of
     * opening its detail, and setListeners installs no swipe menu, so rows cannot be edited or
     * deleted by swiping.
     */
    public MyClientFragment(boolean isSelect) {
        this.isSelect = isSelect;
    }

    @Override
    protected int setLayout() {
        return R.layout.fragment_my_client;
    }

    @Override
    protected String setUmengTitle() {
        return "我的客户";
    }

    @Override
    protected void initTop() {
    }

    /**
     * Turns the refresh spinner on by hand, since this path is not started by a pull gesture, then
     * reloads page one with the current keyword; the handler turns the spinner off again.
     */
    public void updateList() {
        swipe.setRefreshing(true);
        myPage.iniPage();
        getClientList(et_keyword.getText().toString());
    }

    @Override
    protected void initView() {
        // The order matters: clients must exist before getCache fills it and before setListeners
        // hands it to the adapter, so cached rows show before the first network reply arrives.
        clients = new ArrayList<>();
        getCache();
        setListeners();
        getClientList(et_keyword.getText().toString());
        MyUtil.showDrawable(getActivity(), et_keyword, R.drawable.img_search, -1, 20, -1);
        addressView = new AddressView(getActivity(), new AddressView.AddressListener() {
            @Override
            public void onAddress(String proviceName, String cityName, String districtName) {
                String s = proviceName + " " + cityName + " " + districtName;
                locationProvince = proviceName;
                locationCity = cityName;
                locationDistrict = districtName;
                isFilter = true;
                filterLocationClient(locationProvince, locationCity, locationDistrict);

            }

            @Override
            public void onDismiss() {
                if (!isFilter) {
                    tv_select.setSelected(false);
                    tv_select.setText("筛选地区");
                    img_select.setSelected(false);
                }
            }
        });

    }


    @Override
    public void onRefresh() {
        myPage.iniPage();
        getClientList(et_keyword.getText().toString());
    }


    @Override
    public void onRvClick(View view, int position) {
        List<Client> clients = isFilter ? selectClients : this.clients; // while filtered, the adapter shows selectClients
        if (isSelect) {
            ((ClientManagerActivity) getActivity()).setResult(clients.get(position));
        } else {
            Intent intent = new Intent(getActivity(), ClientDetailActivity.class);
            intent.putExtra("id", clients.get(position).getId());
            startActivity(intent);
        }
    }

    @Override
    public void onRvLongClick(View view, final int position) {
        // The delete request is sent only when the dialog reports isSuccess, and the dialog is
        // closed either way; the list is reloaded later, when the handler receives what -3.
        myProgressDialog.showDialog("是否删除该客户？", false, new MyProgressDialog.DialogListener() {
            @Override
            public void onDialogClickListener(boolean isSuccess, String json) {
                if (isSuccess) {
                    if (isFilter) {
                        deleteClient(selectClients.get(position).getId());
                    } else {
                        deleteClient(clients.get(position).getId());
                    }
                }
                myProgressDialog.closeProgressDialog();
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.linear_select:
                //清除筛选
                if (tv_select.isSelected()) {
                    isFilter = false;
                    tv_select.setText("筛选地区");
                    tv_select.setSelected(false);
                    img_select.setSelected(false);
                    adapter.resetData(clients);
                }
                //开启筛选
                else {
                    addressView.openSelect();
                    tv_select.setSelected(true);
                    img_select.setSelected(true);
                    tv_select.setText("清除筛选");
                }
                break;

        }
    }

    @Override
    public void onItemClick(final Closeable closeable, final int position, int menuPosition, int direction) {
        List<Client> clients = isFilter ? selectClients : this.clients; // while filtered, the adapter shows selectClients
        // Only the right-hand menu is built in swipeMenuCreator, and menuPosition follows the
        // order its items were added: 0 is edit, 1 is delete.
        if (direction == SwipeMenuRecyclerView.RIGHT_DIRECTION) {
            switch (menuPosition) {
                case 0:
                    // Request code 13 is the one onActivityResult checks, so returning from the
                    // edit screen reloads page one.
                    Intent intent = new Intent(getActivity(), CreateClientActivity.class);
                    intent.putExtra("id", clients.get(position).getId());
                    intent.putExtra("requestCode", 13);
                    startActivityForResult(intent, 13);
                    closeable.smoothCloseMenu();
                    break;
                case 1:
                    myProgressDialog.showDialog("是否删除该客户？", false, new MyProgressDialog.DialogListener() {
                        @Override
                        public void onDialogClickListener(boolean isSuccess, String json) {
                            if (isSuccess) {
                                if (isFilter) {
                                    deleteClient(selectClients.get(position).getId());
                                } else {
                                    deleteClient(clients.get(position).getId());
                                }
                                // The swipe menu is closed only after a confirmed delete; after a
                                // cancel it stays open.
                                closeable.smoothCloseMenu();
                            }
                            myProgressDialog.closeProgressDialog();
                        }
                    });

                    break;
            }
        }
    }

    private void setListeners() {
        linear_select.setOnClickListener(this);
        MyUtil.iniSwipeRefreshLayout(getActivity(), swipe, true, this);
        // In select mode no creator is set, so swiping shows no menu even though the item click
        // listener is still registered.
        if (!isSelect) {
            recycler.setSwipeMenuCreator(swipeMenuCreator);
        }
        recycler.setSwipeMenuItemClickListener(this);
        recycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new MyClientMenuAdapter(getActivity(), clients, getClass().getSimpleName());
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
                myPage.iniPage();
                getClientList(et_keyword.getText().toString());
            }
        });

    }

    /**
     * Toggles the empty-state views by count, for example hiding them when size is 3 and showing
     * them when size is 0; it does nothing once the fragment's view is gone.
     */
    private void showNone(int size) {
        final View viewShowNone = getView();
        if (viewShowNone != null) {
            final LinearLayout llShowNone = (LinearLayout) viewShowNone.findViewById(R.id.llShowNone);
            final TextView tvShowNone = (TextView) viewShowNone.findViewById(R.id.tvShowNone);
            if (size > 0) {
                tvShowNone.setVisibility(View.GONE);
                llShowNone.setVisibility(View.GONE);
            } else {
                tvShowNone.setVisibility(View.VISIBLE);
                llShowNone.setVisibility(View.VISIBLE);
            }
        }
    }


    private SwipeMenuCreator swipeMenuCreator = new SwipeMenuCreator() {
        @Override
        public void onCreateMenu(SwipeMenu swipeLeftMenu, SwipeMenu swipeRightMenu, int viewType) {
            // The edit item is 90dp wide and the delete item 70dp, both at full row height;
            // onItemClick relies on edit being added first.
            int width = MyUtil.dip2px(getActivity(), 90);
            int height = ViewGroup.LayoutParams.MATCH_PARENT;
            SwipeMenuItem editItem = new SwipeMenuItem(mContext).setBackgroundDrawable(R.color.light_gray_color)
                    .setText("编辑").setTextColor(Color.WHITE).setTextSize(14).setWidth(width).setHeight(height);
            swipeRightMenu.addMenuItem(editItem);

            int width2 = MyUtil.dip2px(getActivity(), 70);
            SwipeMenuItem deleteItem = new SwipeMenuItem(mContext).setBackgroundDrawable(R.color.red)
                    .setText("删除").setTextColor(Color.WHITE).setTextSize(14).setWidth(width2).setHeight(height);
            swipeRightMenu.addMenuItem(deleteItem);
        }
    };


    private void getCache() {
        // Reads the same preference key that getClientList gives the request as cacheName; the
        // "[]" default means a first run yields an empty list instead of failing to parse.
        List<Client> list = JSON.parseArray(MySharedPreferences.getMessage(sp, MyConstant.customData, "[]"), Client.class);
        if (list != null) {
            clients.clear();
            clients.addAll(list);
        }
    }


    /**
     * Receives the what codes passed to OkHttpCommon_impl: -1 and -2 from getClientList, -3 and -2
     * from deleteClient.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {

                case -1://返回结果
                    List<Client> list = (List<Client>) msg.getData().getSerializable("list");
                    // The first reply after iniPage replaces the list and later replies append.
                    // For example, page one with 20 rows and then page two with 20 rows leaves 40
                    // in clients.
                    if (myPage.isFirstLoading()) {
                        myPage.setFirstLoading(false);
                        clients.clear();
                    }
                    clients.addAll(list);
                    // While a region filter is on, the enlarged clients list is filtered again so
                    // that newly loaded rows that match appear in selectClients.
                    if (isFilter) {
                        filterLocationClient(locationProvince, locationCity, locationDistrict);
                    }
                    adapter.notifyDataSetChanged();
                    break;
                case -2://请求错误
                    MessageBox.paintToast(getActivity(), msg.getData().getString("err"));
                    break;
                case -3://删除客户
                    myPage.iniPage();
                    getClientList(et_keyword.getText().toString());
                    break;

            }
            // These steps run after every code, error included, so the loading flag and the
            // spinner are always reset.
            myPage.endBlnLoading();
            swipe.setRefreshing(false);
            showNone(clients.size());
            super.handleMessage(msg);
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The list is reloaded for request code 13 whatever the resultCode, so backing out of the
        // edit screen also triggers a reload.
        switch (requestCode) {
            case 13:
                myPage.iniPage();
                getClientList(et_keyword.getText().toString());
                break;
        }
    }

    /**
     * A client is kept only if its province, city and district are all non-empty and each equals
     * or contains the chosen name. For example, a chosen city "Shenzhen" matches a client city
     * "Shenzhen City", but a client whose district is empty is dropped even when its province and
     * city match.
     */
    private void filterLocationClient(String locationProvince, String locationCity, String locationDistrict) {
        selectClients = new ArrayList<>();
        for (int i = 0; i < clients.size(); i++) {
            Client client = clients.get(i);
            if (!TextUtils.isEmpty(client.getProvince())) {
                if (client.getProvince().equals(locationProvince) || client.getProvince().indexOf(locationProvince) != -1) {
                    if (!TextUtils.isEmpty(client.getCity())) {
                        if (client.getCity().equals(locationCity) || client.getCity().indexOf(locationCity) != -1) {
                            if (!TextUtils.isEmpty(client.getDistrict())) {
                                if (client.getDistrict().equals(locationDistrict) || client.getDistrict().indexOf(locationDistrict) != -1) {
                                    selectClients.add(client);
                                }
                            }
                        }
                    }
                }
            }
        }
        showNone(selectClients.size());
        adapter.resetData(selectClients);
    }

    private void getClientList(String keyword) {
        // The list request replies with what -1 on success and -2 on error, through the handler
        // wrapped by listRequest. With isConvertToList and clz set, the rows come back as Client
        // objects under the "list" bundle key, and myPage carries the paging.
        OkHttpCommon_impl http = new OkHttpCommon_impl<>(getActivity(), getClass(), listRequest.handler(handler), -2, -1, null);
        http.cacheName = MyConstant.customData;
        http.clz = Client.class;
        http.myPage = myPage;
        http.isConvertToList = true;
        http.TAG = getClass().getSimpleName() + "客户列表：\t";
        ArrayMap<String, String> arrayMap = new ArrayMap<>();
        // The keyword is sent even when empty, and "myself" is always sent as "1".
        arrayMap.put("myself", "1");
        arrayMap.put("keyword", keyword);
        http.request(arrayMap, "https://www.app.example/phone/customer/getList.action");
    }

    private void deleteClient(String id) {
        // Success is reported as -3 straight to handler, without listRequest wrapping, caching or
        // paging; the handler then reloads page one so the deleted row disappears.
        OkHttpCommon_impl http = new OkHttpCommon_impl<>(getActivity(), getClass(), handler, -2, -3, null);
        http.cacheName = null;
        http.clz = null;
        http.myPage = null;
        http.isConvertToList = false;
        http.TAG = getClass().getSimpleName() + "删除客户：\t";
        ArrayMap<String, String> arrayMap = new ArrayMap<>();
        arrayMap.put("id", id);
        http.request(arrayMap, "https://www.app.example/phone/customer/remove.action");
    }
}
