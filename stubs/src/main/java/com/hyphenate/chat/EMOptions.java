/* Stand-in for the Hyphenate chat SDK (com.hyphenate.*), not served by Maven Central: an in-process, in-memory chat with only the members this app calls. */
package com.hyphenate.chat;

/**
 * 初始化选项。内存中的聊天服务没有可设置的项，EaseUI.init 传入 null 即可
 */
public class EMOptions {
}
