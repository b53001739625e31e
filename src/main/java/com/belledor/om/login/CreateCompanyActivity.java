/*
 * Lets a logged-in user create a company. The form is prefilled with the user's name. A tap on the
 * action view checks that both fields are filled, then posts them with device details to the
 * createCompany endpoint. The network helper reports back through the handler, using what -1 for
 * success and -2 for failure, which are the codes passed to its constructor. On success the screen
 * either broadcasts a company switch and returns the caller's request code as its result, or opens
 * the main screen with an index extra of 3, and in both cases it finishes.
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
 * 创建公司页面
 */
public class CreateCompanyActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.view_top)
    View view_top;
    @BindView(R.id.et_company_name)
    EditText et_company_name;
    @BindView(R.id.et_name)
    EditText et_name;
    @BindView(R.id.tv_action)
    TextView tv_action;
    /**
     * Request code handed in by the opening screen, or -1 when no extra was passed. The value -1
     * selects the open-main-screen path after success instead of the switch-and-return path.
     */
    private int requestCode;

    @Override
    protected String setUmengTitle() {
        return "创建公司";
    }

    @Override
    protected int setLayout() {
        return R.layout.activity_create_company;
    }

    @Override
    protected void initTop() {

    }

    @Override
    protected void initView() {
        requestCode = getIntent().getIntExtra("requestCode", -1);
        MyUtil.SystemOut("requestCode: " + requestCode);
        initViewSetting();
        //初始化监听器
        setViewListeners();
        //初始化页面数据
        et_name.setText(loginUser.getName());
    }

    /**
     * 初始化顶部
     */
    private void initViewSetting() {
        this.setTitle("创建公司");
        // The top view is hidden on this screen.
        view_top.setVisibility(View.GONE);
    }

    protected void setViewListeners() {
        tv_action.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_action://创建公司
                // Both inputs are trimmed, so entries of only spaces count as empty and stop here
                // with a toast. Nothing is sent until both checks pass.
                String companyName = et_company_name.getText().toString().trim();
                String name = et_name.getText().toString().trim();
                if (TextUtils.isEmpty(companyName)) {
                    MessageBox.paintToast(this, "请输入公司名字");
                    return;
                }
                if (TextUtils.isEmpty(name)) {
                    MessageBox.paintToast(this, "请输入姓名");
                    return;
                }
                createComany(companyName, name);
                break;
        }
    }

    /**
     * 创建公司
     */
    private void createComany(String companyName, String name) {
        // The dialog is shown before the request and is handed to the helper along with the
        // failure code -2 and the success code -1 that the handler switches on.
        myProgressDialog.showDialogBox();
        OkHttpCommon_impl http_impl = new OkHttpCommon_impl(this, getClass(), handler, -2, -1, myProgressDialog);
        // No cache name and no paging are used, and isConvertToList is false with clz set to
        // MyUser, so the handler reads a single MyUser from the "value" key of the message bundle.
        http_impl.cacheName = null;
        http_impl.clz = MyUser.class;
        http_impl.myPage = null;
        http_impl.isConvertToList = false;
        http_impl.TAG = getClass().getSimpleName() + "创建公司：\t";
        ArrayMap<String, String> arrayMap = new ArrayMap<>();
        // Device id, client type and phone model go with every request, next to the two form
        // values.
        arrayMap.put("deviceId", MyUtil.getDeviceId(this));
        arrayMap.put("clientType", "android");
        arrayMap.put("phoneType", SystemUtil.GetPhoneModel());
        arrayMap.put("companyName", companyName);
        arrayMap.put("name", name);
        http_impl.request(arrayMap, "https://www.service.example/phone/user/createCompany.action");
    }

    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case -1://成功
                    //从activity中加入时的操作返回处理
                    MyUser changeUser = (MyUser) msg.getData().getSerializable("value");
                    // Example: if the chooser opened this screen with requestCode 5, success sends
                    // the switch broadcast and sets result 5. If it was opened without the extra,
                    // requestCode stays -1 and the main screen is started instead.
                    if (-1 != requestCode) {
                        changeComany(changeUser);
                        setResult(requestCode);
                    } else {
                        Intent intent = new Intent(CreateCompanyActivity.this, MainActivity.class);
                        intent.putExtra("index", 3);
                        startActivity(intent);
                    }
                    CreateCompanyActivity.this.finish();
                    break;
                case -2://请求失败
                    MessageBox.paintToast(CreateCompanyActivity.this, msg.getData().getString("err"));
                    break;
            }

            // The message is then passed on to the base Handler.
            super.handleMessage(msg);
        }
    };

    /**
     * 切换公司
     */
    private void changeComany(MyUser changeUser) {
        // The stored ease-login flag is cleared for the current company, keyed by the constant
        // plus the company id, and also for the new company when a user came back. Then
        // updateCompany is broadcast with IndexTab 3 and that user.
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
