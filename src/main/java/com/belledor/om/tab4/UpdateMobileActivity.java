/*
 * Changes the user's bound phone number in two requests. tv_send checks the new number and asks
 * the server to text a code, and tv_submit sends the number, the code and the returned sessionId.
 * Both replies arrive in one Handler keyed by message code. A sent code starts a 60-second
 * countdown that keeps tv_send unclickable. A successful update writes the number to the cached
 * user and shared preferences before finishing. Submitting before any code was sent posts an empty
 * sessionId.
 */
package com.belledor.om.tab4;

import android.content.Intent;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.belledor.om.R;
import com.belledor.om.base.BaseActivity;

import common.MessageBox;
import common.MobilesSndSms;
import common.MyConstant;
import common.MySharedPreferences;
import common.MyUtil;
import common.SystemUtil;

import net.OkHttpCommon_impl;

/**
 * 修改绑定的手机号：给新号码发验证码，验证后更新，并把新号码作为 "name" 返回给调用者
 */
public class UpdateMobileActivity extends BaseActivity implements View.OnClickListener {

	@BindView(R.id.tv_phone)
	TextView tv_phone;
	@BindView(R.id.et_phone)
	EditText et_phone;
	@BindView(R.id.et_code)
	EditText et_code;
	@BindView(R.id.tv_send)
	TextView tv_send;
	@BindView(R.id.tv_submit)
	TextView tv_submit;

	private MyCount mc;
	/**
	 * Seconds shown on tv_send. It is reset to 60 whenever a countdown starts or ends, and MyCount
	 * lowers it by one per tick.
	 */
	private int tick = 60;
	/**
	 * Filled from the send-code reply and passed back on update. It stays empty until a reply
	 * parses successfully.
	 */
	private String sessionId = "";
	/**
	 * Set only when an update is submitted, so the success branch stores the number that was
	 * actually sent, not whatever et_phone holds by then.
	 */
	private String newPhone = "";

	@Override
	protected int setLayout() {
		return R.layout.update_mobile;
	}

	@Override
	protected String setUmengTitle() {
		return "修改手机号";
	}

	@Override
	protected void initTop() {
		setTitle(setUmengTitle());
		btn_right.setVisibility(View.INVISIBLE);
	}

	@Override
	protected void initView() {
		tv_phone.setText("当前手机号：" + getIntent().getStringExtra("phone"));
		tv_send.setOnClickListener(this);
		tv_submit.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		String phone = et_phone.getText().toString().trim();
		switch (v.getId()) {
			case R.id.tv_send:
				if (checkPhone(phone)) {
					// Disabled before the request so repeated taps send one code. A -3 reply or
					// the end of the countdown makes it clickable again.
					tv_send.setClickable(false);
					sendCode(phone);
				}
				break;
			case R.id.tv_submit:
				String code = et_code.getText().toString().trim();
				if (checkPhone(phone)) {
					if (TextUtils.isEmpty(code)) {
						MessageBox.paintToast(this, "请输入验证码");
					} else {
						updatePhone(phone, code);
					}
				}
				break;
		}
	}

	/**
	 * Returns true only for a non-empty number that MyUtil.isPhone accepts and that differs from
	 * the "phone" extra. Otherwise it shows the matching toast and returns false. onClick has
	 * already trimmed the input.
	 */
	private boolean checkPhone(String phone) {
		if (phone.length() < 1) {
			MessageBox.paintToast(this, "请输入新手机号码");
		} else if (!MyUtil.isPhone(phone)) {
			MessageBox.paintToast(this, "手机号码不正确");
		} else if (phone.equals(getIntent().getStringExtra("phone"))) {
			MessageBox.paintToast(this, "新手机号与当前手机号相同");
		} else {
			return true;
		}
		return false;
	}

