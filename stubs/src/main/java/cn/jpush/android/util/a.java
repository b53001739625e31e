/* Stand-in for the JPush SDK (cn.jpush.android), not served by Maven Central: only the members this app calls. */
package cn.jpush.android.util;

import android.content.Context;
import android.content.pm.PackageManager;

/** The SDK's Android helpers, as far as cn.jpush.android.a.b calls them. */
public final class a {

    private a() {
    }

    /** Whether this app holds the permission. */
    public static boolean c(Context context, String permission) {
        return context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }
}
