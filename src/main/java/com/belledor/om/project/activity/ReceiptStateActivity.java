/*
 * Shows what has been collected for a project. The contract amount comes from the intent and the
 * receipts come from the server. The screen shows the total received and the outstanding amount,
 * which is the contract amount minus the sum of all receipt amounts. The add button (only shown
 * when isUpdate) and a row tap (only for accountant role 1) open CreateTollActivity with request
 * 13 and the current outstanding amount. A result code of 13 reloads the list. A long press by
 * role 1 deletes a receipt after confirmation, and reply -3 then reloads the list so the totals
 * are worked out again. The left button and the back key close the screen with the caller's
 * "requestCode" as the result code.
 */
package com.belledor.om.project.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.util.ArrayMap;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.BindView;

import com.belledor.om.R;
import com.belledor.om.base.BaseActivity;
import com.belledor.om.project.adapter.ProjectReceiptAdapter;
import com.belledor.om.widget.NoScrollListView;

import common.MessageBox;
import common.MyProgressDialog;
import common.MyUtil;

import java.util.ArrayList;
import java.util.List;

import model.MyUser;
import model.Receipt;

import net.OkHttpCommon_impl;

/**
 * 收款情况
 */
public class ReceiptStateActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {
    @BindView(R.id.tv_projectName)
    TextView tv_projectName;
    @BindView(R.id.tv_projectMoneyAll)
    TextView tv_projectMoneyAll;
    @BindView(R.id.tv_projectMoneyShou)
    TextView tv_projectMoneyShou;
    @BindView(R.id.tv_projectMoneyNo)
    TextView tv_projectMoneyNo;
    @BindView(R.id.listView)
    NoScrollListView listView;
    @BindView(R.id.view_receipt)
    View view_receipt;
    @BindView(R.id.tv_receipt)
    TextView tv_receipt;
    /**
     * Read from the "isUpdate" extra and false when it is absent. It controls only whether the add
     * button is shown.
     */
    private boolean isUpdate;//是否允许编辑
    private String projectName, projectId;
    private List<Receipt> receipts;
    private ProjectReceiptAdapter adapter;
    /**
     * projectMoney defaults to -1 when the "projectMoney" extra is missing. projectMoneyNo is
     * worked out again on every list reply.
     */
    private double projectMoney,//合同金额
            projectMoneyNo;//待收金额

    @Override
    protected int setLayout() {
        return R.layout.activity_receipt_state;
    }

    @Override
    protected String setUmengTitle() {
        return "收款情况";
    }

