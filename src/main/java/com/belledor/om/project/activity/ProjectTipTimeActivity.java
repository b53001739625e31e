/*
 * Lets the user pick a reminder time for a project and returns the choice to the screen that
 * launched it. The list is filled at once from JSON stored in shared preferences under
 * MyConstant.remindList, then refreshed from the server. The handler replaces the list when the
 * reply arrives and switches between the list and an empty layout. Tapping a row returns that
 * TipTime under the "tiptime" extra. Tapping tv_none returns a placeholder TipTime with value
 * "-1". In both cases the result code is the caller's "requestCode" extra.
 */
package com.belledor.om.project.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.belledor.om.R;
import com.belledor.om.base.BaseActivity;
import com.belledor.om.project.adapter.TipTimeAdapter;
import com.belledor.om.widget.NoScrollListView;

import common.MessageBox;
import common.MyConstant;
import common.MyUtil;

import java.util.ArrayList;
import java.util.List;

import model.TipTime;

import net.OkHttpCommon_impl;

public class ProjectTipTimeActivity extends BaseActivity{
    @BindView(R.id.tv_none)
    TextView tv_none;
    @BindView(R.id.listView)
    NoScrollListView listView;
    /**
     * Shared with the adapter, so it is only changed in place with clear/addAll, and each change
     * is followed by notifyDataSetChanged.
     */
    private List<TipTime> tipTimes;
    private TipTimeAdapter adapter;
    @BindView(R.id.scroll_view)
    ScrollView scroll_view;

    @Override
    protected int setLayout() {
        return R.layout.activity_tip_time;
    }

    @Override
    protected String setUmengTitle() {
        return "项目提醒时间";
    }

    @Override
    protected void initTop() {
        setTitle(setUmengTitle());
    }

    @Override
    protected void initView() {
        MyUtil.showDrawable(this, tv_none, -1, R.drawable.img_go, -1, 20);
        tipTimes = new ArrayList<>();
        adapter = new TipTimeAdapter(this, tipTimes);
        listView.setAdapter(adapter);
        // An empty string is the default when nothing is stored, so parsing is skipped. The same
        // key is set as cacheName for the request in getRemindList.
        if (!TextUtils.isEmpty(sp.getString(MyConstant.remindList, ""))) {
            tipTimes.addAll(JSON.parseArray(sp.getString(MyConstant.remindList, ""), TipTime.class));
            adapter.notifyDataSetChanged();
        }
        // Runs after the stored entries are shown, so they stay visible until the server reply
        // arrives.
        getRemindList();

        tv_none.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                TipTime tipTime = new TipTime();
                tipTime.setName("无");
                // A value of "-1" marks the "none" choice, so the caller can tell it apart from a
                // real reminder entry.
                tipTime.setValue("-1");
                intent.putExtra("tiptime", tipTime);
                // The result code is the caller's own "requestCode" extra, or -1 if that extra is
                // missing. The caller matches on that value rather than on RESULT_OK.
                setResult(getIntent().getIntExtra("requestCode", -1), intent);
                finish();
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                intent.putExtra("tiptime", tipTimes.get(position));
                setResult(getIntent().getIntExtra("requestCode", -1), intent);
                finish();
            }
        });
    }

    /**
     * Receives the replies to getRemindList. Code -2 is the error reply and 1 is the list reply,
     * the two codes passed to OkHttpCommon_impl.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case -2:
                    MessageBox.paintToast(ProjectTipTimeActivity.this, msg.getData().getString("err"));
                    // On error the current list, which may still hold the stored entries, is kept.
                    // The empty layout appears only if that list has no entries.
                    showNone(tipTimes.size());
                    break;
                case 1:
                    List< TipTime > list = (List< TipTime >) msg.getData().getSerializable("list");
                    // A null list leaves both the rows and the visibility of the empty layout as
                    // they were.
                    if(list!=null) {
                        tipTimes.clear();
                        tipTimes.addAll(list);
                        adapter.notifyDataSetChanged();
                        showNone(tipTimes.size());
                    }
                    break;
            }
            // Runs for every message code, so the progress dialog is closed whatever the outcome.
            myProgressDialog.closeProgressDialog();
            super.handleMessage(msg);
        }
    };

    /**
     * 显示空布局
     */
    private void showNone(int num){
        LinearLayout llShowNone = (LinearLayout) findViewById(R.id.llShowNone);
        TextView tvShowNone = (TextView) findViewById(R.id.tvShowNone);
        TextView btShowNone = (TextView) findViewById(R.id.btShowNone);
        TextView btShowNone1 = (TextView) findViewById(R.id.btShowNone1);
        if(num>0) {
            llShowNone.setVisibility(View.GONE);
            scroll_view.setVisibility(View.VISIBLE);
        }else{
            scroll_view.setVisibility(View.GONE);
            tvShowNone.setVisibility(View.VISIBLE);
            btShowNone.setVisibility(View.GONE);
            btShowNone1.setVisibility(View.GONE);
            llShowNone.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 提醒时间列表
     */
    private void getRemindList(){
        // Passes -2 and 1 as the two message codes, which match the handler's error and list
        // cases.
        OkHttpCommon_impl http_impl = new OkHttpCommon_impl(this, getClass(), handler, -2, 1, null);
        http_impl.cacheName = MyConstant.remindList;
        http_impl.clz = TipTime.class;
        // No paging object is set, so the whole list is requested in one call. The handler reads
        // it back as a List<TipTime> under "list".
        http_impl.myPage = null;
        http_impl.isConvertToList = true;
        http_impl.TAG = getClass().getSimpleName() + "查询提醒时间列表：\t";
        // The request carries no parameters.
        ArrayMap< String, String > arrayMap = new ArrayMap< String, String >();
        http_impl.request(arrayMap, "http://www.oa-app.example/phone/service/remindList.action");
    }
}
