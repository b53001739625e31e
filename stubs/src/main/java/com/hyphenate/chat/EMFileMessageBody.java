/* Stand-in for the Hyphenate chat SDK (com.hyphenate.*), not served by Maven Central: an in-process, in-memory chat with only the members this app calls. */
package com.hyphenate.chat;

import java.io.File;

/**
 * 带本地文件的消息体（图片、语音、视频、文件）。进程内的聊天不上传文件，收方直接读本地路径
 */
public abstract class EMFileMessageBody extends EMMessageBody {
    private String localUrl;
    private String fileName;

    protected EMFileMessageBody(File file) {
        localUrl = file.getAbsolutePath();
        fileName = file.getName();
    }

    public String getLocalUrl() {
        return localUrl;
    }

    public String getFileName() {
        return fileName;
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + ":" + localUrl;
    }
}
