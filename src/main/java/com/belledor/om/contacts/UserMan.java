/*
 * Holds the users, grouped into UserManKey entries, and the tags that UserListActivity gets from
 * the server or from its JSON cache. Both lists start empty, and the setters replace them with the
 * lists given.
 */
package com.belledor.om.contacts;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

//包含用户、标签数据
public class UserMan implements Serializable {

    private static final long serialVersionUID = 1L;
    private List<UserManKey> userList = new ArrayList<UserManKey>();
    private List<Tags> tagList = new ArrayList<Tags>();

    public List<UserManKey> getUserList() {
        return userList;
    }

    public void setUserList(List<UserManKey> userList) {
        this.userList = userList;
    }

    public List<Tags> getTagList() {
        return tagList;
    }

    public void setTagList(List<Tags> tagList) {
        this.tagList = tagList;
    }
}
