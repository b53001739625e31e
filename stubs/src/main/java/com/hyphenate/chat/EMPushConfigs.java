/* Stand-in for the Hyphenate chat SDK (com.hyphenate.*), not served by Maven Central: an in-process, in-memory chat with only the members this app calls. */
package com.hyphenate.chat;

/**
 * 当前用户的推送设置（推送显示的昵称）
 */
public class EMPushConfigs {
    private String displayNickname;

    public String getDisplayNickname() {
        return displayNickname;
    }

    void setDisplayNickname(String displayNickname) {
        this.displayNickname = displayNickname;
    }
}
