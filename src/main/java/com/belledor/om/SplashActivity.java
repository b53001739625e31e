/*
 * Shows a splash screen that fades in, makes sure READ_PHONE_STATE is granted, and then sends the
 * user to the login, company-setup or main screen. initView starts the permission check through
 * SplashActivityPermissionsDispatcher. Once the permission is held, getPhoneStateResultToMain
 * sends an app-entry request and calls goToMain with a delay. The rationale, denied and
 * never-ask-again callbacks show a dialog or toast; the never-ask-again path can open the system
 * settings and clear isFirst, so that onResume checks the permission again when the user comes
 * back. Glide's caches are also cleared at most once per 72 hours, with the last clearing hour
 * kept in shared preferences.
 */
package com.belledor.om;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.v4.util.ArrayMap;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.animation.AlphaAnimation;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.belledor.om.base.BaseActivity;
import com.belledor.om.login.JoinOrCreateCompanyActivity;
import com.belledor.om.login.LoginStartActivity;
import com.umeng.analytics.MobclickAgent;

import common.ExitApplication;
import common.MessageBox;
import common.MyProgressDialog;
import common.MySharedPreferences;
import common.MyUtil;

import net.OkHttpCommon_impl;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.OnShowRationale;
import permissions.dispatcher.PermissionRequest;
import permissions.dispatcher.RuntimePermissions;

@RuntimePermissions  //权限判断
public class SplashActivity extends BaseActivity {
    /**
     * The fade-in animation in initView runs on this root layout.
     */
    @BindView(R.id.splash_root)
    LinearLayout rootLayout;
    @BindView(R.id.tv_version)
    TextView versionText;// 版本号
    /**
     * Delay in milliseconds before routing on the normal granted path; the return-from-settings
     * path in onResume skips it.
     */
    private final int sleepTime = 1500;
    /**
     * Stays true until the user chooses to open settings from the never-ask-again dialog, so
     * onResume checks the permission only after that.
     */
    private boolean isFirst = true;

    @Override
    protected int setLayout() {
        return R.layout.activity_splash;
    }

    @Override
    protected String setUmengTitle() {
        return "开屏页";
    }

