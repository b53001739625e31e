/*
 * Runs the login screen: it checks the phone number and password, then gates the network login
 * behind the READ_PHONE_STATE runtime permission through the generated PermissionsDispatcher.
 * toLogin sends the device id, phone model, phone and hashed password through OkHttpCommon_impl,
 * which reports back to the handler with message codes -2 (error) and -1 (success). The phone and
 * imei fields are shared state. phone is set when login is tapped and imei is set in toLogin, and
 * the success branch of the handler reads both for push registration. It then opens either the
 * company join/create screen or the main screen.
 */
package com.belledor.om.login;

import android.Manifest;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.util.ArrayMap;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.belledor.om.MainActivity;
import com.belledor.om.R;
import com.belledor.om.base.BaseActivity;

import common.ExitApplication;
import common.MessageBox;
import common.MyConstant;
import common.MyProgressDialog;
import common.MySharedPreferences;
import common.MyUtil;
import common.SystemUtil;

import jpush.InitJpush;

import model.MyUser;

import net.OkHttpCommon_impl;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

/**
 * desc: 登录
 */
@RuntimePermissions
public class LoginActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.et_phone) EditText et_phone;
    @BindView(R.id.tv_forget) TextView tv_forget;
    @BindView(R.id.et_pw) EditText et_pw;
    @BindView(R.id.tv_login) TextView tv_login;
    @BindView(R.id.view_top) View view_top;

    //记录登录的手机号
    private String phone;
    //记录登录的设备号
    private String imei;

    @Override
    protected int setLayout() {
        return R.layout.activity_login_code;
    }

    @Override
    protected String setUmengTitle() {
        return "登录";
    }

    @Override
    protected void initTop() {
    }

    @Override
    protected void initView() {
        initSetting();
        setViewListeners();

        //从登录开始的页面   强制下线 时 弹出对话框
        String tipStr = getIntent().getStringExtra("tipStr");
        // TextUtils.isEmpty treats a missing extra (null) as empty, so the notice dialog appears
        // only when a non-empty tipStr was passed in.
        if (!TextUtils.isEmpty(tipStr)){
            // The listener takes no action on either button; the dialog only shows the message.
            Dialog dialog = myProgressDialog.showDialog2(null, tipStr, "取消", "确定", false, new MyProgressDialog.DialogListener() {
                @Override
                public void onDialogClickListener(boolean isPositive, String whichCheckbox) {

                }
            });
            // showDialog2 can return null, so the cancelable flag is set only on a real dialog.
            if (dialog!=null) {
                dialog.setCancelable(false);
            }
        }
    }

    protected void setViewListeners(){
        tv_forget.setOnClickListener(this);;
        tv_login.setOnClickListener(this);;
        // btn_left is not bound in this class; it is inherited from BaseActivity.
        btn_left.setOnClickListener(this);
    }

    protected void initSetting(){
        // This local phone shadows the field, so prefilling the last used number leaves the field
        // unset until login is tapped.
        String phone = MySharedPreferences.getMessage(sp, "phone", "");
        et_phone.setText(phone);
        view_top.setVisibility(View.GONE);

        setTitle("登录");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_left:
                finish();
                break;
            case R.id.tv_forget:
                // Forgot-password reuses the registration screen, told by the isForget flag to act
                // as a reset.
                Intent intent = new Intent(this,RigisterActivity.class);
                intent.putExtra("isForget",true);
                startActivity(intent);
                break;
            case R.id.tv_login:
                // phone goes into the field because the permission callback and the handler read
                // it later. The password is only passed along as an argument.
                phone = et_phone.getText().toString().trim();
                String password = et_pw.getText().toString().trim();
                // Checks run in order (empty phone, bad format, empty password). The first failure
                // shows a toast and returns, so no request or permission prompt happens.
                if(phone.length()<1){
                    MessageBox.paintToast(this, "请输入手机号码");
                    return;
                }
                if(!MyUtil.isPhone(phone)){
                    MessageBox.paintToast(this, "手机号码不正确");
                   return;
                }
                if(TextUtils.isEmpty(password)){
                    MessageBox.paintToast(this,"请输入密码");
                    return;
                }

                // If the permission is already granted, the dispatcher calls
                // getPhoneStateResultToLogin at once. Otherwise it asks for it and routes the
                // outcome to the rationale, denied or never-ask handlers below.
                LoginActivityPermissionsDispatcher.getPhoneStateResultToLoginWithCheck(this,password);
                break;
        }
    }

    private void toLogin(String phone, String password){
        myProgressDialog.showDialogBox();
        OkHttpCommon_impl<MyUser> http_impl = new OkHttpCommon_impl<
                MyUser>(this, getClass(), handler, -2, -1, myProgressDialog);
        http_impl.cacheName = MyConstant.user;
        http_impl.clz = MyUser.class;
        http_impl.myPage = null;
        // The response is parsed into one MyUser object rather than a list, and its cache name is
        // set to MyConstant.user.
        http_impl.isConvertToList = false;
        http_impl.TAG = getClass().getSimpleName() + "登录："+"\t";
        // Kept in a field so the success handler registers the push alias with the same device id
        // that was sent to the server.
        imei = MyUtil.getDeviceId(this);
        ArrayMap<String, String> arrayMap = new ArrayMap<>();
        arrayMap.put("deviceId", imei);
        arrayMap.put("clientType", "android");
        arrayMap.put("phoneType", SystemUtil.GetPhoneModel());
        arrayMap.put("phone",phone);
        // The password is sent as the MD5 digest of the trimmed input, not as typed.
        arrayMap.put("password", MyUtil.getMD5(password));
        http_impl.request(arrayMap,"https://www.server.example/phone/user/login.action");
    }

    @NeedsPermission(Manifest.permission.READ_PHONE_STATE)
    public void getPhoneStateResultToLogin(String password) {
        toLogin(phone,password);
    }

    @OnShowRationale(Manifest.permission.READ_PHONE_STATE)
    void showRationaleForPhoneState(PermissionRequest request) {
        showRationaleDialog("【云帆】需要读取手机设备号，请允许获得电话权限", request);
    }

    @OnPermissionDenied(Manifest.permission.READ_PHONE_STATE)
    void onPhoneStateDenied() {
        Toast.makeText(this, "【云帆】需要读取手机设备号，请允许获得电话权限", Toast.LENGTH_SHORT).show();
        // A denial starts the check again right away, so the prompt repeats until the user grants
        // it or picks never-ask. The password is re-read from the field.
        LoginActivityPermissionsDispatcher.getPhoneStateResultToLoginWithCheck(this,et_pw.getText().toString());
    }

    @OnNeverAskAgain(Manifest.permission.READ_PHONE_STATE)
    void onPhoneStateNeverAskAgain() {
        myProgressDialog.showDialog("【云帆】需要读取手机设备号，请允许获得电话权限", false, new MyProgressDialog.DialogListener() {
            @Override
            public void onDialogClickListener(boolean isPositive, String whichCheckbox) {
                // Positive opens the system permission settings. Negative exits the whole app
                // through ExitApplication, since login cannot go ahead without the permission.
                if (isPositive) {
                    myProgressDialog.closeProgressDialog();
                    MyUtil.jumpToPermissions(LoginActivity.this);
                } else {
                    myProgressDialog.closeProgressDialog();
                    ExitApplication.getInstance().exit();
                }
            }
        });
    }

    /**
     * The dialog cannot be cancelled, so the user must choose. proceed() asks for the permission
     * again, and cancel() leads to onPhoneStateDenied.
     */
    private void showRationaleDialog(String messageResId, final PermissionRequest request) {
        new AlertDialog.Builder(this)
                .setPositiveButton("允许",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(@NonNull DialogInterface dialog, int button) {
                                request.proceed();
                            }
                        })
                .setNegativeButton("拒绝",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(@NonNull DialogInterface dialog, int button) {
                                request.cancel();
                            }
                        })
                .setCancelable(false)
                .setMessage(messageResId)
                .show();
    }
    /**
     * The Handler is created with no Looper, so it binds to the thread that builds the activity
     * and its callbacks can start activities and show toasts.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case -2:
                    // The error text comes from the "err" key in the message bundle.
                    MessageBox.paintToast(LoginActivity.this,msg.getData().getString("err"));
                    break;
                case -1:
                    InitJpush initJpush = new InitJpush(LoginActivity.this, getApplicationContext());
                    // The push tag and alias come from the imei and phone fields stored by toLogin
                    // and onClick.
                    initJpush.setTagAndAlias(imei,phone);
                    MyUser myUser = (MyUser) msg.getData().getSerializable("value");
                    // A user with an empty companyId must join or create a company first. isBack
                    // false is passed to that screen. Otherwise the main screen opens.
                    if(TextUtils.isEmpty(myUser.getCompanyId())){
                        startActivity(new Intent(LoginActivity.this, JoinOrCreateCompanyActivity.class).putExtra("isBack",false));
                        finish();
                    }else{
                        startActivity(new Intent(LoginActivity.this,MainActivity.class));
                        finish();
                    }
                    // The LoginStartActivity entry screen is also closed, so pressing back after
                    // login does not return to it.
                    ExitApplication.getInstance().closeActivityByName(LoginStartActivity.class.getSimpleName());

                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    };

    /** 注意重写onRequestPermissionsResult() 用于上面个第三方框架进行捆绑同步操作*/
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The dispatcher needs the raw results to call the granted or denied handlers. Without
        // this forwarding, no login request would follow a permission prompt.
        LoginActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }
}
