/*
 * Holds one tag as a serializable value so it can travel in Intent extras and Bundles between the
 * tag screens. listIds and listNames are separate lists paired by index; nothing here checks that
 * their sizes match, so callers must add and remove at the same position.
 */
package com.belledor.om.contacts;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

//标签：名称和成员（成员id、成员名字一一对应）
public class Tags implements Serializable {

    private static final long serialVersionUID = 1L;
    private String id = "";
    private String name = "";
    private List<String> listIds = new ArrayList<String>();
    private List<String> listNames = new ArrayList<String>();
    /**
     * 界面用的勾选状态：0 未选，1 部分成员已选，2 全部成员已选
     */
    private int isCheckState = 0;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<String> getListIds() {
        return listIds;
    }

    /**
     * Stores the given list itself, not a copy, so later changes by the caller show up here.
     */
    public void setListIds(List<String> listIds) {
        this.listIds = listIds;
    }

    public List<String> getListNames() {
        return listNames;
    }

    public void setListNames(List<String> listNames) {
        this.listNames = listNames;
    }

    public int getIsCheckState() {
        return isCheckState;
    }

    public void setIsCheckState(int isCheckState) {
        this.isCheckState = isCheckState;
    }
}
