/*
 * Form for creating or editing a project contract with an amount and a contract number. When a
 * Contract extra is passed, its values prefill the form and the update endpoint is called with the
 * contract id. Otherwise the save endpoint is called with the project id. On success the activity
 * returns the caller's requestCode extra as its result and finishes.
 */
package com.belledor.om.project.activity;

import android.os.Handler;
import android.os.Message;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.belledor.om.R;
import com.belledor.om.base.BaseActivity;

import common.MessageBox;
import common.MyUtil;

import java.text.DecimalFormat;

import model.Contract;

import net.OkHttpCommon_impl;

public class SignContractActivity extends BaseActivity implements View.OnClickListener {

  @BindView(R.id.et_money) EditText et_money;
  @BindView(R.id.et_numbering) EditText et_numbering;
  @BindView(R.id.tv_projectName) TextView tv_projectName;
  private String projectId;
  private String projectName;
  private Contract contract;
  private boolean isUpdate;

  @Override
  protected int setLayout() {
    return R.layout.activity_sign_contract;
  }

  @Override
  protected String setUmengTitle() {
    return "合同签订";
  }

  @Override
  protected void initTop() {
    setTitle(setUmengTitle());
    isUpdate = getIntent().getBooleanExtra("isUpdate", false);
    btn_right.setVisibility(View.VISIBLE);
    iv_right.setVisibility(View.GONE);
    tv_right.setVisibility(View.VISIBLE);
    tv_right.setText("提交");
    // The submit button is shown only when the "isUpdate" extra is true. This is separate from
    // whether a Contract extra switches the form into edit mode.
    if (!isUpdate) btn_right.setVisibility(View.INVISIBLE);
  }

  @Override
  protected void initView() {
    btn_right.setOnClickListener(this);
    projectId = getIntent().getStringExtra("id");
    projectName = getIntent().getStringExtra("projectName");
    contract = (Contract) getIntent().getSerializableExtra("Contract");
    if (contract != null) {
      setTitle("修改合同");
      // With "0.##" the amount shows at most two decimals and no trailing zeros: 1500.50 becomes
      // "1500.5" and 2000.00 becomes "2000".
      DecimalFormat df = new DecimalFormat("0.##");
      et_money.setText(df.format(contract.getAmount()));
      et_numbering.setText(contract.getContractNO());
    }
    MyUtil.getFilter(this, et_money, 2, 7);
    tv_projectName.setText(projectName);
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.btn_right://提交
        signContract();
        break;
    }
  }

  private void signContract() {
    String money = et_money.getText().toString();
    String numbering = et_numbering.getText().toString();
    // The trimmed text is checked so that whitespace-only input is rejected, but the untrimmed
    // strings are what get sent.
    if (TextUtils.isEmpty(money.trim())) {
      MessageBox.paintToast(this, "请填写合同金额");
    } else if (TextUtils.isEmpty(numbering.trim())) {
      MessageBox.paintToast(this, "请填写合同编号");
    } else {
      saveContract(money, numbering);
    }
  }

  private void saveContract(String money, String numbering) {
    // The dialog is given to the request and closed in the handler, whether the request succeeds
    // or fails.
    myProgressDialog.showDialogBox();
    OkHttpCommon_impl http_impl = new OkHttpCommon_impl<>(this, getClass(), handler, -2, -1, myProgressDialog);
    http_impl.cacheName = null;
    http_impl.clz = null;
    http_impl.myPage = null;
    http_impl.isConvertToList = true;
    http_impl.TAG = getClass().getSimpleName() + "保存合同：\t";
    ArrayMap<String, String> arrayMap = new ArrayMap<>();
    arrayMap.put("contractNO", numbering);
    arrayMap.put("amount", money);
    // A new contract is linked by projectId, while an existing one is identified by its own id.
    if (contract == null) arrayMap.put("projectId", projectId);
    else arrayMap.put("id", contract.getId());
    http_impl.request(arrayMap, contract == null ? "http://www.app-server.example/phone/projContract/save.action" :
      "http://www.app-server.example/phone/projContract/update.action");
  }

  private Handler handler = new Handler() {
    @Override
    public void handleMessage(Message msg) {
      switch (msg.what) {
        case -1:
          // The caller's "requestCode" extra is used as the result code. If it is absent the value
          // is -1, which equals Activity.RESULT_OK.
          setResult(getIntent().getIntExtra("requestCode", -1));
          SignContractActivity.this.finish();
          break;
        case -2:
          MessageBox.paintToast(SignContractActivity.this, msg.getData().getString("err"));
          break;
      }
      myProgressDialog.closeProgressDialog();
      super.handleMessage(msg);
    }
  };

}
