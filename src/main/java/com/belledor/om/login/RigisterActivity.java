/*
 * Registers a new account or resets a forgotten password from a phone number, an SMS verification
 * code and a password, depending on the boolean extra isForget. Taps on the send and submit views
 * are validated first. They then go through the generated permissions dispatcher, so
 * READ_PHONE_STATE is held before sendCode, toRigister or toResetPassword builds its request. Each
 * request reports back to the shared handler with a message code. The handler then starts the
 * resend countdown, keeps the sessionId from the send reply for the later submit, or leaves the
 * screen on success.
 */
package com.belledor.om.login;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.util.ArrayMap;
import android.support.v7.app.AlertDialog;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.belledor.om.R;
import com.belledor.om.base.BaseActivity;

import common.ExitApplication;
import common.HtmlAdsUrlActivity;
import common.MessageBox;
import common.MyConstant;
import common.MyProgressDialog;
import common.MyUtil;
import common.SystemUtil;

import jpush.InitJpush;

import model.MyUser;

import net.OkHttpCommon_impl;

import org.json.JSONException;
import org.json.JSONObject;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

@RuntimePermissions
public class RigisterActivity extends BaseActivity implements View.OnClickListener{

    @BindView(R.id.et_phone) EditText et_phone;
    @BindView(R.id.tv_protocol) TextView tv_protocol;
    @BindView(R.id.et_pw) EditText et_pw;
    @BindView(R.id.et_code) EditText et_code;
    @BindView(R.id.tv_rigister) TextView tv_rigister;
    @BindView(R.id.tv_send) TextView tv_send;
    @BindView(R.id.view_top) View view_top;

    /**
     * Resend countdown; created on the first successful send, restarted by later ones and
     * cancelled in onDestroy.
     */
    private MyCount mc;
    /**
     * Seconds shown on the send view; set back to 60 before each countdown starts and when it
     * finishes.
     */
    private int tick =60;
    /**
     * Phone number captured at the last submit tap; the denied-permission retry reuses it, and
     * after registration it becomes the push alias.
     */
    private String phone;
    /**
     * True switches to password-reset mode: a different title and button text, a hidden agreement
     * link, sendType "1" and the reset request instead of the register request.
     */
    private boolean isForget =false;
    /**
     * Tells onPhoneStateDenied which action to retry; it is set true by a send tap and cleared
     * only once a register or reset request actually runs.
     */
    private boolean isSend =false;
    /**
     * Filled from the send reply and echoed in the register or reset request; it stays empty if no
     * code was sent or the reply lacked it.
     */
    private String sessionId ="";
    /**
     * Device id read when a submit is built, kept so the registration success case can use it as
     * the push tag.
     */
    private String imei;

    @Override
    protected int setLayout() {
        return R.layout.activity_rigister_code;
    }

    @Override
    protected String setUmengTitle() {
        return "注册";
    }

    @Override
    protected void initTop() {

    }


    @Override
    protected void initView() {
        getCache();
    }

    protected void getCache() {
        // Read before initSetting, because every mode-specific label and visibility there depends
        // on it.
        isForget =getIntent().getBooleanExtra("isForget",false);
        initSetting();
        setViewListeners();
    }

    protected void setViewListeners(){
        tv_send.setOnClickListener(this);
        tv_rigister.setOnClickListener(this);
        tv_protocol.setOnClickListener(this);
    }

