/*
 * Changes the user's password. The top-bar button checks the three fields in order, and if the two
 * new entries match, savePassword sends MD5 digests of the old and new password with device
 * details to the server. Replies come back to handler as what -1 (success: toast and finish) or -2
 * (toast with the "err" text or a default). Either one re-enables the button that savePassword
 * disabled.
 */
package com.belledor.om.tab4;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;

import com.belledor.om.R;
import com.belledor.om.base.BaseActivity;

import common.MessageBox;
import common.MyUtil;
import common.SystemUtil;

import net.OkHttpCommon_impl;

/*
 * 修改密码
 * */
public class PasswordUPdateActivity extends BaseActivity {

    @Override
    protected int setLayout() {
        return R.layout.password_update;
    }

    @BindView(R.id.oldPassw)
    EditText oldPassw;

    @BindView(R.id.newPassw)
    EditText newPassw;

    @BindView(R.id.confirmPassw)
    EditText confirmPassw;

    @Override
    protected String setUmengTitle() {
        return "修改密码";
    }

    /**
     * Checks in order: old password, new password, confirmation, then equality. All values are
     * trimmed, so new "abc " with confirm "abc" passes and "abc" is sent. The confirm text is sent
     * as the new password because it equals it at that point.
     */
    @Override
    protected void initTop() {
        setTitle(setUmengTitle());
        iv_right.setVisibility(View.GONE);
        tv_right.setVisibility(View.VISIBLE);
        tv_right.setText("完成");
        btn_right.setVisibility(View.VISIBLE);
        btn_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(oldPassw.getText().toString().trim())) {
                    MessageBox.paintToast(PasswordUPdateActivity.this.mActivity, "请输入原密码");
                } else if (TextUtils.isEmpty(newPassw.getText().toString().trim())) {
                    MessageBox.paintToast(PasswordUPdateActivity.this.mActivity, "请输入新密码");
                } else if (TextUtils.isEmpty(confirmPassw.getText().toString().trim())) {
                    MessageBox.paintToast(PasswordUPdateActivity.this.mActivity, "请再次输入新密码");
                } else if (confirmPassw.getText().toString().trim().equals(newPassw.getText().toString().trim())) {
                    savePassword(oldPassw.getText().toString().trim(), confirmPassw.getText().toString().trim());
                } else {
                    MessageBox.paintToast(PasswordUPdateActivity.this.mActivity, "两次输入的新密码不一致");
                }
            }
        });
    }

    @Override
    protected void initView() {

    }

    /**
     * Bound to the looper of the thread that creates the activity, so the toast and finish calls
     * run there.
     */
    private Handler handler = new Handler(Looper.myLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // Re-enables the button before checking the code, so any reply, even an unmatched one,
            // allows another attempt.
            btn_right.setEnabled(true);

            switch (msg.what) {

                case -2:
                    // Falls back to the fixed failure text when the reply carries no "err" string.
                    MessageBox.paintToast(PasswordUPdateActivity.this, msg.getData().getString("err", "操作失败"));
                    break;
                case -1:
                    MessageBox.paintToast(PasswordUPdateActivity.this, "修改成功");
                    finish();
                    break;
            }
        }
    };

    /**
     * 提交原密码和新密码
     *
     * @param oldPass 原密码
     * @param newPass 新密码
     */
    private void savePassword(final String oldPass, final String newPass) {
        // The dialog and the disabled button block a second submission while a request is in
        // flight. handler undoes the button state.
        myProgressDialog.showDialogBox();
        btn_right.setEnabled(false);
        // -2 and -1 are the failure and success codes that handler switches on, and the dialog is
        // passed along with them.
        final OkHttpCommon_impl network = new OkHttpCommon_impl<>(this,
                getClass(),
                handler,
                -2,
                -1,
                myProgressDialog);
        // No cache name, target class or page, and no list conversion: handler uses only the reply
        // code and the "err" text.
        network.cacheName = null;
        network.clz = null;
        network.myPage = null;
        network.isConvertToList = false;
        network.TAG = getClass().getSimpleName() + "修改密码";
        ArrayMap<String, String> arrayMap = new ArrayMap<>();
        arrayMap.put("deviceId", MyUtil.getDeviceId(PasswordUPdateActivity.this));
        arrayMap.put("clientType", "android");
        arrayMap.put("phoneType", SystemUtil.GetPhoneModel());
        // Both passwords are hashed with MyUtil.getMD5 before sending, so the server compares
        // digests, not plain text.
        arrayMap.put("password", MyUtil.getMD5(oldPass));
        arrayMap.put("newPassword", MyUtil.getMD5(newPass));

        network.request(arrayMap,
                "http://www.office.example/phone/user/updatePassword.action");
    }
}
