/* Stand-in for ShareSDK (cn.sharesdk), not served by Maven Central: only the members this app calls. */
package cn.sharesdk.framework;

import android.content.Context;

/** Keeps the application context that the share screens were started from. */
public class ShareSDK {

    private static Context context;

    public static void initSDK(Context context) {
        ShareSDK.context = context.getApplicationContext();
    }
}
