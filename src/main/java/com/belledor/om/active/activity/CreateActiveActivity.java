/*
 * Lets the user write a work report, pick its kind (daily, weekly or monthly), and submit it to
 * the server. initView restores an unsent draft from SharedPreferences. The back button stores the
 * current text and kind as the new draft. The done button validates the text and calls saveDaily,
 * which posts it asynchronously. The reply comes back through a Handler: code -1 means success and
 * triggers a broadcast, clears the draft and closes the screen; code -2 shows the error text.
 */
package com.belledor.om.active.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.belledor.om.R;
import com.belledor.om.base.BaseActivity;

import common.MessageBox;
import common.MyConstant;
import common.MyProgressDialog;
import common.MySharedPreferences;
import common.MyUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import net.OkHttpCommon_impl;

/**
 * 创建工作动态
 */

public class CreateActiveActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.et_content)
    EditText et_content;
    @BindView(R.id.tv_active_type)
    TextView tv_active_type;
    @BindView(R.id.tv_time)
    TextView tv_time;

    private List<String> activeType;
    /**
     * Read from the launching intent and -1 when absent. Any other value is later passed to
     * setResult as the result code on success.
     */
    private int requestCode;
    /**
     * Index of the report kind, matching the order in activeType: 0 daily, 1 weekly, 2 monthly. It
     * is saved in the draft and sent to the server.
     */
    private int report = 0;

    @Override
    protected int setLayout() {
        return R.layout.activity_create_active;
    }

    @Override
    protected String setUmengTitle() {
        return "工作动态";
    }

    @Override
    protected void initTop() {
        requestCode = getIntent().getIntExtra("requestCode", -1);
        setTitle(setUmengTitle());
        // The right slot of the top bar shows a text label instead of an icon; tapping it submits
        // the report.
        tv_right.setVisibility(View.VISIBLE);
        iv_right.setVisibility(View.GONE);
        tv_right.setText("完成");
    }

    @Override
    protected void initView() {
        setListener();
        initSetting();
    }

    private void setListener() {
        btn_left.setOnClickListener(this);
        btn_right.setOnClickListener(this);
        tv_active_type.setOnClickListener(this);
    }

    private void initSetting() {
        //下拉图标
        MyUtil.showDrawable(this, tv_active_type, -1, R.drawable.icon_active_down_blue, 18, 18);

        //类型 （日报 周报 月报）
        activeType = new ArrayList<>();
        // Insertion order defines the index mapping used by report, so reordering these entries
        // would change which kind each stored number means.
        activeType.add("日报");
        activeType.add("周报");
        activeType.add("月报");

        //当前时间
        tv_time.setText(MyUtil.getDateConversion(new Date(), "yyyy/M/d EE HH:mm"));

        //是否有草稿
        String content = sp.getString(MyConstant.activeDate, "");
        // The kind is restored only when draft text exists. A stored kind outside 0..2 matches no
        // case, so the label keeps its layout default while report keeps that stored value.
        if (!TextUtils.isEmpty(content)) {
            et_content.setText(content);
            report = sp.getInt(MyConstant.activeTypeDate, 0);
            switch (report) {
                case 0:
                    tv_active_type.setText("日报");
                    break;

                case 1:
                    tv_active_type.setText("周报");
                    break;
                case 2:
                    tv_active_type.setText("月报");
                    break;


            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_left://返回
                // The draft is written only when the trimmed text is non-empty. If the field was
                // emptied, any earlier draft stays in preferences and is restored on the next
                // visit.
                if (!TextUtils.isEmpty(et_content.getText().toString().trim())) {
                    MySharedPreferences.setMessage(sp, MyConstant.activeDate, et_content.getText().toString());
                    MySharedPreferences.setInt(sp, MyConstant.activeTypeDate, report);
                }
                finish();
                break;

            case R.id.btn_right://完成
                // The untrimmed text is what gets sent; trimming is used only for the emptiness
                // check. For example, "  " is rejected, while " ok " is sent as is.
                String content = et_content.getText().toString();
                MyUtil.SystemOut("长度content:" + content.length());
                if (TextUtils.isEmpty(content.trim())) {
                    MessageBox.paintToast(this, "请填写内容");
                } else {
                    saveDaily(content);
                }
                break;

            case R.id.tv_active_type: //日报 周报 月报
                // The picker returns the chosen label as a string. That string is compared with
                // the same labels stored in activeType to set report.
                myProgressDialog.showList(false, activeType, true, new MyProgressDialog.DialogItemListener() {
                    @Override
                    public void onDialogItemClickListener(double d, String s) {
                        if (s.equals("日报")) {
                            report = 0;
                            tv_active_type.setText("日报");
                        }
                        if (s.equals("周报")) {
                            report = 1;
                            tv_active_type.setText("周报");
                        }
                        if (s.equals("月报")) {
                            report = 2;
                            tv_active_type.setText("月报");
                        }
                    }
                });
                break;
        }
    }

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // The error code handed to OkHttpCommon_impl in saveDaily; the message text
                // arrives in the message's data bundle under "err".
                case -2:
                    MessageBox.paintToast(CreateActiveActivity.this, msg.getData().getString("err"));
                    break;
                // On success the update broadcast is sent, and the draft text and kind are reset
                // to empty and 0 so the next visit starts blank.
                case -1:
                    sendBroadcast(new Intent(MyConstant.updateActive));
                    MySharedPreferences.setMessage(sp, MyConstant.activeDate, "");
                    MySharedPreferences.setInt(sp, MyConstant.activeTypeDate, 0);


                    if (requestCode != -1) {
                        setResult(requestCode);
                    }
                    finish();
                    break;
            }
            super.handleMessage(msg);
        }
    };

    private void saveDaily(String content) {
        myProgressDialog.showDialogBox();

        // Passes the handler together with the codes -2 (error) and -1 (success), plus the
        // progress dialog shown just before.
        OkHttpCommon_impl http_impl = new OkHttpCommon_impl<>(this, getClass(),
                handler, -2, -1, myProgressDialog);
        http_impl.cacheName = null;
        http_impl.clz = null;
        http_impl.myPage = null;
        http_impl.isConvertToList = false;
        http_impl.TAG = getClass().getSimpleName() + "发布日报：\t";

        // Request body: the company id of the logged-in user, the report text, and report as a
        // decimal string, for example "1" for weekly.
        ArrayMap map = new ArrayMap<>();
        map.put("companyId", loginUser.getCompanyId());
        map.put("content", content);
        map.put("report", report + "");

        http_impl.request(map, "http://www.omapp.example/phone/workRecord/save.action");
    }
}
