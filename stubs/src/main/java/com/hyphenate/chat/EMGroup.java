/* Stand-in for the Hyphenate chat SDK (com.hyphenate.*), not served by Maven Central: an in-process, in-memory chat with only the members this app calls. */
package com.hyphenate.chat;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 一个群：群主、成员（不含群主）、管理员、人数上限、类型和屏蔽了群消息的用户。
 * 同一个群只有这一个对象，群的改动马上能从它读到
 */
public class EMGroup {
    private final String groupId;
    private String groupName;
    private String owner;
    private final List<String> members = new ArrayList<>();
    private final List<String> admins = new ArrayList<>();
    private final int maxUsers;
    private final EMGroupManager.EMGroupStyle style;
    private final Set<String> blockedBy = new HashSet<>();

    EMGroup(String groupId, String groupName, String owner, int maxUsers, EMGroupManager.EMGroupStyle style) {
        this.groupId = groupId;
        this.groupName = groupName;
        this.owner = owner;
        this.maxUsers = maxUsers;
        this.style = style;
    }

    public String getGroupId() {
        return groupId;
    }

    public synchronized String getGroupName() {
        return groupName;
    }

    synchronized void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public synchronized String getOwner() {
        return owner;
    }

    /** 成员 id（不含群主，副本） */
    public synchronized List<String> getMembers() {
        return new ArrayList<>(members);
    }

    /** 总人数，含群主 */
    public synchronized int getMemberCount() {
        return members.size() + (owner == null ? 0 : 1);
    }

    public int getMaxUserCount() {
        return maxUsers;
    }

    public synchronized List<String> getAdminList() {
        return new ArrayList<>(admins);
    }

    public boolean isPublic() {
        return style == EMGroupManager.EMGroupStyle.EMGroupStylePublicJoinNeedApproval
                || style == EMGroupManager.EMGroupStyle.EMGroupStylePublicOpenJoin;
    }

    /** 普通成员可以邀请人 */
    public boolean isMemberAllowToInvite() {
        return style == EMGroupManager.EMGroupStyle.EMGroupStylePrivateMemberCanInvite;
    }

    public boolean isAllowInvites() {
        return isMemberAllowToInvite();
    }

    /** 入群需要批准（非公开群或公开需审批的群） */
    public boolean isMembersOnly() {
        return style != EMGroupManager.EMGroupStyle.EMGroupStylePublicOpenJoin;
    }

    public boolean isMemberOnly() {
        return isMembersOnly();
    }

    /** 当前登录用户是否屏蔽了这个群的消息 */
    public synchronized boolean isMsgBlocked() {
        return blockedBy.contains(EMClient.getInstance().getCurrentUser());
    }

    // ---- 以下由 EMGroupManager 在服务端一侧调用 ----

    synchronized boolean isBlockedBy(String user) {
        return blockedBy.contains(user);
    }

    synchronized void setBlocked(String user, boolean blocked) {
        if (blocked) {
            blockedBy.add(user);
        } else {
            blockedBy.remove(user);
        }
    }

    synchronized boolean hasMember(String user) {
        return user != null && (user.equals(owner) || members.contains(user));
    }

    synchronized boolean isOwnerOrAdmin(String user) {
        return user != null && (user.equals(owner) || admins.contains(user));
    }

    /** 群主加全部成员 */
    synchronized List<String> allMembers() {
        List<String> all = new ArrayList<>();
        if (owner != null) {
            all.add(owner);
        }
        all.addAll(members);
        return all;
    }

    synchronized boolean addMember(String user) {
        if (hasMember(user)) {
            return false;
        }
        members.add(user);
        return true;
    }

    synchronized boolean removeMember(String user) {
        admins.remove(user);
        blockedBy.remove(user);
        return members.remove(user);
    }

    synchronized String changeOwner(String newOwner) {
        String oldOwner = owner;
        members.remove(newOwner);
        admins.remove(newOwner);
        if (oldOwner != null) {
            members.add(0, oldOwner);
        }
        owner = newOwner;
        return oldOwner;
    }

    @Override
    public String toString() {
        return "group{" + groupId + ", " + getGroupName() + ", owner:" + getOwner() + ", members:" + getMembers() + "}";
    }
}
