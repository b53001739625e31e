/*
 * Lets the user create a schedule entry, or edit one passed in as the Serializable "memo" extra,
 * and then posts the form to a save or update endpoint. initView wires each row's click handler
 * and, when editing, fills the form from the memo. The picked times, the reminder value and the
 * user ids are kept in view tags and String fields, not read back from the display text. The
 * title-bar right button calls add(), which validates the form and sends the request; the Handler
 * gets the result and, on success, broadcasts a refresh and returns the memo. onActivityResult
 * writes the reminder, participant and mention picker results back into those tags and fields.
 */
package com.belledor.om.tab3;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.hyphenate.easeui.widget.EaseSwitchButton;
import com.belledor.om.R;
import com.belledor.om.base.BaseActivity;
import com.belledor.om.contacts.ContactsListActivity;

import common.CommonActivity;
import common.DateTimePickDialogUtil;
import common.MessageBox;
import common.MyConstant;
import common.MyProgressDialog;
import common.MyUtil;

import java.util.ArrayList;
import java.util.List;

import model.Memo;
import model.MyUser;

import net.OkHttpCommon_impl;

/**
 *
 * 新建修改日程
 *
 */
public class RiChengCreateActivity extends BaseActivity {

    /**
     * Bound by RiChengCreateActivity_ViewBinding from the layout returned by setLayout; these
     * views are null until that binding has run.
     */
    @BindView(R.id.et_desc)
    EditText et_desc;
    @BindView(R.id.tv_startTime)
    TextView tv_startTime;
    @BindView(R.id.ll_startTime)
    LinearLayout ll_startTime;

    @BindView(R.id.tv_endTime)
    TextView tv_endTime;
    @BindView(R.id.ll_endTime)
    LinearLayout ll_endTime;

    @BindView(R.id.btn_before)
    LinearLayout btn_before;
    @BindView(R.id.tv_before)
    TextView tv_before;

    @BindView(R.id.btn_join)
    LinearLayout btn_join;
    @BindView(R.id.tv_join)
    TextView tv_join;
    @BindView(R.id.btn_open)
    LinearLayout btn_open;
    @BindView(R.id.btn_at)
    LinearLayout btn_at;
    @BindView(R.id.tv_at)
    TextView tv_at;

    @BindView(R.id.switchButton)
    EaseSwitchButton switchButton;

    /**
     * Kept as fields so the confirm callbacks can read the chosen dateTime (display text) and
     * dateTime2 (tag value). The end-time handler also reads sTimeDialog.dateTime2 to build its
     * default.
     */
    DateTimePickDialogUtil sTimeDialog = null, eTimeDialog = null;
    /**
     * userIds/names and atUserIds/atNames are parallel comma-joined lists built in the same order,
     * so the i-th id belongs to the i-th name. They start empty, and add() leaves empty ids out of
     * the request.
     */
    String dayTime = "", userIds = "", names = "", atUserIds = "", atNames = "";

    /**
     * Null means create mode. A non-null value switches add() to the update path and is returned
     * in the result on success.
     */
    Memo memo;// 新建或修改：把memo传过来

    @Override
    protected int setLayout() {
        return R.layout.daiban_create;
    }

    @Override
    protected String setUmengTitle() {
        return "新建日程";
    }

