/*
 * Screen for booking a free demo. The user enters a company name and a phone number, and the phone
 * field starts with loginUser's username. The reserve button validates both fields and posts them
 * through OkHttpCommon_impl with message codes -2 and -1. The handler toasts the "err" text on -2.
 * On -1 it toasts the returned "value" text and closes the screen.
 */
package com.belledor.om.login;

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

import net.OkHttpCommon_impl;

/**
 * desc: 预约免费演示
 */

public class ReservationActivity extends BaseActivity implements View.OnClickListener{
    @BindView(R.id.et_company) EditText et_company;
    @BindView(R.id.et_phone) EditText et_phone;
    @BindView(R.id.tv_reserve) TextView tv_reserve;

    private Handler handler =new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case -2:
                    MessageBox.paintToast(ReservationActivity.this,msg.getData().getString("err"));
                    break;
                case -1:
                    // On success the server's "value" string is shown as-is; no parsed object is
                    // used.
                    String successStr=msg.getData().getString("value");
                    MessageBox.paintToast(ReservationActivity.this,successStr);
                    finish();
                    break;
                default:
                    break;
            }
            super.handleMessage(msg);
        }
    };

    @Override
    protected int setLayout() {
        return R.layout.activity_reservatoin;
    }

    @Override
    protected String setUmengTitle() {
        return "预约演示界面";
    }

    @Override
    protected void initTop() {
        setTitle("预约\"云帆\"免费演示");
    }

    @Override
    protected void initView() {
        tv_reserve.setOnClickListener(this);
        // The prefilled value stays editable and goes through the same checks as typed input.
        et_phone.setText(loginUser.getUsername());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tv_reserve:
                String company = et_company.getText().toString();
                String phone = et_phone.getText().toString();
                // Checks run in order and stop at the first failure with a toast; whitespace-only
                // input counts as empty.
                if(TextUtils.isEmpty(company.trim())){
                    MessageBox.paintToast(this, "请输入您的公司名称");
                    return;
                }
                if(TextUtils.isEmpty(phone.trim())){
                    MessageBox.paintToast(this, "请输入您手机号码");
                    return;
                }
                // Only the trimmed length is tested, so any 11 characters pass, for example
                // "1380000000a"; the untrimmed strings are what toReservation sends.
                if(phone.trim().length()!=11){
                    MessageBox.paintToast(this, "请输入正确的手机号码");
                    return;
                }
                toReservation(company,phone);
                break;
        }
    }

    private void toReservation(String company,String phone) {
        myProgressDialog.showDialogBox();
        // clz and cacheName are null and the type is Object, so no response parsing or caching is
        // set up; the handler reads only message strings.
        OkHttpCommon_impl<Object> http_impl = new OkHttpCommon_impl<Object>(this, getClass(), handler, -2, -1, myProgressDialog);
        http_impl.cacheName = null;
        http_impl.clz = null;
        http_impl.myPage = null;
        http_impl.isConvertToList = false;
        http_impl.TAG = getClass().getSimpleName()+"预约："+"\t";
        ArrayMap<String, String> arrayMap = new ArrayMap<>();
        arrayMap.put("company", company);
        arrayMap.put("phone", phone);
        http_impl.request(arrayMap,"http://www.server.example/phone/user/appointment.action");
    }
}
