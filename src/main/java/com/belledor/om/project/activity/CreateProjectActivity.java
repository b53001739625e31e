/*
 * Collects a project's name, amount, description, client, participants, start and end times and
 * reminder, then posts them to the server to create a new project or to update the one passed in
 * as the "detail" extra. initView reads the intent extras and pre-fills the form. onClick opens
 * pickers and child screens, and their answers come back through onActivityResult into the client,
 * tipTime and listJoin fields. Start and end times are kept in two forms on their TextViews: a
 * readable label as the text and a "yyyy-MM-dd HH:mm" string as the tag, and only the tag is
 * validated and sent. saveProject checks the form, creartProject sends it, and handler closes the
 * screen or shows the server error.
 */
package com.belledor.om.project.activity;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.belledor.om.R;
import com.belledor.om.base.BaseActivity;
import com.belledor.om.client.activity.MyClientActivity;
import com.belledor.om.contacts.ContactsListActivity;
import com.belledor.om.tab4.ProjectTypeListActivity;

import common.DateTimePickDialogUtil;
import common.MessageBox;
import common.MyProgressDialog;
import common.MyUtil;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import model.Client;
import model.MyUser;
import model.ProjectNewDetail;
import model.TipTime;

import net.OkHttpCommon_impl;

/**
 * 新建项目或者编辑项目
 */
