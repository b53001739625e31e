/* Stand-in for the customised EaseUI 3.x library (com.hyphenate.easeui), not served by Maven Central: only the members this app calls or overrides. */
package com.hyphenate.easeui.domain;

/**
 * 聊天里显示的用户：聊天 id、昵称、头像，和应用放进来的手机号、用户 id、照片
 */
public class EaseUser {
    private final String username;
    private String nick;
    private String avatar;
    private String phoneNum;
    private String userId;
    private String easemobId;
    private String photo;

    public EaseUser(String username) {
        this.username = username;
    }

    public String getUsername() {
        return username;
    }

    /** 没有昵称时用聊天 id */
    public String getNick() {
        return nick == null || nick.length() == 0 ? username : nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getPhoneNum() {
        return phoneNum;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setEasemobId(String easemobId) {
        this.easemobId = easemobId;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    @Override
    public String toString() {
        return "EaseUser{" + username + ", nick:" + nick + ", userId:" + userId + "}";
    }
}
