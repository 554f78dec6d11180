/*
 * Pairs a group name with the list of child strings shown under it; the list is stored and
 * returned by reference and stays null until it is set.
 */
package com.beldario.passenger.bean;

import java.util.List;

public class CancelDescBean {

    private String groupName;
    private List<String> childList;

    public String getGroupName() {
        return groupName;
    }

    public List<String> getChildList() {
        return childList;
    }

    public void setChildList(List<String> childList) {
        this.childList = childList;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }
}
