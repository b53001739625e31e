/*
 * Drives a verification-code flow behind a send button. A click checks the phone number, gets a
 * code and posts it to the handler. The code is either generated here and texted through
 * SmsManager, or requested from the server. The handler stores the code, sets isSend and starts a
 * 60-second countdown. That countdown relabels the button and polls unread inbox messages to fill
 * the code box. isSend turns further clicks into a toast until the countdown's onFinish clears it.
 * The send methods only install click listeners, so one of them must be called before the button
 * works.
 */
package common;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.v4.util.ArrayMap;
import android.telephony.SmsManager;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.belledor.om.R;

import java.security.SecureRandom;
import java.util.List;

import mybroadcast.ChangerTabReceiver;

import net.IHttpURLs;
import net.OkHttpCommon_impl;

public class MobilesSndSms {
	// 发送短信按
	TextView textViewSend;
	/**
	 * 0标识未注册 1标识注册
	 */
    public static final String  NOT_REGISTER="0";
    public static final String  REGISTER_CODE="1";
    
    public static final String  BOUND_PHONE="2";
    
    public static final boolean NOT_VALIDATE =false;
    public static final boolean VALIDATE=true;
    /**
     * 验证码发出
     */
	public boolean isSend = false;
	/**
	 * 验证码显示
	 */
	EditText showEditText;
	/**
	 * 验证码
	 */
	public String code = "";
	/**
	 * Kept so startTime can cancel a running countdown before starting a new one.
	 */
	public CountDownTimer countDownTimer;
	Context context;
	Activity activity;
	String phoneNum = "";
	MyProgressDialog spd;
	public ChangerTabReceiver receiver;
	/**
	 * Sent as the sendType request parameter; the constructor overwrites this default.
	 */
	String sendType = "1";
	String isRegister = "0";

	/**
	 * 
	 * @param activity
	 * @param context
	 * @param textViewSend
	 *            发送按钮
	 * @param showEditText
	 *            验证码编辑框
	 * @param sendType
	 *            发送类型
	 * @param isRegister
	 *            注册状态
	 **/
	public MobilesSndSms(Activity activity, Context context,
			TextView textViewSend, EditText showEditText, String sendType,
			String isRegister) {
		this.context = context;
		this.activity = activity;
		this.textViewSend = textViewSend;
		this.showEditText = showEditText;
		this.sendType = sendType;
		this.isRegister = isRegister;
		spd = new MyProgressDialog(activity);

		// read() returns a message body only when it equals code, which is still empty here, so
		// the box starts empty.
		this.showEditText.setText(read());
	}

