/* Stand-in for the Hyphenate chat SDK (com.hyphenate.*), not served by Maven Central: an in-process, in-memory chat with only the members this app calls. */
package com.hyphenate.chat;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMMessageListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 会话和消息。每个用户有自己的一份会话（按会话 id 存）；方法都作用于当前登录的用户，未登录时取不到会话。
 * sendMessage 把消息存进自己的会话，再交给 deliverMessage 存进收方的会话，然后调用消息的状态回调。
 * 都在调用的线程上同步完成。
 */
public class EMChatManager {
    /** 用户 id -> 会话 id -> 会话 */
    private final Map<String, Map<String, EMConversation>> stores = new HashMap<>();
    /** deleteConversation(id, false) 移走但留着消息的会话，再取这个会话或来了新消息时放回 */
    private final Map<String, Map<String, EMConversation>> kept = new HashMap<>();
    private final List<EMMessageListener> messageListeners = new CopyOnWriteArrayList<>();

    EMChatManager() {
    }

    public void addMessageListener(EMMessageListener listener) {
        if (listener != null && !messageListeners.contains(listener)) {
            messageListeners.add(listener);
        }
    }

    public void removeMessageListener(EMMessageListener listener) {
        messageListeners.remove(listener);
    }

    private static Map<String, EMConversation> mapOf(Map<String, Map<String, EMConversation>> maps, String user) {
        Map<String, EMConversation> map = maps.get(user);
        if (map == null) {
            map = new LinkedHashMap<>();
            maps.put(user, map);
        }
        return map;
    }

    private synchronized EMConversation conversationOf(String user, String id, EMConversation.EMConversationType type, boolean create) {
        Map<String, EMConversation> map = mapOf(stores, user);
        EMConversation conversation = map.get(id);
        if (conversation == null) {
            conversation = mapOf(kept, user).remove(id);
            if (conversation == null && create) {
                conversation = new EMConversation(id, type == null ? EMConversation.EMConversationType.Chat : type);
            }
            if (conversation != null) {
                map.put(id, conversation);
            }
        }
        return conversation;
    }

    static EMConversation.EMConversationType typeOf(EMMessage.ChatType chatType) {
        if (chatType == EMMessage.ChatType.GroupChat) {
            return EMConversation.EMConversationType.GroupChat;
        } else if (chatType == EMMessage.ChatType.ChatRoom) {
            return EMConversation.EMConversationType.ChatRoom;
        }
        return EMConversation.EMConversationType.Chat;
    }

    /** 已有的会话，没有时为 null */
    public EMConversation getConversation(String id) {
        return getConversation(id, null, false);
    }

    public EMConversation getConversation(String id, EMConversation.EMConversationType type) {
        return getConversation(id, type, false);
    }

    public EMConversation getConversation(String id, EMConversation.EMConversationType type, boolean createIfNotExists) {
        String user = EMClient.getInstance().getCurrentUser();
        if (user == null || id == null) {
            return null;
        }
        return conversationOf(user, id, type, createIfNotExists);
    }

    /** 当前用户的全部会话（副本，会话 id -> 会话） */
    public synchronized Map<String, EMConversation> getAllConversations() {
        String user = EMClient.getInstance().getCurrentUser();
        if (user == null) {
            return new LinkedHashMap<>();
        }
        return new LinkedHashMap<>(mapOf(stores, user));
    }

    /**
     * 删除会话；deleteMessages 为 false 时消息留着，以后再取这个会话还在
     */
    public synchronized boolean deleteConversation(String id, boolean deleteMessages) {
        String user = EMClient.getInstance().getCurrentUser();
        if (user == null || id == null) {
            return false;
        }
        EMConversation conversation = mapOf(stores, user).remove(id);
        if (deleteMessages) {
            EMConversation old = mapOf(kept, user).remove(id);
            if (old != null) {
                old.clearAllMessages();
            }
            if (conversation != null) {
                conversation.clearAllMessages();
            }
        } else if (conversation != null) {
            mapOf(kept, user).put(id, conversation);
        }
        return conversation != null;
    }

