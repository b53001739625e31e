/*
 * Start screen offering login, registration or a visitor login. When it is set up it passes its
 * own class name to ExitApplication.exitOther. If the launching intent carries a non-empty
 * "tipStr" extra, it immediately opens LoginActivity with that text. The visitor path posts the
 * client type and phone model through OkHttpCommon_impl, configured with MyUser as clz and
 * MyConstant.user as cacheName, and passes in the handler with message codes -2 and -1. The
 * handler toasts the "err" text for -2. For -1 it sets the visitor flag, opens MainActivity and
 * closes this screen.
 */
package com.belledor.om.login;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.belledor.om.MainActivity;
import com.belledor.om.R;
import com.belledor.om.base.BaseActivity;

import common.ExitApplication;
import common.MessageBox;
import common.MyConstant;
import common.MySharedPreferences;
import common.MyUtil;
import common.SystemUtil;

import model.MyUser;

import net.OkHttpCommon_impl;

/**
 * desc: 选择登录、注册或游客登录
 */

public class LoginStartActivity extends BaseActivity implements View.OnClickListener{
    @BindView(R.id.tv_login) TextView tv_login;
    @BindView(R.id.tv_rigister) TextView tv_rigister;
    @BindView(R.id.ll_tourists) LinearLayout ll_tourists;

    @Override
    protected int setLayout() {
        return R.layout.activity_login_start;
    }

    @Override
    protected String setUmengTitle() {
        return "选择登陆或者注册页面";
    }

    @Override
    protected void initTop() {
        ExitApplication.getInstance().exitOther(getClass().getSimpleName());
    }

    @Override
    protected void initView() {
        setViewListeners();
        // An absent or empty tipStr leaves the choice screen showing; any other value forwards the
        // same text to LoginActivity.
        String tipStr = getIntent().getStringExtra("tipStr");
        MyUtil.SystemOut("是不是强迫下线？ -------> "+tipStr);
        if(!TextUtils.isEmpty(tipStr)){
            Intent intent = new Intent(this, LoginActivity.class);
            intent.putExtra("tipStr",tipStr);
            // setFlags replaces any flags already on the intent with FLAG_ACTIVITY_NEW_TASK alone.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        }
    }

    protected void setViewListeners(){
        ll_tourists.setOnClickListener(this);
        tv_login.setOnClickListener(this);
        tv_rigister.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ll_tourists:
                toLoginTourists();
                break;
            case R.id.tv_login:
                startActivity(new Intent(this, LoginActivity.class));
                break;
            case R.id.tv_rigister:
                startActivity(new Intent(this, RigisterActivity.class));
                break;
        }
    }

    private void toLoginTourists(){
        // The dialog is shown before the request and handed to the HTTP helper along with the
        // handler.
        myProgressDialog.showDialogBox();
        // The -2 and -1 passed here must match the handler's cases below: -2 delivers an "err"
        // string, -1 is the success path.
        OkHttpCommon_impl<MyUser> http_impl = new OkHttpCommon_impl<MyUser>(this, getClass(), handler, -2, -1, myProgressDialog);
        http_impl.cacheName = MyConstant.user;
        http_impl.clz = MyUser.class;
        http_impl.myPage = null;
        http_impl.isConvertToList = false;
        http_impl.TAG = getClass().getSimpleName()+"游客登录："+"\t";
        ArrayMap<String, String> arrayMap = new ArrayMap<>();
        arrayMap.put("clientType", "android");
        arrayMap.put("phoneType", SystemUtil.GetPhoneModel());
        http_impl.request(arrayMap,"http://www.server.example/phone/user/visitorLogin.action");
    }

    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case -2:
                    MessageBox.paintToast(LoginStartActivity.this,msg.getData().getString("err"));
                    break;
                case -1:
                    // Records in the shared preferences sp that this session is a visitor before
                    // MainActivity is opened.
                    MySharedPreferences.setBoolean(sp, MyConstant.isTourists,true);
                    startActivity(new Intent(LoginStartActivity.this,MainActivity.class));
                    finish();
                    // Besides finish(), also asks ExitApplication to close activities registered
                    // under this class's simple name.
                    ExitApplication.getInstance().closeActivityByName(LoginStartActivity.class.getSimpleName());
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    };

}
