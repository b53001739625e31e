/*
 * Base for the app's screens. onCreate registers the activity with ExitApplication, sets the
 * layout from setLayout and restores the logged-in user from the "data" preferences. It then binds
 * ButterKnife, wires the shared top bar and runs the subclass hooks initTop, initView and
 * initView(Bundle) in that order. A receiver for the "update.photo" broadcast keeps the static
 * loginUser and its stored JSON in step with profile edits; it is unregistered in onDestroy.
 * onResume and onPause report page start and end to MobclickAgent and JPushInterface.
 * loadPorsonalByUserId fetches a profile through OkHttpCommon_impl, and the result arrives through
 * the given Handler.
 */
package com.belledor.om.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.util.ArrayMap;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSON;
import com.belledor.om.R;
import com.umeng.analytics.MobclickAgent;

import common.ExitApplication;
import common.MyConstant;
import common.MyProgressDialog;
import common.MySharedPreferences;
import common.MyUtil;
import common.StatusBarUtil;
import common.SystemUtil;

import model.MyUser;

import mybroadcast.ChangerTabReceiver;

import net.OkHttpCommon_impl;

public abstract class BaseActivity extends AppCompatActivity {
	protected Context mContext;
	protected Activity mActivity;
	protected MyProgressDialog myProgressDialog;

	private ChangerTabReceiver receiverPhoto;


	protected TextView tv_msg,tv_right;
	protected TextView unread_point;

	protected ImageView iv_left, iv_right; //左右
	/** 顶部左右按钮 */
	protected LinearLayout btn_left, btn_right;
	/**顶部赋值*/
	protected String titleStr="";

	// sharedpreferences
	protected SharedPreferences sp;
	protected boolean isLoginStatus;
	/**
	 * Static, so every activity shares one instance. It is replaced whenever an activity starts
	 * while logged in; otherwise it keeps its last value, initially an empty MyUser.
	 */
	public static MyUser loginUser = new MyUser();	//用户信息


	//初始化View
	protected abstract void initView();
	protected abstract String setUmengTitle();
	protected abstract void initTop();

