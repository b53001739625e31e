/* Stand-in for the Hyphenate chat SDK (com.hyphenate.*), not served by Maven Central: an in-process, in-memory chat with only the members this app calls. */
package com.hyphenate.chat;

import java.util.ArrayList;
import java.util.List;

/**
 * 一个用户的一个会话：对方（或群）的 id、类型和按时间存的消息
 */
public class EMConversation {

    public enum EMConversationType {Chat, GroupChat, ChatRoom}

    private final String conversationId;
    private final EMConversationType type;
    private final List<EMMessage> messages = new ArrayList<>();

    EMConversation(String conversationId, EMConversationType type) {
        this.conversationId = conversationId;
        this.type = type;
    }

    public String conversationId() {
        return conversationId;
    }

    public EMConversationType getType() {
        return type;
    }

    /** 群聊和聊天室都算群 */
    public boolean isGroup() {
        return type == EMConversationType.GroupChat || type == EMConversationType.ChatRoom;
    }

    /** 所有消息，按时间先后（副本） */
    public List<EMMessage> getAllMessages() {
        // Every stored message comes back here, unlike the SDK, where this list holds only the
        // messages loaded into memory so far.
        synchronized (messages) {
            return new ArrayList<>(messages);
        }
    }

    public int getAllMsgCount() {
        synchronized (messages) {
            return messages.size();
        }
    }

    public EMMessage getLastMessage() {
        synchronized (messages) {
            return messages.isEmpty() ? null : messages.get(messages.size() - 1);
        }
    }

    public EMMessage getMessage(String messageId, boolean markAsRead) {
        synchronized (messages) {
            for (EMMessage message : messages) {
                if (message.getMsgId().equals(messageId)) {
                    if (markAsRead) {
                        message.setUnread(false);
                    }
                    return message;
                }
            }
        }
        return null;
    }

    /**
     * 按时间插入；已有同 id 的消息时不再加
     */
    boolean insertMessage(EMMessage message) {
        synchronized (messages) {
            if (getMessage(message.getMsgId(), false) != null) {
                return false;
            }
            int i = messages.size();
            while (i > 0 && messages.get(i - 1).getMsgTime() > message.getMsgTime()) {
                i--;
            }
            messages.add(i, message);
            return true;
        }
    }

    public int getUnreadMsgCount() {
        int count = 0;
        synchronized (messages) {
            for (EMMessage message : messages) {
                if (message.isUnread() && message.direct() == EMMessage.Direct.RECEIVE) {
                    count++;
                }
            }
        }
        return count;
    }

    public void markAllMessagesAsRead() {
        synchronized (messages) {
            for (EMMessage message : messages) {
                message.setUnread(false);
            }
        }
    }

    public void removeMessage(String messageId) {
        synchronized (messages) {
            EMMessage message = getMessage(messageId, false);
            if (message != null) {
                messages.remove(message);
            }
        }
    }

    public void clearAllMessages() {
        synchronized (messages) {
            messages.clear();
        }
    }

    @Override
    public String toString() {
        return "conversation{" + conversationId + ", " + type + ", " + getAllMsgCount() + " msgs, " + getUnreadMsgCount() + " unread}";
    }
}
