/* Stand-in for the Hyphenate chat SDK (com.hyphenate.*), not served by Maven Central: an in-process, in-memory chat with only the members this app calls. */
package com.hyphenate.chat;

import java.io.File;

public class EMVideoMessageBody extends EMFileMessageBody {
    private String localThumb;
    private int duration;

    public EMVideoMessageBody(String videoFilePath, String thumbPath, int duration) {
        super(new File(videoFilePath));
        this.localThumb = thumbPath;
        this.duration = duration;
    }

    /** 缩略图的本地路径 */
    public String getLocalThumb() {
        return localThumb;
    }

    /** 时长（秒） */
    public int getDuration() {
        return duration;
    }
}