    @Override
    protected void initTop() {
        setTitle(setUmengTitle());

        // Hides the soft keyboard before validating and submitting.
        btn_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                MyUtil.closeSoftInputMethod(mActivity, mContext);
                add();
            }
        });

        tv_right.setVisibility(View.VISIBLE);
        iv_right.setVisibility(View.GONE);

        btn_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exitActivity();
            }
        });
    }

    @Override
    protected void initView() {
        // dayTime may be null if the caller passed no "day" extra; it is only used as the start
        // picker's default.
        memo = (Memo) getIntent().getSerializableExtra("memo");
        dayTime = getIntent().getStringExtra("day");
        MyUtil.SystemOut("-设置日期-----------------dayTime:" + dayTime);

        // The tags start as empty strings, so getTag().toString() in the click handlers and in
        // add() does not hit a null before a time is picked.
        tv_startTime.setTag("");
        ll_startTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // 日期时间控件，如果没选过，默认传入的日期
                String sTime = tv_startTime.getTag().toString();
                if (TextUtils.isEmpty(sTime)) {
                    sTime = dayTime;
                }
                sTimeDialog = new DateTimePickDialogUtil(mActivity, sTime, null);
                sTimeDialog.dateTimePicKDialog(tv_startTime, true, true, false,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int whichButton) {
                                // The text gets the display form and the tag the form that add()
                                // sends, so both must be set together.
                                tv_startTime.setText(sTimeDialog.dateTime);
                                tv_startTime.setTag(sTimeDialog.dateTime2);
                            }
                        });
            }
        });

        tv_endTime.setTag("");
        ll_endTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // 日期时间控件，如果没选过，默认开始时间的2小时后
                String eTime = tv_endTime.getTag().toString();
                // If no end time was picked but the start picker has been opened, the end picker
                // defaults to 2 hours after the start value, e.g. a start of 09:00 opens the end
                // picker at 11:00.
                if (TextUtils.isEmpty(eTime) && sTimeDialog != null) {
                    eTime = MyUtil.getTimeAddHour(sTimeDialog.dateTime2, 2);
                }
                // The start time's display text is also given to the end picker.
                eTimeDialog = new DateTimePickDialogUtil(mActivity, eTime, tv_startTime.getText()
                        .toString());
                eTimeDialog.dateTimePicKDialog(tv_endTime, true, true, false,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int whichButton) {
                                tv_endTime.setText(eTimeDialog.dateTime);
                                tv_endTime.setTag(eTimeDialog.dateTime2);
                            }
                        });
            }
        });

        // "-1" is the no-reminder value; showTip(-1) gives the same "无" label, so an untouched
        // form submits tip -1.
        tv_before.setTag("-1");
        tv_before.setText("无");
        btn_before.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mActivity, CommonActivity.class);
                Bundle bundle = new Bundle();
                // The reminder choices come from the tipTime string array. The picker returns the
                // choice index as "id", which onActivityResult turns into minutes.
                bundle.putSerializable("object", getResources().getStringArray(R.array.tipTime));
                intent.putExtras(bundle);
                intent.putExtra("txt", tv_before.getText().toString());
                intent.putExtra("title", "提醒");
                // The same request code is passed in the extra and to startActivityForResult;
                // onActivityResult branches on 13 for reminders.
                intent.putExtra("requestCode", 13);
                startActivityForResult(intent, 13);
            }
        });

        // 选择参与人，返回
        btn_join .setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // The current participant ids are sent so the contact list can preselect them; the
                // result arrives under request code 14.
                startActivityForResult(new Intent(mContext,
                        ContactsListActivity.class).putExtra("ids", userIds).putExtra("withoutSelf", true),
                        14);
            }
        });
        // 选择提到谁，返回
        btn_at.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Same contact picker as for participants, preselected with atUserIds; the result
                // arrives under request code 15.
                startActivityForResult(new Intent(mContext,
                        ContactsListActivity.class).putExtra("ids", atUserIds).putExtra("withoutSelf", true),
                        15);
            }
        });
        // 开关按钮
        btn_open.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // The whole row toggles the switch. Its state is read only in add(): open sends
                // state "0", closed sends "1".
                if (switchButton.isSwitchOpen()) {
                    switchButton.closeSwitch();
                } else {
                    switchButton.openSwitch();
                }
            }
        });

        // Limits the description field to 230 input units.
        MyUtil.EditTextMaxInput(et_desc, 230, -2);

        // In create mode the keyboard opens at once; in edit mode every field is first filled from
        // the memo.
        if (memo == null) {
            // 新建日程，直接弹出键盘
            setTitle(setUmengTitle());
            MyUtil.showSoftInputMethod(et_desc, mContext, true);
        } else {
            // 修改日程
            if (memo.getState() == 0) {
                switchButton.openSwitch();
            } else {
                switchButton.closeSwitch();
            }
            setTitle("修改日程安排");
            tv_startTime.setText(MyUtil.getDateConversion(memo.getStartTime(),
                    "yyyy年MM月dd日 HH:mm EE"));
            // Tags take the raw memo times, so an edit without reopening the pickers sends them
            // back unchanged.
            tv_startTime.setTag(memo.getStartTime());
            tv_endTime.setText(MyUtil.getDateConversion(memo.getEndTime(), "yyyy年MM月dd日 HH:mm EE"));
            tv_endTime.setTag(memo.getEndTime());
            tv_before.setTag("" + memo.getTip());
            tv_before.setText(showTip(memo.getTip()));
            et_desc.setText(memo.getContent());
            MyUtil.showSoftInputMethod(et_desc, mContext, false);

            // Users who joined, are undecided or declined are merged into a single participant
            // list, so a resubmit keeps all of them as participants.
            List<MyUser> list = new ArrayList<MyUser>();
            list.addAll(memo.getJoinUserList());// 确定参加人
            list.addAll(memo.getUndeterminedUserList());// 待定
            list.addAll(memo.getUnJoinUserList());// 不参加

            if (list.size() > 0) {
                // Builds "a,b,c" style strings with no trailing comma; the separator is added only
                // before the last element.
                for (int i = 0; i < list.size(); i++) {
                    MyUser mu = list.get(i);
                    names += mu.getName();
                    userIds += mu.getId();
                    if (i < list.size() - 1) {
                        names += ",";
                        userIds += ",";
                    }
                }
            }
            showJoin(tv_join, names);

            // Mentioned users are joined the same way into atNames and atUserIds.
            if (memo.getAtUserList().size() > 0) {
                for (int i = 0; i < memo.getAtUserList().size(); i++) {
                    MyUser mu = (MyUser) memo.getAtUserList().get(i);
                    atNames += mu.getName();
                    atUserIds += mu.getId();
                    if (i < memo.getAtUserList().size() - 1) {
                        atNames += ",";
                        atUserIds += ",";
                    }
                }
            }
            showJoin(tv_at, atNames);
        }
    }

    // 创建日程
    private void add() {
        // Times come from the tags, not the display text; a null tag becomes an empty string and
        // fails the length checks below.
        String startTime = tv_startTime.getTag() == null ? "" : tv_startTime.getTag().toString().trim();
        String endTime = tv_endTime.getTag() == null ? "" : tv_endTime.getTag().toString().trim();
        // A reminder picked in onActivityResult is stored as an Integer tag, and toString gives
        // its digits here; a null tag, set by the no-reminder choice, sends an empty tip.
        String tip = tv_before.getTag() == null ? "" : tv_before.getTag().toString().trim();
        String content = et_desc.getText().toString().trim();

        // The checks run in order and stop at the first failure, so only one toast is shown per
        // tap.
        if (content.length() < 1) {
            MessageBox.paintToast(mActivity, "请填写日程内容~");
        } else if (startTime.length() < 1) {
            MessageBox.paintToast(mActivity, "请选择开始时间");
        } else if (endTime.length() < 1) {
            MessageBox.paintToast(mActivity, "请选择结束时间");
        } else if (MyUtil.comparisonTime(startTime, endTime, null)) {
            MessageBox.paintToast(mActivity, "结束时间必须大于开始时间");
        } else {
            // The handler and the -2/-1 codes are given to the request helper; the Handler below
            // reacts to exactly these two values.
            OkHttpCommon_impl http_impl = new OkHttpCommon_impl<>(this,
                    getClass(), handler, -2, -1, myProgressDialog);
            http_impl.cacheName = null;
            http_impl.clz = null;
            http_impl.myPage = null;
            http_impl.isConvertToList = false;

            ArrayMap<String, String> arrayMap = new ArrayMap<>();
            arrayMap.put("content", content);
            arrayMap.put("startTime", startTime);
            arrayMap.put("endTime", endTime);
            arrayMap.put("tip", tip);

            if (switchButton.isSwitchOpen()) {
                arrayMap.put("state", "0");
            } else {
                arrayMap.put("state", "1");
            }

            // Empty participant and mention lists are left out of the request instead of being
            // sent as empty strings.
            if (!TextUtils.isEmpty(userIds)) {
                arrayMap.put("userIds", userIds);
            }

            if (!TextUtils.isEmpty(atUserIds)) {
                arrayMap.put("atUserIds", atUserIds);
            }

            // Create mode posts to the save endpoint with no id; edit mode adds the memo id and
            // posts to update.
            if (memo == null) {
                http_impl.TAG = getClass().getSimpleName() +"新建日程";
                myProgressDialog.showDialogBox("新建日程...");
                http_impl.request(arrayMap, "https://www.schedule.example/phone/workPlan/save.action");
            } else {
                arrayMap.put("id", memo.getId());

                // The memo is changed before the request; the Handler returns this memo to the
                // caller on success.
                memo.setUserIds(userIds);
                memo.setNames(names);

                // Only edits are checked against the current time; when MyUtil.DateComparison
                // returns true for the start, the update is not sent.
                boolean isEnd = MyUtil.DateComparison(startTime);
                if (isEnd) {
                    MessageBox.paintToast(mActivity, "不允许开始时间小于当前时间哦");
                } else {
                    myProgressDialog.showDialogBox("修改日程...");
                    http_impl.TAG = getClass().getSimpleName() +"修改日程";
                    http_impl.request(arrayMap, "https://www.schedule.example/phone/workPlan/update.action");
                }
            }
        }
    }

    /**
     * Shows a name list in a compact form: none gives "无", up to three names are shown in full,
     * and longer lists are cut.
     */
    private void showJoin(TextView textView, String checkNames) {
        String[] userNames = checkNames.split(",");
        if (userNames == null) {
            userNames = new String[0];
        }

        // "".split(",") gives one empty element, so the isEmpty check is what catches an empty
        // list.
        if (TextUtils.isEmpty(checkNames) || userNames.length < 1) {
            textView.setText("无");
        } else if (userNames.length < 2) {
            textView.setText(checkNames);
        } else {
            String who = "";
            // With 2 or 3 names the loop rebuilds the same comma-joined string.
            if (userNames.length <= 3) {
                for (int i = 0; i < userNames.length; i++) {
                    if (TextUtils.isEmpty(who)) {
                        who = userNames[i];
                    } else {
                        who = who + "," + userNames[i];
                    }
                }
            } else {
                // Only the first three names are kept, followed by the total count: "a,b,c,d,e"
                // becomes "a,b,c...（5）".
                for (int i = 0; i < 3; i++) {
                    if (TextUtils.isEmpty(who)) {
                        who = userNames[i];
                    } else {
                        who = who + "," + userNames[i];
                    }
                }
                who += "...（" + userNames.length + "）";
            }

            textView.setText(who);
        }
    }

    /**
     * 提醒
     */
    static String showTip(int min) {
        String str = "";
        if (min == 0) {
            str = "事件发生时";
        } else if (min == 60) {
            str = "1小时前";
        } else if (min == 120) {
            str = "2小时前";
        } else if (min == 1440) {
            str = "1天前";
        } else if (min == 2880) {
            str = "提前2天提醒";
        } else if (min == -1) {
            str = "无";
        } else {
            str = min + "分钟前";
        }
        return str;
    }

    /**
     * 退出当前页
     */
    private void exitActivity() {
        // An empty description leaves at once; otherwise a confirm dialog comes first, and
        // finish() runs only if the user confirms.
        if (TextUtils.isEmpty(et_desc.getText().toString())) {
            finish();
        } else {
            myProgressDialog.showDialog("确定退出新建日程？", true,
                    new MyProgressDialog.DialogListener() {

                        @Override
                        public void onDialogClickListener(boolean confirm, String returnStr) {
                            if (confirm) {
                                finish();
                            }
                        }
                    });
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        try {
            // Only the first back-key event is handled, and it returns true so the default back
            // action does not also close the screen.
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                exitActivity();
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Handles the two codes given to the request helper: -2 shows the "err" text from the message
     * data, -1 means success.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(final Message msg) {
            switch (msg.what) {
                case -2:
                    MessageBox.paintToast(mActivity, msg.getData().getString("err"));
                    break;
                case -1:
                    // 通知刷新日程数据
                    Intent intentheartbeat = new Intent(MyConstant.refrushRicheng);
                    sendBroadcast(intentheartbeat);

                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("memo", memo);
                    intent.putExtras(bundle);
                    // The caller's "requestCode" extra is used as the result code, and is 0 when
                    // absent.
                    setResult(getIntent().getIntExtra("requestCode", 0), intent);
                    finish();
                    break;
            }
            super.handleMessage(msg);
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            // Exceptions in any branch, including a null data Intent, are caught and printed, and
            // the form is left as it was.
            if (requestCode == 13) { // 提醒
                String resultName = data.getStringExtra("name");
                String id = data.getStringExtra("id");
                tv_before.setText(resultName);
                // The picker's "id" is the choice index. Indexes 2 to 8 map to 5, 10, 15, 30, 60,
                // 120 and 1440 minutes, 1 maps to 0 and 0 clears the tag; any other index keeps
                // the previous tag.
                int time = Integer.parseInt(id);
                if (time == 0) {
                    // 无提醒，提醒时间为空
                    tv_before.setTag(null);
                } else if (time == 1) {
                    // 事件发生时，提醒时间为事件发生时间
                    tv_before.setTag(0);
                } else if (time == 2) {
                    tv_before.setTag(5);
                } else if (time == 3) {
                    tv_before.setTag(10);
                } else if (time == 4) {
                    tv_before.setTag(15);
                } else if (time == 5) {
                    tv_before.setTag(30);
                } else if (time == 6) {
                    tv_before.setTag(60);
                } else if (time == 7) {
                    tv_before.setTag(120);
                } else if (time == 8) {
                    tv_before.setTag(1440);
                }
            } else if (requestCode == 14) { // 参与人
                List<MyUser> list = (List<MyUser>) data.getSerializableExtra("list");
                // Both strings are reset before rebuilding, so the picker's result replaces the
                // earlier participant list instead of adding to it.
                names = "";
                userIds = "";
                if (list != null && list.size() > 0) {
                    for (int i = 0; i < list.size(); i++) {
                        MyUser mu = list.get(i);
                        names += mu.getName();
                        userIds += mu.getId();
                        if (i < list.size() - 1) {
                            names += ",";
                            userIds += ",";
                        }
                    }
                }
                showJoin(tv_join, names);
            } else if (requestCode == 15) { // 提到谁
                List<MyUser> list = (List<MyUser>) data.getSerializableExtra("list");
                // Reset in the same way, so the mentions become exactly what the picker returned.
                atNames = "";
                atUserIds = "";
                if (list != null && list.size() > 0) {
                    for (int i = 0; i < list.size(); i++) {
                        MyUser mu = list.get(i);
                        atNames += mu.getName();
                        atUserIds += mu.getId();
                        if (i < list.size() - 1) {
                            atNames += ",";
                            atUserIds += ",";
                        }
                    }
                }
                showJoin(tv_at, atNames);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
