/*
 * Downloads an update package over HTTP into a fixed file on external storage and returns that
 * file, sending the caller's handler whole-number percentages as bytes arrive. A status other than
 * 200 throws before any file is opened, and the finally blocks close both streams and disconnect
 * the connection on success or failure.
 */
package checkupdate;

import android.os.Environment;
import android.os.Handler;
import android.os.Message;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 下载新版本安装包到存储卡，下载中向 handler 发送 what=-3、obj=已下载的百分比。
 */
public class DownLoadManager {

	public static File getFileFromServer(String url, Handler handler) throws Exception {
		// 通知栏传来的是 VersionEntity 的相对下载地址，与 VersionDialog 一样接在更新服务器后面
		if (url.startsWith("/")) {
			url = "https://www.updates.example" + url;
		}
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		conn.setConnectTimeout(5000);
		conn.setReadTimeout(30000);
		try {
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				throw new Exception("下载失败：" + conn.getResponseCode());
			}
			// When the server gives no length, getContentLength is -1, so no progress messages are
			// sent but the file is still written in full.
			int total = conn.getContentLength();
			File file = new File(Environment.getExternalStorageDirectory(), "update.apk");
			InputStream is = new BufferedInputStream(conn.getInputStream());
			FileOutputStream fos = new FileOutputStream(file);
			try {
				byte[] buffer = new byte[8192];
				int len;
				long done = 0;
				int lastPercent = -1;
				while ((len = is.read(buffer)) != -1) {
					fos.write(buffer, 0, len);
					done += len;
					if (total > 0) {
						int percent = (int) (done * 100 / total);
						// 百分比变化时才通知，避免刷屏
						if (percent != lastPercent) {
							lastPercent = percent;
							Message msg = new Message();
							msg.what = -3;
							msg.obj = percent;
							handler.sendMessage(msg);
						}
					}
				}
			} finally {
				fos.close();
				is.close();
			}
			return file;
		} finally {
			conn.disconnect();
		}
	}
}
