/*
 * Shows the settings screen for the user passed in the "cUser" extra. It lets the caller toggle
 * four flags on that user: employment state, role, daily-report ranking and contract/receipt
 * permission. It can also open the user's project list, either in view mode or in transfer mode.
 * Each toggle click sends the opposite of the flag's current value through OkHttpCommon_impl,
 * passing the shared handler, -2 and a per-toggle code from -3 to -6. The handler case for that
 * code then flips the same flag on cUser, swaps the switch icon and broadcasts "update.userList"
 * and "update.user". Because each request is built from cUser's current value, the flag must be
 * flipped after every success so the next click sends the opposite value again.
 */
package com.belledor.om.tab4;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Message;
import android.support.v4.util.ArrayMap;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.belledor.om.R;
import com.belledor.om.base.BaseActivity;

import common.MessageBox;
import common.MyConstant;
import common.MyProgressDialog;
import common.MySharedPreferences;
import common.MyUtil;

import model.MyUser;

import net.OkHttpCommon_impl;

/**
 * Des：用户个人设置
 */
public class UserSettingActivity extends BaseActivity {

    @BindView(R.id.btn_progress)
    TextView btn_progress;
    @BindView(R.id.btn_ranking)
    TextView btn_ranking;

    @BindView(R.id.btn_receipt)
    TextView btn_receipt;
    /**
     * User being edited. initView reads it to pick the starting icons, each click reads it to
     * choose the value to send, and only the handler changes it after a reply.
     */
    MyUser cUser;
    private boolean isAllowFresh = true;

    @BindView(R.id.btn_type)
    TextView btn_type;
    @BindView(R.id.btn_vacation)
    TextView btn_vacation;

