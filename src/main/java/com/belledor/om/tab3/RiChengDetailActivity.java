/*
 * Loads one schedule item by id, shows it, and routes the current user's actions back through a
 * single handler. Each request built here passes the handler together with an error code and a
 * success code. In the handler, -1 renders the loaded Memo, -2 shows the server error, -3
 * (deleted) broadcasts and closes, and -4 (replied) broadcasts and reloads. showDetail decides
 * from the loaded item which controls the user sees, so those controls reflect the last successful
 * load.
 */
package com.belledor.om.tab3;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.belledor.om.R;
import com.belledor.om.base.BaseActivity;

import common.MessageBox;
import common.MyConstant;
import common.MyProgressDialog;
import common.MyUtil;
import common.URLs;

import java.util.List;

import model.Memo;
import model.MyUser;

import net.OkHttpCommon_impl;

/**
 * 日程详情
 * Extras: "workPlanId" (the schedule item to show) and "messageId" (the notification it was
 * opened from; when given it is marked read). The creator may edit (RiChengCreateActivity with
 * "memo") or delete the item; an invited user answers 参加 / 不参加.
 */
public class RiChengDetailActivity extends BaseActivity {

    @BindView(R.id.tv_content)
    TextView tv_content;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.tv_tip)
    TextView tv_tip;
    @BindView(R.id.tv_creator)
    TextView tv_creator;
    @BindView(R.id.tv_join)
    TextView tv_join;
    @BindView(R.id.tv_undetermined)
    TextView tv_undetermined;
    @BindView(R.id.tv_unjoin)
    TextView tv_unjoin;
    @BindView(R.id.tv_at)
    TextView tv_at;
    @BindView(R.id.tv_state)
    TextView tv_state;
    @BindView(R.id.tv_delete)
    TextView tv_delete;
    @BindView(R.id.linear_reply)
    LinearLayout linear_reply;
    @BindView(R.id.tv_accept)
    TextView tv_accept;
    @BindView(R.id.tv_deny)
    TextView tv_deny;

    /**
     * Overwritten in initView from the extras, and getStringExtra gives null for an absent extra.
     */
    String workPlanId = "", messageId = "";
    /**
     * The last loaded item. It is null until the first -1 message, and the edit click does nothing
     * while it is null.
     */
    Memo memo;

    @Override
    protected int setLayout() {
        return R.layout.richeng_detail;
    }

    @Override
    protected String setUmengTitle() {
        return "日程详情";
    }

    @Override
    protected void initTop() {
        setTitle(setUmengTitle());
        btn_right.setVisibility(View.GONE);
        tv_right.setVisibility(View.VISIBLE);
        tv_right.setText("编辑");
        iv_right.setVisibility(View.GONE);
        btn_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (memo != null) {
                    Intent intent = new Intent(mContext, RiChengCreateActivity.class);
                    intent.putExtra("memo", memo);
                    // The detail reloads only when RiChengCreateActivity finishes with result code
                    // 16 (see onActivityResult).
                    intent.putExtra("requestCode", 16);
                    startActivityForResult(intent, 16);
                }
            }
        });
    }

    @Override
    protected void initView() {
        workPlanId = getIntent().getStringExtra("workPlanId");
        messageId = getIntent().getStringExtra("messageId");
        // Skipped when messageId is null or empty.
        if (!TextUtils.isEmpty(messageId)) {
            updateRead(messageId);
        }
        tv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deletion runs only after the user confirms. Cancelling does nothing.
                myProgressDialog.showDialog("确定删除？", true, new MyProgressDialog.DialogListener() {
                    @Override
                    public void onDialogClickListener(boolean confirm, String returnStr) {
                        if (confirm) {
                            delete();
                        }
                    }
                });
            }
        });
        tv_accept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reply(URLs.joinWorkPlan);
            }
        });
        tv_deny.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reply(URLs.denyWorkPlan);
            }
        });
        // The dialog opened here is handed to the getData request along with the handler.
        myProgressDialog.showDialogBox();
        getData();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must be 16. Any other result, including a cancelled edit, keeps the current
        // display.
        if (requestCode == 16 && resultCode == 16) {
            getData();
        }
    }

    private void getData() {
        // The error comes back as what -2 and the loaded item as what -1, the two cases in which
        // the handler reads "err" and "value".
        OkHttpCommon_impl http_impl = new OkHttpCommon_impl(this, getClass(), handler, -2, -1, myProgressDialog);
        http_impl.cacheName = null;
        // With clz set to Memo and isConvertToList false, the -1 case casts "value" to a single
        // Memo.
        http_impl.clz = Memo.class;
        http_impl.myPage = null;
        http_impl.isConvertToList = false;
        http_impl.TAG = getClass().getSimpleName() + "日程详情";
        ArrayMap<String, String> arrayMap = new ArrayMap<>();
        arrayMap.put("id", workPlanId);
        http_impl.request(arrayMap, URLs.workPlan);
    }

    /**
     * 标记消息已读（不等待结果）
     */
    private void updateRead(String id) {
        // Both codes are 200, which matches no handler case, and no dialog is passed, so the call
        // has no visible effect whatever it returns.
        OkHttpCommon_impl http_impl = new OkHttpCommon_impl(this, getClass(), handler, 200, 200, null);
        http_impl.cacheName = null;
        http_impl.clz = null;
        http_impl.myPage = null;
        http_impl.isConvertToList = false;
        ArrayMap<String, String> arrayMap = new ArrayMap<>();
        arrayMap.put("id", id);
        http_impl.request(arrayMap, URLs.updateRead);
    }

    private void delete() {
        myProgressDialog.showDialogBox("正在删除...");
        // On success, what -3 makes the handler toast, broadcast and finish. An error comes back
        // as -2 and leaves the screen open.
        OkHttpCommon_impl http_impl = new OkHttpCommon_impl(this, getClass(), handler, -2, -3, myProgressDialog);
        http_impl.cacheName = null;
        http_impl.clz = null;
        http_impl.myPage = null;
        http_impl.isConvertToList = false;
        http_impl.TAG = getClass().getSimpleName() + "删除日程";
        ArrayMap<String, String> arrayMap = new ArrayMap<>();
        arrayMap.put("id", workPlanId);
        http_impl.request(arrayMap, URLs.workPlanDelete);
    }

    /**
     * 参加/不参加
     */
    private void reply(String url) {
        myProgressDialog.showDialogBox();
        // Join and deny share this request and what -4, and differ only in the URL.
        OkHttpCommon_impl http_impl = new OkHttpCommon_impl(this, getClass(), handler, -2, -4, myProgressDialog);
        http_impl.cacheName = null;
        http_impl.clz = null;
        http_impl.myPage = null;
        http_impl.isConvertToList = false;
        http_impl.TAG = getClass().getSimpleName() + "回复日程";
        ArrayMap<String, String> arrayMap = new ArrayMap<>();
        // The key is workPlanId here, while the load and delete requests send the same id under
        // "id".
        arrayMap.put("workPlanId", workPlanId);
        http_impl.request(arrayMap, url);
    }

    private void showDetail(Memo m) {
        tv_content.setText(m.getContent());
        // Start and end use the same pattern and are split onto two lines, with the second line
        // prefixed by 至.
        tv_time.setText(MyUtil.getDateConversion(m.getStartTime(), "yyyy年MM月dd日 HH:mm EE") + "\n至 "
                + MyUtil.getDateConversion(m.getEndTime(), "yyyy年MM月dd日 HH:mm EE"));
        // The tip text comes from RiChengCreateActivity.showTip, so both screens label it alike.
        tv_tip.setText(RiChengCreateActivity.showTip(m.getTip()));
        tv_creator.setText(m.getName());
        tv_join.setText(names(m.getJoinUserList()));
        tv_undetermined.setText(names(m.getUndeterminedUserList()));
        tv_unjoin.setText(names(m.getUnJoinUserList()));
        tv_at.setText(names(m.getAtUserList()));
        // State 0 shows 是, and any other value shows 否.
        tv_state.setText(m.getState() == 0 ? "是" : "否");

        // A null id on the logged-in user counts as not being the creator.
        boolean isCreator = loginUser.getId() != null && loginUser.getId().equals(m.getUserId());
        // btn_right, whose listener opens the editor, and the delete text are shown only to the
        // creator. This is recomputed on every load.
        btn_right.setVisibility(isCreator ? View.VISIBLE : View.GONE);
        tv_delete.setVisibility(isCreator ? View.VISIBLE : View.GONE);
        // The reply buttons need a non-creator who is listed among the joined, undetermined or
        // not-joined users. A user who appears only in the @ list gets none.
        if (!isCreator && (contains(m.getJoinUserList()) || contains(m.getUndeterminedUserList())
                || contains(m.getUnJoinUserList()))) {
            linear_reply.setVisibility(View.VISIBLE);
        } else {
            linear_reply.setVisibility(View.GONE);
        }
    }

    /**
     * Matches the logged-in user by id. A null list, or entries with a null id, never match.
     */
    private boolean contains(List<MyUser> list) {
        if (list != null) {
            for (MyUser mu : list) {
                if (mu.getId() != null && mu.getId().equals(loginUser.getId())) {
                    return true;
                }
            }
        }
        return false;
    }

    private String names(List<MyUser> list) {
        String who = "";
        if (list != null) {
            for (MyUser mu : list) {
                // Starts a fresh string whenever who is still empty, so an empty first name is
                // dropped rather than producing a leading 、.
                if (TextUtils.isEmpty(who)) {
                    who = mu.getName();
                } else {
                    who = who + "、" + mu.getName();
                }
            }
        }
        // For example, names A, B and C give "A、B、C". A null or empty list, or one with only empty
        // names, gives 无.
        return TextUtils.isEmpty(who) ? "无" : who;
    }

    /**
     * Created during activity construction, so it handles messages on that thread's looper. All
     * four requests in this class report here.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case -4://参加/不参加
                    MessageBox.paintToast(mActivity, "已回复");
                    // The broadcast lets other schedule screens reload, and getData then redraws
                    // the lists from the server's current state.
                    sendBroadcast(new Intent(MyConstant.refrushRicheng));
                    getData();
                    break;
                case -3://删除
                    MessageBox.paintToast(mActivity, "删除成功");
                    sendBroadcast(new Intent(MyConstant.refrushRicheng));
                    finish();
                    break;
                case -2:
                    // Failures of the load, delete and reply requests land here, and the screen
                    // stays as it was.
                    MessageBox.paintToast(mActivity, msg.getData().getString("err"));
                    break;
                case -1:
                    // A null value clears memo, which disables the edit click, but leaves the
                    // displayed fields unchanged.
                    memo = (Memo) msg.getData().getSerializable("value");
                    if (memo != null) {
                        showDetail(memo);
                    }
                    break;
            }
            super.handleMessage(msg);
        }
    };
}
