/* Stand-in for the Hyphenate chat SDK (com.hyphenate.*), not served by Maven Central: an in-process, in-memory chat with only the members this app calls. */
package com.hyphenate;

/**
 * 异步操作（登录、登出、发消息）的回调
 */
public interface EMCallBack {
    void onSuccess();

    void onError(int code, String error);

    void onProgress(int progress, String status);
}
