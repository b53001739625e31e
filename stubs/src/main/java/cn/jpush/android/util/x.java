/* Stand-in for the JPush SDK (cn.jpush.android), not served by Maven Central: only the members this app calls. */
package cn.jpush.android.util;

import android.util.Log;

/**
 * The SDK's log helper, in the form that cn.jpush.android.a.b calls it: with no message, so each
 * call logs the place it was called from, at the level its letter stands for here (d debug,
 * c info, f and j warnings from catch blocks).
 */
public final class x {

    private static final String TAG = "JPush";

    private x() {
    }

    public static void d() {
        Log.d(TAG, caller());
    }

    public static void c() {
        Log.i(TAG, caller());
    }

    public static void f() {
        Log.w(TAG, caller());
    }

    public static void j() {
        Log.w(TAG, caller());
    }

    private static String caller() {
        StackTraceElement[] stack = new Throwable().getStackTrace();
        // 0 is caller(), 1 the log method, 2 the code that called it
        if (stack.length > 2) {
            StackTraceElement element = stack[2];
            return element.getClassName() + "." + element.getMethodName() + ":" + element.getLineNumber();
        }
        return "";
    }
}
