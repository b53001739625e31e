/*
 * Holds app-wide constants: buffer and cache sizes, swipe thresholds, input-type and activity
 * request codes, shared key strings, and two photo directories under the public DCIM folder. The
 * only values computed at run time are the two directory paths, resolved once when the class
 * loads.
 */
package common;

import android.os.Environment;

public class MyConstant {

	/**
	 * 4096 bytes, that is 4 KiB.
	 */
	public static final int IO_BUFFER_SIZE = 4 * 1024;
	// 缓存文件最大大小
	public static final int CACHE_SIZE = 1 * 1024 * 1024;
	// 大小
	public static final int MB = 1024 * 1024;
	// 最小空间大小
	public static final int FREE_SD_SPACE_NEEDED_TO_CACHE = 30;
	public final static int SWIPE_MIN_DISTANCE = 30;// 滑动最小距离
	public final static int SWIPE_MAX_OFF_PATH = 40;// 滑动最大路径
	public final static int TOP_COUNT = 10;
	public final static int SHARE_COUNT = 1;
	/**
	 * 30 days in milliseconds: 30*24*60*60*1000 = 2,592,000,000. That is above Integer.MAX_VALUE,
	 * so the 30L makes the product a long instead of overflowing int.
	 */
	public static final long mTimeDiff = 30L * 24 * 60 * 60 * 1000;
	/**
	 * The input-type codes run from -1 to -4, so they never equal the request codes below, which
	 * run from 1 to 16.
	 */
	public static final int InputTypeNum = -1;
	public static final int InputTypeStr = -2;
	public static final int InputTypeNumberDecimal = -3;
	public static final int InputTypePassword = -4;
	/**
	 * The 16 request codes are distinct, so a result callback can tell which request came back.
	 */
	public static final int requestCode_title = 1;
	public static final int requestCode_content = 2;
	public static final int requestCode_label = 3;
	public static final int requestCode_desc = 4;
	public static final int requestCode_sex = 5;// 性别
	public static final int requestCode_age = 6;
	public static final int requestCode_status = 7; // 身份
	public static final int requestCode_college = 8;// 学人
	public static final int requestCode_address = 9;// 地址
	public static final int requestCode_mobile = 10;// 电话
	public static final int requestCode_name = 11;// 姓名
	public static final int requestCode_progress = 12;
	public static final int requestCode_one = 13;
	public static final int requestCode_two = 14;
	public static final int requestCode_thr = 15;
	public static final int requestCode_four = 16;

	/**
	 * These key strings are not final, so any code can reassign them while the app runs.
	 */
	public static String hash = "hash";
	public static String user = "myUser";
	/**
	 * The leading slash lets this be appended directly to a directory path.
	 */
	public static String APP_CACAHE_DIRNAME  = "/webcache";
	public static String loginEaseStatus  = "loginEaseStatus";
	public static String cityData  = "cityData";
	public static String Latitude  = "Latitude";
	public static String Longitude  = "Longitude";
	public static String LocationAdress  = "LocationAdress";
	
	public static String isLogin  = "isLogin";
	
	public static String indexData  = "indexData";
	public static String projectData  = "projectData";
	public static String userProjectData  = "userProjectData";
	public static String userData  = "userData";
	public static String customData  = "customData";
	public static String customCompanyData  = "customCompanyData";
	public static String progressData  = "progressData";
	public static String typeData  = "typeData";
	public static String projectListData  = "projectListData";
	public static String planData  = "planData";
	public static String unAssignsData  = "unAssignsData";
	
	public static String assignsData  = "assignsData";
	public static String ActiveList  = "ActiveList";
	public static String VersionData  = "VersionData";
	public static String ProjectProgress  = "ProjectProgress";
	public static String NumberActive="NumberActive";
	public static String NumberRicheng="NumberRicheng";
	public static String refrushRicheng="refrushRicheng";
	public static String remindList="RemindList";
	public static String NumberUpdateNews="NumberUpdateNews";
	public static String closeTip="closeTip";
	public static String isTourists="isTourists";
	public static String isProbationToday="isProbationToday";
	public static String updateCompany="updateCompany";
	public static String updateEasemob="updateEasemob";
	public static String activeDate="activeDate";
	public static String activeTypeDate="activeTypeDate";
	public static String updateActive="updateActive";

	/**
	 * 批量转换的保存目标
	 */
	public final static String WHOLESALE_CONV = Environment
			.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)
			+ "/Camera/photoapp/";
	/**
	 * Resolved at class load from the public DCIM directory. WHOLESALE_CONV adds
	 * /Camera/photoapp/, while this adds only a trailing slash.
	 */
	public final static String downPic = Environment
			.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM)
			+ "/";

}
