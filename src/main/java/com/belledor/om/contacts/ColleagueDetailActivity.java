/*
 * Shows one colleague's profile and lets the signed-in user switch four privacy flags for that
 * colleague, open a chat, or dial their number. initTop reads the colleague either as a whole
 * MyUser extra or as a plain userId extra. initView then wires the click handlers and either
 * renders at once through showDetail or fetches the user, whose reply reaches the handler as code
 * -3. Each privacy toggle posts to updatePrivacy with its own success code, and the handler's
 * matching case flips the local flag and icon so the next click sends the opposite state. cUser is
 * the state shared by the click handlers and the message handler.
 */
package com.belledor.om.contacts;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.belledor.om.R;
import com.belledor.om.base.BaseActivity;
import com.belledor.om.chat.ChatActivity;
import com.belledor.om.chat.ConversationListFragment;

import common.MessageBox;
import common.MyProgressDialog;
import common.MyUtil;

import model.MyUser;

import net.OkHttpCommon_impl;

public class ColleagueDetailActivity extends BaseActivity {

    @BindView(R.id.iv_icon)
    ImageView iv_icon;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_staffID)
    TextView tv_staffID;
    @BindView(R.id.btn_ribao)
    TextView btn_ribao;
    @BindView(R.id.btn_richeng)
    TextView btn_richeng;
    @BindView(R.id.btn_sign)
    TextView btn_sign;
    @BindView(R.id.btn_statis)
    TextView btn_statis;
    @BindView(R.id.tv_sendMsg)
    TextView tv_sendMsg;
    @BindView(R.id.tv_call)
    TextView tv_call;
    @BindView(R.id.tv_emply)
    TextView tv_emply;

    /**
     * Colleague being shown; comes from the "cUser" extra or, failing that, from the -3 reply of
     * the load by userId, and its four state flags are kept in step with the server after each
     * successful toggle.
     */
    MyUser cUser;
    /**
     * Only used when no cUser extra was given, as the id to load the profile from.
     */
    String userId;

    @Override
    protected int setLayout() {
        return R.layout.colleague_detail;
    }

    @Override
    protected String setUmengTitle() {
        return "详细资料";
    }

    @Override
    protected void initTop() {
        cUser = (MyUser) getIntent().getSerializableExtra("cUser");
        // Read with getSerializableExtra and cast, so the extra must have been put as a String.
        userId = (String) getIntent().getSerializableExtra("userId");
        setTitle(setUmengTitle());
    }

    @Override
    protected void initView() {
        // Work report toggle: sends type "1" with the opposite of the current flag, and on success
        // the handler's -5 case flips the flag and icon.
        btn_ribao.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (cUser == null)
                    return;
                myProgressDialog.showDialogBox("正在设置...");
                // Failures are reported with code -2 and success with -5, matching the handler's
                // cases for this button; the progress dialog is passed along with them.
                OkHttpCommon_impl<MyUser> http_impl = new OkHttpCommon_impl<>(mContext, this.getClass(), handler, -2, -5, myProgressDialog);
                http_impl.cacheName = null;
                http_impl.clz = null;
                http_impl.myPage = null;
                http_impl.isConvertToList = false;
                http_impl.TAG = this.getClass().getSimpleName() + "允许查看我的工作日报";
                ArrayMap<String, String> arrayMap = new ArrayMap<String, String>();
                // The click handlers do nothing while cUser is null, that is until a non-null
                // cUser is available for showDetail.
                arrayMap.put("userId", cUser.getId());
                // Type codes pick which flag the server changes: 1 work report, 2 schedule, 3
                // location record, 4 project, as paired with the getters in these handlers.
                arrayMap.put("type", "1");
                // The state sent is the inverse of the local one: a flag of 1 sends "0", and any
                // other value, 0 included, sends "1".
                if (cUser.getWorkReportState() == 1)
                    arrayMap.put("state", "0");
                else
                    arrayMap.put("state", "1");
                http_impl.request(arrayMap, "http://www.app.example/phone/user/updatePrivacy.action");
            }
        });
        // Schedule toggle: type "2", with success routed to the handler's -4 case.
        btn_richeng.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (cUser == null)
                    return;
                myProgressDialog.showDialogBox("正在设置...");
                OkHttpCommon_impl<MyUser> http_impl = new OkHttpCommon_impl<>(mContext, this.getClass(), handler, -2, -4, myProgressDialog);
                http_impl.cacheName = null;
                http_impl.clz = null;
                http_impl.myPage = null;
                http_impl.isConvertToList = false;
                http_impl.TAG = this.getClass().getSimpleName() + "允许查看我的日程";
                ArrayMap<String, String> arrayMap = new ArrayMap<String, String>();
                arrayMap.put("userId", cUser.getId());
                arrayMap.put("type", "2");
                if (cUser.getScheduleState() == 1)
                    arrayMap.put("state", "0");
                else
                    arrayMap.put("state", "1");
                http_impl.request(arrayMap, "http://www.app.example/phone/user/updatePrivacy.action");
            }
        });
        // Location record toggle: type "3", with success routed to the handler's -6 case.
        btn_sign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (cUser == null)
                    return;
                myProgressDialog.showDialogBox("正在设置...");
                OkHttpCommon_impl<MyUser> http_impl = new OkHttpCommon_impl<>(mContext, this.getClass(), handler, -2, -6, myProgressDialog);
                http_impl.cacheName = null;
                http_impl.clz = null;
                http_impl.myPage = null;
                http_impl.isConvertToList = false;
                http_impl.TAG = this.getClass().getSimpleName() + "允许查看我的日程";
                ArrayMap<String, String> arrayMap = new ArrayMap<String, String>();
                arrayMap.put("userId", cUser.getId());
                arrayMap.put("type", "3");
                if (cUser.getLocationRecordState() == 1)
                    arrayMap.put("state", "0");
                else
                    arrayMap.put("state", "1");
                http_impl.request(arrayMap, "http://www.app.example/phone/user/updatePrivacy.action");
            }
        });
        // Project toggle: type "4", with success routed to the handler's -7 case.
        btn_statis.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (cUser == null)
                    return;
                myProgressDialog.showDialogBox("正在设置...");
                OkHttpCommon_impl<MyUser> http_impl = new OkHttpCommon_impl<>(mContext, this.getClass(), handler, -2, -7, myProgressDialog);
                http_impl.cacheName = null;
                http_impl.clz = null;
                http_impl.myPage = null;
                http_impl.isConvertToList = false;
                http_impl.TAG = this.getClass().getSimpleName() + "允许查看我的日程";
                ArrayMap<String, String> arrayMap = new ArrayMap<String, String>();
                arrayMap.put("userId", cUser.getId());
                arrayMap.put("type", "4");
                if (cUser.getProjectState() == 1)
                    arrayMap.put("state", "0");
                else
                    arrayMap.put("state", "1");
                http_impl.request(arrayMap, "http://www.app.example/phone/user/updatePrivacy.action");
            }
        });

        tv_sendMsg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (cUser == null)
                    return;
                Intent intent = new Intent(mContext, ChatActivity.class);
                // The "userId" extra given to ChatActivity holds the colleague's Easemob id, not
                // the id used by the privacy requests.
                intent.putExtra("chatType", 1);
                intent.putExtra("userId", cUser.getEasemobId());
                startActivity(intent);
            }
        });

        tv_call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (cUser == null)
                    return;
                // A null or empty getUsername() value shows a toast instead
                // of a dial prompt.
                if (!TextUtils.isEmpty(cUser.getUsername()))
                    myProgressDialog.showDialog(cUser.getUsername(), true, new MyProgressDialog.DialogListener() {
                        @Override
                        public void onDialogClickListener(boolean isSure, String value) {
                            if (isSure) {
                                // ACTION_DIAL only opens the dialer with the number filled in; no
                                // call is placed without the user confirming there.
                                Intent intent = new Intent(Intent.ACTION_DIAL,
                                        Uri.parse("tel:" + cUser.getUsername()));
                                // NEW_TASK lets the dialer open as its own task rather than on top
                                // of this activity's stack.
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);
                            }
                        }
                    }, "拨打", "取消");
                else
                    MessageBox.paintToastLong(mActivity, "找不到号码~");
            }
        });

        // With neither extra there is nothing to show; execution continues after finish(), but
        // neither branch below applies in that case.
        if (cUser == null && TextUtils.isEmpty(userId))
            finish();

        if (cUser != null)
            showDetail();
        else if (!TextUtils.isEmpty(userId))
            loadPorsonalByUserId(userId, true, handler, -2, -3);
    }

    /**
     * Fills the views from cUser; it runs from initView when the extra was given and again from
     * the -3 case after a load, so it must tolerate being called on views it set before.
     */
    private void showDetail() {
        if (cUser == null)
            finish();
        else {
            // Hides tv_emply once there is a user to show.
            tv_emply.setVisibility(View.GONE);
            // getPhoto() is treated as a path appended to the fixed host; the placeholder stays up
            // until the image loads or if it fails.
            Glide.with(mActivity).load("http://www.app.example" + cUser.getPhoto()).placeholder(R.drawable.img_photo2).into(iv_icon);
            tv_name.setText(cUser.getName());
            if (!TextUtils.isEmpty(cUser.getUsername()))
                tv_call.setText("拨打电话(" + cUser.getUsername() + ")");
            // Without a staff ID the row keeps whatever visibility the layout gives it.
            if (!TextUtils.isEmpty(cUser.getStaffID())) {
                tv_staffID.setVisibility(View.VISIBLE);
                tv_staffID.setText("工号：" + cUser.getStaffID());
            }

            // For the signed-in user's own profile, or the id "admin", every toggle and both
            // contact actions are hidden.
            if (cUser.getId().equals(loginUser.getId()) || cUser.getId().equals("admin")) {
                btn_ribao.setVisibility(View.GONE);
                btn_richeng.setVisibility(View.GONE);
                btn_sign.setVisibility(View.GONE);
                btn_statis.setVisibility(View.GONE);
                tv_call.setVisibility(View.GONE);
                tv_sendMsg.setVisibility(View.GONE);
            } else {
                // The work report icon shows closed only for 0, so any other value shows open,
                // whereas the three flags below show open only for exactly 1.
                if (cUser.getWorkReportState() == 0)
                    MyUtil.showDrawable(mActivity, btn_ribao, -1, R.drawable.ease_close_icon, 25, 25, 45, 28);
                else
                    MyUtil.showDrawable(mActivity, btn_ribao, -1, R.drawable.ease_open_icon, 25, 25, 45, 28);

                if (cUser.getScheduleState() == 1)
                    MyUtil.showDrawable(mActivity, btn_richeng, -1, R.drawable.ease_open_icon, 25, 25, 45, 28);
                else
                    MyUtil.showDrawable(mActivity, btn_richeng, -1, R.drawable.ease_close_icon, 25, 25, 45, 28);

                if (cUser.getLocationRecordState() == 1)
                    MyUtil.showDrawable(mActivity, btn_sign, -1, R.drawable.ease_open_icon, 25, 25, 45, 28);
                else
                    MyUtil.showDrawable(mActivity, btn_sign, -1, R.drawable.ease_close_icon, 25, 25, 45, 28);

                if (cUser.getProjectState() == 1)
                    MyUtil.showDrawable(mActivity, btn_statis, -1, R.drawable.ease_open_icon, 25, 25, 45, 28);
                else
                    MyUtil.showDrawable(mActivity, btn_statis, -1, R.drawable.ease_close_icon, 25, 25, 45, 28);
            }
        }
    }

    /**
     * Created during activity construction, so it runs its messages on the main thread and may
     * touch views directly.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case -2:
                    // An empty "err" string is replaced by the generic failure text.
                    MessageBox.paintToast(ColleagueDetailActivity.this, "".equals(msg.getData().getString("err")) ? "操作失败" : msg.getData().getString("err"));
                    break;
                case -3:
                    // A null user is ignored, so the screen stays unfilled and the buttons stay
                    // inert.
                    MyUser myUser = (MyUser) msg.getData().getSerializable("value");
                    if (myUser != null) {
                        cUser = myUser;
                        showDetail();
                        // Hands the loaded user to ConversationListFragment.putIntToMap once it
                        // has been rendered.
                        ConversationListFragment.putIntToMap(cUser);
                    }
                    break;
                case -4:
                    // Broadcasts "update.colleagueList" so receivers can refresh, then flips the
                    // local schedule flag; for example, a flag of 1 was sent as "0", so it becomes
                    // 0 here with the closed icon, and the next click sends "1".
                    Intent intent = new Intent();
                    intent.setAction("update.colleagueList");
                    sendBroadcast(intent);

                    MessageBox.paintToast(ColleagueDetailActivity.this, "设置成功");
                    if (cUser.getScheduleState() == 1) {
                        cUser.setScheduleState(0);
                        MyUtil.showDrawable(mActivity, btn_richeng, -1, R.drawable.ease_close_icon, 25, 25, 45, 28);
                    } else {
                        cUser.setScheduleState(1);
                        MyUtil.showDrawable(mActivity, btn_richeng, -1, R.drawable.ease_open_icon, 25, 25, 45, 28);
                    }
                    break;
                // Same flow for the work report flag.
                case -5:
                    Intent intent1 = new Intent();
                    intent1.setAction("update.colleagueList");
                    sendBroadcast(intent1);

                    MessageBox.paintToast(ColleagueDetailActivity.this, "设置成功");
                    if (cUser.getWorkReportState() == 1) {
                        cUser.setWorkReportState(0);
                        MyUtil.showDrawable(mActivity, btn_ribao, -1, R.drawable.ease_close_icon, 25, 25, 45, 28);
                    } else {
                        cUser.setWorkReportState(1);
                        MyUtil.showDrawable(mActivity, btn_ribao, -1, R.drawable.ease_open_icon, 25, 25, 45, 28);
                    }
                    break;
                // Same flow for the location record flag.
                case -6:
                    Intent intent2 = new Intent();
                    intent2.setAction("update.colleagueList");
                    sendBroadcast(intent2);

                    MessageBox.paintToast(ColleagueDetailActivity.this, "设置成功");
                    if (cUser.getLocationRecordState() == 1) {
                        cUser.setLocationRecordState(0);
                        MyUtil.showDrawable(mActivity, btn_sign, -1, R.drawable.ease_close_icon, 25, 25, 45, 28);
                    } else {
                        cUser.setLocationRecordState(1);
                        MyUtil.showDrawable(mActivity, btn_sign, -1, R.drawable.ease_open_icon, 25, 25, 45, 28);
                    }
                    break;
                // Same flow for the project flag.
                case -7:
                    Intent intent3 = new Intent();
                    intent3.setAction("update.colleagueList");
                    sendBroadcast(intent3);

                    MessageBox.paintToast(ColleagueDetailActivity.this, "设置成功");
                    if (cUser.getProjectState() == 1) {
                        cUser.setProjectState(0);
                        MyUtil.showDrawable(mActivity, btn_statis, -1, R.drawable.ease_close_icon, 25, 25, 45, 28);
                    } else {
                        cUser.setProjectState(1);
                        MyUtil.showDrawable(mActivity, btn_statis, -1, R.drawable.ease_open_icon, 25, 25, 45, 28);
                    }
                    break;
            }
        }
    };
}
