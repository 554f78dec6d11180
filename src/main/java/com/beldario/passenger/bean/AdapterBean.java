/*
 * Holds one list row's display data (image id, title, subtitle and content) together with its
 * selection, edit and swipe flags. Equality and hashing use only title and subTitle, so rows with
 * the same text count as duplicates in hash sets and in contains or remove even if their flags or
 * images differ.
 */
package com.beldario.passenger.bean;

import java.util.Objects;

public class AdapterBean{

    private int imageId;
    private String title;
    private String subTitle;
    private String content;
    private boolean isSelected;
    private boolean isEdited;
    private boolean isSwipeEnable;

    public boolean isEdited() {
        return isEdited;
    }

    public void setEdited(boolean edited) {
        isEdited = edited;
    }

    public String getTitle() {
        return title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public int getImageId() {
        return imageId;
    }

    public boolean isSwipeEnable() {
        return isSwipeEnable;
    }

    public void setImageId(int imageId) {
        this.imageId = imageId;
    }

    public void setSwipeEnable(boolean swipeEnable) {
        isSwipeEnable = swipeEnable;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    @Override
    public boolean equals(Object obj) {
        // Equality uses only title and subTitle, either of which may be null. Other types fall
        // back to identity.
        if(obj instanceof AdapterBean){
            AdapterBean bean = (AdapterBean) obj;
            return Objects.equals(this.title, bean.title) && Objects.equals(this.subTitle, bean.subTitle);
        }
        return super.equals(obj);
    }

    @Override
    public int hashCode() {
        // Hashes the same two fields that equals compares, so equal beans give equal hashes;
        // changing title or subTitle after adding a bean to a hash set leaves it under its old
        // hash.
        return Objects.hash(title, subTitle);
    }
}
