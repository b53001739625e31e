/*
 * Shows a full-screen reminder over the lock screen, wakes the display, starts the ringing service
 * and shakes a clock view until the user dismisses it. onCreate first closes any earlier screen
 * registered under this class name and then registers itself, so only one stays open. The volatile
 * isShake flag is shared between the UI thread and a background loop that posts the shake
 * animation. The confirm button, a second back press within two seconds, or onDestroy clears it,
 * and the first two also stop the ring service and finish. Page tracking starts in onResume and
 * ends in onPause.
 */
package com.belledor.om.tab3;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belledor.om.R;
import com.belledor.om.myService.RingService;
import com.umeng.analytics.MobclickAgent;

import common.ExitApplication;
import common.MessageBox;
import common.MyUtil;

public class DaiBanActivity extends Activity {
	PowerManager.WakeLock wakeLock;
	/**
	 * Starts at creation time, so a back press within two seconds of opening already counts as the
	 * second press and dismisses the screen.
	 */
	Long lastTime = System.currentTimeMillis();// 上次系统时间
	volatile boolean isShake;// 是否抖动
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		ExitApplication.getInstance().closeActivityByName(DaiBanActivity.class.getSimpleName());
		ExitApplication.getInstance().addActivity(this);// 添加到退出类中，用来退出系统时一并关闭
		
		super.onCreate(savedInstanceState);
		Window window = this.getWindow();
		int flags = WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
				| WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
				| WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
				| WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON;
		window.addFlags(flags);
		setContentView(R.layout.daiban);
		lightScreen();// 点亮屏幕
		
		// Stopping before starting makes the ring begin fresh even if the service is still running
		// from an earlier reminder.
		stopService(new Intent(this, RingService.class));
		startService(new Intent(this, RingService.class));// 开启响铃

		final TextView textLoading = (TextView) findViewById(R.id.msgText);
		final TextView time = (TextView) findViewById(R.id.time);
		final LinearLayout clock=(LinearLayout)findViewById(R.id.clock);
		clock.setVisibility(View.VISIBLE);
		final Animation shake=AnimationUtils.loadAnimation(this, R.anim.shake);
		isShake=true;
		// The shake is replayed every 3 seconds until isShake is cleared by the confirm button,
		// a double back press or the activity being destroyed.
		new Thread(new Runnable() {
			
			@Override
			public void run() {
				while (isShake) {
					try {
						// post hands the animation to the UI thread, because views may only be
						// touched there; this thread only schedules and sleeps.
						clock.post(new Runnable() {
							@Override
							public void run() {
								clock.startAnimation(shake);
							}
						});
						Thread.sleep(3000);
					} catch (Exception e) {
					}

				}
			}
		}).start();
		// Time and text come from the launching Intent's "time" and "content" extras, with the
		// time reformatted to hours and minutes.
		time.setText(MyUtil.showTipTime("HH:mm", getIntent().getStringExtra("time"), 0));
		textLoading.setText(getIntent().getStringExtra("content"));


		TextView confirm = (TextView) findViewById(R.id.confirm);
		confirm.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				isShake=false;
				stopService(new Intent(DaiBanActivity.this, RingService.class));
				finish();
			}
		});
	}

	/**
	 * Acquires a full wake lock that also turns the screen on, then releases it 20 seconds later
	 * through a handler on the main thread. The window flags from onCreate keep the screen on
	 * while visible, and failures here are only printed.
	 */
	private void lightScreen() {
		try {
			PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
			wakeLock = pm.newWakeLock(
					PowerManager.FULL_WAKE_LOCK
							| PowerManager.ACQUIRE_CAUSES_WAKEUP, "");
			wakeLock.acquire();
			Handler mTimeHandler = new Handler();
			mTimeHandler.postDelayed(new Runnable() {
				public void run() {
					if (wakeLock != null) {
						wakeLock.release();
					}
				}
			}, 20 * 1000// 20秒后释放唤醒锁
			);
		} catch (Exception e) {
			e.printStackTrace();

		}
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("响铃");
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("响铃");
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onDestroy() {
		isShake = false;
		super.onDestroy();
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean flag = false;
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {// 按下的如果是BACK，同时没有重复
			// Example: a press at 5000 ms stores lastTime and shows the toast; a press at 6500 ms
			// is 1500 ms later, below 2000, so ringing stops and the activity closes.
			if (System.currentTimeMillis() - lastTime < 2000) {
				moveTaskToBack(false);
				isShake = false;
				stopService(new Intent(DaiBanActivity.this, RingService.class));
				finish();				
			} else {
				lastTime = System.currentTimeMillis();
				MessageBox.paintToast(DaiBanActivity.this, "再按一次退出响铃");
			}
			// Returning true consumes every back press, so the default back handling never runs.
			flag = true;
		} else {
			flag = super.onKeyDown(keyCode, event);
		}
		return flag;
	}

}
