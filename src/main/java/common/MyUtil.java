/*
 * Static helpers shared across screens: logging, a device id, MD5, simple format checks, window
 * and keyboard setup, input filters, size conversion, text spans, image loading, one shared bottom
 * dialog, file copying, and date parsing and comparison. The date methods all go through the two
 * parseDate overloads, which try fixed patterns and turn any failure into null, so each caller
 * picks its own fallback: the raw string, an empty string, the current time or false. The static
 * dialog is the only shared state; showLookDialog replaces it and closeDialog dismisses it.
 */
package common;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.InputFilter;
import android.text.InputType;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.belledor.om.R;
import com.bumptech.glide.Glide;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.SoftReference;
import java.lang.ref.WeakReference;
import java.security.MessageDigest;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 公共工具类：日志、设备、键盘、尺寸、日期、文字样式、文件等
 */
public class MyUtil {

	private static final String TAG = "MyUtil";

	/**
	 * 共用的底部弹窗（MyProgressDialog.showBottonDialog、showLookDialog），同一时间只保留一个
	 */
	public static Dialog dialog;

	/** 服务器时间可能的格式，长的在前 */
	private static final String[] DATE_PATTERNS = {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd"};

	/**
	 * 日志输出
	 */
	public static void SystemOut(String msg) {
		// String.valueOf turns a null message into the text "null".
		Log.i(TAG, String.valueOf(msg));
	}

	/************************** 设备 **************************/

	/**
	 * 设备号：有电话权限时取 IMEI，否则取 ANDROID_ID，都没有时用本机首次生成并保存的编号
	 */
	public static String getDeviceId(Context context) {
		// The fallbacks are tried in order: IMEI, then ANDROID_ID, then an id stored in the
		// "device" preferences.
		String deviceId = SystemUtil.getIMEI(context);
		if (TextUtils.isEmpty(deviceId)) {
			try {
				// A failure here is only logged, so the stored-id fallback still runs.
				deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		if (TextUtils.isEmpty(deviceId)) {
			SharedPreferences sp = context.getSharedPreferences("device", Context.MODE_PRIVATE);
			deviceId = sp.getString("deviceId", "");
			if (TextUtils.isEmpty(deviceId)) {
				// A random UUID without dashes gives 32 hex characters; commit() writes
				// synchronously, so later calls read back the same id.
				deviceId = UUID.randomUUID().toString().replace("-", "");
				sp.edit().putString("deviceId", deviceId).commit();
			}
		}
		return deviceId;
	}

	/**
	 * MD5 加密，32 位小写
	 */
	public static String getMD5(String str) {
		// A null input is hashed as the empty string.
		if (str == null) {
			str = "";
		}
		try {
			MessageDigest md = MessageDigest.getInstance("MD5");
			byte[] bytes = md.digest(str.getBytes("UTF-8"));
			StringBuilder sb = new StringBuilder();
			for (byte b : bytes) {
				// b & 0xff maps the signed byte to 0..255; e.g. byte −1 gives "ff", and byte 5
				// gives "5", which is padded to "05", so the result always has 32 characters.
				String hex = Integer.toHexString(b & 0xff);
				if (hex.length() == 1) {
					sb.append('0');
				}
				sb.append(hex);
			}
			return sb.toString();
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
	}

	/**
	 * 是否为手机号码（11 位，1 开头）
	 */
	public static boolean isPhone(String phone) {
		// After trimming, the string must be 1, then a digit from 3 to 9, then nine more digits;
		// e.g. "13812345678" passes and "12812345678" fails.
		return phone != null && phone.trim().matches("^1[3-9]\\d{9}$");
	}

	/**
	 * 是否全为数字
	 */
	public static boolean isNumeric(String str) {
		// In Java regex, \d matches only the ASCII digits 0-9 unless Unicode classes are switched
		// on.
		return str != null && str.length() > 0 && str.matches("\\d+");
	}

	/**
	 * 是否全为汉字
	 */
	public static boolean isChinese(String str) {
		// The range is the basic CJK Unified Ideographs block, so Chinese punctuation and digits
		// fail.
		return str != null && str.length() > 0 && str.matches("[\\u4e00-\\u9fa5]+");
	}

	/**
	 * 是否为魅族 Flyme 系统
	 */
	public static boolean isFlyme() {
		// Build.DISPLAY is the build's display string, checked case-insensitively.
		return Build.DISPLAY != null && Build.DISPLAY.toLowerCase().contains("flyme");
	}

	/************************** 窗口 **************************/

	/**
	 * 打开本应用的系统设置页，用户可在其中开启权限
	 */
	public static void jumpToPermissions(Activity activity) {
		try {
			Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
			intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
			activity.startActivity(intent);
		} catch (Exception e) {
			e.printStackTrace();
			// Falls back to the general settings screen when the app-details screen can't be
			// opened.
			activity.startActivity(new Intent(Settings.ACTION_SETTINGS));
		}
	}

	/**
	 * 去掉标题栏，须在 setContentView 之前调用
	 */
	public static void setFullScreen(Activity activity) {
		try {
			// requestWindowFeature throws once content has been added, which is why it must run
			// before setContentView; the exception is only logged.
			activity.requestWindowFeature(Window.FEATURE_NO_TITLE);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 主题无法替换的窗口颜色（状态栏、导航栏）改为应用主色
	 */
	public static void updateWindowBar(Activity activity, Context context) {
		// Bar colors can be set only from API 21, and FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is
		// required for them to take effect.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			Window window = activity.getWindow();
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			int color = ContextCompat.getColor(context, R.color.blue_color_normal);
			window.setStatusBarColor(color);
			window.setNavigationBarColor(color);
		}
	}

	/************************** 键盘与输入 **************************/

	/**
	 * 隐藏软键盘
	 */
	public static void closeSoftInputMethod(Activity activity, Context context) {
		try {
			InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
			View view = activity.getCurrentFocus();
			// With no focused view, the decor view's window token still lets the keyboard be
			// hidden.
			if (view == null) {
				view = activity.getWindow().getDecorView();
			}
			if (imm != null && view != null) {
				imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 显示（show 为 true，同时取得焦点）或隐藏软键盘
	 */
	public static void showSoftInputMethod(final View view, Context context, boolean show) {
		if (view == null) {
			return;
		}
		final InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
		if (imm == null) {
			return;
		}
		if (show) {
			view.setFocusable(true);
			view.setFocusableInTouchMode(true);
			view.requestFocus();
			// 窗口可能还没显示，稍后再弹一次
			view.postDelayed(new Runnable() {
				@Override
				public void run() {
					// SHOW_IMPLICIT asks for the keyboard without forcing it, and it runs 200 ms
					// after focus was requested.
					imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
				}
			}, 200);
		} else {
			imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
		}
	}

	/**
	 * 限制最大输入长度并设置输入类型
	 *
	 * @param inputType MyConstant.InputTypeNum(-1) 数字、InputTypeStr(-2) 文字（保留布局中的类型）、
	 *                  InputTypeNumberDecimal(-3) 小数、InputTypePassword(-4) 密码，非负数直接作为 InputType
	 */
	public static void EditTextMaxInput(EditText editText, int max, int inputType) {
		// MyConstant's input-type codes are matched first; any other negative value leaves the
		// input type unchanged.
		switch (inputType) {
			case MyConstant.InputTypeNum:
				editText.setInputType(InputType.TYPE_CLASS_NUMBER);
				break;
			case MyConstant.InputTypeStr:
				break;
			case MyConstant.InputTypeNumberDecimal:
				editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
				break;
			case MyConstant.InputTypePassword:
				editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
				break;
			default:
				if (inputType >= 0) {
					editText.setInputType(inputType);
				}
				break;
		}
		if (max > 0) {
			// setFilters replaces any filters already on the field; a max of 0 or less leaves them
			// as they are.
			editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(max)});
		}
	}

	/**
	 * 金额输入：最多 integerDigits 位整数、decimalDigits 位小数，超出的输入不接受并提示
	 */
	public static void getFilter(final Activity activity, EditText editText, final int decimalDigits, final int integerDigits) {
		editText.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
		// E.g. 6 integer and 2 decimal digits give \d{0,6}(\.\d{0,2})?; every part is optional, so
		// an empty field or a lone "." is accepted.
		final Pattern pattern = Pattern.compile("\\d{0," + integerDigits + "}(\\.\\d{0," + decimalDigits + "})?");
		editText.setFilters(new InputFilter[]{new InputFilter() {
			@Override
			public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
				// Builds the text as it would read after this edit, so the whole result is
				// checked, not just the typed part.
				String result = dest.subSequence(0, dstart).toString() + source.subSequence(start, end)
						+ dest.subSequence(dend, dest.length());
				if (pattern.matcher(result).matches()) {
					// null accepts the edit unchanged.
					return null;
				}
				MessageBox.paintToast(activity, "最多输入" + integerDigits + "位整数和" + decimalDigits + "位小数");
				// Returning the text being replaced undoes the edit; e.g. typing "5" after "12.34"
				// returns an empty string, so nothing is inserted.
				return dest.subSequence(dstart, dend);
			}
		}});
	}

	/************************** 尺寸 **************************/

	public static int dip2px(Context context, float dpValue) {
		float scale = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 rounds positive values to the nearest pixel; e.g. 10 dp at density 2.75 gives
		// 27.5 + 0.5, so 28.
		return (int) (dpValue * scale + 0.5f);
	}

	public static int getScreenWidth(Context context) {
		return context.getResources().getDisplayMetrics().widthPixels;
	}

	public static int getScreenHeight(Context context) {
		return context.getResources().getDisplayMetrics().heightPixels;
	}

	/************************** 控件 **************************/

	/**
	 * 初始化下拉刷新：颜色、监听，isRefreshing 为 true 时立即显示刷新动画
	 */
	public static void iniSwipeRefreshLayout(Context context, SwipeRefreshLayout swipe, boolean isRefreshing,
											 SwipeRefreshLayout.OnRefreshListener listener) {
		// The refresh spinner cycles through these four colors.
		swipe.setColorSchemeColors(ContextCompat.getColor(context, R.color.swipe1),
				ContextCompat.getColor(context, R.color.swipe2),
				ContextCompat.getColor(context, R.color.swipe3),
				ContextCompat.getColor(context, R.color.swipe4));
		swipe.setOnRefreshListener(listener);
		if (isRefreshing) {
			swipe.setRefreshing(true);
		}
	}

	/**
	 * 设置左右图标，-1 表示没有；大小单位 dp，-1 表示原图大小
	 */
	public static void showDrawable(Context context, TextView textView, int leftRes, int rightRes,
									int leftSize, int rightSize) {
		// Each icon uses its one size for both width and height.
		showDrawable(context, textView, leftRes, rightRes, leftSize, leftSize, rightSize, rightSize);
	}

	/**
	 * 设置左右图标，左右分别指定宽高（dp）
	 */
	public static void showDrawable(Context context, TextView textView, int leftRes, int rightRes,
									int leftWidth, int leftHeight, int rightWidth, int rightHeight) {
		Drawable left = getSizeDrawable(context, leftRes, leftWidth, leftHeight);
		Drawable right = getSizeDrawable(context, rightRes, rightWidth, rightHeight);
		textView.setCompoundDrawables(left, null, right, null);
	}

	private static Drawable getSizeDrawable(Context context, int res, int width, int height) {
		// A resource id of -1 means no icon on that side.
		if (res == -1) {
			return null;
		}
		Drawable drawable = ContextCompat.getDrawable(context, res);
		if (drawable == null) {
			return null;
		}
		// A size of 0 or less keeps the intrinsic size; setCompoundDrawables uses the bounds, so
		// they must be set here.
		int w = width > 0 ? dip2px(context, width) : drawable.getIntrinsicWidth();
		int h = height > 0 ? dip2px(context, height) : drawable.getIntrinsicHeight();
		// Math.max guards against drawables whose intrinsic size is -1.
		drawable.setBounds(0, 0, Math.max(w, 0), Math.max(h, 0));
		return drawable;
	}

	/**
	 * 文字前加一个与文字同高的图标（随文字换行）
	 */
	public static void setTextImg(Context context, TextView textView, String text, int drawableRes) {
		if (text == null) {
			text = "";
		}
		// The first space is covered by the image span and the second stays as the gap before the
		// text.
		SpannableString ss = new SpannableString("  " + text);
		Drawable drawable = ContextCompat.getDrawable(context, drawableRes);
		if (drawable != null) {
			// The icon side equals the text size in pixels.
			int size = (int) textView.getTextSize();
			drawable.setBounds(0, 0, size, size);
			ss.setSpan(new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		}
		textView.setText(ss);
	}

	/**
	 * 文字中 key 出现处加粗 / 下划线 / 变色，listener 不为空时可点击
	 */
	public static void ShowHieghtText(boolean isBold, boolean isUnderline, boolean isColor, TextView textView,
									  String key, String text, final View.OnClickListener listener, final int color) {
		if (text == null) {
			text = "";
		}
		SpannableString ss = new SpannableString(text);
		if (!TextUtils.isEmpty(key)) {
			// Marks every non-overlapping occurrence, resuming after each match; e.g. key "aa" in
			// "aaa" is marked once.
			int index = text.indexOf(key);
			while (index >= 0) {
				int end = index + key.length();
				if (isBold) {
					ss.setSpan(new StyleSpan(Typeface.BOLD), index, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				}
				if (isUnderline) {
					ss.setSpan(new UnderlineSpan(), index, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				}
				if (isColor) {
					ss.setSpan(new ForegroundColorSpan(color), index, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				}
				if (listener != null) {
					ss.setSpan(new ClickableSpan() {
						@Override
						public void onClick(View widget) {
							listener.onClick(widget);
						}

						// An empty updateDrawState keeps ClickableSpan's default link color and
						// underline off, so only the chosen styles show.
						@Override
						public void updateDrawState(TextPaint ds) {
						}
					}, index, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
				}
				index = text.indexOf(key, end);
			}
		}
		textView.setText(ss);
		if (listener != null) {
			// ClickableSpan receives clicks only with LinkMovementMethod set.
			textView.setMovementMethod(LinkMovementMethod.getInstance());
		}
	}

	/**
	 * 内容中的 @某人 标成蓝色，返回 html，交给 Html.fromHtml 显示
	 */
	public static String aiteTextColor(String content) {
		if (content == null) {
			return "";
		}
		// Matches @ followed by characters up to whitespace, another @ or "<"; e.g. "hi @Tom @Ann"
		// wraps both names, and stopping at "<" leaves existing tags intact.
		Matcher matcher = Pattern.compile("@[^\\s@<]+").matcher(content);
		// $0 is the whole match, so the @ stays in the output.
		return matcher.replaceAll("<font color='#3fc6ff'>$0</font>");
	}

	/**
	 * 金额格式：千分位，两位小数
	 */
	public static String formatRMB(double money) {
		// E.g. 1234567.8 gives "1,234,567.80"; DecimalFormat rounds half-even by default.
		return new DecimalFormat("#,##0.00").format(money);
	}

	/**
	 * 文件大小转为 B/KB/MB/GB
	 */
	public static String FormetFileSize(long fileSize) {
		DecimalFormat df = new DecimalFormat("0.00");
		// The thresholds are 1024, 1024² and 1024³; e.g. 1023 gives "1023B" and 1536 gives
		// "1.50KB".
		if (fileSize < 1024) {
			return fileSize + "B";
		} else if (fileSize < 1048576) {
			return df.format((double) fileSize / 1024) + "KB";
		} else if (fileSize < 1073741824) {
			return df.format((double) fileSize / 1048576) + "MB";
		} else {
			return df.format((double) fileSize / 1073741824) + "GB";
		}
	}

	/**
	 * 圆角头像
	 */
	public static void loadRoundImage(Context context, String url, int placeholderRes, ImageView imageView) {
		// The corner radius is 4 dp, and the placeholder is shown both while loading and on error.
		Glide.with(context).load(url).transform(new GlideRoundTransform(context, 4))
				.placeholder(placeholderRes).error(placeholderRes).crossFade(500).into(imageView);
	}

	/**
	 * 未显示的 View 画成图片（如地图标记）
	 */
	public static Bitmap convertViewToBitmap(View view) {
		// UNSPECIFIED lets the view take the size it wants, and layout is needed before it can be
		// drawn.
		view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
				View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
		// createBitmap rejects a width or height of 0, hence the minimum of 1.
		int width = Math.max(view.getMeasuredWidth(), 1);
		int height = Math.max(view.getMeasuredHeight(), 1);
		view.layout(0, 0, width, height);
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		view.draw(canvas);
		return bitmap;
	}

	/**
	 * 底部弹出显示 view（如地址选择），用共用的 dialog
	 */
	public static void showLookDialog(Activity activity, View view) {
		// Any previous shared dialog is dismissed, so only one is shown at a time.
		if (dialog != null) {
			dialog.dismiss();
		}
		// A view that still has a parent can't be set as content again, so it is detached first.
		if (view.getParent() instanceof ViewGroup) {
			((ViewGroup) view.getParent()).removeView(view);
		}
		dialog = new Dialog(activity, R.style.MyDialogStyleBottom);
		Window window = dialog.getWindow();
		WindowManager.LayoutParams params = window.getAttributes();
		// The dialog spans the full screen width at the bottom.
		params.width = getScreenWidth(activity);
		params.gravity = Gravity.BOTTOM;
		window.setAttributes(params);
		dialog.setContentView(view);
		dialog.setCanceledOnTouchOutside(true);
		view.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.push_bottom_in));
		dialog.show();
	}

	/**
	 * 关闭共用的 dialog
	 */
	public static void closeDialog() {
		if (dialog != null) {
			try {
				dialog.dismiss();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/************************** 引用与文件 **************************/

	public static Object toWeakReference(Object object) {
		return new WeakReference<Object>(object).get();
	}

	public static Object toSoftReference(Object object) {
		return new SoftReference<Object>(object).get();
	}

	/**
	 * 建立图片缓存目录 MyConstant.WHOLESALE_CONV
	 */
	public static void initCacheDir() {
		try {
			File dir = new File(MyConstant.WHOLESALE_CONV);
			if (!dir.exists()) {
				// mkdirs also creates any missing parent directories.
				dir.mkdirs();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * 复制文件，目标已存在时 rewrite 为 true 才覆盖；复制后通知相册
	 */
	public static void copyfile(Context context, File fromFile, File toFile, boolean rewrite) {
		// Only a readable regular file is copied; anything else returns silently.
		if (fromFile == null || !fromFile.exists() || !fromFile.isFile() || !fromFile.canRead()) {
			return;
		}
		if (toFile.exists()) {
			if (!rewrite) {
				return;
			}
			// An existing target is deleted before it is rewritten.
			toFile.delete();
		}
		File parent = toFile.getParentFile();
		if (parent != null && !parent.exists()) {
			parent.mkdirs();
		}
		InputStream in = null;
		OutputStream out = null;
		try {
			in = new FileInputStream(fromFile);
			out = new FileOutputStream(toFile);
			byte[] buffer = new byte[MyConstant.IO_BUFFER_SIZE];
			int len;
			// read returns -1 at end of file, which ends the loop.
			while ((len = in.read(buffer)) > 0) {
				out.write(buffer, 0, len);
			}
			out.flush();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				if (in != null) in.close();
				if (out != null) out.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		try {
			// The media scanner broadcast lets the gallery list the file.
			context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(toFile)));
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/************************** 日期 **************************/

	/**
	 * 按服务器时间的几种格式解析，失败返回 null
	 */
	private static Date parseDate(String date) {
		// Empty or null input gives null.
		if (TextUtils.isEmpty(date)) {
			return null;
		}
		// parse(String) ignores trailing text, so a full date-time would also parse under
		// yyyy-MM-dd and lose its time; trying the longer patterns first keeps it.
		for (String pattern : DATE_PATTERNS) {
			Date d = parseDate(date, pattern);
			if (d != null) {
				return d;
			}
		}
		return null;
	}

	private static Date parseDate(String date, String pattern) {
		if (TextUtils.isEmpty(date) || pattern == null) {
			return null;
		}
		try {
			SimpleDateFormat sdf = new SimpleDateFormat(pattern);
			// Non-lenient parsing rejects out-of-range fields, such as month 13, instead of
			// rolling them over.
			sdf.setLenient(false);
			return sdf.parse(date.trim());
		} catch (ParseException e) {
			return null;
		}
	}

	/**
	 * 毫秒时间转为 pattern 格式
	 */
	public static String getDateStrByLong2(String pattern, long time) {
		// A new SimpleDateFormat is made on each call because that class is not thread-safe.
		return new SimpleDateFormat(pattern).format(new Date(time));
	}

	/**
	 * 日期转为 pattern 格式
	 */
	public static String getDateConversion(Date date, String pattern) {
		if (date == null) {
			return "";
		}
		return new SimpleDateFormat(pattern).format(date);
	}

	/**
	 * 服务器时间（yyyy-MM-dd HH:mm:ss 等）转为 pattern 格式；空串返回空串，无法解析时原样返回
	 */
	public static String getDateConversion(String date, String pattern) {
		if (date == null) {
			return "";
		}
		Date d = parseDate(date);
		// An unparseable date comes back unchanged.
		return d == null ? date : getDateConversion(d, pattern);
	}

	/**
	 * inPattern 格式的时间转为 outPattern 格式；无法解析时原样返回
	 */
	public static String getDateConversion(String date, String inPattern, String outPattern) {
		if (date == null) {
			return "";
		}
		Date d = parseDate(date, inPattern);
		return d == null ? date : getDateConversion(d, outPattern);
	}

	/**
	 * 时间字符串转为 Calendar，无法解析时为当前时间
	 */
	public static Calendar getCanlendarFromString(String date) {
		// Starts at the current time, which stays when parsing fails.
		Calendar calendar = Calendar.getInstance();
		Date d = parseDate(date);
		if (d != null) {
			calendar.setTime(d);
		}
		return calendar;
	}

	/**
	 * date（isChina 为 true 时是 yyyy年MM月dd日，否则 yyyy-MM-dd）转为 pattern 格式
	 */
	public static String DateFormatChina(String pattern, String date, boolean isChina) {
		if (date == null) {
			return "";
		}
		// The input pattern is chosen by isChina; an unparseable date is returned as given.
		Date d = isChina ? parseDate(date, "yyyy年MM月dd日") : parseDate(date, "yyyy-MM-dd");
		return d == null ? date : getDateConversion(d, pattern);
	}

	/**
	 * "dd MM月" 形式的日期：日放大加粗，月保持原样
	 */
	public static CharSequence MyDailyTime(String time) {
		if (TextUtils.isEmpty(time)) {
			return "";
		}
		int index = time.indexOf(" ");
		// With no space, or a leading one, the text is returned unstyled.
		if (index <= 0) {
			return time;
		}
		SpannableString ss = new SpannableString(time);
		// The part before the first space is drawn 1.6 times larger and bold.
		ss.setSpan(new RelativeSizeSpan(1.6f), 0, index, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		ss.setSpan(new StyleSpan(Typeface.BOLD), 0, index, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		return ss;
	}

	/**
	 * 提醒时间：time 提前 minutes 分钟，按 pattern 显示
	 */
	public static String showTipTime(String pattern, String time, int minutes) {
		Date d = parseDate(time);
		if (d == null) {
			return time == null ? "" : time;
		}
		// The L makes the millisecond product a long; e.g. 30 minutes moves the time 1,800,000 ms
		// earlier.
		return getDateConversion(new Date(d.getTime() - minutes * 60 * 1000L), pattern);
	}

	/**
	 * yyyy-MM-dd HH:mm:ss 时间加 hour 小时，格式不变；无法解析时返回空串
	 */
	public static String getTimeAddHour(String time, int hour) {
		Date d = parseDate(time);
		if (d == null) {
			return "";
		}
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(d);
		// Calendar.add carries into the date, so 23:00 plus 2 hours becomes 01:00 on the next day.
		calendar.add(Calendar.HOUR_OF_DAY, hour);
		// The output always uses the full pattern, so a date-only input comes back with 00:00:00.
		return getDateConversion(calendar.getTime(), "yyyy-MM-dd HH:mm:ss");
	}

	/**
	 * 是否逾期：endTime 早于服务器当前时间 systemDate（没有时用本机时间）
	 */
	public static boolean isTimeOut(String endTime, String systemDate) {
		Date end = parseDate(endTime);
		if (end == null) {
			// An unparseable end time counts as not overdue.
			return false;
		}
		Date now = parseDate(systemDate);
		if (now == null) {
			// Falls back to the device clock when the server time can't be parsed.
			now = new Date();
		}
		return end.before(now);
	}

	/**
	 * 结束时间不晚于开始时间时返回 true；pattern 为空时按服务器时间格式解析
	 */
	public static boolean comparisonTime(String startTime, String endTime, String pattern) {
		// A null pattern means the server patterns are tried in turn.
		Date start = pattern == null ? parseDate(startTime) : parseDate(startTime, pattern);
		Date end = pattern == null ? parseDate(endTime) : parseDate(endTime, pattern);
		if (start == null || end == null) {
			return false;
		}
		// Equal times also give true; if either time can't be parsed, the result is false.
		return !end.after(start);
	}

	/**
	 * 时间已过（早于当前时间）时返回 true
	 */
	public static boolean DateComparison(String dateTime) {
		Date d = parseDate(dateTime);
		// An unparseable time counts as not yet passed.
		return d != null && d.before(new Date());
	}
}