	protected abstract int setLayout();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// closeActivity returns true by default, so ExitApplication is asked to close by this
		// screen's simple class name before the new instance is added; subclasses can override it
		// to skip that step.
		if (closeActivity()) {
			ExitApplication.getInstance().closeActivityByName(this.getClass().getSimpleName());
		}
		ExitApplication.getInstance().addActivity(this);
		super.onCreate(savedInstanceState);
		mContext = this;
		mActivity = this;
		// The content view must be set before ButterKnife.bind and baseTop, since both look up
		// views in this layout.
		setContentView(setLayout());
		sp = getSharedPreferences("data", MODE_PRIVATE);
		//加载提示
		myProgressDialog = new MyProgressDialog(this);
		//登录信息
		isLoginStatus = sp.getBoolean(MyConstant.isLogin, false);
		if (isLoginStatus){
			try {
				loginUser = JSON.parseObject(sp.getString(MyConstant.user, "{}"),MyUser.class);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		ButterKnife.bind(this);
		// baseTop runs before initTop, so subclasses can use the top bar fields; those fields stay
		// null when the layout lacks the ids.
		baseTop();
		initTop();
		initView();
		initView(savedInstanceState);
		setBarColor(this,R.color.white_color,R.color.blue_color_normal,true);

		//用户信息更新
		receiverPhoto = new ChangerTabReceiver();
		IntentFilter filter2 = new IntentFilter("update.photo");// 设置要接收的Action
		registerReceiver(receiverPhoto, filter2);// 注册Receiver
		// Each broadcast copies the name, phone and path extras into loginUser and rewrites the
		// stored user JSON, so later readers of the preferences see the change. A missing extra
		// sets its field to null.
		receiverPhoto.setOnChangerListener(new ChangerTabReceiver.OnChangerListener() {
			@Override
			public void onPagerChanger(Intent intent) {
				try {
					String name = intent.getStringExtra("name");
					String phone = intent.getStringExtra("phone");
					String path = intent.getStringExtra("path");
					loginUser.setName(name);
					loginUser.setPhoto(path);
					loginUser.setUsername(phone);
					MySharedPreferences.setMessage(sp,MyConstant.user, JSON.toJSONString(loginUser));
				} catch (Exception e) {
					e.printStackTrace();
				}
				String intentAction = intent.getAction();
				MyUtil.SystemOut(intentAction);
			}
		});
	}

	/**
	 * Optional hook, run right after initView() with the saved state; empty by default.
	 */
	protected void initView(Bundle savedInstanceState) {

	}

	protected boolean closeActivity() {
		return true;
	}

	/**
	 * 设置状态栏颜色
	 * isLightMode：true 为浅色模式，false深色模式
	 */
	protected void setBarColor(Activity app,int lightColor,int errorColor,boolean isLightMode){
		// When StatusBarLightMode returns 0, the error color is used. Otherwise, with isLightMode
		// false, the Flyme-specific or generic mode call runs first, and lightColor is applied in
		// every case of this branch.
		if (StatusBarUtil.StatusBarLightMode(app)==0){
			StatusBarUtil.setStatusBarColor(app,errorColor);
		}else{
			if (isLightMode) {
				StatusBarUtil.setStatusBarColor(app, lightColor);
			} else {
				if (MyUtil.isFlyme()) {
					StatusBarUtil.StatusBarDarkMode(app, 0x0002);
				} else {
					StatusBarUtil.StatusBarLightMode(app);
				}
			}
			StatusBarUtil.setStatusBarColor(app, lightColor);
		}
	}
	/***********顶部视图及返回按钮************/
	private void baseTop() {

		btn_left = (LinearLayout) findViewById(R.id.btn_left);
		btn_right = (LinearLayout) findViewById(R.id.btn_right);
		tv_msg = (TextView) findViewById(R.id.tv_msg);
		unread_point = (TextView) findViewById(R.id.unread_point);
		tv_right = (TextView) findViewById(R.id.tv_right);
		iv_left = (ImageView) findViewById(R.id.iv_left);
		iv_right = (ImageView) findViewById(R.id.iv_right);
		// The back button is optional per layout; when present, it hides the soft keyboard before
		// finishing.
		if(btn_left != null) {
			btn_left.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					MyUtil.closeSoftInputMethod((Activity) mContext,mContext);
					finish();
				}
			});
		}

	}

	//加载个人信息
	protected void loadPorsonal(boolean showDialog,Handler handler, int errWhat, int successWhat) {
		// Passes a null user id, which requests the logged-in user's own profile.
		loadPorsonalByUserId(null,showDialog,handler,errWhat,successWhat);
	}
	protected void loadPorsonalByUserId(String userId,boolean showDialog,Handler handler, int errWhat, int successWhat) {
		if (showDialog){
			myProgressDialog.showDialogBox();
		}
		OkHttpCommon_impl http_impl = new OkHttpCommon_impl(BaseActivity.this,getClass(),handler, errWhat, successWhat,myProgressDialog);
		// Only a request for the logged-in user (no id, or the id equals loginUser's) sets
		// cacheName to MyConstant.user, the key the stored login uses; requests for other users
		// leave it unset.
		if (TextUtils.isEmpty(userId)||loginUser.getId().equals(userId)){
			http_impl.cacheName = MyConstant.user;
		}
		http_impl.clz = MyUser.class;
		http_impl.myPage = null;
		http_impl.isConvertToList = false;
		http_impl.TAG = this.getClass().getSimpleName()+"用户信息";
		// Device details are always sent; userId is added only when one is given.
		ArrayMap<String, String> arrayMap = new ArrayMap<>();
		arrayMap.put("deviceId",MyUtil.getDeviceId(this));
		arrayMap.put("clientType", "android");
		arrayMap.put("phoneType", SystemUtil.GetPhoneModel());
		if (!TextUtils.isEmpty(userId)){
			arrayMap.put("userId",userId);
		}
		http_impl.request(arrayMap, "http://www.server.example/phone/user/get.action");
	}


	/**
	 * 友盟统计
	 */
	@Override
	protected void onResume() {
		super.onResume();
		String titleUMeng = setUmengTitle();
		// A null or empty title falls back to the simple class name, and onPause applies the same
		// rule, so onPageStart and onPageEnd always get matching names.
		if (titleUMeng==null||titleUMeng.length()<1){
			titleUMeng = this.getClass().getSimpleName();
		}
		MyUtil.SystemOut("onResume友盟统计："+titleUMeng);
		//友盟
		MobclickAgent.onPageStart(titleUMeng); //手动统计页面
		MobclickAgent.onResume(this);          //统计时长
		//JPush
		JPushInterface.onResume(this);
	}
	@Override
	protected void onPause() {
		super.onPause();
		// Hides the soft keyboard whenever the screen leaves the foreground.
		MyUtil.closeSoftInputMethod(BaseActivity.this,this);
		String titleUMeng = setUmengTitle();
		if (titleUMeng==null||titleUMeng.length()<1){
			titleUMeng = this.getClass().getSimpleName();
		}
		MyUtil.SystemOut("onPause友盟统计："+titleUMeng);
		MobclickAgent.onPageEnd(titleUMeng);
		MobclickAgent.onPause(this);
		JPushInterface.onPause(this);
	}

	/**
	 * Stores the title even when the layout has no tv_msg, so titleStr can still be read later.
	 */
	protected void setTitle(String title) {
		titleStr = title;
		if (tv_msg != null) {
			tv_msg.setText(titleStr);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// receiverPhoto is null only if onCreate stopped before creating it, so the receiver is
		// unregistered only when it exists.
		if(receiverPhoto != null) {
			unregisterReceiver(receiverPhoto);
		}
	}



}