    /** 当前用户会话里 id 为 msgId 的消息 */
    public EMMessage getMessage(String msgId) {
        for (EMConversation conversation : getAllConversations().values()) {
            EMMessage message = conversation.getMessage(msgId, false);
            if (message != null) {
                return message;
            }
        }
        return null;
    }

    /** 当前用户全部会话的未读数 */
    public int getUnreadMsgsCount() {
        int count = 0;
        for (EMConversation conversation : getAllConversations().values()) {
            count += conversation.getUnreadMsgCount();
        }
        return count;
    }

    /**
     * 以当前用户发消息：存进自己的会话（透传消息不存），送到收方，设状态并调用 setMessageStatusCallback 的回调。
     * 失败：201 未登录，300 没有连上，600 群不存在，602 不在群里。重发同一条消息时不会重复存
     */
    public void sendMessage(EMMessage message) {
        // Delivery and the status callback all finish before this returns, unlike the SDK, which
        // sends through its server asynchronously and calls the callback later from another
        // thread.
        EMCallBack callback = message.getMessageStatusCallback();
        String user = EMClient.getInstance().getCurrentUser();
        if (user == null) {
            fail(message, callback, 201, "User is not logged in");
            return;
        }
        if (message.getFrom() == null) {
            message.setFrom(user);
        }
        message.setUnread(false);
        if (message.getType() != EMMessage.Type.CMD) {
            conversationOf(user, message.getTo(), typeOf(message.getChatType()), true).insertMessage(message);
        }
        message.setStatus(EMMessage.Status.INPROGRESS);
        if (!EMClient.getInstance().isConnected()) {
            fail(message, callback, 300, "Server is not reachable");
            return;
        }
        if (message.getChatType() != EMMessage.ChatType.Chat) {
            EMGroup group = EMClient.getInstance().groupManager().groupOnServer(message.getTo());
            if (group == null) {
                fail(message, callback, 600, "Group not exist: " + message.getTo());
                return;
            }
            if (!group.hasMember(message.getFrom())) {
                fail(message, callback, 602, "User is not in the group");
                return;
            }
        }
        deliverMessage(message);
        message.setStatus(EMMessage.Status.SUCCESS);
        if (callback != null) {
            callback.onSuccess();
        }
    }

    private static void fail(EMMessage message, EMCallBack callback, int code, String desc) {
        message.setStatus(EMMessage.Status.FAIL);
        if (callback != null) {
            callback.onError(code, desc);
        }
    }

    /**
     * 服务端送达：把 message（发送方 getFrom()）的一份未读副本存进每个收方的会话。
     * 单聊收方是 getTo()；群聊是群主和成员中除发送方和屏蔽了这个群的人。
     * 收方正是当前登录用户时，调用消息监听（透传消息调 onCmdMessageReceived，不存）。
     * 测试可以用它给当前用户送来一条消息，例如：
     * EMMessage m = EMMessage.createTxtSendMessage("你好", "alice"); m.setFrom("bob"); deliverMessage(m);
     */
    public void deliverMessage(EMMessage message) {
        List<String> recipients = new ArrayList<>();
        if (message.getChatType() == EMMessage.ChatType.Chat) {
            recipients.add(message.getTo());
        } else {
            EMGroup group = EMClient.getInstance().groupManager().groupOnServer(message.getTo());
            if (group == null) {
                return;
            }
            for (String member : group.allMembers()) {
                if (!member.equals(message.getFrom()) && !group.isBlockedBy(member)) {
                    recipients.add(member);
                }
            }
        }
        String current = EMClient.getInstance().getCurrentUser();
        List<EMMessage> received = new ArrayList<>();
        for (String recipient : recipients) {
            if (recipient == null) {
                continue;
            }
            EMMessage copy = message.copyForReceiver();
            if (copy.getType() != EMMessage.Type.CMD) {
                conversationOf(recipient, copy.conversationId(), typeOf(copy.getChatType()), true).insertMessage(copy);
            }
            if (recipient.equals(current)) {
                received.add(copy);
            }
        }
        if (received.isEmpty()) {
            return;
        }
        for (EMMessageListener listener : messageListeners) {
            if (received.get(0).getType() == EMMessage.Type.CMD) {
                listener.onCmdMessageReceived(received);
            } else {
                listener.onMessageReceived(received);
            }
        }
    }
}
