/* Stand-in for the customised EaseUI 3.x library (com.hyphenate.easeui), not served by Maven Central: only the members this app calls or overrides. */
package com.hyphenate.easeui.model;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.EaseConstant;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.utils.EaseUserUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 群聊 @：输入框里正在 @ 的人，和有人 @ 了当前用户、还没看的群
 */
public class EaseAtMessageHelper {
    private static EaseAtMessageHelper instance;

    private final List<String> toAtUserList = new ArrayList<>();
    /**
     * Held in memory only. EaseUI also saves these group ids in its preferences.
     */
    private final Set<String> atMeGroupList = new HashSet<>();

    public static synchronized EaseAtMessageHelper get() {
        if (instance == null) {
            instance = new EaseAtMessageHelper();
        }
        return instance;
    }

    public synchronized void addAtUser(String username) {
        if (!toAtUserList.contains(username)) {
            toAtUserList.add(username);
        }
    }

    /** content 里还留着的 @昵称 对应的用户 */
    public synchronized List<String> getAtMessageUsernames(String content) {
        // This stub gives an empty list when nothing matches or content is null. EaseUI returns
        // null in those cases.
        List<String> list = new ArrayList<>();
        for (String username : toAtUserList) {
            EaseUser user = EaseUserUtils.getUserInfo(username);
            String nick = user != null ? user.getNick() : username;
            if (content != null && content.contains("@" + nick)) {
                list.add(username);
            }
        }
        return list;
    }

    public boolean containsAtUsername(String content) {
        return !getAtMessageUsernames(content).isEmpty();
    }

    public synchronized void cleanToAtUserList() {
        toAtUserList.clear();
    }

    /** 记下 @ 了当前用户的群消息所在的群 */
    public synchronized void parseMessages(List<EMMessage> messages) {
        String current = EMClient.getInstance().getCurrentUser();
        for (EMMessage message : messages) {
            if (message.getChatType() != EMMessage.ChatType.GroupChat) {
                continue;
            }
            String atList = message.getStringAttribute(EaseConstant.MESSAGE_ATTR_AT_MSG, null);
            if (atList == null || current == null) {
                continue;
            }
            for (String username : atList.split(",")) {
                if (current.equals(username)) {
                    atMeGroupList.add(message.getTo());
                }
            }
        }
    }

    public synchronized boolean hasAtMeMsg(String groupId) {
        return atMeGroupList.contains(groupId);
    }

    public synchronized void removeAtMeGroup(String groupId) {
        atMeGroupList.remove(groupId);
    }
}
