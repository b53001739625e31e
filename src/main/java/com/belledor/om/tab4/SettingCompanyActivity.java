/*
 * Company settings screen that lets the user edit the company name and taxpayer ID through an
 * input dialog, and turn the use of staff IDs on or off. Each change posts one form field to the
 * server through OkHttpCommon_impl. On success the value is set on the shared loginUser object,
 * which is then written to preferences as JSON under MyConstant.user. The name and tax ID edits
 * take their results in inline IHttpURLs callbacks, while the staff ID switch gets its results
 * through the Handler by message code.
 */
package com.belledor.om.tab4;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.hyphenate.easeui.widget.EaseSwitchButton;
import com.belledor.om.R;
import com.belledor.om.base.BaseActivity;

import common.MessageBox;
import common.MyConstant;
import common.MyProgressDialog;
import common.MySharedPreferences;
import common.MyUtil;

import net.IHttpURLs;
import net.OkHttpCommon_impl;

public class SettingCompanyActivity extends BaseActivity {
	@BindView(R.id.tv_company)
	TextView tv_company;
	@BindView(R.id.ll_company)
	LinearLayout ll_company;

	@BindView(R.id.btn_payTaxesNom)
	TextView btn_payTaxesNom;
	@BindView(R.id.soundSwitch)
	EaseSwitchButton soundSwitch;

	@Override
	protected int setLayout() {
		return R.layout.setting_company;
	}

	@Override
	protected String setUmengTitle() {
		return "公司设置";
	}

	@Override
	protected void initTop() {
		setTitle(setUmengTitle());
	}

