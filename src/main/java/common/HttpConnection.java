/*
 * Sends one form-encoded HTTP POST on a background thread and hands the response text or an error
 * message to an IHttpListener. The constructor stores the URL, listener and context and reads the
 * app versionCode; setParams supplies the form fields before start launches HttpThread, which
 * calls send. A status-200 body goes to decode, while other statuses and every caught exception
 * become a message passed to handleError.
 */
package common;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import net.IHttpListener;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

public class HttpConnection {
	/**
	 * Created on first use by httpConnectClient and reused by later sends on the same instance.
	 */
	private DefaultHttpClient httpClient = null;
	private List<NameValuePair> params;
	private Map<String, Object> addHeadInfo;
	private String url;
	private String errStr = "";
	private int responsecode;
	private IHttpListener	processor;
	private HttpThread		httpthread;
	/**
	 * Volatile because the worker thread clears it.
	 */
	private volatile boolean bRun = true;
	Context context;
	/**
	 * Used as the version header when the package lookup fails.
	 */
	String version = "135";

	public HttpConnection(String url,  IHttpListener processor,Context context) {
		this.url = url;
		this.processor = processor;
		this.context = context;
		try {
			PackageManager packageManager = context.getPackageManager();
			PackageInfo packInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
			version = packInfo.versionCode + "";
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 以 POST 方式向服务器发送参数，并处理返回结果
	 * 
	 */
	public void send() throws Throwable {
		boolean bErr = false;
		try {
			HttpPost request = new HttpPost(url);
			httpClient = httpConnectClient();
			// Headers and body are set only when params is non-null; otherwise a bare POST goes
			// out with no cookie or version header.
			if (params != null) {
				UrlEncodedFormEntity entity = new UrlEncodedFormEntity(params,"UTF-8");
				MyUtil.SystemOut(url);
				MyUtil.SystemOut(params.toString());
				request.setHeader("Content-Type","application/x-www-form-urlencoded");
				request.setHeader("Charset", "UTF-8");
				// When no sessionId is stored, getString returns null and the header becomes
				// JSESSIONID=null.
				request.setHeader("Cookie", "JSESSIONID="
						+ context.getSharedPreferences("data", 0)
								.getString("sessionId", null));
				request.setHeader("app_lbw_android", version);	
				request.setEntity(entity);
			}
			HttpResponse response = httpClient.execute(request);
			responsecode = response.getStatusLine().getStatusCode();
			switch (responsecode) {
				case 200: {
					// The body is trimmed and the two-character sequence backslash-v removed
					// before decoding.
					String respone = EntityUtils.toString(response.getEntity(),"UTF-8").trim().replace("\\v", "");
					processor.decode(respone);
					break;
				}
				default: {
					bErr = true;
					errStr ="服务器正在维护，请稍后再试!"+responsecode;
				}
			}
			MyUtil.SystemOut( "responsecode:" + responsecode);

		} catch (ConnectTimeoutException e) {
			bErr = true;
			errStr = "网络不给力，请重试!";
		} catch (IllegalArgumentException e) {
			bErr = true;
			e.printStackTrace();
			errStr = "非法参数!";
		} catch (ClassCastException e) {
			bErr = true;
			errStr = "转换异常!";
		} catch (IOException e) {
			bErr = true;
			errStr = "当前网络不可用，请检查网络连接";
		} catch (Exception e) {
			bErr = true;
			errStr = "服务器繁忙，稍后再试!" + e.getMessage();
		} catch (Throwable e) {
			bErr = true;
			errStr = "Throwable: " + e.getMessage();
		} finally {
			// Only the error path calls handleError, so a successful decode produces no error
			// callback.
			if (bErr) {
				MyUtil.SystemOut("response  end:"+ responsecode + "\n" + errStr);
				processor.handleError(errStr);
			}
		}
	}

	public DefaultHttpClient httpConnectClient() {
		if (httpClient == null) {
			httpClient = new DefaultHttpClient();
			// 30-second connection timeout, set through the parameter key for connection timeout.
			httpClient.getParams().setParameter("http.connection.timeout", 30000);
		}
		return httpClient;
	}

	public void start() throws IllegalStateException {
		httpthread = new HttpThread();
		httpthread.start();
	}

	public void close() {
	}

	class HttpThread extends Thread {
		HttpThread() {
		}

		@Override
		public void run() {
			// bRun is cleared before send, so each thread makes exactly one request, after a 100
			// ms sleep.
			while (bRun) {
				try {
					Thread.sleep(100);
				}  catch (InterruptedException e) {
				}
				bRun = false;
				try {// 调用方法
					send();
				} catch (Throwable e) {
					e.printStackTrace();
				}
			}
		}
	}

	public List<NameValuePair> getParams() {
		return params;
	}

	public void setParams(List<NameValuePair> params) {
		this.params = params;
	}

	public Map<String, Object> getAddHeadInfo() {
		return addHeadInfo;
	}

	public void setAddHeadInfo(Map<String, Object> addHeadInfo) {
		this.addHeadInfo = addHeadInfo;
	}

}
