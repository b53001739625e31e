/*
 * Lets a logged-in user join an existing company by invite code and name, with the name field
 * prefilled from the current user. The tap handler validates both fields, then posts them with
 * device details to the joinCompany endpoint. Results return through the handler as what -1
 * (success) or -2 (failure). On success the screen either broadcasts a company switch and passes
 * the caller's request code back, or starts the main screen with no extras, and then it finishes.
 */
package com.belledor.om.login;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.belledor.om.MainActivity;
import com.belledor.om.R;
import com.belledor.om.base.BaseActivity;

import common.MessageBox;
import common.MyConstant;
import common.MySharedPreferences;
import common.MyUtil;
import common.SystemUtil;

import model.MyUser;

import net.OkHttpCommon_impl;

/**
 * 加入公司页面
 */
public class JoinCompanyActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.view_top)
    View view_top;
    @BindView(R.id.et_invite)
    EditText et_invite;
    @BindView(R.id.et_name)
    EditText et_name;
    @BindView(R.id.tv_action)
    TextView tv_action;

    @Override
    protected String setUmengTitle() {
        return "加入公司";
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_join_company;
    }

    @Override
    protected void initTop() {

    }

    @Override
    protected void initView() {
        initSetting();
        setViewListeners();
        et_name.setText(loginUser.getName());
    }

    protected void setViewListeners() {
        tv_action.setOnClickListener(this);
    }

    protected void initSetting() {
        this.setTitle("加入公司");
        view_top.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_action://加入公司
                // Trimmed inputs make entries of only spaces fail these checks, and each failure
                // shows its own toast and sends nothing.
                String invite = et_invite.getText().toString().trim();
                String name = et_name.getText().toString().trim();
                if (TextUtils.isEmpty(invite)) {
                    MessageBox.paintToast(JoinCompanyActivity.this, "请填写公司邀请码");
                    return;
                }
                if (TextUtils.isEmpty(name)) {
                    MessageBox.paintToast(JoinCompanyActivity.this, "请填写姓名");
                    return;
                }
                joinComany(invite, name);
                break;
        }
    }

    /**
     * 加入公司
     */
    private void joinComany(String invite, String name) {
        myProgressDialog.showDialogBox();
        OkHttpCommon_impl http_impl = new OkHttpCommon_impl(this, getClass(), handler, -2, -1, myProgressDialog);
        // MyConstant.user is passed as the helper's cache name, where the create screen passes
        // null.
        http_impl.cacheName = MyConstant.user;
        http_impl.clz = MyUser.class;
        http_impl.myPage = null;
        http_impl.isConvertToList = false;
        http_impl.TAG = getClass().getSimpleName() + "加入公司：\t";
        ArrayMap<String, String> arrayMap = new ArrayMap<>();
        arrayMap.put("deviceId", MyUtil.getDeviceId(this));
        arrayMap.put("clientType", "android");
        arrayMap.put("phoneType", SystemUtil.GetPhoneModel());
        // The invite code is sent under the key "code".
        arrayMap.put("code", invite);
        arrayMap.put("name", name);
        http_impl.request(arrayMap, "https://www.service.example/phone/user/joinCompany.action");
    }

    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case -1://成功
                    //从activity中加入时的操作返回处理
                    MyUser changeUser = (MyUser) msg.getData().getSerializable("value");
                    // The request code is read again from the launching intent each time. When the
                    // extra is absent the result is -1, which means this screen was not opened for
                    // a result, so the main screen is started instead.
                    if (-1 != getIntent().getIntExtra("requestCode", -1)) {
                        changeComany(changeUser);
                        setResult(getIntent().getIntExtra("requestCode", -1));
                    } else {
                        Intent intent = new Intent(JoinCompanyActivity.this, MainActivity.class);
                        startActivity(intent);
                    }
                    JoinCompanyActivity.this.finish();
                    break;
                case -2://请求失败
                    MessageBox.paintToast(JoinCompanyActivity.this, msg.getData().getString("err"));
                    break;
            }

            // After the switch, the message is passed on to the base Handler.
            super.handleMessage(msg);
        }
    };

    /**
     * 切换公司
     */
    private void changeComany(MyUser changeUser) {
        // The ease-login flags for the old company, and for the new one when a user came back, are
        // cleared before updateCompany is broadcast with IndexTab 3.
        MySharedPreferences.setBoolean(sp, MyConstant.loginEaseStatus + loginUser.getCompanyId(), false);
        Intent intent = new Intent(MyConstant.updateCompany);
        intent.putExtra("IndexTab", 3);
        if (changeUser != null) {
            MySharedPreferences.setBoolean(sp, MyConstant.loginEaseStatus + changeUser.getCompanyId(), false);
            intent.putExtra("loginUser", changeUser);
        }
        sendBroadcast(intent);
    }
}