	@Override
	protected void initView() {
		// The screen is filled from loginUser, the logged-in user held on BaseActivity, so it
		// shows whatever that object last held.
		tv_company.setText(loginUser.getCompanyName());
		ll_company.setOnClickListener(new View.OnClickListener() { // 绑定
					@Override
					public void onClick(View arg0) {
						// Only a confirmed dialog sends a request; the current company name is
						// passed to the dialog together with the hint text.
						myProgressDialog.showInputDialog(30, -1,
								"公司名称", true,
								new MyProgressDialog.DialogListener() {

									@Override
									public void onDialogClickListener(boolean confirm,
											String returnStr) {
										if (confirm) {
											myProgressDialog.showDialogBox(
													"正在修改...");
											OkHttpCommon_impl http_impl = new OkHttpCommon_impl(mContext, getClass(), new IHttpURLs() {
												@Override
												public void despatch(Object o, Object ob) {

												}

												@Override
												public void despatch(Object o) {
													// The success work touches views, so it is posted to
													// the UI thread; loginUser changes only after the
													// server reports success, so a failed request keeps
													// the old name.
													mActivity.runOnUiThread(new Runnable() {
														@Override
														public void run() {
															tv_company.setText(returnStr);
															loginUser.setCompanyName(returnStr);
															// The whole loginUser is serialized, not just the
															// name, so preferences keep one complete user
															// record.
															MySharedPreferences.setMessage(sp,
																	MyConstant.user,
																	JSON.toJSONString(loginUser));

															MessageBox.paintToastLong(
																	mActivity, "修改成功！");
															myProgressDialog
																	.closeProgressDialog();
														}
													});
												}

												@Override
												public void handleErrorInfo(String err) {
													myProgressDialog.closeProgressDialog();
													// A null or empty error text falls back to a generic
													// retry message.
													MessageBox.showOnUiThreadMsg(
															mActivity,
															TextUtils.isEmpty(
																	err) ? "修改失败，请重试" : err);
												}
											});
											// No cache, result class, paging or list conversion is
											// set, since despatch ignores the returned object.
											http_impl.cacheName = null;
											http_impl.clz = null;
											http_impl.myPage = null;
											http_impl.isConvertToList = false;
											http_impl.TAG = getClass().getSimpleName() + "修改公司名称";

											ArrayMap<String, String> arrayMap = new ArrayMap<>();
											arrayMap.put("name", returnStr);
											// The new name is the single form field, sent under
											// the key name.
											http_impl.request(arrayMap, "http://www.office-app.example/phone/company/updateName.action");
										}
									}
								}, "请输入公司名称...",
								loginUser.getCompanyName());
					}
				});

		MyUtil.showDrawable(mActivity, btn_payTaxesNom, -1, R.drawable.img_go, 25, 22);
		btn_payTaxesNom.setOnClickListener(new View.OnClickListener() { // 绑定
					@Override
					public void onClick(View arg0) {
						// Same flow as the name edit, but the dialog gets 20 and 144 in place of
						// 30 and -1, and the stored tax ID is passed with the hint.
						myProgressDialog.showInputDialog(20, 144,
								"纳税人识别号", true,
								new MyProgressDialog.DialogListener() {

									@Override
									public void onDialogClickListener(boolean confirm,
											String returnStr) {
										if (confirm) {
											myProgressDialog.showDialogBox(
													"正在修改...");
											OkHttpCommon_impl http_impl = new OkHttpCommon_impl(mContext, getClass(), new IHttpURLs() {
												@Override
												public void despatch(Object o, Object ob) {

												}

												@Override
												public void despatch(Object o) {
													myProgressDialog.closeProgressDialog();
													mActivity.runOnUiThread(new Runnable() {
														@Override
														public void run() {
															// No view on this screen shows the tax ID, so only
															// loginUser and preferences are updated.
															loginUser.setCompanyTaxID(returnStr);
															MySharedPreferences.setMessage(sp,
																	MyConstant.user,
																	JSON.toJSONString(loginUser));

															MessageBox.paintToastLong(
																	mActivity, "修改成功！");
														}
													});
												}

												@Override
												public void handleErrorInfo(String err) {
													myProgressDialog.closeProgressDialog();
													MessageBox.showOnUiThreadMsg(
															mActivity,
															TextUtils.isEmpty(
																	err) ? "修改失败，请重试" : err);
												}
											});
											http_impl.cacheName = null;
											http_impl.clz = null;
											http_impl.myPage = null;
											http_impl.isConvertToList = false;
											http_impl.TAG = getClass().getSimpleName() + "纳税人识别号";

											ArrayMap<String, String> arrayMap = new ArrayMap<>();
											// The tax ID is the only field sent, under the key
											// taxID.
											arrayMap.put("taxID", returnStr);
											http_impl.request(arrayMap, "http://www.office-app.example/phone/company/updateTaxID.action");
										}
									}
								}, "请输入纳税人识别号...",
								loginUser.getCompanyTaxID());
					}
				});

// 设置是否使用工号
		if (loginUser.getStaffIDEnable() == 1) {
			// The starting position follows loginUser: 1 means on, and any other value means off.
			soundSwitch.openSwitch();
		} else {
			soundSwitch.closeSwitch();
		}
		soundSwitch.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// A click flips both the switch and loginUser at once, before the server replies;
				// the handler's -3 case then saves loginUser, so preferences get the new value
				// only when the request succeeds.
				if (loginUser.getStaffIDEnable() == 1) {
					soundSwitch.closeSwitch();
					loginUser.setStaffIDEnable(0);
					updateStaffIDEnable("0");
				} else {
					soundSwitch.openSwitch();
					loginUser.setStaffIDEnable(1);
					updateStaffIDEnable("1");
				}
			}
		});
	}

	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case -1:
					MessageBox.paintToast(mActivity, "设置成功！");
					break;
				case -2:// 请求失败
					MessageBox.paintToast(mActivity,
							TextUtils.isEmpty(msg.getData().getString("err")) ? "操作失败" : msg.getData().getString("err"));
					break;
				case -3:// 请求成功，保存用户信息
					// Saves BaseActivity.loginUser, the same object the switch click already
					// changed.
					MySharedPreferences.setMessage(sp, MyConstant.user, JSON.toJSONString(BaseActivity.loginUser));
					break;
				default:
					break;
			}
		}
	};

	private void updateStaffIDEnable(String enable) {
		myProgressDialog.showDialogBox();
		// The codes -2 and -3 match the failure and success cases of handler; the progress dialog
		// is handed to the request, and this method does not close it.
		OkHttpCommon_impl http_impl = new OkHttpCommon_impl(mContext, getClass(), handler, -2, -3, myProgressDialog);
		http_impl.cacheName = null;
		http_impl.clz = null;
		http_impl.myPage = null;
		http_impl.isConvertToList = false;
		http_impl.TAG = getClass().getSimpleName() + "修改是否启用工号";

		ArrayMap<String, String> arrayMap = new ArrayMap<>();
		// The value is "0" or "1", the same as the int just set on loginUser.
		arrayMap.put("enable", enable);
		http_impl.request(arrayMap, "http://www.office-app.example/phone/user/updateStaffIDEnable.action");
	}
}
