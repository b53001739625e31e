/* Stand-in for the Hyphenate chat SDK (com.hyphenate.*), not served by Maven Central: an in-process, in-memory chat with only the members this app calls. */
package com.hyphenate.chat;

import com.hyphenate.exceptions.HyphenateException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 每个用户的推送设置：推送昵称和不推送的群
 */
public class EMPushManager {
    private final Map<String, EMPushConfigs> configs = new HashMap<>();
    private final Map<String, Set<String>> noPushGroups = new HashMap<>();

    EMPushManager() {
    }

    synchronized EMPushConfigs configsOf(String user) {
        EMPushConfigs c = configs.get(user);
        if (c == null) {
            c = new EMPushConfigs();
            configs.put(user, c);
        }
        return c;
    }

    /** 当前用户的推送设置；未登录时为 null */
    public EMPushConfigs getPushConfigs() {
        String user = EMClient.getInstance().getCurrentUser();
        return user == null ? null : configsOf(user);
    }

    /**
     * Nothing is fetched here. The stub returns the same in-memory object that getPushConfigs
     * gives, while the real SDK makes a blocking request to the server.
     */
    public EMPushConfigs getPushConfigsFromServer() throws HyphenateException {
        String user = EMClient.getInstance().getCurrentUser();
        if (user == null) {
            throw new HyphenateException(201, "User is not logged in");
        }
        return configsOf(user);
    }

    /** 当前用户设了不推送的群 id；未登录时为 null */
    public synchronized List<String> getNoPushGroups() {
        String user = EMClient.getInstance().getCurrentUser();
        if (user == null) {
            return null;
        }
        Set<String> set = noPushGroups.get(user);
        return set == null ? new ArrayList<String>() : new ArrayList<>(set);
    }

    /**
     * noPush 为 true 时这些群不再推送，false 时恢复
     */
    public synchronized void updatePushServiceForGroup(List<String> groupIds, boolean noPush) throws HyphenateException {
        String user = EMClient.getInstance().getCurrentUser();
        if (user == null) {
            throw new HyphenateException(201, "User is not logged in");
        }
        Set<String> set = noPushGroups.get(user);
        if (set == null) {
            set = new LinkedHashSet<>();
            noPushGroups.put(user, set);
        }
        if (noPush) {
            set.addAll(groupIds);
        } else {
            set.removeAll(groupIds);
        }
    }
}
