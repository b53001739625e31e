/*
 * Colours the status bar and switches its text and icons between dark and light.
 * StatusBarLightMode tries two reflection-based vendor routes in turn, then the platform
 * light-status-bar flag on API 23 and up, and returns a type code for the route that worked.
 * StatusBarDarkMode takes that code back, so it undoes the change through the same route that made
 * it.
 */
package common;

import android.app.Activity;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * 状态栏颜色与状态栏文字深浅
 */
public class StatusBarUtil {

	/** 小米 MIUI */
	private static final int TYPE_MIUI = 1;
	/** 魅族 Flyme */
	private static final int TYPE_FLYME = 2;
	/** Android 6.0 及以上 */
	private static final int TYPE_M = 3;

	/**
	 * 设置状态栏背景颜色
	 *
	 * @param colorId 颜色资源 id
	 */
	public static void setStatusBarColor(Activity activity, int colorId) {
		// Window.setStatusBarColor exists only from API 21, so older devices keep their bar
		// unchanged.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			Window window = activity.getWindow();
			// The colour set below is drawn only when the translucent-status flag is cleared and
			// the window draws the system bar backgrounds itself.
			window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			window.setStatusBarColor(ContextCompat.getColor(activity, colorId));
		}
	}

	/**
	 * 浅色模式：状态栏文字、图标改为深色
	 *
	 * @return 1 MIUI，2 Flyme，3 Android 6.0+，0 不支持
	 */
	public static int StatusBarLightMode(Activity activity) {
		// Below API 19 no route is tried, and 0 tells the caller there is nothing to undo later.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
			return 0;
		}
		// The first route that succeeds wins and its code is returned. So where the
		// setMIUIDarkIcon reflection succeeds, neither the second route nor the platform flag
		// below is tried.
		if (setMIUIDarkIcon(activity.getWindow(), true)) {
			return TYPE_MIUI;
		}
		if (setFlymeDarkIcon(activity.getWindow(), true)) {
			return TYPE_FLYME;
		}
		// Reached only when both reflection routes failed; API 23 is where
		// SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			View decor = activity.getWindow().getDecorView();
			// OR-ing keeps the other system UI flags already set on the decor view.
			decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
			return TYPE_M;
		}
		return 0;
	}

	/**
	 * 深色模式：状态栏文字、图标恢复为浅色
	 *
	 * @param type StatusBarLightMode 的返回值（1 MIUI，2 Flyme，3 Android 6.0+）
	 */
	public static void StatusBarDarkMode(Activity activity, int type) {
		// Any other type, including the 0 returned when nothing was supported, does nothing.
		if (type == TYPE_MIUI) {
			setMIUIDarkIcon(activity.getWindow(), false);
		} else if (type == TYPE_FLYME) {
			setFlymeDarkIcon(activity.getWindow(), false);
		} else if (type == TYPE_M && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			View decor = activity.getWindow().getDecorView();
			// Clearing only the light-status-bar bit leaves the other flags as they were.
			decor.setSystemUiVisibility(decor.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
		}
	}

	/**
	 * MIUI 的深色图标标志，非 MIUI 返回 false
	 */
	private static boolean setMIUIDarkIcon(Window window, boolean dark) {
		try {
			// Any failure here, such as a missing class, field or method, lands in the catch and
			// yields false. That false is how StatusBarLightMode moves on to the next route.
			Class<?> layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
			Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
			int darkModeFlag = field.getInt(layoutParams);
			Method setExtraFlags = window.getClass().getMethod("setExtraFlags", int.class, int.class);
			// The second argument is a mask limiting the change to the dark-mode bit: passing the
			// flag as value sets it, passing 0 clears it.
			setExtraFlags.invoke(window, dark ? darkModeFlag : 0, darkModeFlag);
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * Flyme 的深色图标标志，非 Flyme 返回 false
	 */
	private static boolean setFlymeDarkIcon(Window window, boolean dark) {
		try {
			WindowManager.LayoutParams lp = window.getAttributes();
			// Both fields are looked up on the platform LayoutParams class; where they do not
			// exist getDeclaredField throws and the method returns false.
			Field darkFlag = WindowManager.LayoutParams.class.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
			Field meizuFlags = WindowManager.LayoutParams.class.getDeclaredField("meizuFlags");
			darkFlag.setAccessible(true);
			meizuFlags.setAccessible(true);
			// The flag field is read with a null instance, which only works for a static field.
			int bit = darkFlag.getInt(null);
			int value = meizuFlags.getInt(lp);
			// Only the one bit changes: for a bit of 4 and a current value of 1, dark gives 5 and
			// light gives 1 again.
			value = dark ? (value | bit) : (value & ~bit);
			meizuFlags.setInt(lp, value);
			// Hands the changed LayoutParams back so the window applies the new flags.
			window.setAttributes(lp);
			return true;
		} catch (Exception e) {
			return false;
		}
	}
}
