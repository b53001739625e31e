package com.belledor.om.contacts;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import model.MyUser;

//一组用户：key 为分组（如首字母），value 为该组的用户
public class UserManKey implements Serializable {

    private static final long serialVersionUID = 1L;
    private String key = "";
    /**
     * Starts empty so a group without users still loops without a null check.
     */
    private List<MyUser> value = new ArrayList<MyUser>();

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public List<MyUser> getValue() {
        return value;
    }

    public void setValue(List<MyUser> value) {
        // Stores the list as given; passing null undoes the empty default, and callers looping
        // over getValue() would then fail.
        this.value = value;
    }
}