    @Override
    protected void initTop() {
        // Turns off the analytics SDK's automatic per-activity duration tracking for this screen.
        MobclickAgent.openActivityDurationTrack(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        MyUtil.SystemOut("-------------onResume----------");
        // onResume also runs on first display, where initView's dispatcher call already handles
        // the permission, so this flag limits the check to returns from settings. If the
        // permission is still missing on return, nothing happens here and the user stays on the
        // splash screen.
        if (isFirst == false) {
            /**
            当本页不为第一次翻到的时候，既当用户从设置首页又跳回本页面时（普通打开本app时再次跳回，backstake不可返回本页）时，
            判断用户在设置页中的操作，若用户没有允许读取手机权限则执行onDenied，
            若用户允许了读取手机权限则直接到主页
             **/
            if (PackageManager.PERMISSION_GRANTED == getPackageManager().checkPermission(Manifest.permission.READ_PHONE_STATE, "com.belledor.om")) { //判断应用是否获得相应权限
                // false skips the 1500 ms wait because the user has already spent time in
                // settings.
                goToMain(false); //直接到主页
            }
        }

    }

    @Override
    protected void initView() {
        MyUtil.SystemOut("登录状态----------------：" + isLoginStatus);
        // The dispatcher either runs getPhoneStateResultToMain at once, shows the rationale
        // dialog, or asks the system; a system answer comes back through
        // onRequestPermissionsResult.
        SplashActivityPermissionsDispatcher.getPhoneStateResultToMainWithCheck(SplashActivity.this);

        // Fades from 10% to full opacity over 1000 ms.
        AlphaAnimation alphaAnimation = new AlphaAnimation(0.1f, 1.0f);
        alphaAnimation.setDuration(1000);
        rootLayout.startAnimation(alphaAnimation);

        /**Glide缓存处理**/
        try {
            //仅在用户每三天打开APP时处理一次，以清除头像等的磁盘缓存，防止换头像等后图片相同的问题出现
            Long currentHours = System.currentTimeMillis() / 3600000 - sp.getLong("clearGlide", 0); //获取与上次清理相隔的小时时间

            if (currentHours > 72) {
                MyUtil.SystemOut("------Glide清理缓存-----相隔小时：" + currentHours);
                /**记录本次清理缓存的时间**/
                MySharedPreferences.setLong(sp, "clearGlide", System.currentTimeMillis() / 3600000);

                new Thread(new Runnable() {//用于使用户快速收到反馈，卡变好
                    @Override
                    public void run() {/*后台线程，不会影响UI线程的速度*/
                        // Glide requires clearDiskCache off the main thread and clearMemory on it,
                        // which is why the two calls are split this way.
                        Glide.get(mActivity).clearDiskCache();
                    }
                }).start();
                Glide.get(mActivity).clearMemory();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //——————————————————————————————————————————————————————————————————————————————————————————————
    private void goToMain(final boolean isSleepTime) {
        // Routing runs on a new thread so the optional sleep never blocks the UI thread. A
        // logged-in user with a non-empty id goes to JoinOrCreateCompanyActivity when the company
        // id is blank, and to MainActivity otherwise; anyone else goes to LoginStartActivity.
        new Thread(new Runnable() {

            @Override
            public void run() {
                if (isSleepTime) {
                    try {
                        Thread.sleep(sleepTime);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // Because of short-circuit evaluation, the user id is read only when isLoginStatus
                // is true.
                if (isLoginStatus && loginUser.getId().length() > 0) {
                    MyUtil.SystemOut("用户信息: "+ JSON.toJSONString(loginUser));

                    // Trimming first makes a whitespace-only company id count as empty. The extra
                    // isBack is passed as false.
                    if(TextUtils.isEmpty(loginUser.getCompanyId().trim())){  //判空
                        startActivity(new Intent(SplashActivity.this, JoinOrCreateCompanyActivity.class).putExtra("isBack",false));
                    }else{
                        startActivity(new Intent(SplashActivity.this, MainActivity.class));
                    }
                } else {
                    startActivity(new Intent(SplashActivity.this, LoginStartActivity.class));
                }
                // Finishing means the back button on the next screen does not return to the splash
                // screen.
                finish();
            }
        }).start();
    }


    //----------------------------权限部分------------------------------------------


    /**************************普通的回调****************************/

    private void becomeActive() {
        // Builds a request with an empty parameter map. The fields below turn off the cache name,
        // result class, paging and list conversion for this call.
        OkHttpCommon_impl http_impl = new OkHttpCommon_impl<>(this, getClass(), new Handler(), -2, 5, null);
        http_impl.cacheName = null;
        http_impl.clz = null;
        http_impl.myPage = null;
        http_impl.isConvertToList = false;
        http_impl.TAG = this.getClass().getSimpleName() + "保存用户进入app的记录\t";
        ArrayMap<String, String> param = new ArrayMap<String, String>();
        http_impl.request(param, "http://app.example/phone/user/becomeActive.action");
    }

    /**
     * Runs only while the permission is held, either directly from the dispatcher or after the
     * user grants it.
     */
    @NeedsPermission({Manifest.permission.READ_PHONE_STATE})
    public void getPhoneStateResultToMain() {
        becomeActive();

        // true adds the 1500 ms sleep, so the splash screen stays visible before routing.
        goToMain(true); //跳转至主页，前面有根据状态跳转里面有sleep 1500毫秒

    }

    /**
     * Called when the system says a rationale should be shown; request lets the dialog resume the
     * system prompt or cancel it.
     */
    @OnShowRationale({Manifest.permission.READ_PHONE_STATE})
    void showRationaleForPhoneState(PermissionRequest request) {
        showRationaleDialog("【妙策】需要读取手机设备号，请允许获得电话权限", request);
    }

    /**
     * Reached after a denial while a rationale can still be shown, or through the rationale
     * request's cancel. It only shows a toast and does not route anywhere.
     */
    @OnPermissionDenied({Manifest.permission.READ_PHONE_STATE})
    void onPhoneStateDenied() {
        MessageBox.paintToastLong(this, "为了正常使用【妙策】，【妙策】需要读取手机设备号，请允许获得电话权限，不便之处请谅解");
    }

    /**
     * Reached when the permission is denied and no rationale would be shown. Confirming closes the
     * dialog, clears isFirst and opens the permission settings so onResume can check again. The
     * other choice closes the dialog and exits the app.
     */
    @OnNeverAskAgain({Manifest.permission.READ_PHONE_STATE})
    void onPhoneStateNeverAskAgain() {
        myProgressDialog.showDialog("为了正常使用【妙策】，【妙策】需要读取手机设备号，请允许获得电话权限，不便之处请谅解", false, new MyProgressDialog.DialogListener() {

            @Override
            public void onDialogClickListener(boolean isOk, String content) {
                if (isOk) {
                    myProgressDialog.closeProgressDialog();
                    isFirst = false;
                    MyUtil.jumpToPermissions(SplashActivity.this);
                } else {
                    myProgressDialog.closeProgressDialog();
                    ExitApplication.getInstance().exit();
                }
            }
        });
    }

    /**
     * The dialog cannot be dismissed by tapping outside, so the user must pick a button; the first
     * argument is used directly as the message text. Refusing calls cancel, which reaches
     * onPhoneStateDenied through the dispatcher's request, and then exits the app.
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
                        ExitApplication.getInstance().exit();
                    }
                })
                .setCancelable(false)
                .setMessage(messageResId)
                .show();
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Hands the result to the dispatcher, which acts only on its own request code and ignores
        // all others.
        SplashActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }


}
