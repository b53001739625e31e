/*
 * Reads device details: the model name from Build and the IMEI. getIMEI returns an empty string
 * instead of null when permission, the telephony service or the id is missing, or when anything
 * throws.
 */
package common;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.telephony.TelephonyManager;

/**
 * 系统信息
 */
public class SystemUtil {

	/**
	 * 手机型号
	 */
	public static String GetPhoneModel() {
		return Build.MODEL;
	}

	/**
	 * IMEI，没有电话权限或取不到时返回空串
	 */
	public static String getIMEI(Context context) {
		try {
			// Checked first because getDeviceId requires READ_PHONE_STATE.
			if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE)
					!= PackageManager.PERMISSION_GRANTED) {
				return "";
			}
			TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			String imei = tm == null ? null : tm.getDeviceId();
			return imei == null ? "" : imei;
		} catch (Exception e) {
			e.printStackTrace();
			return "";
		}
	}
}
