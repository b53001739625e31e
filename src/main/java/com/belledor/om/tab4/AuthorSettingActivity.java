/*
 * Shows the users who may see the current user and lets them be added or removed. The grid starts
 * from the cached assigned list and is then refreshed by the getList reply. The add cell opens
 * AddUserAuthorActivity, and the list it returns replaces the grid data. The delete cell toggles
 * delete mode; in that mode tapping a user drops it, and a save button posts every remaining id to
 * assignUser. Replies reach handler: -1 refreshes the list and cache, -2 shows the error, and -3
 * confirms the save, leaves delete mode and refetches.
 */
package com.belledor.om.tab4;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.util.ArrayMap;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.belledor.om.R;
import com.belledor.om.base.BaseActivity;

import common.MessageBox;
import common.MyConstant;
import common.MySharedPreferences;
import common.MyUtil;

import java.util.ArrayList;
import java.util.List;

import model.MyUser;

import net.OkHttpCommon_impl;

//  指定谁看到我

public class AuthorSettingActivity extends BaseActivity {
    @BindView(R.id.gridView1)
    GridView gridView1;
    /**
     * The only list the grid shows. The adapter is given this same object, so edits here need only
     * a notifyDataSetChanged.
     */
    List<MyUser> mListUser = new ArrayList<MyUser>();
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case -3:
                    // 删除提交成功
                    adapter.isDel = false;
                    MessageBox.paintToastLong(AuthorSettingActivity.this.mActivity, "保存成功！");
                    // Refetches so the grid shows what the server now holds.
                    getData();
                    break;
                case -2:
                    MessageBox.paintToast(AuthorSettingActivity.this, msg.getData().getString("err"));
                    break;
                case -1:
                    String jsonData = msg.getData().getString("value");
                    //  转换
                    JSONObject objData = JSON.parseObject(jsonData);
                    String mUnAssigns = objData.getString("unAssigns");
                    String mAssigns = objData.getString("assigns");
                    // Guards against values shorter than two characters, as on the add screen. A
                    // missing key, for which getString returns null, is treated the same way.
                    if (mUnAssigns == null || mUnAssigns.length() < 2) mUnAssigns = "[]";
                    if (mAssigns == null || mAssigns.length() < 2) mAssigns = "[]";
                    // Only the assigned list is shown here. The unassigned list is just cached,
                    // under the key AddUserAuthorActivity reads.
                    List<MyUser> mListAssigns = JSON.parseArray(mAssigns, MyUser.class);
                    MySharedPreferences.setMessage(sp, MyConstant.unAssignsData, mUnAssigns);
                    MySharedPreferences.setMessage(sp, MyConstant.assignsData, mAssigns);
                    // Any fresh list ends delete mode.
                    adapter.isDel = false;
                    mListUser.clear();
                    mListUser.addAll(mListAssigns);
                    adapter.notifyDataSetChanged();
                    break;
            }
            super.handleMessage(msg);
        }
    };
    private AuthorSettingAdapter adapter;

    @Override
    protected int setLayout() {
        return R.layout.setting_author;
    }

    @Override
    protected String setUmengTitle() {
        return "指定谁看到我";
    }

    @Override
    protected void initTop() {
        setTitle(setUmengTitle());
        // The save button stays hidden until delete mode is entered.
        btn_right.setVisibility(View.INVISIBLE);
        iv_right.setVisibility(View.GONE);
        tv_right.setVisibility(View.VISIBLE);
        tv_right.setText("保存");
        btn_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 保存
                String ids = "";
                // Ids are joined with commas and no trailing comma. Every remaining user is sent,
                // not only the removed ones, and an empty list posts an empty ids string.
                for (int i = 0; i < mListUser.size(); i++) {
                    String id = mListUser.get(i).getId();
                    ids += id;
                    if (i < mListUser.size() - 1) ids += ",";
                }
                addCanLookUser(ids);
            }
        });
    }

    @Override
    protected void initView() {
        adapter = new AuthorSettingAdapter(mContext);
        // 从缓存获得
        try {
            String catchData = sp.getString(MyConstant.assignsData, "[]");
            // If reading or parsing fails, the exception is printed and the grid starts empty
            // until getData replies.
            List<MyUser> catchList = JSON.parseArray(catchData, MyUser.class);
            mListUser.clear();
            mListUser.addAll(catchList);
            MyUtil.SystemOut("缓存：" + catchList.size());
        } catch (Exception e) {
            e.printStackTrace();
        }
        adapter.mListUser = mListUser;
        gridView1.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        gridView1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // This code treats view type -1 as the add cell and -2 as the delete cell; any
                // other value is a user cell.
                int type = adapter.getItemViewType(i);
                MyUtil.SystemOut("I:" + i + "--------------L:" + adapter.getItemViewType(i));
                if (type == -1) {
                    // 准备添加
                    if (adapter.isDel) {
                        // 取消删除
                        btn_right.setVisibility(View.INVISIBLE);
                        adapter.isDel = false;
                        adapter.notifyDataSetChanged();
                    } else {
                        // The request code 13 is also sent as an extra, which
                        // AddUserAuthorActivity returns as its result code.
                        Intent intent = new Intent(AuthorSettingActivity.this, AddUserAuthorActivity.class);
                        intent.putExtra("type", "manager");
                        intent.putExtra("requestCode", 13);
                        startActivityForResult(intent, 13);
                    }
                } else if (type == -2) {
                    // 准备删除
                    if (mListUser.size() < 1) {
                        MessageBox.paintToastLong(AuthorSettingActivity.this.mActivity, "没有可删除的用户~");
                        adapter.notifyDataSetChanged();
                    } else {
                        adapter.isDel = !adapter.isDel;
                        adapter.notifyDataSetChanged();
                        if (adapter.isDel) {
                            btn_right.setVisibility(View.VISIBLE);
                        } else {
                            btn_right.setVisibility(View.INVISIBLE);
                        }
                    }
                } else {
                    if (adapter.isDel) {
                        // 删除模式
                        mListUser.remove(i);
                        adapter.notifyDataSetChanged();
                    }

                }
            }
        });
        // The fetch always runs here, after the cached list is already shown.
        getData();
    }

    /**
     * 联网获取开放设置
     */
    private void getData() {
        myProgressDialog.showDialogBox();
        OkHttpCommon_impl http_impl = new OkHttpCommon_impl(mContext, getClass(), handler, -2, -1, myProgressDialog);
        http_impl.cacheName = null;
        http_impl.clz = null;
        http_impl.myPage = null;
        http_impl.isConvertToList = false;
        http_impl.TAG = getClass().getSimpleName() + "获得所有能看的不能看的用户";
        ArrayMap<String, String> mapParams = new ArrayMap<>();
        mapParams.put("companyId", loginUser.getCompanyId());
        http_impl.request(mapParams, "http://www.app-server.example/phone/user/getList.action");
    }

    private void addCanLookUser(String ids) {
        myProgressDialog.showDialogBox();
        // handler takes -3 as the success of this save.
        OkHttpCommon_impl http_impl = new OkHttpCommon_impl(mContext, getClass(), handler, -2, -3, myProgressDialog);
        http_impl.cacheName = null;
        http_impl.clz = null;
        http_impl.myPage = null;
        http_impl.isConvertToList = false;
        http_impl.TAG = getClass().getSimpleName() + "添加能看我的用户";
        ArrayMap<String, String> mapParams = new ArrayMap<>();
        mapParams.put("companyId", loginUser.getCompanyId());
        mapParams.put("ids", ids);
        http_impl.request(mapParams, "http://www.app-server.example/phone/user/assignUser.action");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            // If the add screen closes without setting a result, data is null. The exception is
            // caught and the grid is left as it was, with no refetch.
            List<MyUser> mList = (List<MyUser>) data.getSerializableExtra("list");
            mListUser.clear();
            mListUser.addAll(mList);
            adapter.notifyDataSetChanged();
            // Refetches so the grid matches the server after the local replace.
            getData();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
