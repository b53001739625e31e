/* Stand-in for the Hyphenate chat SDK (com.hyphenate.*), not served by Maven Central: an in-process, in-memory chat with only the members this app calls. */
package com.hyphenate.chat;

import android.content.Context;
import android.text.TextUtils;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMConnectionListener;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 聊天客户端入口。服务端和所有用户的数据都在本进程内存里：
 * 第一次用某个 id 登录就开了这个帐号，以后登录要用同一个密码；
 * 发给别人的消息存进对方的会话，对方登录后能看到，对方正登录时会调用消息监听。
 * 登录、登出的回调在调用的线程上马上调用。
 */
public class EMClient {
    private static final EMClient instance = new EMClient();

    private Context context;
    private volatile String currentUser;
    private volatile boolean connected;
    private final Map<String, String> passwords = new HashMap<>();
    private final List<EMConnectionListener> connectionListeners = new CopyOnWriteArrayList<>();
    private final EMChatManager chatManager = new EMChatManager();
    private final EMGroupManager groupManager = new EMGroupManager();
    private final EMPushManager pushManager = new EMPushManager();

    private EMClient() {
    }

    public static EMClient getInstance() {
        return instance;
    }

    /**
     * The options argument is ignored in this stub, unlike the SDK, which sets up the client (its
     * app key among other settings) from it; only the context is kept.
     */
    public void init(Context context, EMOptions options) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public Context getContext() {
        return context;
    }

    /**
     * 登录。错误码：101 用户名为空，102 密码为空，200 已有别的用户登录，202 密码不对。
     * 同一用户在断线后再登录即重新连上。
     */
    public void login(String username, String password, EMCallBack callback) {
        // Login is decided here against the in-process password map with no network, unlike the
        // SDK, which logs in against its server off the calling thread.
        int error = 0;
        String desc = null;
        synchronized (passwords) {
            if (TextUtils.isEmpty(username)) {
                error = 101;
                desc = "username is empty";
            } else if (TextUtils.isEmpty(password)) {
                error = 102;
                desc = "password is empty";
            } else if (passwords.containsKey(username) && !passwords.get(username).equals(password)) {
                error = 202;
                desc = "invalid password";
            } else if (currentUser != null && !currentUser.equals(username)) {
                error = 200;
                desc = "User is already login";
            } else {
                passwords.put(username, password);
                currentUser = username;
                connected = true;
            }
        }
        if (error != 0) {
            if (callback != null) {
                callback.onError(error, desc);
            }
            return;
        }
        if (callback != null) {
            callback.onSuccess();
        }
        for (EMConnectionListener listener : connectionListeners) {
            listener.onConnected();
        }
    }

    /**
     * unbindToken is ignored in this stub, unlike the SDK, which unbinds the device's push token
     * when it is true.
     */
    public void logout(boolean unbindToken, EMCallBack callback) {
        currentUser = null;
        connected = false;
        if (callback != null) {
            callback.onSuccess();
        }
    }

    /**
     * 服务端断开当前连接（本进程里没有别的设备和网络，测试用它代替）。
     * 206 帐号在其他设备登录、207 帐号被移除、305 帐号被限制时同时登出；其他码只是断线，同一用户再 login 即连上。
     */
    public void disconnect(int errorCode) {
        if (currentUser == null) {
            return;
        }
        connected = false;
        if (errorCode == 206 || errorCode == 207 || errorCode == 305) {
            currentUser = null;
        }
        for (EMConnectionListener listener : connectionListeners) {
            listener.onDisconnected(errorCode);
        }
    }

    public String getCurrentUser() {
        return currentUser;
    }

    public boolean isLoggedInBefore() {
        return currentUser != null;
    }

    public boolean isConnected() {
        return connected;
    }

    /**
     * 设置当前用户在推送里显示的昵称，见 pushManager().getPushConfigs().getDisplayNickname()
     */
    public boolean updateCurrentUserNick(String nickname) {
        String user = currentUser;
        if (user == null) {
            return false;
        }
        pushManager.configsOf(user).setDisplayNickname(nickname);
        return true;
    }

    public void addConnectionListener(EMConnectionListener listener) {
        if (listener != null && !connectionListeners.contains(listener)) {
            connectionListeners.add(listener);
        }
    }

    public void removeConnectionListener(EMConnectionListener listener) {
        connectionListeners.remove(listener);
    }

    public EMChatManager chatManager() {
        return chatManager;
    }

    public EMGroupManager groupManager() {
        return groupManager;
    }

    public EMPushManager pushManager() {
        return pushManager;
    }
}
