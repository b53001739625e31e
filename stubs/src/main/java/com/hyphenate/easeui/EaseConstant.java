/* Stand-in for the customised EaseUI 3.x library (com.hyphenate.easeui), not served by Maven Central: only the members this app calls or overrides. */
package com.hyphenate.easeui;

public class EaseConstant {
    /** 聊天界面参数：会话类型（int）、对方或群的 id、要转发的消息 id */
    public static final String EXTRA_CHAT_TYPE = "chatType";
    public static final String EXTRA_USER_ID = "userId";
    public static final String EXTRA_FORWARD_MSG_ID = "forward_msg_id";

    public static final int CHATTYPE_SINGLE = 1;
    public static final int CHATTYPE_GROUP = 2;
    public static final int CHATTYPE_CHATROOM = 3;

    /** 群消息里被 @ 的用户 id，逗号分隔 */
    public static final String MESSAGE_ATTR_AT_MSG = "em_at_list";
}
