/* Stand-in for ShareSDK (cn.sharesdk), not served by Maven Central: only the members this app calls. */
package cn.sharesdk.framework;

import java.util.HashMap;

/** Outcome of an action (such as Platform.ACTION_SHARE) on a platform. */
public interface PlatformActionListener {
    void onComplete(Platform platform, int action, HashMap<String, Object> res);

    void onError(Platform platform, int action, Throwable t);

    void onCancel(Platform platform, int action);
}