    @BindView(R.id.btn_userMan)
    TextView btn_userMan;

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                // Unlike the other cases, this one calls senBroadcat for the logged-in user only
                // after the dialog is confirmed; for another user it is called at once.
                case -6:
                    // 修改合同签订与收款录入权限
                    if (cUser.getId().equals(loginUser.getId())) {
                        loginUser.setWorkReportState(1);
                        // Stores the modified logged-in user as JSON under MyConstant.user, so the
                        // saved copy reflects the change before the dialog appears.
                        MySharedPreferences.setMessage(sp, MyConstant.user, JSON.toJSONString(loginUser));
                        myProgressDialog.showKonwDialog("你已修改合同签订与收款录入权限，系统需要你重新登录,不便之处请谅解", false, new MyProgressDialog.DialogListener() {
                            @Override
                            public void onDialogClickListener(boolean isLeft, String returnStr) {
                                senBroadcat();
                                myProgressDialog.closeProgressDialog();
                            }
                        });
                    } else {
                        senBroadcat();
                    }
                    MessageBox.paintToast(UserSettingActivity.this, "设置成功");
                    // Mirrors the value just sent: an accountantRole of 1 was sent as "0", so it
                    // becomes 0 and shows the closed icon, the same mapping initView uses.
                    if (cUser.getAccountantRole() == 1) {
                        cUser.setAccountantRole(0);
                        MyUtil.showDrawable(mActivity, btn_receipt, -1, R.drawable.ease_close_icon, 25, 25, 45, 28);
                    } else {
                        cUser.setAccountantRole(1);
                        MyUtil.showDrawable(mActivity, btn_receipt, -1, R.drawable.ease_open_icon, 25, 25, 45, 28);
                    }
                    break;
                case -5:
                    // 日报排名
                    senBroadcat();
                    MessageBox.paintToast(UserSettingActivity.this, "设置成功");
                    // Same flip as the request: a dailyRequired of 1 was sent as "0", so it
                    // becomes 0 with the closed icon.
                    if (cUser.getDailyRequired() == 1) {
                        cUser.setDailyRequired(0);
                        MyUtil.showDrawable(mActivity, btn_ranking, -1, R.drawable.ease_close_icon, 25, 25, 45, 28);
                    } else {
                        cUser.setDailyRequired(1);
                        MyUtil.showDrawable(mActivity, btn_ranking, -1, R.drawable.ease_open_icon, 25, 25, 45, 28);
                    }
                    break;
                case -4:
                    // 修改角色
                    senBroadcat();
                    MessageBox.paintToast(UserSettingActivity.this, "设置成功");
                    // A role of 1 was sent as "0", so it becomes 0 and shows the closed icon; role
                    // 1 maps to the open icon.
                    if (cUser.getRole() == 1) {
                        cUser.setRole(0);
                        MyUtil.showDrawable(mActivity, btn_vacation, -1, R.drawable.ease_close_icon, 25, 25, 45, 28);
                    } else {
                        cUser.setRole(1);
                        MyUtil.showDrawable(mActivity, btn_vacation, -1, R.drawable.ease_open_icon, 25, 25, 45, 28);
                    }
                    // 如果修改的是自己，重新登录，重新获取权限
                    if (loginUser.getId().equals(cUser.getId())) {
                        // Reads the "data" preferences file and passes it to
                        // SettingActivity.toLogin, because the edited account is the signed-in
                        // one.
                        SharedPreferences sp = getSharedPreferences("data", MODE_PRIVATE);
                        SettingActivity.toLogin(sp, UserSettingActivity.this);
                    }
                    break;
                case -3:
                    // 设置在离职
                    senBroadcat();
                    // State 1 was sent as "0", so it becomes 0 with status "离职". btn_progress
                    // shows the open icon for state 0 and the close icon for state 1, the reverse
                    // of the other switches.
                    if (cUser.getState() == 1) {
                        cUser.setState(0);
                        cUser.setStatus("离职");
                        MessageBox.paintToast(UserSettingActivity.this, "离职成功！");
                        MyUtil.showDrawable(mActivity, btn_progress, -1, R.drawable.ease_open_icon, 25, 25, 45, 28);
                    } else {
                        cUser.setState(1);
                        cUser.setStatus("在职");
                        MessageBox.paintToast(UserSettingActivity.this, "入职成功！");
                        MyUtil.showDrawable(mActivity, btn_progress, -1, R.drawable.ease_close_icon, 25, 25, 45, 28);
                    }
                    // 如果修改的是自己，重新登录，重新更新状态
                    if (loginUser.getId().equals(cUser.getId())) {
                        SharedPreferences sp = getSharedPreferences("data", MODE_PRIVATE);
                        SettingActivity.toLogin(sp, UserSettingActivity.this);
                    }
                    break;
                case -2:
                    // An empty "err" string falls back to the generic failure text; any other
                    // value is shown as it is.
                    MessageBox.paintToast(UserSettingActivity.this, "".equals(msg.getData().getString("err")) ? "操作失败" : msg.getData().getString("err"));
                    break;
            }
        }
    };

    /**
     * Sends two broadcasts that carry only an action, "update.userList" first and then
     * "update.user", for any receiver registered on those actions; no extras are attached.
     */
    private void senBroadcat() {
        Intent listIntent = new Intent();
        listIntent.setAction("update.userList");
        sendBroadcast(listIntent);

        Intent intent = new Intent();
        intent.setAction("update.user");
        sendBroadcast(intent);
    }

    @Override
    protected int setLayout() {
        return R.layout.setting_user;
    }

    @Override
    protected String setUmengTitle() {
        return "用户设置";
    }

    @Override
    protected void initTop() {
        // A missing extra falls back to a new MyUser so the screen still opens. initView reads
        // cUser, so it relies on this having run first.
        cUser = (MyUser) getIntent().getSerializableExtra("cUser");
        if (cUser == null) {
            cUser = new MyUser();
        }
        MyUtil.SystemOut(cUser.isAdmin() + "-----------------------");
        setTitle(cUser.getName());
    }

    @Override
    protected void initView() {

        // 查看用户负责项目
        MyUtil.showDrawable(mActivity, btn_userMan, -1, R.drawable.img_go, 25, 22);
        // Opens UserProjectActivity for the same user with isTransfer false.
        btn_userMan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, UserProjectActivity.class);
                intent.putExtra("cUser", cUser);
                intent.putExtra("isTransfer", false);
                startActivity(intent);
            }
        });

        // 项目划转
        MyUtil.showDrawable(mActivity, btn_type, -1, R.drawable.img_go, 25, 22);
        // Same target and user as btn_userMan; only isTransfer differs, set to true here.
        btn_type.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, UserProjectActivity.class);
                intent.putExtra("isTransfer", true);
                intent.putExtra("cUser", cUser);
                startActivity(intent);
            }
        });

        // 离职操作
        if (cUser.getState() == 1) {
            // 显示离职选项、非离职状态
            MyUtil.showDrawable(mActivity, btn_progress, -1, R.drawable.ease_close_icon, 25, 25, 45, 28);
        } else {
            // 显示入职选项、离职状态
            MyUtil.showDrawable(mActivity, btn_progress, -1, R.drawable.ease_open_icon, 25, 25, 45, 28);
        }
        // The confirm text always speaks of leaving, even when the click would set the state back
        // to 1. Only the left button (isLeft) sends the request.
        btn_progress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myProgressDialog.showDialog("确认离职后，将会把该用户移出公司", false, new MyProgressDialog.DialogListener() {
                    @Override
                    public void onDialogClickListener(boolean isLeft, String returnStr) {
                        if (isLeft) {
                            myProgressDialog.showDialogBox("正在提交...");
                            // -2 selects the handler's error case and -3 selects the state-flip
                            // case.
                            OkHttpCommon_impl http_impl = new OkHttpCommon_impl<>(mContext, getClass(), handler, -2, -3, myProgressDialog);
                            http_impl.cacheName = null;
                            http_impl.clz = null;
                            http_impl.myPage = null;
                            http_impl.isConvertToList = false;
                            http_impl.TAG = this.getClass().getSimpleName() + "离职";
                            ArrayMap map = new ArrayMap();
                            map.put("userId", cUser.getId());
                            // Sends the opposite of the current state; cUser changes only later,
                            // in handler case -3.
                            if (cUser.getState() == 1) {
                                // 修改成为 非在职，离职状态
                                map.put("state", "0");
                            } else {
                                map.put("state", "1");
                            }
                            http_impl.request(map, "http://www.server.example/phone/user/changeStatus.action");
                        }
                    }
                });
            }
        });

        // 给予权限
        if (cUser.getRole() == 1) {
            MyUtil.showDrawable(mActivity, btn_vacation, -1, R.drawable.ease_open_icon, 25, 25, 45, 28);
        } else {
            MyUtil.showDrawable(mActivity, btn_vacation, -1, R.drawable.ease_close_icon, 25, 25, 45, 28);
        }
        // Unlike btn_progress, this sends at once with no confirmation dialog, using code -4.
        btn_vacation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myProgressDialog.showDialogBox("正在设置...");
                OkHttpCommon_impl http_impl = new OkHttpCommon_impl<>(mContext, getClass(), handler, -2, -4, myProgressDialog);
                http_impl.cacheName = null;
                http_impl.clz = null;
                http_impl.myPage = null;
                http_impl.isConvertToList = false;
                http_impl.TAG = this.getClass().getSimpleName() + "修改角色";
                ArrayMap map = new ArrayMap();
                map.put("userId", cUser.getId());
                if (cUser.getRole() == 1) {
                    // 修改成为 普通状态
                    map.put("role", "0");
                } else {
                    map.put("role", "1");
                }
                http_impl.request(map, "http://www.server.example/phone/user/changeUserRole.action");
            }
        });

        // 日报统计
        if (cUser.getDailyRequired() == 0) {
            MyUtil.showDrawable(mActivity, btn_ranking, -1, R.drawable.ease_close_icon, 25, 25, 45, 28);
        } else {
            MyUtil.showDrawable(mActivity, btn_ranking, -1, R.drawable.ease_open_icon, 25, 25, 45, 28);
        }
        // The new value goes under the key "state": "1" when dailyRequired is 0 and "0" when it is
        // 1, with code -5.
        btn_ranking.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myProgressDialog.showDialogBox("正在设置...");
                OkHttpCommon_impl http_impl = new OkHttpCommon_impl<>(mContext, getClass(), handler, -2, -5, myProgressDialog);
                http_impl.cacheName = null;
                http_impl.clz = null;
                http_impl.myPage = null;
                http_impl.isConvertToList = false;
                http_impl.TAG = this.getClass().getSimpleName() + "日报统计";
                ArrayMap map = new ArrayMap();
                map.put("userId", cUser.getId());
                if (cUser.getDailyRequired() == 1) {
                    // 修改成为 不排名
                    map.put("state", "0");
                } else {
                    map.put("state", "1");
                }
                http_impl.request(map, "http://www.server.example/phone/user/changeDailyRequired.action");
            }
        });

        // 合同签订与收款权限
        if (cUser.getAccountantRole() == 0) {
            MyUtil.showDrawable(mActivity, btn_receipt, -1, R.drawable.ease_close_icon, 25, 25, 45, 28);
        } else {
            MyUtil.showDrawable(mActivity, btn_receipt, -1, R.drawable.ease_open_icon, 25, 25, 45, 28);

        }
        // Uses the key "role" like btn_vacation, but with a different endpoint and code -6, whose
        // handler case may require the signed-in user to log in again.
        btn_receipt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myProgressDialog.showDialogBox("正在设置...");
                OkHttpCommon_impl http_impl = new OkHttpCommon_impl<>(mContext, getClass(), handler, -2, -6, myProgressDialog);
                http_impl.cacheName = null;
                http_impl.clz = null;
                http_impl.myPage = null;
                http_impl.isConvertToList = false;
                http_impl.TAG = this.getClass().getSimpleName() + " 修改用户财务会计角色:";
                ArrayMap map = new ArrayMap();
                map.put("userId", cUser.getId());
                if (cUser.getAccountantRole() == 1) {
                    // 普通用户
                    map.put("role", "0");
                } else {
                    map.put("role", "1");
                }
                http_impl.request(map, "http://www.server.example/phone/user/changeAccountantRole.action");
            }
        });
    }

}
