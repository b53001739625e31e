/* Stand-in for the Hyphenate chat SDK (com.hyphenate.*), not served by Maven Central: an in-process, in-memory chat with only the members this app calls. */
package com.hyphenate.chat;

import com.hyphenate.EMGroupChangeListener;
import com.hyphenate.exceptions.HyphenateException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;

/**
 * 群管理。群都存在“服务端”（本进程内存）；操作都以当前登录用户的身份做，权限不够时抛 HyphenateException
 * （201 未登录，600 群不存在，603 没有权限或不在群里，604 超过人数上限）。
 * 群变化的监听在做操作的线程上调用：加人 onMemberJoined（邀请的另加 onInvitationAccepted），
 * 转让 onOwnerChanged，解散 onGroupDestroyed。移除成员不回调做操作的这一端（onMemberExited 是成员自己退群，
 * 被移除的人在他自己的设备上收到 onUserRemoved），调用方自己更新界面。
 */
public class EMGroupManager {

    public enum EMGroupStyle {
        EMGroupStylePrivateOnlyOwnerInvite,
        EMGroupStylePrivateMemberCanInvite,
        EMGroupStylePublicJoinNeedApproval,
        EMGroupStylePublicOpenJoin
    }

    public static class EMGroupOptions {
        public int maxUsers = 200;
        /**
         * inviteNeedConfirm and extField are never read in this stub, so invitees always join at
         * once and no extension is kept. In the real SDK, inviteNeedConfirm makes invitees accept
         * before they join, and extField is stored on the group as its extension.
         */
        public boolean inviteNeedConfirm = false;
        public EMGroupStyle style = EMGroupStyle.EMGroupStylePrivateOnlyOwnerInvite;
        public String extField = "";
    }

    private static final AtomicLong ID_SEQ = new AtomicLong(System.currentTimeMillis());

    private final Map<String, EMGroup> groups = new HashMap<>();
    private final List<EMGroupChangeListener> listeners = new CopyOnWriteArrayList<>();

    EMGroupManager() {
    }