    protected void initSetting() {
        setTitle(isForget?"找回密码":"注册");
        view_top.setVisibility(View.GONE);

        // Html.fromHtml renders the font tag, so only the bracketed agreement name is coloured.
        tv_protocol.setText(Html.fromHtml("注册即代表您同意<font color=\"#3fc6ff\">《妙策用户协议》</font>"));
        tv_protocol.setVisibility(isForget?View.GONE:View.VISIBLE);
        tv_rigister.setText(isForget?"确认修改密码":"注册");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_rigister:
                phone = et_phone.getText().toString().trim();
                String pw = et_pw.getText().toString().trim();
                String code = et_code.getText().toString().trim();

                // Checks run in a fixed order and stop at the first failure with a toast: empty
                // phone, bad phone format, empty code, empty password, then a password under six
                // characters. For example, "12345" is rejected and "123456" passes.
                if(phone.length()<1){
                    MessageBox.paintToast(this,"请输入手机号码");
                }else {
                    if(MyUtil.isPhone(phone)){
                        if (TextUtils.isEmpty(code)) {
                            MessageBox.paintToast(this,"请输入验证码");
                        } else{
                            if (TextUtils.isEmpty(pw)) {
                                MessageBox.paintToast(this,"请输入密码");
                            }else {
                                if(pw.length()<6){
                                    MessageBox.paintToast(this,"密码必须大于6位");
                                }else {
                                    // The WithCheck call runs the submit at once if
                                    // READ_PHONE_STATE is already granted; otherwise it asks for
                                    // the permission first.
                                    if(isForget) {
                                        RigisterActivityPermissionsDispatcher.getPhoneStateResultToResetWithCheck(this, phone, pw, code);
                                    }else {
                                        RigisterActivityPermissionsDispatcher.getPhoneStateResultToRigisterWithCheck(this,phone, pw, code);

                                    }
                                }
                            }
                        }
                    }else {
                        MessageBox.paintToast(this,"手机号码不正确");
                    }
                }
                break;
            case R.id.tv_send:
                String phon = et_phone.getText().toString().trim();
                if(phon.length()<1){
                    MessageBox.paintToast(this,"请输入手机号码");
                }else {
                    if(MyUtil.isPhone(phon)){
                        // Marked before the dispatcher call, so that a denial of this request
                        // retries the send rather than a submit.
                        isSend =true;
                        // sendType is "1" in reset mode and "0" for registration.
                        RigisterActivityPermissionsDispatcher.getPhoneStateResultToSendWithCheck(this,phon, isForget?"1":"0");
                        // Disabled at once against repeated sends; only the -3 failure case or
                        // MyCount.onFinish makes it clickable again.
                        tv_send.setClickable(false);
                    }else {
                        MessageBox.paintToast(this,"手机号码不正确");
                    }
                }
                break;
            case R.id.tv_protocol:
                Intent intent = new Intent(this, HtmlAdsUrlActivity.class);
                intent.putExtra("title","用户协议");
                intent.putExtra("url","http://www.app-host.example/agreement.html");
                intent.putExtra("content","用户协议");
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the timer so its ticks do not update views after the screen is gone.
        if (mc != null) {
            mc.cancel();
        }
    }

    /**
     * Receives the request results, keyed by the codes each OkHttpCommon_impl was built with: 1
     * and -3 for sending the code, 2 for registration success, 3 for reset success, and -2 for
     * either submit failing.
     */
    private Handler handler = new Handler() {
        public void handleMessage(final android.os.Message msg) {
            switch (msg.what) {
                case 1:
                    // Reset before restarting, so that a repeated send counts down again from the
                    // top instead of continuing the old count.
                    tick = 60;
                    if (mc != null) {
                        mc.cancel();
                        mc.start();
                    } else {
                        mc = new MyCount(60000, 1000);
                        mc.start();
                    }
                    MessageBox.paintToast(RigisterActivity.this,"发送验证码成功");
                    MyUtil.showSoftInputMethod(et_code,RigisterActivity.this,true);
                    // The success payload arrives under "value". If it is not JSON or lacks
                    // sessionId, the exception is only printed and the earlier sessionId stays.
                    String value = msg.getData().getString("value");
                    try {
                        JSONObject jsonObject = new JSONObject(value);
                        sessionId =jsonObject.getString("sessionId");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    break;
                case -3:
                    MessageBox.paintToast(RigisterActivity.this, msg.getData().getString("err"));
                    tv_send.setClickable(true);
                    break;
                case 2:
                    // imei was set by toRigister and phone by the submit tap; they become the push
                    // tag and alias.
                    InitJpush initJpush = new InitJpush(RigisterActivity.this, RigisterActivity.this.getApplicationContext());
                    initJpush.setTagAndAlias(imei,phone);
                    // Finishing here and closing LoginStartActivity by name leaves the next
                    // screen, opened with isBack false, without the login screens beneath it.
                    startActivity(new Intent(RigisterActivity.this, JoinOrCreateCompanyActivity.class).putExtra("isBack",false));
                    finish();
                    ExitApplication.getInstance().closeActivityByName(LoginStartActivity.class.getSimpleName());
                    break;
                case -2:
                    MessageBox.paintToast(RigisterActivity.this, msg.getData().getString("err"));
                    break;
                case 3:
                    // Reset success only closes this screen, so the user returns to log in with
                    // the new password.
                    finish();
                    MessageBox.paintToast(RigisterActivity.this, "密码重置成功，请重新登录");
                    break;
            }
            super.handleMessage(msg);
        }

    };

    /**
     * 验证码获取时间
     */
    private class MyCount extends CountDownTimer {
        public MyCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // Restores the send label and makes the view clickable again so a new code can be
            // requested.
            tv_send.setText("获取验证码");
            tv_send.setClickable(true);
            tick = 60;
            this.cancel();
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Called about once a second. Since tick starts at 60 the label shows 59 downward, and
            // if tick drops below zero before onFinish the timer cancels itself.
            tick--;
            if (tick >= 0) {
                tv_send.setText("重新获取(" + tick + "s)");
            } else {
                this.cancel();
            }
        }
    }

