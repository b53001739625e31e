/*
 * Records a payment received against a project, or edits an existing one passed as the "receipt"
 * extra. initView reads the project id, the receipt and the still-unpaid amount from the intent.
 * The time row opens a picker that writes a label to tv_time's text and the value to send to its
 * tag. The submit button validates the amount and time, creartToll posts them, and handler closes
 * the screen on success or shows the server error.
 */
package com.belledor.om.project.activity;

import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.belledor.om.R;
import com.belledor.om.base.BaseActivity;

import common.DateTimePickDialogUtil;
import common.MessageBox;
import common.MyUtil;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;

import model.Receipt;

import net.OkHttpCommon_impl;

public class CreateTollActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.et_money)
    EditText et_money;
    @BindView(R.id.linear_time)
    LinearLayout linear_time;

    private DateTimePickDialogUtil sTimeDialog = null;
    private Receipt receipt;
    private String projectId;
    /**
     * Upper limit for the entered amount; it defaults to -1 when the extra is missing, and then
     * any amount above -1 is refused.
     */
    private double projectMoneyNo;

    @Override
    protected int setLayout() {
        return R.layout.activity_create_toll;
    }

    @Override
    protected String setUmengTitle() {
        return "新增收款";
    }

    @Override
    protected void initTop() {
        setTitle(setUmengTitle());
        btn_right.setVisibility(View.VISIBLE);
        tv_right.setVisibility(View.VISIBLE);
        iv_right.setVisibility(View.GONE);
        // Replaces the right button's icon with a text label.
        tv_right.setText("提交");
    }

    @Override
    protected void initView() {
        projectId = getIntent().getStringExtra("id");
        receipt = (Receipt) getIntent().getSerializableExtra("receipt");
        projectMoneyNo = getIntent().getDoubleExtra("projectMoneyNo", -1);

        if (receipt != null) {
            setTitle("修改收款");
            // In edit mode the stored amount and time pre-fill the form; the tag holds the
            // receipt's time string as received, not reformatted, and it is sent back unchanged
            // unless a new time is picked.
            et_money.setText(receipt.getAmount() + "");
            tv_time.setText(MyUtil.getDateConversion(receipt.getReceiptTime(), "yyyy年MM月dd日 HH:mm EE"));
            tv_time.setTag(receipt.getReceiptTime());
        }
        MyUtil.getFilter(this, et_money, 2, 7);
        btn_right.setOnClickListener(this);
        linear_time.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.linear_time:
                // The picker opens at the current tag value, or at now when no time is set.
                String sTime = (String) tv_time.getTag();
                if (TextUtils.isEmpty(sTime)) {
                    Calendar calendar = Calendar.getInstance();
                    DateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                    sTime = sdf.format(calendar.getTime());
                }
                sTimeDialog = new DateTimePickDialogUtil(mActivity, sTime, null);
                sTimeDialog.dateTimePicKDialog(tv_time, true, true, true, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int whichButton) {
                        tv_time.setText(sTimeDialog.dateTime);
                        tv_time.setTag(sTimeDialog.dateTime2);
                    }
                });
                break;
            case R.id.btn_right:
                String money = et_money.getText().toString();
                String time = (String) tv_time.getTag();
                // The checks stop at the first failure: blank amount, amount above projectMoneyNo,
                // then missing time. The comparison parses the untrimmed text; e.g. with 500
                // unpaid, "600" is refused and "500" passes.
                if (TextUtils.isEmpty(money.trim())) {
                    MessageBox.paintToast(CreateTollActivity.this, "请填写收款金额");
                } else if (Double.valueOf(money) > projectMoneyNo) {
                    MessageBox.paintToast(CreateTollActivity.this, "所填金额超出项目未收金额");
                } else if (time == null || TextUtils.isEmpty(time.trim())) {
                    MessageBox.paintToast(CreateTollActivity.this, "请选择收款时间");
                } else {
                    creartToll(time, money);
                }
                break;
        }
    }

    /**
     * 收款的创建和编辑
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // -1 is the success code given in creartToll: it sets the "requestCode" extra (0 if
            // absent) as the result and closes; -2 shows the server's "err" text. Every message
            // closes the progress dialog.
            switch (msg.what) {
                case -1:
                    setResult(getIntent().getIntExtra("requestCode", 0));
                    finish();
                    break;
                case -2:
                    MessageBox.paintToast(CreateTollActivity.this, msg.getData().getString("err"));
                    break;
            }
            myProgressDialog.closeProgressDialog();
            super.handleMessage(msg);
        }
    };

    private void creartToll(String receiptTime, String amount) {
        myProgressDialog.showProgressDialogBox();

        OkHttpCommon_impl http_impl = new OkHttpCommon_impl(this, getClass(), handler, -2, -1, null);
        http_impl.cacheName = null;
        http_impl.clz = null;
        http_impl.myPage = null;
        http_impl.isConvertToList = false;
        http_impl.TAG = getClass().getSimpleName() + "保存收款记录：\t";

        ArrayMap<String, String> arrayMap = new ArrayMap<>();
        // A new receipt is tied to the project id, while an edit sends only the receipt id; the
        // endpoint switches between save and update on the same condition.
        if (receipt != null) arrayMap.put("id", receipt.getId());
        else arrayMap.put("projectId", projectId);
        arrayMap.put("receiptTime", receiptTime);
        arrayMap.put("amount", amount);

        http_impl.request(arrayMap, receipt == null ? "http://www.server.example/phone/projReceipt/save.action"
                : "http://www.server.example/phone/projReceipt/update.action");
    }
}
