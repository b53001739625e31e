/*
 * Static helpers that read and write single values in a SharedPreferences instance supplied by the
 * caller. Each setter opens an editor, stores one key and commits synchronously, so the value is
 * persisted when the call returns. Getters return the caller's default when the key is absent.
 */
package common;

import android.content.SharedPreferences;

public class MySharedPreferences {
    /**
     * Same effect as setInt; name is the key.
     */
    public static void setMsgCount(SharedPreferences sp, String name, int count) {
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt(name, count);
        editor.commit();
    }

    //存值
    public static void setMessage(SharedPreferences sp, String cacheName, String cacheString) {
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(cacheName, cacheString);
        editor.commit();
    }

    //存布尔值
    public static void setBoolean(SharedPreferences sp, String cacheName, boolean value) {
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean(cacheName, value);
        editor.commit();
    }

    //存整型值
    public static void setInt(SharedPreferences sp, String cacheName, int value) {
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt(cacheName, value);
        editor.commit();
    }

    //存长整型值
    public static void setLong(SharedPreferences sp, String cacheName, Long value) {
        SharedPreferences.Editor editor = sp.edit();
        // The boxed Long is unboxed here, so a null value throws NullPointerException.
        editor.putLong(cacheName, value);
        editor.commit();
    }

    //是否登录
    public static void isLogin(SharedPreferences sp, boolean isLogin) {
        // The only helper that tolerates a null sp; it writes under the key held in
        // MyConstant.isLogin.
        if (sp != null) {
            SharedPreferences.Editor editor = sp.edit();
            editor.putBoolean(MyConstant.isLogin, isLogin);
            editor.commit();
        }
    }


    /**
     * 获取SharedPreferences数据
     *
     * @param sp
     * @param cacheName
     */
    public static String getMessage(SharedPreferences sp, String cacheName, String defaultvalue) {
        // SharedPreferences throws ClassCastException if this key holds a non-string value.
        return sp.getString(cacheName, defaultvalue);
    }


    /**
     * 获取布尔型SharedPreferences数据
     *
     * @param sp
     * @param cacheName
     */
    public static boolean getBoolean(SharedPreferences sp, String cacheName, boolean defaultvalue) {
        return sp.getBoolean(cacheName, defaultvalue);
    }


    /**
     * 获取IntSharedPreferences数据
     *
     * @param sp
     * @param cacheName
     */
    public static int getInt(SharedPreferences sp, String cacheName, int defaultvalue) {
        return sp.getInt(cacheName, defaultvalue);
    }


    /**
     * 清空SharedPreferences数据
     *
     * @param sp
     */
    public static void clearTempData(SharedPreferences sp) {
        // Removes every key in this preference file, not just temporary ones, and commits
        // synchronously.
        sp.edit().clear().commit();
    }

    /**
     * 删除SharedPreferences名值
     *
     * @param sp
     * @param key
     */
    public static void remove(SharedPreferences sp, String key) {
        SharedPreferences.Editor editor = sp.edit();
        editor.remove(key);
        // The key is gone from storage once commit returns.
        editor.apply();
        editor.commit();
    }


}