	/**
	 * 本地
	 * 
	 * @param phone
	 */
	public void sendByLocation(final TextView phone) {
		textViewSend.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// The number is read when the button is clicked, not when the listener is
				// installed.
				phoneNum = phone.getText().toString();
				if (!isSend) {
					code = "";
					if (phoneNum != null
							&& phoneNum.length() > 0
							&& MyUtil.isPhone(phoneNum)) {
						// Local path: the code is generated on the device and texted straight to
						// the number; message -3 then starts the countdown.
						String code = sendSms();

						Message msg = new Message();
						msg.what = -3;
						msg.getData().putString("code", code);
						handler.sendMessage(msg);
					} else {
						MessageBox.paintToast(activity, "请输入正确的手机号码");
					}
				} else {
					MessageBox.paintToast(activity, "验证码已发出");
				}
			}
		});

	}

	/**
	 * 服务器
	 * */
	public void SendByServices(final TextView phone, final String sendPhone) {
		textViewSend.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {

				// A non-null sendPhone takes priority over the text field.
				if(sendPhone!=null)
				{
					phoneNum = sendPhone;
				}else 
				{
					phoneNum = phone.getText().toString();
				}
				// Clears the code box on every click, including clicks refused because a code is
				// already out.
				showEditText.setText(""); 
				if (!isSend) {
					code = "";
					if (phoneNum != null
							&& phoneNum.length() > 0
							&& MyUtil.isPhone(phoneNum)) {
						// The dialog is closed in handleErrorInfo or despatch(Object), and again
						// by the handler when it gets the message.
						spd.showDialogBox("请稍后...");
						OkHttpCommon_impl http_impl = new OkHttpCommon_impl<>(
								activity, this.getClass(), new IHttpURLs() {
	
									@Override
									public void handleErrorInfo(String err) {
										spd.closeProgressDialog();
										Message msg = new Message();
										msg.what = -2;
										msg.getData().putString("err", err);
										handler.sendMessage(msg);
									}
	
									@Override
									public void despatch(Object o,
											Object showLoading) {
	
									}
	
									@Override
									public void despatch(Object o) {
	
										spd.closeProgressDialog();
										try {
											Message msg = new Message();
											msg.what = -3;
											// A response that does not parse as JSON lands in the
											// catch and is reported through message -2 as a format
											// error.
											JSONObject json = JSON.parseObject(o
													.toString());
											msg.getData().putString("code",
													json.getString("code"));
	
											// The sessionId is saved under the key sessionId in
											// the private data preferences before the code is
											// posted.
											SharedPreferences sp = context
													.getSharedPreferences(
															"data",
															Context.MODE_PRIVATE);
											// 我的SessionId
	
											MySharedPreferences.setMessage(sp,
													"sessionId",
													json.getString("sessionId"));

											handler.sendMessage(msg);
										} catch (Exception e) {

											Message msg = new Message();
											msg.what = -2;
											msg.getData().putString("err",
													"数据格式不正确");
											handler.sendMessage(msg);
										}

									}
								});
						http_impl.cacheName = null;
						http_impl.clz = null;
						http_impl.myPage = null;
						http_impl.isConvertToList = false;// 是否转化为列表
						// Inside the listener, this is the anonymous OnClickListener, so the tag
						// uses that class's name, not MobilesSndSms.
						http_impl.TAG = this.getClass().getSimpleName()
								+ "发送验证码";

						// Request fields: device id, client type, phone model, target number and
						// the send type given to the constructor.
						ArrayMap<String, String> arrayMap = new ArrayMap<String, String>();
						arrayMap.put("deviceId",
								MyUtil.getDeviceId(activity));
						arrayMap.put("clientType", "android");
						arrayMap.put("phoneType", SystemUtil.GetPhoneModel());
						arrayMap.put("phone", phoneNum);
						arrayMap.put("sendType", sendType);
						http_impl.request(
								arrayMap,
								"http://www.app-server.example/phone/user/sendSms.action");


					} else {
						MessageBox.paintToast(activity, "请输入正确的手机号码");
					}
				} else {
					MessageBox.paintToast(activity, "验证码已发出");
				}
			}
		});

	}

	/**
	 * 计时器
	 */
	public void startTime() {
		// 定时器
		if (countDownTimer != null) {
			countDownTimer.cancel();
		}
		// 60000 ms counted in 1000 ms ticks; the button shows the whole seconds left, so 45000 ms
		// remaining displays 45 秒.
		countDownTimer = new CountDownTimer(60000, 1000) {
			public void onTick(long millisUntilFinished) {
				textViewSend.setText(millisUntilFinished / 1000 + " 秒");
				MyUtil.SystemOut("等待短信...");

				// On each tick, unless the box already holds the code, read() scans the unread
				// inbox and the code is filled in once a matching message is found.
				if (!showEditText.getText().toString().equals(code)) {
					String body = read();
					if (body != null & body.length() > 0) {
						showEditText.setText(code);
						MessageBox.paintToastLong(activity,
								"已为你自动填入验证码了哦！");
					}
				}

			}

			// Ending the countdown allows sending again and clears the code box.
			public void onFinish() {
				isSend = false;
				showEditText.setText("");
				textViewSend.setText("获取验证码");

			}
		};
		countDownTimer.start();
	}

	/**
	 * Bound to the Looper of the thread that creates this object; message -3 carries a code and -2
	 * an error text from either send path.
	 */
	public Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case -3:
				// -3: the code arrives in the bundle under the key code.
				code = msg.getData().getString("code");
				startTime();

				String imei = SystemUtil.getIMEI(context);
				// For the two listed IMEI values the toast also shows the code.
				if ("352000000000001".equals(imei)
						|| "352000000000002".equals(imei)) {
					MessageBox.paintToastLong(activity, "验证码已发出请注意查收"
							+ code);
				} else {
					MessageBox.paintToastLong(activity, "验证码已发出请注意查收");
				}
				MyUtil.showSoftInputMethod(showEditText, context, false);
				// Set after the countdown starts, so later clicks are refused until onFinish.
				isSend = true;
				break;
			case -2:
				String err = msg.getData().getString("err");
				MessageBox.paintToast(activity, err);

				break;
			default:
				break;
			}
			// Runs for every message, so the progress dialog is closed after success and after
			// failure.
			spd.closeProgressDialog();
			super.handleMessage(msg);
		}
	};

	/**
	 * 读信息
	 */
	private String read() {
		// Scans unread inbox messages, newest first, for one that names this app. It returns the
		// extracted code part when that equals the current code, and an empty string otherwise.
		String[] projection = new String[] { "_id", "address", "person",
				"body" };
		Cursor cusor = null;
		String body = "";
		try {
			cusor = context.getContentResolver().query(
					Uri.parse("content://sms/inbox"), projection, "read=?",
					new String[] { "0" }, "date desc");
			if (cusor == null) {
				return "";
			}
			boolean isReturn = true;
			while (cusor.moveToNext() && isReturn) {
				int index_Body = cusor.getColumnIndex("body");
				if (index_Body == -1)
					continue;

				body = cusor.getString(index_Body);
				boolean bl = body.contains(context.getResources().getString(R.string.app_name));

				// Takes the four characters after the label 验证码：, so the body 【App】验证码：123456
				// yields 1234. If the label is absent, indexOf gives -1 and the cut starts at
				// index 3. An exception here ends the scan with an empty result.
				if (bl & body.length() > 9) {
					int index = body.indexOf("验证码：") + 4;
					body = body.substring(index, index + 4);
					MyUtil.SystemOut("code length:" + code.length() + "    body length:" + body.length());
				}
				// Returns only on an exact, non-empty match with code, closing the cursor first.
				if (code.equals(body) && body.length() > 0) {
					cusor.close();
					return body;
				}

			}

		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			// 关闭资源
			if (cusor != null || !cusor.isClosed()) {
				cusor.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}

	/**
	 * 发送短信
	 */
	private String sendSms() {
		MyUtil.SystemOut(phoneNum);
		// The code is sent in the form 【app name】验证码：code and returned so the handler can store
		// it.
		String code = getRandom();
		SmsManager smsManager = SmsManager.getDefault();

		String sent_sms_action = "SENT_SMS_ACTION";
		Intent sentIntent = new Intent(sent_sms_action);
		PendingIntent sentPI = PendingIntent.getBroadcast(context, 0,
				sentIntent, 0);
		// Each call registers new receivers on context for both the sent and the delivered action.
		context.registerReceiver(new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {

			}
		}, new IntentFilter(sent_sms_action));

		String delivered_sms_action = "DELIVERED_SMS_ACTION";
		Intent deliverIntent = new Intent(delivered_sms_action);
		PendingIntent deliverPI = PendingIntent.getBroadcast(context, 0,
				deliverIntent, 0);
		context.registerReceiver(new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				// A delivery report for any part raises a short toast.
				Toast.makeText(context, "验证码接收成功", Toast.LENGTH_SHORT).show();
			}
		}, new IntentFilter(delivered_sms_action));
		// divideMessage splits text too long for one SMS into parts; each part is sent with the
		// same sent and delivery intents.
		List<String> texts = smsManager.divideMessage("【"
				+ context.getResources().getString(R.string.app_name) + "】"
				+ "验证码：" + code);
		for (String text : texts) {
			smsManager.sendTextMessage(phoneNum, null, text, sentPI, deliverPI);
		}
		return code;
	}

	/**
	 * 获取6位随机数
	 * 
	 * @return String
	 */
	private String getRandom() {
		String random = "";
		// nextDouble in [0,1) maps to [1,10), and times 100000 that gives 100000 to 999999, always
		// six digits; 0.5 gives 550000.
		random = (int) ((new SecureRandom().nextDouble() * 9 + 1) * 100000) + "";
		return random;

	}
}
