/*
 * Holds a fixed title and category plus a selected flag. The selected flag is the only state that
 * can change after construction.
 */
package com.ut.smarthome.v3.base.model;

/**
 * One tab of the device manage screen: its title, the device category it lists and whether it is
 * the selected tab.
 */
public class DeviceCategoryTab {
    private String name;
    private int category;
    private boolean selected;

    public DeviceCategoryTab(String name, int category, boolean selected) {
        this.name = name;
        this.category = category;
        this.selected = selected;
    }

    public String getName() {
        return name;
    }

    public boolean isSelected() {
        return selected;
    }

    /**
     * Nothing here keeps only one tab selected, so whoever holds the tab list must clear the
     * previous tab itself.
     */
    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
