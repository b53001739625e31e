/*
 * Shows the web page named by the launching intent's "url" extra inside a custom WebView subclass,
 * with return, forward, reload and close controls around it. onCreate builds the header map and
 * title bar, then intView creates the WebView, configures it, loads the URL and wires its
 * callbacks. Load progress and scroll changes become Messages whose what code (0 or -3) the shared
 * handler uses to update the progress text, title, forward icon and bottom-bar visibility. The
 * left button, the return button with no history and the back key all end in clearWebViewCache,
 * which clears the saved login target and cookies before finishing.
 */
package common;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.belledor.om.R;
import com.belledor.om.login.LoginActivity;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 *  html 专题 或广告  url WebView
 *   
 * */

@SuppressLint({ "JavascriptInterface", "NewApi" })
public class HtmlAdsUrlActivity extends Activity implements
		GestureDetector.OnGestureListener {

	TextView Tv_fileName;
	private GestureDetector detector;

	// 浏览器
	LinearLayout ll__progress;
	// Created with the application context and added to main_content at run time instead of being
	// declared in the layout.
	LiuBangWebView webView_html2;
	Intent intent;
	FrameLayout mContentView;
	FrameLayout mFullScreenCondtainer;
	View mCustomView;
	WebChromeClient.CustomViewCallback mCustomViewCallback;
	int mOriginalOrientation;
	ImageView iv_go;
	ImageLoader imageLoader = ImageLoader.getInstance();
	ImageLoaderUtil ilu = new ImageLoaderUtil();
	LinearLayout ll_buttom;
	// Remaining distance to the bottom from the last accepted scroll event (content height times
	// scale, minus view height and scroll offset); onSChanged compares against it to tell scroll
	// direction.
	float lastScoy = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		MyUtil.setFullScreen(HtmlAdsUrlActivity.this);
		ExitApplication.getInstance().addActivity(this);
		setContentView(R.layout.html_ads);
		// Entries in addHead go with the first load and with later links whose host matches the
		// starting URL.
		addHead.put("app_lbw_android", version + "");
		String hash = getSharedPreferences("data", 0).getString(
				"hash", "");
		// Only a stored hash longer than one character is sent, so an empty or single-character
		// value adds no header.
		if (hash.length() > 1)
			addHead.put("hash", hash);
		intent = getIntent();
		// getStringExtra returns null when the extra is missing, and that replaces the field's
		// default either way.
		url = intent.getStringExtra("url");
		setBarColor(HtmlAdsUrlActivity.this, R.color.white_color, true);
		try {
			PackageManager packageManager = this.getPackageManager();
			PackageInfo packInfo = packageManager.getPackageInfo(
					this.getPackageName(), 0);
			// On NameNotFoundException the field keeps its default of 136.
			version = packInfo.versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		iniTop();
		try {
			// Any exception while building the WebView is reported to MobclickAgent and printed
			// instead of ending onCreate abruptly.
			intView();
		} catch (Exception e) {
			MobclickAgent.reportError(this, e.toString());
			e.printStackTrace();
		}
	}

	/**
	 * 设置状态栏背景颜色
	 * 
	 * @param isLightMode
	 *            :是否浅色，true浅色，状态栏字体颜色黑色，false深色，字体反色
	 */
	protected void setBarColor(Activity app, int color, boolean isLightMode) {
		StatusBarUtil.setStatusBarColor(app, color);
		// Light mode always asks for a light status bar; dark mode uses StatusBarDarkMode only on
		// Flyme and falls back to light mode elsewhere.
		if (isLightMode) {
			StatusBarUtil.StatusBarLightMode(app);
		} else {
			if (MyUtil.isFlyme()) {
				StatusBarUtil.StatusBarDarkMode(app, 2);
			} else {
				StatusBarUtil.StatusBarLightMode(app);
			}
		}
	}

	// Replaced in onCreate by the package versionCode when it can be read.
	int version = 136;
	Map<String, String> addHead = new HashMap<String, String>();
	// Title extra from the intent; once loading finishes the handler shows it only while the
	// WebView has no back history.
	String title;

	@Override
	public void onResume() {
		super.onResume();
		// Page name for analytics, paired with onPageEnd in onPause so the time between them is
		// counted.
		MobclickAgent.onPageStart("浏览器"); // 统计页面
		MobclickAgent.onResume(this); // 统计时长
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("浏览器");
		MobclickAgent.onPause(this);
	}

	TextView tv_msg;

	private void iniTop() {
		tv_msg = (TextView) findViewById(R.id.tv_msg);
		ImageView iv_left = (ImageView) findViewById(R.id.iv_left);
		iv_left.setBackgroundResource(R.drawable.img_delete);
		LinearLayout btn_left = (LinearLayout) findViewById(R.id.btn_left);
		btn_left.setVisibility(View.VISIBLE);
		// The left button closes the whole page through clearWebViewCache instead of navigating
		// back.
		btn_left.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				clearWebViewCache();
			}
		});

	}

	String url = "http://www.portal.example";

	private void intView() {

		mFullScreenCondtainer = (FrameLayout) findViewById(R.id.fullscreen_custom_content);
		ll__progress = (LinearLayout) findViewById(R.id.ll__progress);
		mContentView = (FrameLayout) findViewById(R.id.main_content); // 主窗口
		// The WebView is created here, so intView must run after setContentView for main_content
		// to exist.
		webView_html2 = new LiuBangWebView(this.getApplicationContext());
		webView_html2.setLayoutParams(new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		mContentView.addView(webView_html2);

		Tv_fileName = (TextView) findViewById(R.id.Tv_fileName);

		detector = new GestureDetector(this);
		// Seeds lastScoy with the same remaining-distance formula that onSChanged uses, computed
		// before any page is loaded.
		lastScoy = (float) (webView_html2.getContentHeight() * webView_html2
				.getScale() - webView_html2.getHeight() + webView_html2
				.getScrollY());

		webView_html2
				.setOnCustomScroolChangeListener(new LiuBangWebView.ScrollInterface() {

					@Override
					public void onSChanged(int l, int t, int oldl, int oldt) {
						float webcontent = (float) (webView_html2
								.getContentHeight() * webView_html2.getScale());
						float webnow = (float) (webView_html2.getHeight() + webView_html2
								.getScrollY());
						// Example: content 2000 px at scale 1.0, view height 800, scrollY 500
						// gives scoy = 2000 - 1300 = 700.
						float scoy = webcontent - webnow;
						Message message = new Message();
						message.what = -3;
						message.arg1 = 1;
						// A shrinking distance means scrolling down, so arg1 1 hides the bottom
						// bar; a growing one means scrolling up, arg1 2 shows it. Example:
						// lastScoy 700, scoy 600 gives 1.
						if (scoy < lastScoy || scoy == 0) {
							message.arg1 = 1;
						} else {
							message.arg1 = 2;
						}
						// These checks override direction: at or past the bottom the bar is
						// hidden, and at the top (scrollY <= 0) it is shown.
						if (scoy <= 0) {
							message.arg1 = 1;
						} else {
							if (webView_html2.getScrollY() <= 0) {
								message.arg1 = 2;
							}
						}
						// Negative values from overscroll are not stored, so the next comparison
						// uses the last in-range distance.
						if (scoy < 0 || webView_html2.getScrollY() < 0) {
						} else {
							lastScoy = scoy;
						}
						// Called directly instead of sent, so the bar visibility changes
						// immediately on the scroll callback's thread.
						handler.handleMessage(message);
					}
				});

		WebSettings webSettings = webView_html2.getSettings();
		// JavaScript, DOM storage, database and app cache are enabled; database and app cache
		// share one directory under internal files.
		webSettings.setPluginState(WebSettings.PluginState.ON);
		webSettings.setJavaScriptEnabled(true);
		webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
		webSettings.setAllowFileAccess(true);
		webSettings.setBuiltInZoomControls(false);
		webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
		webSettings.setDefaultFontSize(18);
		webSettings.setLightTouchEnabled(true);
		// GBK is used for pages that do not declare their own character set.
		webSettings.setDefaultTextEncodingName("GBK");
		webSettings.setDomStorageEnabled(true);
		webSettings.setDatabaseEnabled(true); // 开启 database storage API 功能
		String cacheDirPath = getFilesDir().getAbsolutePath()
				+ MyConstant.APP_CACAHE_DIRNAME;
		MyUtil.SystemOut("网页路径 cacheDirPath：" + cacheDirPath);
		webSettings.setDatabasePath(cacheDirPath);
		webSettings.setAppCachePath(cacheDirPath); // 设置 Application Caches
													// 缓存目录
		// 开启 Application Caches 功能
		webSettings.setAppCacheEnabled(true);
		webView_html2.setBackgroundColor(Color.TRANSPARENT); // 设置背景色为透明
		webView_html2.loadUrl(url, addHead);
		MyUtil.SystemOut("网页路径：" + url);
		// 设置setWebChromeClient对象
		webView_html2.setWebChromeClient(new WebChromeClient() {
			// 通过这个属性方法，显示出了百分比
			@Override
			public void onProgressChanged(WebView view, int progress) {

				// Sent to the main thread with what 0; arg1 carries the 0 to 100 load percentage.
				Message message = new Message();
				message.what = 0;
				message.arg1 = progress;
				handler.sendMessage(message);
			}
		});

		webView_html2.setWebViewClient(new WebViewClient() {
			public boolean shouldOverrideUrlLoading(WebView view, String url) {// 给页面中的点击事件添加监听
				MyUtil.SystemOut(url);
				// A link whose host matches the starting URL's host, ignoring case, loads with the
				// extra headers; other hosts, or URLs with no host, load without them. Returning
				// true keeps the WebView from loading the URL a second time itself.
				String host = Uri.parse(url).getHost();
				String startUrl = HtmlAdsUrlActivity.this.url;
				if (host != null && startUrl != null
						&& host.equalsIgnoreCase(Uri.parse(startUrl).getHost())) {
					view.loadUrl(url, addHead);
				} else {
					view.loadUrl(url);
				}
				return true;
			}
		});

		webView_html2.setDownloadListener(new DownloadListener() {
			public void onDownloadStart(String url, String userAgent,
					String contentDisposition, String mimetype,
					long contentLength) {
				// Downloads are handed to whichever app handles ACTION_VIEW for the URL;
				// startActivity throws ActivityNotFoundException when none does.
				Uri uri = Uri.parse(url);
				Intent intent = new Intent(Intent.ACTION_VIEW, uri);
				startActivity(intent);
				MessageBox.paintToast(HtmlAdsUrlActivity.this, "开始下载...");
			}
		});

		// Page scripts reach LiuBangJavascriptInterface under the name liubang.
		webView_html2.addJavascriptInterface(new LiuBangJavascriptInterface(),
				"liubang");
		ll_buttom = (LinearLayout) findViewById(R.id.ll_buttom);
		LinearLayout ll_return = (LinearLayout) findViewById(R.id.ll_return);
		ll_return.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// With no back history the return button closes the page like the left button.
				if (webView_html2.canGoBack())
					webView_html2.goBack(); // 后退
				else {
					clearWebViewCache();
				}
			}
		});

		iv_go = (ImageView) findViewById(R.id.iv_go);
		imageLoader.displayImage("http://www.images.example", iv_go,
				ilu.getDisplayImageOptions(0, R.drawable.img_go, false));
		LinearLayout ll_go = (LinearLayout) findViewById(R.id.ll_go);

		ll_go.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (webView_html2.canGoForward()) {
					webView_html2.goForward();// 前进
				}
			}
		});

		LinearLayout ll_reload = (LinearLayout) findViewById(R.id.ll_reload);

		ll_reload.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				webView_html2.reload();
			}
		});

		title = intent.getStringExtra("title");
		if (title != null && title.length() >= 1) {
			tv_msg.setText(title);
		} else {
			tv_msg.setText(url.replace("http://", ""));
		}
	}

	// Receives sent messages on the main thread and is also called directly from the scroll
	// listener; only codes -3 and 0 change the UI.
	public Handler handler = new Handler() {
		public void handleMessage(Message msg) { // 处理消息
			switch (msg.what) {
			case -3: // 上下滑动
				if (msg.arg1 == 1) {
					ll_buttom.setVisibility(View.GONE);
				} else {
					ll_buttom.setVisibility(View.VISIBLE);
				}
				break;
			case 0:
				Tv_fileName.setText("请您稍等" + msg.arg1 + "%");
				// At 99 or more, loading counts as done: the page title is shown once back history
				// exists or no title extra was given (the URL when the page title is null), the
				// progress bar hides, the forward icon follows canGoForward, and the page scrolls
				// to the top.
				if (msg.arg1 >= 99) {
					if (webView_html2.canGoBack() || title == null
							|| title.length() < 1) {
						String urlTitle = webView_html2.getTitle();
						if (urlTitle == null) {
							tv_msg.setText(url.replace("http://", ""));
						} else {
							tv_msg.setText(urlTitle);
						}
					} else {
						tv_msg.setText(title);
					}
					ll__progress.setVisibility(View.GONE);
					if (webView_html2.canGoForward()) {
						imageLoader.displayImage("http://www.images.example",
								iv_go, ilu.getDisplayImageOptions(0,
										R.color.transparent, false));
					} else {
						imageLoader.displayImage("http://www.images.example",
								iv_go, ilu.getDisplayImageOptions(0,
										R.drawable.img_go, false));
					}
					webView_html2.scrollTo(0, 0);

				} else {
					// Below 99 the progress bar is kept visible, so it reappears when a new page
					// starts loading.
					ll__progress.setVisibility(View.VISIBLE);
				}
				break;
			default:
				break;
			}
			super.handleMessage(msg);
		}
	};

	// Methods called by page scripts; the click methods send Messages with what -1 for a post and
	// -2 for a company, carrying the chosen id in obj.
	public class LiuBangJavascriptInterface {
		/**
		 * 点击简历信息页面，模拟帖子详情页面
		 */
		@JavascriptInterface
		public void clickOnPostDetail(String rec_jobId, String jobId) {
			Message message = new Message();
			message.what = -1;
			// The second id is used when it has non-blank text; otherwise the first is sent, even
			// when it is null.
			if (jobId != null && jobId.trim().length() >= 1) {
				message.obj = jobId;
			} else {
				message.obj = rec_jobId;
			}
			handler.sendMessage(message);
		}

		/**
		 * 简历首页最新人才台
		 */
		@JavascriptInterface
		public void clickOnPostDetail(String jobId) {
			Message message = new Message();
			message.what = -1;
			message.obj = jobId;
			handler.sendMessage(message);
		}

		/**
		 * 点击简历信息页面，模拟企业详情情页面(招聘)
		 */
		@JavascriptInterface
		public void clickOnCompany(String rec_companyId, String companyId) {
			Message message = new Message();
			message.what = -2;
			if (companyId != null && companyId.trim().length() >= 1) {
				message.obj = companyId;
			} else {
				message.obj = rec_companyId;
			}
			handler.sendMessage(message);
		}

		/**
		 * 简历首页最新人才台
		 */
		@JavascriptInterface
		public void clickOnCompany(String companyId) {
			Message message = new Message();
			message.what = -2;
			message.obj = companyId;
			handler.sendMessage(message);
		}

		@JavascriptInterface
		public void alert(String msg) {
		}

		@JavascriptInterface
		public void toast(String msg) {
			MessageBox.paintToast(HtmlAdsUrlActivity.this, msg);
		}

		@JavascriptInterface
		public void login(String startTourl) {
			// Only a target longer than five characters is saved under startTourl; LoginActivity
			// is started regardless.
			if (startTourl != null && startTourl.length() > 5)
				MySharedPreferences.setMessage(getSharedPreferences(
						"data", 0),
						"startTourl", startTourl);
			Intent intentLogin = new Intent(HtmlAdsUrlActivity.this,
					LoginActivity.class);
			startActivity(intentLogin);
		}
	}

	// Clears the saved startTourl and all WebView cookies, then finishes the activity.
	// CookieSyncManager.createInstance has to run before getInstance, which throws
	// IllegalStateException otherwise; any exception here is caught so finish still runs.
	public void clearWebViewCache() {
		MySharedPreferences.setMessage(
				getSharedPreferences("data", 0),
				"startTourl", "");
		webView_html2.scrollTo(0, 0);
		try {
			CookieSyncManager.createInstance(HtmlAdsUrlActivity.this);
			CookieSyncManager.getInstance().startSync();
			CookieManager.getInstance().removeAllCookie();

		} catch (Exception e) {
			e.printStackTrace();
		}
		finish();
	}

	// 删除文件
	public void deleteFile(File file) {
		// Overloads Activity.deleteFile(String) with a File version that recurses depth-first,
		// removing every child before its directory.
		try {
			MyUtil.SystemOut("delete file path=" + file.getAbsolutePath());
			if (file.exists()) {
				if (file.isFile()) {
					file.delete();
				} else if (file.isDirectory()) {
					File files[] = file.listFiles();
					for (int i = 0; i < files.length; i++) {
						deleteFile(files[i]);
					}
				}
				// Deletes a directory after its children are gone; for a plain file this is a
				// second delete call on an already removed file.
				file.delete();
			} else {
				MyUtil.SystemOut("delete file no exists "
						+ file.getAbsolutePath());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	// 响应手机物理按键事件
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first press of the back key (repeat count 0) closes the page; held-key repeats
		// are ignored.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) { // 表示按返回键
			clearWebViewCache();
		}
		return false;
	}

	// Pixel threshold used for both horizontal travel and horizontal velocity in onFling.
	int SWIPE_MIN_DISTANCE = 10;

	@Override
	public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
			float velocityY) {
		// Flings with more than 40 px of vertical travel are ignored. Example: e1.x 100, e2.x 150,
		// velocityX 300 is a left-to-right fling and returns true; right-to-left returns false.
		if (Math.abs(e1.getY() - e2.getY()) > 40) {
			return false;
		}
		if (e1.getX() - e2.getX() > SWIPE_MIN_DISTANCE
				&& Math.abs(velocityX) > SWIPE_MIN_DISTANCE) {
			return false;
		} else if (e2.getX() - e1.getX() > SWIPE_MIN_DISTANCE
				&& Math.abs(velocityX) > SWIPE_MIN_DISTANCE) {
			return true;
		}
		return false;
	}

	// The remaining gesture callbacks do nothing and return false.
	public boolean onDown(MotionEvent e) {
		return false;
	}

	public void onLongPress(MotionEvent e) {

	}

	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		return false;
	}

	public void onShowPress(MotionEvent e) {

	}

	public boolean onSingleTapUp(MotionEvent e) {
		return false;
	}
}