	/**
	 * Codes: 1 code sent (data.sessionId), -3 sending failed, 2 phone updated, -2 update failed.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case 1:
					tick = 60;
					if (mc != null) {
						// Cancels any running countdown first so two timers never lower the shared
						// tick at once.
						mc.cancel();
					}
					// MyCount(60000, 1000) calls onTick about once a second for 60 seconds and
					// then calls onFinish.
					mc = new MyCount(60000, 1000);
					mc.start();
					MessageBox.paintToast(UpdateMobileActivity.this, "发送验证码成功");
					// The toast and countdown above run even if the reply cannot be parsed;
					// sessionId then keeps its old value.
					try {
						JSONObject json = JSON.parseObject(msg.getData().getString("value"));
						sessionId = json.getString("sessionId");
					} catch (Exception e) {
						e.printStackTrace();
					}
					MyUtil.showSoftInputMethod(et_code, UpdateMobileActivity.this, true);
					break;
				case -3:
					MessageBox.paintToast(UpdateMobileActivity.this, msg.getData().getString("err"));
					tv_send.setClickable(true);
					break;
				case 2:
					loginUser.setUsername(newPhone);
					// Both the serialized user under MyConstant.user and the separate "phone" key
					// are rewritten, so later reads from either one see the new number.
					MySharedPreferences.setMessage(sp, MyConstant.user, JSON.toJSONString(loginUser));
					MySharedPreferences.setMessage(sp, "phone", newPhone);
					MessageBox.paintToast(UpdateMobileActivity.this, "手机号修改成功");
					Intent intent = new Intent();
					intent.putExtra("name", newPhone);
					// The result code is taken from the caller's "requestCode" extra and defaults
					// to 10.
					setResult(getIntent().getIntExtra("requestCode", 10), intent);
					finish();
					break;
				case -2:
					MessageBox.paintToast(UpdateMobileActivity.this, msg.getData().getString("err"));
					break;
			}
			super.handleMessage(msg);
		}
	};

	private void sendCode(String phone) {
		myProgressDialog.showDialogBox();
		// The two codes after the handler are the failure (-3) and success (1) values that the
		// handler switches on; updatePhone uses -2 and 2 the same way.
		OkHttpCommon_impl http_impl = new OkHttpCommon_impl(this, getClass(), handler, -3, 1, myProgressDialog);
		http_impl.cacheName = null;
		http_impl.clz = null;
		http_impl.myPage = null;
		http_impl.isConvertToList = false;
		http_impl.TAG = getClass().getSimpleName() + "发送验证码：\t";
		ArrayMap<String, String> map = new ArrayMap<>();
		map.put("deviceId", MyUtil.getDeviceId(this));
		map.put("clientType", "android");
		map.put("phoneType", SystemUtil.GetPhoneModel());
		map.put("phone", phone);
		map.put("sendType", MobilesSndSms.BOUND_PHONE);
		http_impl.request(map, "http://www.app-server.example/phone/user/sendSms.action");
	}

	private void updatePhone(String phone, String code) {
		newPhone = phone;
		myProgressDialog.showDialogBox("正在提交...");
		OkHttpCommon_impl http_impl = new OkHttpCommon_impl(this, getClass(), handler, -2, 2, myProgressDialog);
		http_impl.cacheName = null;
		http_impl.clz = null;
		http_impl.myPage = null;
		http_impl.isConvertToList = false;
		http_impl.TAG = getClass().getSimpleName() + "修改手机号：\t";
		http_impl.sessionId = sessionId;
		ArrayMap<String, String> map = new ArrayMap<>();
		map.put("phone", phone);
		map.put("sessionId", sessionId);
		map.put("validateCode", code);
		http_impl.request(map, "http://www.app-server.example/phone/user/updatePhone.action");
	}

	/**
	 * 验证码重新获取倒计时
	 */
	private class MyCount extends CountDownTimer {
		public MyCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);
		}

		@Override
		public void onFinish() {
			tv_send.setText("获取验证码");
			tv_send.setClickable(true);
			tick = 60;
		}

		@Override
		public void onTick(long millisUntilFinished) {
			// The count is lowered before it is shown, so the first tick displays 59s. The guard
			// keeps a negative count off the button if more than 60 ticks arrive.
			tick--;
			if (tick >= 0) {
				tv_send.setText("重新获取(" + tick + "s)");
			}
		}
	}

	@Override
	protected void onDestroy() {
		// Cancelling the timer stops onTick and onFinish from touching views after the activity is
		// gone.
		super.onDestroy();
		if (mc != null) {
			mc.cancel();
		}
	}
}
