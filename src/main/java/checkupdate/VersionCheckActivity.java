/*
 * Downloads an update package from the URL passed in the starting intent and then hands the file
 * to the system installer. initView reads the URL, starts the download and cancels this app's
 * notifications. The download runs on a worker thread and reports back only through handler, whose
 * codes -3, -2 and -1 either update the percentage text or close the screen with a toast. When the
 * download succeeds, installApk launches the install view and finishes this activity.
 */
package checkupdate;

import android.annotation.SuppressLint;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.belledor.om.R;
import com.belledor.om.base.BaseActivity;

import java.io.File;

public class VersionCheckActivity extends BaseActivity{

	TextView loading_msg;
	ProgressBar loading_progress;
	String url;

	@Override
	protected int setLayout() {
		return R.layout.version;
	}

	@Override
	protected void initTop() {
	}

	@Override
	protected String setUmengTitle() {
		return "";
	}

	@Override
	protected void initView() {
		loading_progress = (ProgressBar) this.findViewById(R.id.loading_progress);
		// The worker thread started by downLoadApk reads url, so it must be set before that call.
		url = getIntent().getStringExtra("url");
		loading_msg=(TextView) this.findViewById(R.id.loading_msg);
		downLoadApk();
		//清楚所有的通知栏信息
        NotificationManager myNotiManager  = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
        myNotiManager.cancelAll(); 
	}

	protected void downLoadApk() {
		// Without mounted external storage nothing is downloaded; code -1 makes the handler show a
		// toast and finish the activity.
		if (!Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			Message msg = new Message();
			msg.what = -1;
			handler.sendMessage(msg);
		} else {
			// Network and file work run off the UI thread, so UI changes have to go through
			// handler rather than touching views here.
			new Thread() {
				@Override
				public void run() {
					try {
						// 获取到文件
						File apkFile = DownLoadManager.getFileFromServer(url, handler);
						Thread.sleep(1 * 1000);
						// 安装apk
						installApk(apkFile);
					} catch (Exception e) {
						handler.sendEmptyMessage(-2);
						e.printStackTrace();
					}
				}
			}.start();
		}
	}

	/**
	 * 安装apk
	 */
	protected void installApk(File file) {
		// Runs on the worker thread; ACTION_VIEW with the package-archive MIME type lets the
		// system installer open the file, and this screen closes once it has started.
		Intent intent = new Intent();
		// 执行动作
		intent.setAction(Intent.ACTION_VIEW);
		// 执行的数据类型
		intent.setDataAndType(Uri.fromFile(file),
				"application/vnd.android.package-archive");
		startActivity(intent);
		finish();
	}

	// 在程序中创建Handler属性
	public Handler handler = new Handler() {
		// 复写handlerMessage 这个方法中可以更新UI
		@SuppressLint("ShowToast")
		@Override
		public void handleMessage(android.os.Message msg) {

			// -3 carries the percentage in obj, so obj 42 shows "42%"; -2 and -1 both end the
			// activity, and any other code is ignored.
			switch (msg.what) {
			// loading...正在下载，更新进度
			case -3:
				loading_msg.setText(msg.obj+"%");
				break;
			// 下载失败，关闭页面
			case -2:
				Toast.makeText(mActivity.getApplicationContext(), "下载新版本失败",
						0).show();
				finish();
				break;
			// 提示没有SD卡，不能更新apk
			case -1:
				Toast.makeText(mActivity.getApplicationContext(),
						"SD卡不可用，版本更新失败", 0).show();
				finish();
				break;

			}
			super.handleMessage(msg);
		}
	};

}
