/*
 * Shows a full-screen loading overlay with a message, set up through static fields. Callers use
 * loadingActivity, which stores the message, the close-on-tap flag and optionally the size flag in
 * static fields before starting the activity. onCreate then reads those fields to pick a layout
 * and fill the text. Every instance adds itself to the shared activityList, and close() later
 * finishes and removes all of them. Because the settings are static, each launch overwrites the
 * last one, and a flag a call does not set keeps its earlier value.
 */
package common;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belledor.om.R;

import java.util.LinkedList;
import java.util.List;

/**
 * 描述:加载进度弹窗页面
 * 
 */
public class Comm_ProgressActivity extends Activity implements View.OnClickListener {
	/**
	 * 存放多个Activity的List
	 */
	public static List activityList = new LinkedList<Activity>();
	/**
	 * 显示提示信息的文本控件
	 */
	public static TextView textLoading;
	/**
	 * 提示信息
	 */
	public static String activityString = null;
	/**
	 * 判断是否点击为关闭该界面
	 */
	public static boolean touchClose = false;
	/**
	 * 是否显示大窗
	 */
	public static boolean maxDailog = true;

	/**
	 * 弹出加载进度弹窗页面
	 * 
	 * @param fromActivity
	 *            来自
	 * @param activityString
	 *            提示信息
	 * @param touchClose
	 *            是否可点击关闭该页面
	 */
	public static void loadingActivity(Activity fromActivity, String activityString, boolean touchClose) {
		// The static fields must be set before startActivity, because onCreate reads them instead
		// of intent extras.
		Intent i = new Intent(fromActivity, Comm_ProgressActivity.class);
		Comm_ProgressActivity.activityString = activityString;
		Comm_ProgressActivity.touchClose = touchClose;
		// FLAG_ACTIVITY_CLEAR_TOP reuses an overlay already in the task and clears the activities
		// above it, rather than stacking a second one.
		i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		fromActivity.startActivity(i);
	}

	/**
	 * 弹出加载进度弹窗页面
	 * 
	 * @param fromActivity
	 *            来自
	 * @param activityString
	 *            提示信息
	 * @param touchClase
	 *            是否可点击关闭该页面
	 * @param maxDailog
	 *            是否显示大窗
	 */
	public static void loadingActivity(Activity fromActivity, String activityString, boolean touchClase, boolean maxDailog) {
		// Unlike the three-argument overload, this one also sets maxDailog. That value then stays
		// in effect for later three-argument calls.
		Intent i = new Intent(fromActivity, Comm_ProgressActivity.class);
		Comm_ProgressActivity.activityString = activityString;
		Comm_ProgressActivity.touchClose = touchClase;
		Comm_ProgressActivity.maxDailog = maxDailog;
		i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		fromActivity.startActivity(i);
	}

	/**
	 * 关闭多个Activity
	 */
	public static void close() {
		// The finished activities are gathered first and removed after the loop, so the list is
		// not changed while it is walked by index.
		List removeList = new LinkedList<Activity>();
		for (int i = 0; i < activityList.size(); i++) {// 遍历栈
			try {
				Activity activity = (Activity) activityList.get(i);
				System.out.println("关闭" + activity.toString());
				// If one entry throws, the exception is printed and the loop goes on with the
				// rest. That entry is not added to removeList, so it stays in activityList.
				activity.finish();
				removeList.add(activity);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		try {
			activityList.removeAll(removeList);
		} catch (Exception e) {
			e.printStackTrace();

		}
		removeList.clear();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		MyUtil.setFullScreen(this);
		// Registers this instance so that close() can finish it, even from code that holds no
		// reference to it.
		activityList.add(this);
		super.onCreate(savedInstanceState);
		// Picks the big layout or the small one from the static maxDailog flag. It starts out
		// true.
		if (maxDailog) {
			System.out.println("大窗");
			setContentView(R.layout.comm_progressactivity);
		} else {
			System.out.println("小窗");
			setContentView(R.layout.comm_progressactivity_smal);
		}
		init();
	}

	/**
	 * 初始化
	 */
	private void init() {
		LinearLayout bg_layout = (LinearLayout) findViewById(R.id.bg_layout);
		// An alpha of 180 out of 255 makes the background partly see-through over the screen
		// underneath.
		bg_layout.getBackground().setAlpha(180);
		// The tap-to-close listener is attached only when touchClose was requested. Otherwise
		// tapping the overlay does nothing.
		if (touchClose) {
			LinearLayout rightMenuLayout = (LinearLayout) findViewById(R.id.right_menu_layout);
			rightMenuLayout.setOnClickListener(this);
		}
		// Stored in a static field so that the message view can be reached without a reference to
		// the activity.
		textLoading = (TextView) findViewById(R.id.textLoading);
		textLoading.setText(activityString);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.right_menu_layout:
			finish();
			break;
		default:
			break;
		}
	}
}