    private void sendCode(String phone,String sendType){
        myProgressDialog.showDialogBox();
        // The -3 and 1 passed here are the failure and success codes the handler gets for this
        // request. No cache name or class is set, since the reply is read only for its sessionId.
        OkHttpCommon_impl http_impl = new OkHttpCommon_impl<>(this, getClass(), this.handler, -3, 1,this.myProgressDialog);
        http_impl.cacheName =null;
        http_impl.clz =null;
        http_impl.myPage = null;
        http_impl.isConvertToList =false;
        http_impl.TAG =getClass().getSimpleName()+"发送验证码：\t";
        ArrayMap<String, String> map = new ArrayMap();
        map.put("deviceId", MyUtil.getDeviceId(this));
        map.put("clientType", "android");
        map.put("phoneType", SystemUtil.GetPhoneModel());
        map.put("phone",phone);
        map.put("sendType",sendType);
       http_impl.request(map, "http://www.app-host.example/phone/user/sendSms.action");
    }

    private void toRigister(String phone, String pw,String yzm){
        myProgressDialog.showDialogBox("正在注册...");
        // Registration is the only request given a cacheName and class, MyConstant.user and
        // MyUser; its handler codes are -2 for failure and 2 for success.
        OkHttpCommon_impl http_impl = new OkHttpCommon_impl<>(this, getClass(), this.handler, -2, 2,myProgressDialog);
        http_impl.cacheName =MyConstant.user;
        http_impl.clz =MyUser.class;
        http_impl.myPage = null;
        http_impl.isConvertToList =false;
        http_impl.TAG = getClass().getSimpleName()+"注册：\t";
        // Kept in the field as well as sent, because the success case later uses it as the push
        // tag.
        imei = MyUtil.getDeviceId(this);
        ArrayMap<String, String> map = new ArrayMap();
        map.put("deviceId",imei);
        map.put("clientType", "android");
        // sessionId comes from the earlier send reply; it is still empty if no send succeeded on
        // this screen.
        map.put("sessionId",sessionId);
        map.put("phoneType", SystemUtil.GetPhoneModel());
        map.put("phone",  phone);
        // The password is passed through MyUtil.getMD5 before it goes in the map, here and in the
        // reset request.
        map.put("password", MyUtil.getMD5(pw));
        map.put("validateCode",  yzm);

        http_impl.request(map,"https://www.app-host.example/phone/user/register.action");
    }

    private void toResetPassword(String phone, String pw,String yzm){
        myProgressDialog.showDialogBox("正在修改密码...");
        // -2 shares the failure case with registration and 3 is reset success. Unlike the other
        // two requests, this one sends no clientType or phoneType.
        OkHttpCommon_impl http_impl = new OkHttpCommon_impl<>(this, getClass(), this.handler, -2, 3,myProgressDialog);
        http_impl.cacheName =null;
        http_impl.clz =null;
        http_impl.myPage = null;
        http_impl.isConvertToList =false;
        http_impl.TAG = getClass().getSimpleName()+"重设密码：\t";
        imei = MyUtil.getDeviceId(this);
        ArrayMap<String, String> map = new ArrayMap();
        map.put("phone",  phone);
        map.put("deviceId",imei);
        map.put("sessionId",sessionId);
        map.put("password", MyUtil.getMD5(pw));
        map.put("validateCode",  yzm);

        http_impl.request(map,"https://www.app-host.example/phone/user/resetPassword.action");
    }

