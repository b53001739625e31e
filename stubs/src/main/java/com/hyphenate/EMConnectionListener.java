/* Stand-in for the Hyphenate chat SDK (com.hyphenate.*), not served by Maven Central: an in-process, in-memory chat with only the members this app calls. */
package com.hyphenate;

/**
 * 连接监听。errorCode: 206 帐号在其他设备登录, 207 帐号被移除, 305 帐号被服务器限制, 其他为网络错误
 */
public interface EMConnectionListener {
    void onConnected();

    void onDisconnected(int errorCode);
}
