/*
 * Lets the user pick more people who may see them, from the company users not yet allowed, and
 * hands the new allowed list back to the caller. Both lists are first read from the
 * shared-preferences cache, and are fetched with the getList request only when the cached
 * unassigned list is empty. Every server reply goes to handler. On -1 it refreshes the grid, and
 * on -2 it shows the error text. On -3, sent when the addAssignUser request succeeds, it moves the
 * checked users into assignsList, updates the cache and finishes with a result. Taps in the grid
 * flip each user's check flag and keep listCheck in step.
 */
package com.belledor.om.tab4;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.util.ArrayMap;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.belledor.om.R;
import com.belledor.om.base.BaseActivity;

import common.MessageBox;
import common.MyConstant;
import common.MySharedPreferences;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import model.MyUser;

import net.OkHttpCommon_impl;

// 指定谁看到我

public class AddUserAuthorActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Holds the users who are checked now, in tap order. They are the same MyUser objects the
     * adapter draws, so clearing their flags in the -3 case also clears them in the grid lists.
     */
    public List<MyUser> listCheck = new ArrayList<MyUser>();
    AuthorAdapter adapter;
    @BindView(R.id.gridView1)
    GridView gridView1;
    @BindView(R.id.tv_emply)
    TextView tv_emply;
    private List<MyUser> unAssignsList, assignsList;
    /**
     * Bound to the looper of the thread that builds the activity. The what values it handles are
     * the ones passed to OkHttpCommon_impl in getData and addCanLookUser.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case -1:
                    String value = msg.getData().getString("value");
                    JSONObject objData = JSON.parseObject(value);
                    String unAssigns = objData.getString("unAssigns");
                    String assigns = objData.getString("assigns");
                    // A value shorter than two characters is replaced by "[]", so the lists and
                    // the cache get an empty array text instead.
                    if (unAssigns.length() < 2) {
                        unAssigns = "[]";
                    }
                    if (assigns.length() < 2) {
                        assigns = "[]";
                    }
                    unAssignsList = JSON.parseArray(unAssigns, MyUser.class);
                    assignsList = JSON.parseArray(assigns, MyUser.class);
                    showTemp();
                    // The raw array texts are cached, so the next opening of this screen can skip
                    // the network request when the unassigned list is not empty.
                    MySharedPreferences.setMessage(sp, MyConstant.unAssignsData, unAssigns);
                    MySharedPreferences.setMessage(sp, MyConstant.assignsData, assigns);
                    adapter.resetData(unAssignsList);
                    adapter.notifyDataSetChanged();
                    break;
                case -2:
                    showTemp();
                    MessageBox.paintToast(AddUserAuthorActivity.this, msg.getData().getString("err"));
                    break;
                case -3:
                    // Flags are cleared before these users join assignsList, so the caller
                    // receives them unchecked.
                    for (int i = 0; i < listCheck.size(); i++) {
                        listCheck.get(i).setCheck(false);
                    }
                    assignsList.addAll(listCheck);
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("list", (Serializable) assignsList);
                    intent.putExtras(bundle);
                    // The result code is the requestCode extra the caller passed, or 0 if none was
                    // passed; AuthorSettingActivity passes 13.
                    setResult(getIntent().getIntExtra("requestCode", 0), intent);
                    MySharedPreferences.setMessage(getSharedPreferences("data", Context.MODE_PRIVATE), MyConstant.assignsData, JSON.toJSONString(assignsList));
                    // The checked users are dropped from the cached unassigned list, so a later
                    // opening no longer offers them here.
                    unAssignsList.removeAll(listCheck);
                    MySharedPreferences.setMessage(getSharedPreferences("data", Context.MODE_PRIVATE), MyConstant.unAssignsData, JSON.toJSONString(unAssignsList));
                    AddUserAuthorActivity.this.finish();
                    break;
            }
            // Runs after every message code, so the dialog opened by getData or addCanLookUser is
            // closed whichever reply arrives.
            myProgressDialog.closeProgressDialog();
            super.handleMessage(msg);
        }
    };

    @Override
    protected int setLayout() {
        return R.layout.setting_author_add;
    }

    @Override
    protected String setUmengTitle() {
        return "添加可以查看我的用户";
    }

    /**
     * 初始化头部控件
     */
    @Override
    protected void initTop() {
        setTitle("添加可以查看我的用户");
        btn_right.setOnClickListener(this);
        tv_right.setText("确定");
        tv_right.setVisibility(View.VISIBLE);
        iv_right.setVisibility(View.GONE);
    }

    /**
     * 初始化状态
     */
    @Override
    protected void initView() {
        // The column count is read from the grid so the adapter can size each photo to fit one
        // row.
        adapter = new AuthorAdapter(AddUserAuthorActivity.this, gridView1.getNumColumns());
        // Shows the check-mark image in each cell. It must be set before the grid first draws,
        // since the adapter reads it only when inflating a view.
        adapter.showIcon = true;
        try {
            String catchData = getSharedPreferences("data", Context.MODE_PRIVATE).getString(MyConstant.unAssignsData, "[]");
            unAssignsList = new ArrayList<MyUser>();
            List<MyUser> catchList = JSON.parseArray(catchData, MyUser.class);
            if (catchList != null) {
                unAssignsList.addAll(catchList);
            }
            adapter.resetData(unAssignsList);
            String catchDataAssigns = getSharedPreferences("data", Context.MODE_PRIVATE).getString(MyConstant.assignsData, "[]");
            assignsList = new ArrayList<MyUser>();
            List<MyUser> catchListAssigns = JSON.parseArray(catchDataAssigns, MyUser.class);
            if (catchListAssigns != null) {
                assignsList.addAll(catchListAssigns);
            }

        } catch (Exception e) {
            // A parse failure is only printed, and the screen goes on with whatever lists were
            // built before it.
            e.printStackTrace();
        }
        showTemp();
        // Only an empty cached list triggers a fetch. A non-empty cache is shown as it is and is
        // not refreshed here.
        if (unAssignsList.size() <= 0) {
            // 从网络获取最新的
            getData();
        }
        gridView1.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        gridView1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // adapter.list holds the same MyUser objects as unAssignsList, so flipping the
                // flag here is seen by both lists and drawn on the next redraw.
                MyUser myUser = adapter.list.get(position);
                myUser.setCheck(!myUser.isCheck());
                adapter.notifyDataSetChanged();
                if (myUser.isCheck()) listCheck.add(myUser);
                else listCheck.remove(myUser);
            }
        });
    }

    private void showTemp() {
        if (unAssignsList == null || unAssignsList.size() < 1) {
            tv_emply.setVisibility(View.VISIBLE);
        } else {
            tv_emply.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_right:
                // 确定
                String ids = "";
                // Empty ids are skipped, and each kept id gets a trailing comma that is cut off
                // below. For ids "7", "" and "9" the loop builds "7,9," and the request sends
                // "7,9".
                for (int i = 0; i < listCheck.size(); i++) {
                    String id = listCheck.get(i).getId();
                    if (id.length() > 0) {
                        ids += id + ",";
                    }
                }
                // Any kept id leaves at least one character and a comma, so a length above one
                // means someone was picked. With no one picked, the user is prompted instead.
                if (ids.length() > 1) {
                    ids = ids.substring(0, ids.length() - 1);
                    addCanLookUser(ids);
                } else {
                    MessageBox.paintToast(AddUserAuthorActivity.this, "请选择用户");
                }
                break;
        }
    }

    private void addCanLookUser(String ids) {
        myProgressDialog.showDialogBox();
        // The handler shows -2 replies as errors and takes -3 as the success of this add request.
        OkHttpCommon_impl http_impl = new OkHttpCommon_impl(AddUserAuthorActivity.this, getClass(), handler, -2, -3, myProgressDialog);
        http_impl.cacheName = null;
        http_impl.clz = null;
        http_impl.myPage = null;
        http_impl.isConvertToList = false;
        http_impl.TAG = getClass().getSimpleName() + "添加能看我的用户：\t";
        ArrayMap<String, String> mapParams = new ArrayMap<>();
        mapParams.put("companyId", loginUser.getCompanyId());
        mapParams.put("ids", ids);
        http_impl.request(mapParams, "http://www.app-server.example/phone/user/addAssignUser.action");
    }

    /**
     * 联网获取开放设置
     */
    private void getData() {
        myProgressDialog.showDialogBox();
        // A -1 reply fills both lists and the cache, and -2 shows the error.
        OkHttpCommon_impl http_impl = new OkHttpCommon_impl(AddUserAuthorActivity.this, getClass(), handler, -2, -1, myProgressDialog);
        http_impl.cacheName = null;
        http_impl.clz = null;
        http_impl.myPage = null;
        http_impl.isConvertToList = false;
        http_impl.TAG = getClass().getSimpleName() + "获得所有用户：\t";
        ArrayMap<String, String> mapParams = new ArrayMap<>();
        mapParams.put("companyId", loginUser.getCompanyId());
        http_impl.request(mapParams, "http://www.app-server.example/phone/user/getList.action");
    }

}