    /**
     * Reached only through the dispatcher once READ_PHONE_STATE is granted; every request started
     * from these methods includes MyUtil.getDeviceId.
     */
    @NeedsPermission(Manifest.permission.READ_PHONE_STATE)
    public void getPhoneStateResultToSend(String phone,String sendType){
        sendCode(phone,sendType);
        isSend =true;
    }

    @NeedsPermission(Manifest.permission.READ_PHONE_STATE)
    public void getPhoneStateResultToRigister(String phone,String pw,String yzm){
        toRigister(phone,pw,yzm);
        // Clearing isSend means a later denial retries this submit instead of a send.
        isSend =false;
    }

    @NeedsPermission(Manifest.permission.READ_PHONE_STATE)
    public void getPhoneStateResultToReset(String phone,String pw,String yzm){
        toResetPassword(phone,pw,yzm);
        isSend =false;
    }

    /**
     * Shown when the user has declined before; the dialog's buttons resume or cancel the pending
     * request.
     */
    @OnShowRationale(Manifest.permission.READ_PHONE_STATE)
    void showRationaleForPhoneState(PermissionRequest request) {
        showRationaleDialog("【妙策】需要读取手机设备号，请允许获得电话权限", request);
    }

    /**
     * Calls the dispatcher again for the same action, chosen by isSend and then isForget, so a
     * denial leads to another permission request. The submit retry uses the phone captured at the
     * last tap together with the current password and code text.
     */
    @OnPermissionDenied(Manifest.permission.READ_PHONE_STATE)
    void onPhoneStateDenied() {
        Toast.makeText(this, "【妙策】需要读取手机设备号，请允许获得电话权限", Toast.LENGTH_SHORT).show();
        //编写无法请求读取手机状态权限的时的后续操作代码
        if(isSend){
            RigisterActivityPermissionsDispatcher.getPhoneStateResultToSendWithCheck(this, et_phone.getText().toString().trim(), isForget?"1":"0");
        }else {
            if(isForget) {
                RigisterActivityPermissionsDispatcher.getPhoneStateResultToResetWithCheck(this, phone, et_pw.getText().toString(), et_code.getText().toString());
            }else {
                RigisterActivityPermissionsDispatcher.getPhoneStateResultToRigisterWithCheck(this,phone, et_pw.getText().toString(), et_code.getText().toString());
            }
        }
    }

    /**
     * Once the request can no longer be shown, confirming opens the permission settings through
     * MyUtil.jumpToPermissions and declining exits the whole app through ExitApplication.
     */
    @OnNeverAskAgain(Manifest.permission.READ_PHONE_STATE)
    void onPhoneStateNeverAskAgain() {
        myProgressDialog.showDialog("【妙策】需要读取手机设备号，请允许获得电话权限",false, new MyProgressDialog.DialogListener() {
            @Override
            public void onDialogClickListener(boolean isSure, String value) {
                if(isSure){
                    myProgressDialog.closeProgressDialog();
                    MyUtil.jumpToPermissions(RigisterActivity.this);
                }else {
                    myProgressDialog.closeProgressDialog();
                    ExitApplication.getInstance().exit();
                }
            }
        });
    }

    /**
     * The String argument is shown as the message. Setting the dialog as not cancelable stops back
     * and outside taps, so it closes only by a button that proceeds or cancels the request.
     */
    private void showRationaleDialog(String messageResId, final PermissionRequest request) {
        new AlertDialog.Builder(this)
                .setPositiveButton("允许", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(@NonNull DialogInterface dialog, int which) {
                        request.proceed();
                    }
                })
                .setNegativeButton("拒绝", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(@NonNull DialogInterface dialog, int which) {
                        request.cancel();
                    }
                })
                .setCancelable(false)
                .setMessage(messageResId)
                .show();
    }


    /**
     * Without this forwarding, the system's answer would never reach the annotated granted, denied
     * or never-ask-again methods.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // NOTE: delegate the permission handling to generated method
        RigisterActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }
}
