/*
 * Screen shown to a user without a company. It links to the join and create screens and to a
 * reservation screen, and it offers log-out on the right top-bar button. When the login user has
 * no company id, it reloads the user's own profile, and the handler opens the main screen if the
 * refreshed user has one. The requestCode and isBack extras decide what children do after success
 * and what the back key does. When a child returns result code 13, this screen passes its own
 * request code on as its result and finishes.
 */
package com.belledor.om.login;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.belledor.om.MainActivity;
import com.belledor.om.R;
import com.belledor.om.base.BaseActivity;
import com.belledor.om.myService.RingService;
import com.belledor.om.tab4.SettingActivity;

import common.ExitApplication;
import common.MessageBox;

import model.MyUser;

/**
 * 显示加入公司还是创建公司
 */
public class JoinOrCreateCompanyActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.linear_join)
    LinearLayout linear_join;
    @BindView(R.id.linear_create)
    LinearLayout linear_create;
    @BindView(R.id.img_white_circle)
    ImageView img_white_circle;
    @BindView(R.id.tv_reserve)
    TextView tv_reserve;

    /**
     * Forwarded to the join and create screens only when it is not -1, so those screens take their
     * switch-and-return path only when a code was given.
     */
    private int myRequestCode;
    private boolean isBack = true;//"回退键"是否直接关闭页面

    //用于"再按一次退出程序"的时间判断
    private Long lastTime = System.currentTimeMillis();

    @Override
    protected int setLayout() {
        return R.layout.activity_join_create;
    }

    @Override
    protected String setUmengTitle() {
        return "加入或者创建公司";
    }

    @Override
    protected void initTop() {
        tv_msg.setText("示例");
        tv_right.setVisibility(View.VISIBLE);
        tv_right.setText("退出登录");
        iv_right.setVisibility(View.GONE);
    }

    @Override
    protected void initView() {
        myRequestCode = getIntent().getIntExtra("requestCode", -1);
        // Defaults to true when the extra is absent, meaning back simply closes the screen.
        isBack = getIntent().getBooleanExtra("isBack", true);
        initSetting();
        setViewListeners();
        // Reloads the profile through the base loader, which reports to this screen's handler with
        // failure code -2 and success code -1.
        if (TextUtils.isEmpty(loginUser.getCompanyId())) {
            //直接加载自己的个人信息
            loadPorsonal(true, handler, -2, -1);
        }
        if (isBack) {
            btn_left.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the button's space in the top bar while hiding it.
            btn_left.setVisibility(View.INVISIBLE);
        }
    }

    protected void initSetting() {
        // An alpha of 100 out of 255 makes the circle background partly see-through.
        img_white_circle.getBackground().setAlpha(100);
        tv_reserve.setText("预约\"示例\"免费演示");
    }

    protected void setViewListeners() {
        linear_join.setOnClickListener(this);
        linear_create.setOnClickListener(this);
        tv_reserve.setOnClickListener(this);
        btn_right.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        Intent intent = null;
        switch (v.getId()) {
            case R.id.btn_right://退出登录
                SettingActivity.toLogin(sp, this);
                break;
            case R.id.linear_join://加入公司
                intent = new Intent(this, JoinCompanyActivity.class);
                if (-1 != myRequestCode) {
                    intent.putExtra("requestCode", myRequestCode);
                }
                // Both children are started with request code 0, so results are told apart only by
                // resultCode.
                startActivityForResult(intent, 0);
                break;
            case R.id.linear_create://创建公司
                intent = new Intent(this, CreateCompanyActivity.class);
                if (-1 != myRequestCode) {
                    intent.putExtra("requestCode", myRequestCode);
                }
                startActivityForResult(intent, 0);
                break;
            case R.id.tv_reserve://预约
                intent = new Intent(this, ReservationActivity.class);
                startActivity(intent);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (resultCode) {
            // Children set their result to the request code passed down, so this case runs only
            // when that code was 13.
            case 13:
                setResult(myRequestCode);
                finish();
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        try {
            // A repeat count of 0 means only the first event of a held key is handled.
            if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
                if (isBack) {
                    finish();
                } else {
                    // Example: a press at time t stores t and shows the toast. A second press at
                    // t+1500 ms is under 2000 ms, so the task moves back, the ring service stops
                    // and the app exits. Pressing again at t+2500 ms would only show the toast
                    // again.
                    if (System.currentTimeMillis() - lastTime < 2000) {
                        this.moveTaskToBack(false);
                        lastTime = 0L;
                        stopService(new Intent(this, RingService.class));//关闭开始的服务
                        ExitApplication.getInstance().exit();
                    } else {
                        lastTime = System.currentTimeMillis();
                        MessageBox.paintToast(this, "再按一次退出程序");
                    }
                }
                // The back event is consumed here, so the default back handling never runs.
                return true;
            }
        } catch (Exception e) {
            // Any exception while handling a key exits the whole application.
            ExitApplication.getInstance().exit();
        }
        return false;
    }

    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case -1://成功
                    // If the reply carries no user, the existing loginUser is kept.
                    MyUser user = (MyUser) msg.getData().getSerializable("value");
                    if (user != null) {
                        loginUser = user;
                    }
                    // The main screen opens only when the refreshed user has a company id that is
                    // not blank after trimming; otherwise the chooser stays.
                    if (!TextUtils.isEmpty(loginUser.getCompanyId().trim())) {
                        Intent intent = new Intent(mActivity, MainActivity.class);
                        startActivity(intent);
                    }
                    break;
                case -2://请求失败
                    MessageBox.paintToast(mActivity, msg.getData().getString("err"));
                    break;
            }
            super.handleMessage(msg);
        }
    };
}