public class CreateProjectActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.tv_client)
    TextView tv_client;
    @BindView(R.id.tv_join)
    TextView tv_join;
    @BindView(R.id.tv_start_time)
    TextView tv_start_time;
    @BindView(R.id.tv_end_time)
    TextView tv_end_time;
    @BindView(R.id.tv_tip_time)
    TextView tv_tip_time;
    @BindView(R.id.et_project_name)
    EditText et_project_name;
    @BindView(R.id.et_project_money)
    EditText et_project_money;
    @BindView(R.id.et_desc)
    EditText et_desc;
    @BindView(R.id.linear_client)
    LinearLayout linear_client;
    @BindView(R.id.linear_join)
    LinearLayout linear_join;
    @BindView(R.id.linear_start)
    LinearLayout linear_start;
    @BindView(R.id.linear_end)
    LinearLayout linear_end;
    @BindView(R.id.linear_tip)
    LinearLayout linear_tip;
    @BindView(R.id.btn_right)
    LinearLayout btn_right;
    @BindView(R.id.btn_left)
    LinearLayout btn_left;
    @BindView(R.id.iv_right)
    ImageView iv_right;
    @BindView(R.id.tv_right)
    TextView tv_right;

    /**
     * Both dialogs are recreated on every tap of the start or end row, and the confirm callbacks
     * read dateTime (the label) and dateTime2 (the tag value) from these instances.
     */
    private DateTimePickDialogUtil sTimeDialog = null, eTimeDialog = null;
    /**
     * Default reminder used when none is chosen; setDetail resets to the same value when the
     * edited project has neither a reminder name nor minutes, so creartProject always has a
     * tipTime to send.
     */
    private TipTime tipTime = new TipTime("无", "-1");
    private Client client;
    /**
     * Filled from the contact picker or from the edited project; getUserIds joins its ids both for
     * the picker's preselection and for the request.
     */
    private List<MyUser> listJoin; //参与人
    /**
     * Non-null only in edit mode; whether it is set decides the title, the endpoint, whether an
     * "id" parameter is sent and which success code the handler receives.
     */
    private ProjectNewDetail detail;

    @Override
    protected int setLayout() {
        return R.layout.activity_create_project;
    }

    @Override
    protected String setUmengTitle() {
        return "新建项目";
    }

    @Override
    protected void initTop() {
        // Shows the text button on the right instead of the icon; the save click is wired to
        // btn_right in setListener.
        iv_right.setVisibility(View.GONE);
        tv_right.setVisibility(View.VISIBLE);
        btn_right.setVisibility(View.VISIBLE);
    }

    @Override
    protected void initView() {
        // The listeners and the amount input filter are set up before the extras are read, because
        // they do not depend on them.
        initSetting();
        setListener();

        detail = (ProjectNewDetail) getIntent().getSerializableExtra("detail");
        client = (Client) getIntent().getSerializableExtra("client");
        // Must be created before setDetail, which appends the edited project's participants to it.
        listJoin = new ArrayList<>();
        setTitle(detail == null ? "新建项目" : "编辑项目");

        if (detail != null) {
            setDetail();
        } else {
            // In create mode the start time defaults to now, with the tag in the same format the
            // dialog writes, so saveProject's start-time check passes without touching the row.
            tv_start_time.setText(MyUtil.getDateConversion(new Date(), "yyyy年MM月dd日 HH:mm EE"));
            tv_start_time.setTag(MyUtil.getDateConversion(new Date(), "yyyy-MM-dd HH:mm"));
        }
        // Runs after setDetail, so when the edited project has a customer id the label shows that
        // customer rather than the client extra, since setDetail replaced the field.
        if (client != null) tv_client.setText(client.getName());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.linear_client: //客户
                Intent intent = new Intent(this, MyClientActivity.class);
                intent.putExtra("isSelect", true);
                intent.putExtra("requestCode", 13);
                // Uses request code 13, while onActivityResult branches on the result code and
                // reads the "client" extra when it is 13.
                startActivityForResult(intent, 13);
                break;
            case R.id.linear_join: //参与人
                Intent joinItent = new Intent(this, ContactsListActivity.class);
                // Passes the current participant ids comma-joined so the picker can preselect
                // them; result branch 15 then replaces the whole list.
                joinItent.putExtra("ids", getUserIds(listJoin));
                joinItent.putExtra("withoutSelf", true);
                joinItent.putExtra("resultCode", 15);
                startActivityForResult(joinItent, 15);
                break;
            case R.id.linear_type: //选择项目类型
                Intent intent1 = new Intent(mContext, ProjectTypeListActivity.class);
                intent1.putExtra("isSelect", true);
                intent1.putExtra("requestCode", 14);
                startActivityForResult(intent1, 14);
                break;
            case R.id.linear_start:  //点击开始时间
                // The dialog opens at the stored tag value, or at the current time when no start
                // time has been chosen.
                String sTime = (String) tv_start_time.getTag();
                if (TextUtils.isEmpty(sTime)) {
                    Calendar calendar = Calendar.getInstance();
                    DateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                    sTime = sdf.format(calendar.getTime());
                }
                sTimeDialog = new DateTimePickDialogUtil(mActivity, sTime, null);
                sTimeDialog.dateTimePicKDialog(tv_start_time, true, true, false, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int whichButton) {
                        // The tag is updated together with the text so that validation and the
                        // request use the picked value.
                        tv_start_time.setText(sTimeDialog.dateTime);
                        tv_start_time.setTag(sTimeDialog.dateTime2);
                    }
                });
                break;
            case R.id.linear_end: //点击结束时间
                // With no end time yet, the dialog starts one calendar month after the start time
                // at the same clock time; Calendar.add clamps the day, so a start on the 31st
                // opens on the 30th when the next month is shorter. Without a start tag it opens
                // at now, and if parsing fails eTime stays null and is passed as null.
                String eTime = (String) tv_end_time.getTag();
                if (TextUtils.isEmpty(eTime)) {
                    if (!TextUtils.isEmpty((String) tv_start_time.getTag())) {
                        try {
                            String sTime1 = (String) tv_start_time.getTag();
                            SimpleDateFormat df2 = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                            Date date = df2.parse(sTime1);
                            Calendar c = Calendar.getInstance();
                            c.setTime(date);
                            c.add(Calendar.MONTH, 1);
                            eTime = MyUtil.getDateConversion(c.getTime(), "yyyy-MM-dd HH:mm");
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    } else {
                        Calendar calendar = Calendar.getInstance();
                        DateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                        eTime = sdf.format(calendar.getTime());
                    }
                }

                eTimeDialog = new DateTimePickDialogUtil(this, eTime, null);
                eTimeDialog.dateTimePicKDialog(tv_end_time, true, true, false, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int whichButton) {
                        tv_end_time.setText(eTimeDialog.dateTime);
                        tv_end_time.setTag(eTimeDialog.dateTime2);
                    }
                });
                break;
            case R.id.linear_tip: //点击提醒时间
                Intent intent2 = new Intent(this, ProjectTipTimeActivity.class);
                intent2.putExtra("requestCode", 14);
                startActivityForResult(intent2, 14);
                break;
            case R.id.btn_left:
                String projectName = et_project_name.getText().toString();
                String projectDesc = et_desc.getText().toString();

                // Only the name and description count as unsaved input; changes to the amount,
                // times, client or participants exit without the confirmation.
                if (TextUtils.isEmpty(projectName) && TextUtils.isEmpty(projectDesc)) {
                    finish();
                } else {
                    myProgressDialog.showDialog("确定退出新建项目？", false, new MyProgressDialog.DialogListener() {
                        @Override
                        public void onDialogClickListener(boolean confirm, String returnStr) {
                            if (confirm) {
                                finish();
                            }
                        }
                    });
                }
                break;
            case R.id.btn_right:
                saveProject();
                break;
            default:
                break;
        }
    }

    private void setListener() {
        btn_left.setOnClickListener(this);
        btn_right.setOnClickListener(this);
        linear_client.setOnClickListener(this);
        linear_join.setOnClickListener(this);
        linear_start.setOnClickListener(this);
        linear_end.setOnClickListener(this);
        linear_tip.setOnClickListener(this);
    }

    private void initSetting() {
        MyUtil.getFilter(this, et_project_money, 2, 7);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Branches on the result code the child returns, not on the request code: 13 replaces the
        // client, 14 the reminder and 15 the participants.
        switch (resultCode) {

            case 13:
                client = (Client) data.getSerializableExtra("client");
                tv_client.setText(client.getName());
                break;
            case 14:
                tipTime = (TipTime) data.getSerializableExtra("tiptime");
                tv_tip_time.setText(tipTime.getName());
                break;
            case 15:
                // The returned users are copied into the existing listJoin; an empty result clears
                // the label instead of showing a zero count.
                List<MyUser> myUsers = (List<MyUser>) data.getSerializableExtra("list");
                listJoin.clear();
                listJoin.addAll(myUsers);
                if (listJoin.size() == 0) tv_join.setText("");
                else tv_join.setText("已选中" + listJoin.size() + "位同事");
                break;
            default:
                break;
        }
    }

    /**
     * Joins ids with commas, e.g. users with ids 3, 8 and 12 give "3,8,12", and an empty list
     * gives "". The separator is added only once the accumulator is non-empty, so empty ids at the
     * front leave no leading comma.
     */
    private String getUserIds(List<MyUser> list) {
        String ids = "";
        for (int i = 0; i < list.size(); i++) {
            if (TextUtils.isEmpty(ids)) ids = list.get(i).getId();
            else ids += "," + list.get(i).getId();
        }
        return ids;
    }

    /**
     * Pre-fills the form from detail in edit mode; initView calls it only after listJoin exists.
     */
    private void setDetail() {
        if (detail.getUserList() != null) {
            listJoin.addAll(detail.getUserList());
            tv_join.setText("已选中" + listJoin.size() + "位同事");
        }

        // The client is rebuilt from the detail's id and name only, so creartProject sends the
        // existing customerId unless another client is picked.
        if (!TextUtils.isEmpty(detail.getCustomerId())) {
            client = new Client();
            client.setId(detail.getCustomerId());
            client.setName(detail.getCustomer());
        }

        et_project_name.setText(detail.getName());
        // Zero or negative amounts leave the field empty; "0.##" drops trailing zeros and rounds
        // to two decimals, e.g. 1200.0 shows "1200" and 3.456 shows "3.46".
        if (detail.getAmount() > 0) {
            DecimalFormat df = new DecimalFormat("0.##");
            et_project_money.setText(df.format(detail.getAmount()));
        }
        et_desc.setText(detail.getContent());
        tv_client.setText(detail.getCustomer());
        tv_start_time.setText(MyUtil.getDateConversion(detail.getStartTime(), "yyyy年MM月dd日 HH:mm EE"));
        tv_start_time.setTag(MyUtil.getDateConversion(detail.getStartTime(), "yyyy-MM-dd HH:mm"));
        // The end time is optional; when it is absent the tag stays unset, and the end-time dialog
        // then defaults to a month after the start.
        if (!TextUtils.isEmpty(detail.getEndTime())) {
            tv_end_time.setText(MyUtil.getDateConversion(detail.getEndTime(), "yyyy年MM月dd日 HH:mm EE"));
            tv_end_time.setTag(MyUtil.getDateConversion(detail.getEndTime(), "yyyy-MM-dd HH:mm"));
        }

        // The default applies only when both the name and the minutes are empty; otherwise both
        // detail values are used as they are, even if one of them is empty.
        if (TextUtils.isEmpty(detail.getRemindName()) && TextUtils.isEmpty(detail.getRemindMinutes()))
            tipTime = new TipTime("无", "-1");
        else {
            tipTime = new TipTime(detail.getRemindName(), detail.getRemindMinutes());
            tv_tip_time.setText(detail.getRemindName());
        }
    }

    private void saveProject() {
        String title = et_project_name.getText().toString();
        String money = et_project_money.getText().toString();
        String info = et_desc.getText().toString();

        // The checks run in this order and stop at the first failure, showing one toast: name
        // (trimmed), start-time tag, description (trimmed); the amount and end time are optional,
        // and the untrimmed text is what gets sent.
        if (TextUtils.isEmpty(title.trim())) {
            MessageBox.paintToast(CreateProjectActivity.this, "请填写项目名称");
        } else if (TextUtils.isEmpty(((String) tv_start_time.getTag()))) {
            MessageBox.paintToast(CreateProjectActivity.this, "请选择开始时间");
        } else if (TextUtils.isEmpty(info.trim())) {
            MessageBox.paintToast(CreateProjectActivity.this, "请填写项目描述");
        } else {
            creartProject(title, info, money);
        }
    }

    /**
     * 创建项目
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // what 1 follows a successful create and only closes the screen; -1 follows a
            // successful update and also sets the "requestCode" extra (0 if absent) as the result
            // code; -2 shows the server's "err" text and keeps the screen open.
            switch (msg.what) {
                case 1:
                    String data = msg.getData().getString("value");
                    finish();
                    break;
                case -1:
                    setResult(getIntent().getIntExtra("requestCode", 0));
                    finish();
                    break;
                case -2:
                    MessageBox.paintToast(CreateProjectActivity.this, msg.getData().getString("err"));
                    break;
                default:
                    break;
            }
            // Runs for every message, closing the progress dialog opened in creartProject.
            myProgressDialog.closeProgressDialog();
            super.handleMessage(msg);
        }
    };

    private void creartProject(String name, String content, String money) {
        myProgressDialog.showProgressDialogBox();

        // Passes -2 and either 1 for a new project or -1 for an edit, the same codes handleMessage
        // branches on.
        OkHttpCommon_impl http_impl = new OkHttpCommon_impl(this, getClass(), handler, -2, detail == null ? 1 : -1, null);
        http_impl.cacheName = null;
        http_impl.clz = null;
        http_impl.myPage = null;
        http_impl.isConvertToList = false;
        http_impl.TAG = getClass().getSimpleName() + "新建项目：\t";

        ArrayMap arrayMap = new ArrayMap<>();

        // Optional keys are added only when set: id in edit mode, customerId when a client exists,
        // endTime when one was chosen and amount when typed; the required fields follow, and
        // userIds is "" when nobody is selected.
        if (detail != null) arrayMap.put("id", detail.getId());
        if (client != null) arrayMap.put("customerId", client.getId());
        if (!TextUtils.isEmpty(((String) tv_end_time.getTag())))
            arrayMap.put("endTime", tv_end_time.getTag());
        if (!TextUtils.isEmpty(money)) arrayMap.put("amount", money);
        arrayMap.put("name", name);
        arrayMap.put("remindMinutes", tipTime.getValue());
        arrayMap.put("remindName", tipTime.getName());
        arrayMap.put("content", content);
        arrayMap.put("startTime", ((String) tv_start_time.getTag()));
        arrayMap.put("userIds", getUserIds(listJoin));

        // New projects go to the save action and edits to the update action.
        http_impl.request(arrayMap, detail == null ? "http://www.server.example/phone/proj/save.action"
                : "http://www.server.example/phone/proj/update.action");
    }
}