    public void addGroupChangeListener(EMGroupChangeListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeGroupChangeListener(EMGroupChangeListener listener) {
        listeners.remove(listener);
    }

    /** 服务端的群，不管当前用户在不在群里 */
    synchronized EMGroup groupOnServer(String groupId) {
        return groupId == null ? null : groups.get(groupId);
    }

    /**
     * 服务端一侧（应用的后台经环信 REST API 做的事）：把 user 加进 id 为 groupId 的群，群没有时以 user 为群主建群
     */
    public synchronized EMGroup joinOnServer(String groupId, String groupName, String user) {
        EMGroup group = groups.get(groupId);
        if (group == null) {
            group = new EMGroup(groupId, groupName, user, new EMGroupOptions().maxUsers, EMGroupStyle.EMGroupStylePrivateOnlyOwnerInvite);
            groups.put(groupId, group);
        } else {
            group.addMember(user);
        }
        return group;
    }

    /** 服务端一侧：群主和全部成员，群不存在时为空 */
    public List<String> membersOnServer(String groupId) {
        EMGroup group = groupOnServer(groupId);
        return group == null ? new ArrayList<String>() : group.allMembers();
    }

    private String requireUser() throws HyphenateException {
        String user = EMClient.getInstance().getCurrentUser();
        if (user == null) {
            throw new HyphenateException(201, "User is not logged in");
        }
        return user;
    }

    private EMGroup requireGroup(String groupId) throws HyphenateException {
        EMGroup group = groupOnServer(groupId);
        if (group == null) {
            throw new HyphenateException(600, "Group not exist: " + groupId);
        }
        return group;
    }

    private EMGroup requireMember(String groupId, String user) throws HyphenateException {
        EMGroup group = requireGroup(groupId);
        if (!group.hasMember(user)) {
            throw new HyphenateException(603, "User has not joined the group");
        }
        return group;
    }

    private EMGroup requireOwnerOrAdmin(String groupId, String user) throws HyphenateException {
        EMGroup group = requireGroup(groupId);
        if (!group.isOwnerOrAdmin(user)) {
            throw new HyphenateException(603, "permission denied: not the group owner or admin");
        }
        return group;
    }

    /**
     * 新建群，当前用户是群主，allMembers 是其余成员
     */
    public EMGroup createGroup(String groupName, String desc, String[] allMembers, String reason, EMGroupOptions option) throws HyphenateException {
        // desc and reason are dropped here. The real SDK keeps desc as the group's description and
        // sends reason with the invitations to the listed members.
        String user = requireUser();
        if (option == null) {
            option = new EMGroupOptions();
        }
        EMGroup group = new EMGroup(String.valueOf(ID_SEQ.incrementAndGet()), groupName, user, option.maxUsers, option.style);
        if (allMembers != null) {
            for (String member : allMembers) {
                if (member != null && member.length() > 0) {
                    group.addMember(member);
                }
            }
        }
        if (group.getMemberCount() > option.maxUsers) {
            throw new HyphenateException(604, "group members exceed the limit of " + option.maxUsers);
        }
        synchronized (this) {
            groups.put(group.getGroupId(), group);
        }
        return group;
    }

    /** 当前用户所在的群；不在群里或群不存在时为 null */
    public EMGroup getGroup(String groupId) {
        EMGroup group = groupOnServer(groupId);
        if (group == null || !group.hasMember(EMClient.getInstance().getCurrentUser())) {
            return null;
        }
        return group;
    }

    public EMGroup getGroupFromServer(String groupId) throws HyphenateException {
        requireUser();
        return requireGroup(groupId);
    }

    /**
     * 分页取成员（不含群主）。cursor 为空从头取，返回的游标为空时没有下一页
     */
    public EMCursorResult<String> fetchGroupMembers(String groupId, String cursor, int pageSize) throws HyphenateException {
        String user = requireUser();
        EMGroup group = requireGroup(groupId);
        if (!group.isPublic() && !group.hasMember(user)) {
            throw new HyphenateException(603, "User has not joined the group");
        }
        List<String> members = group.getMembers();
        int start = 0;
        if (cursor != null && cursor.length() > 0) {
            try {
                // The cursor here is the list offset written as text. For example, after a first
                // page of 20 it is "20". The real SDK returns an opaque server token instead, so
                // callers pass back only what they were given.
                start = Integer.parseInt(cursor);
            } catch (NumberFormatException e) {
                throw new HyphenateException(1, "invalid cursor: " + cursor);
            }
        }
        start = Math.max(0, Math.min(start, members.size()));
        int end = Math.min(members.size(), start + Math.max(pageSize, 0));
        List<String> page = new ArrayList<>(members.subList(start, end));
        return new EMCursorResult<>(page, end < members.size() ? String.valueOf(end) : "");
    }

    /** 群主或管理员直接加人 */
    public void addUsersToGroup(String groupId, String[] newmembers) throws HyphenateException {
        String user = requireUser();
        EMGroup group = requireOwnerOrAdmin(groupId, user);
        List<String> added = addMembers(group, newmembers);
        for (String member : added) {
            for (EMGroupChangeListener listener : listeners) {
                listener.onMemberJoined(groupId, member);
            }
        }
    }

    /**
     * 成员邀请人入群：群主、管理员，或“成员可邀请”的群里的成员。被邀请的人马上入群
     */
    public void inviteUser(String groupId, String[] beInvitedUsernames, String reason) throws HyphenateException {
        String user = requireUser();
        EMGroup group = requireMember(groupId, user);
        if (!group.isOwnerOrAdmin(user) && !group.isMemberAllowToInvite()) {
            throw new HyphenateException(603, "permission denied: members can not invite");
        }
        List<String> added = addMembers(group, beInvitedUsernames);
        for (String member : added) {
            for (EMGroupChangeListener listener : listeners) {
                listener.onInvitationAccepted(groupId, member, reason);
                listener.onMemberJoined(groupId, member);
            }
        }
    }

    private List<String> addMembers(EMGroup group, String[] users) throws HyphenateException {
        List<String> added = new ArrayList<>();
        synchronized (group) {
            int count = group.getMemberCount();
            for (String member : users) {
                if (member != null && member.length() > 0 && !group.hasMember(member) && !added.contains(member)) {
                    added.add(member);
                }
            }
            if (count + added.size() > group.getMaxUserCount()) {
                throw new HyphenateException(604, "group members exceed the limit of " + group.getMaxUserCount());
            }
            for (String member : added) {
                group.addMember(member);
            }
        }
        return added;
    }

    public void removeUserFromGroup(String groupId, String username) throws HyphenateException {
        String user = requireUser();
        EMGroup group = requireOwnerOrAdmin(groupId, user);
        if (username == null || username.equals(group.getOwner())) {
            throw new HyphenateException(603, "the group owner can not be removed");
        }
        if (!group.removeMember(username)) {
            throw new HyphenateException(603, username + " is not in the group");
        }
    }

    /** 群主把群转给一个成员，自己成为普通成员 */
    public EMGroup changeOwner(String groupId, String newOwner) throws HyphenateException {
        String user = requireUser();
        EMGroup group = requireGroup(groupId);
        if (!user.equals(group.getOwner())) {
            throw new HyphenateException(603, "permission denied: not the group owner");
        }
        if (!group.hasMember(newOwner) || newOwner.equals(user)) {
            throw new HyphenateException(603, newOwner + " is not a member of the group");
        }
        String oldOwner = group.changeOwner(newOwner);
        for (EMGroupChangeListener listener : listeners) {
            listener.onOwnerChanged(groupId, newOwner, oldOwner);
        }
        return group;
    }

    public void changeGroupName(String groupId, String changedGroupName) throws HyphenateException {
        String user = requireUser();
        requireOwnerOrAdmin(groupId, user).setGroupName(changedGroupName);
    }

    /** 当前用户不再收这个群的消息 */
    public void blockGroupMessage(String groupId) throws HyphenateException {
        String user = requireUser();
        requireMember(groupId, user).setBlocked(user, true);
    }

    public void unblockGroupMessage(String groupId) throws HyphenateException {
        String user = requireUser();
        requireMember(groupId, user).setBlocked(user, false);
    }

    /** 当前用户退群；群主不能退，只能解散 */
    public void leaveGroup(String groupId) throws HyphenateException {
        String user = requireUser();
        EMGroup group = requireMember(groupId, user);
        if (user.equals(group.getOwner())) {
            throw new HyphenateException(603, "the group owner can not leave the group, destroy it instead");
        }
        group.removeMember(user);
    }

    /** 群主解散群 */
    public void destroyGroup(String groupId) throws HyphenateException {
        String user = requireUser();
        EMGroup group = requireGroup(groupId);
        if (!user.equals(group.getOwner())) {
            throw new HyphenateException(603, "permission denied: not the group owner");
        }
        synchronized (this) {
            groups.remove(groupId);
        }
        for (EMGroupChangeListener listener : listeners) {
            listener.onGroupDestroyed(groupId, group.getGroupName());
        }
    }
}
