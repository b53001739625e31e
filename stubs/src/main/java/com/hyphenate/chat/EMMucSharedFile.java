/* Stand-in for the Hyphenate chat SDK (com.hyphenate.*), not served by Maven Central: an in-process, in-memory chat with only the members this app calls. */
package com.hyphenate.chat;

/**
 * 群共享文件。这个内存中的聊天没有群文件功能，只有这个类型给监听用
 */
public class EMMucSharedFile {
}
