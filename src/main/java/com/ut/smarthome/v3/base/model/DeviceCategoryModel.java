/*
 * Holds one entry of a device-category list: a category id, a display name, two int icon ids and a
 * selected flag. It is plain data with getters and setters and no logic.
 */
package com.ut.smarthome.v3.base.model;

public class DeviceCategoryModel {
    private int id; // DeviceCategory
    private String categoryName;
    private int selectedIconId;
    private int unSelectedIconId;
    /**
     * Nothing here ties this flag to either icon id, so callers decide which icon to show.
     */
    private boolean isSelected;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getCategoryName() {
        return categoryName;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public int getSelectedIconId() {
        return selectedIconId;
    }

    public void setSelectedIconId(int selectedIconId) {
        this.selectedIconId = selectedIconId;
    }

    public int getUnSelectedIconId() {
        return unSelectedIconId;
    }

    public void setUnSelectedIconId(int unSelectedIconId) {
        this.unSelectedIconId = unSelectedIconId;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