    @Override
    protected void initTop() {
        setTitle(setUmengTitle());
        isUpdate = getIntent().getBooleanExtra("isUpdate", false);
        btn_right.setVisibility(View.VISIBLE);
        iv_right.setImageResource(R.drawable.img_add);
        btn_right.setOnClickListener(this);
        btn_left.setOnClickListener(this);
        // INVISIBLE keeps the button's space in the title bar but hides it and makes it ignore
        // taps.
        if (!isUpdate) {
            btn_right.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected void initView() {

        projectId = getIntent().getStringExtra("id");
        projectName = getIntent().getStringExtra("projectName");
        projectMoney = getIntent().getDoubleExtra("projectMoney", -1);

        tv_projectName.setText(projectName);
        tv_projectMoneyAll.setText(MyUtil.formatRMB(projectMoney));

        receipts = new ArrayList<>();
        adapter = new ProjectReceiptAdapter(this, receipts);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        listView.setOnItemLongClickListener(this);

        // The receipt list and the user profile load run at the same time. The handler tells the
        // replies apart by code, -1 for the list and 8 for the user.
        getReceiptList();

        loadPorsonal(false, handler, 200, 8);
    }

    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case -2:
                    MessageBox.paintToast(ReceiptStateActivity.this, msg.getData().getString("err"));
                    break;
                case 8:
                    // Replaces loginUser, which onItemClick and onItemLongClick check for the
                    // accountant role.
                    loginUser = (MyUser) msg.getData().getSerializable("value");
                    break;
                case -1:
                    List<Receipt> list = (List<Receipt>) msg.getData().getSerializable("list");
                    if (list != null) {
                        receipts.clear();
                        receipts.addAll(list);
                        adapter.notifyDataSetChanged();
                    }
                    // Runs even when the list is null, so the totals are then based on the
                    // receipts already shown.
                    calculationMoney();
                    break;
                case -3:
                    // After a delete the whole list is fetched again, so the totals are recomputed
                    // from the server's data.
                    getReceiptList();
                    break;
            }
            // Closes the progress dialog that getReceiptList and deleteReceipt open, after any
            // reply.
            myProgressDialog.closeProgressDialog();
            super.handleMessage(msg);
        }
    };

    //计算待收金额
    private void calculationMoney() {
        double shouMoney = 0;
        // The received-amount header and divider appear only when there is at least one receipt.
        if (receipts.size() > 0) {
            view_receipt.setVisibility(View.VISIBLE);
            tv_receipt.setVisibility(View.VISIBLE);
        } else {
            view_receipt.setVisibility(View.GONE);
            tv_receipt.setVisibility(View.GONE);
        }
        for (int i = 0; i < receipts.size(); i++) {
            shouMoney += receipts.get(i).getAmount();
        }

        // Example: a contract of 10000 with receipts of 3000 and 2500 gives shouMoney 5500 and
        // projectMoneyNo 4500. If the receipts add up to more than the contract, the result is
        // negative.
        projectMoneyNo = projectMoney - shouMoney;

        tv_projectMoneyShou.setText(MyUtil.formatRMB(shouMoney));
        tv_projectMoneyNo.setText(MyUtil.formatRMB(projectMoneyNo));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_right:
                Intent intent = new Intent(this, CreateTollActivity.class);
                intent.putExtra("requestCode", 13);
                intent.putExtra("id", projectId);
                // Passes the outstanding amount computed from the latest list reply.
                intent.putExtra("projectMoneyNo", projectMoneyNo);
                startActivityForResult(intent, 13);
                break;
            case R.id.btn_left:
                setResult(getIntent().getIntExtra("requestCode", -1));
                finish();
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
        // Only accountant role 1 can open a receipt for editing. For any other role a tap does
        // nothing.
        if (loginUser.getAccountantRole() == 1) {//财务角色才有权限编辑收款记录
            Intent intent = new Intent(this, CreateTollActivity.class);
            intent.putExtra("requestCode", 13);
            intent.putExtra("id", projectId);
            intent.putExtra("projectMoneyNo", projectMoneyNo);
            intent.putExtra("receipt", receipts.get(position));
            startActivityForResult(intent, 13);
        }
    }


    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, final int position, long id) {
        if (loginUser.getAccountantRole() != 1) {
            MessageBox.paintToast(ReceiptStateActivity.this, "你没有权限删除收款记录");
        } else {
            myProgressDialog.showDialog("是否删除该收款记录？", false, new MyProgressDialog.DialogListener() {
                @Override
                public void onDialogClickListener(boolean isConfirm, String value) {
                    if (isConfirm) {
                        // The receipt id is looked up when the user confirms, using the position
                        // of the long-pressed row.
                        deleteReceipt(receipts.get(position).getId());
                    }
                    myProgressDialog.closeProgressDialog();
                }
            });
        }
        // Returning true consumes the long press, so no normal click follows it.
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The list is reloaded only when the result code is 13, the same value sent as the
        // "requestCode" extra to CreateTollActivity.
        switch (resultCode) {
            case 13:
                getReceiptList();
                break;
        }
    }

    //手机返回键 上一页
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Closes the screen the same way as btn_left, with the caller's "requestCode" as the
        // result code.
        if (keyCode == event.KEYCODE_BACK) {
            setResult(getIntent().getIntExtra("requestCode", -1));
            finish();
        }
        return false;
    }

    /**
     * 收款情况列表
     */
    private void getReceiptList() {
        // The dialog opened here is closed by the handler when any reply arrives.
        myProgressDialog.showProgressDialogBox();
        OkHttpCommon_impl http_impl = new OkHttpCommon_impl(this, getClass(), handler, -2, -1, null);
        http_impl.cacheName = null;
        http_impl.clz = Receipt.class;
        http_impl.myPage = null;
        http_impl.isConvertToList = true;
        http_impl.TAG = getClass().getSimpleName() + "保存收款记录：\t";
        ArrayMap<String, String> arrayMap = new ArrayMap<>();
        arrayMap.put("projectId", projectId);
        http_impl.request(arrayMap, "https://www.oa-app.example/phone/projReceipt/list.action");
    }

    /**
     * 删除收款记录
     */
    private void deleteReceipt(String receiptId) {
        myProgressDialog.showProgressDialogBox();
        // Passes -3 as the success code. The handler ignores the reply body for that code and
        // reloads the list.
        OkHttpCommon_impl http_impl = new OkHttpCommon_impl(this, getClass(), handler, -2, -3, null);
        http_impl.cacheName = null;
        http_impl.clz = Receipt.class;
        http_impl.myPage = null;
        http_impl.isConvertToList = true;
        http_impl.TAG = getClass().getSimpleName() + "保存收款记录：\t";
        ArrayMap<String, String> arrayMap = new ArrayMap<>();
        arrayMap.put("id", receiptId);
        http_impl.request(arrayMap, "https://www.oa-app.example/phone/projReceipt/delete.action");
    }
}
