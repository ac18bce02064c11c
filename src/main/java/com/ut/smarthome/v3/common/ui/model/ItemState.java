/*
 * Immutable holder whose three values are fixed by the constructor and read only through getters;
 * a change of selection needs new objects.
 */
package com.ut.smarthome.v3.common.ui.model;

/**
 * One option of a bottom sheet: icon, text and whether it is the chosen one.
 */
public class ItemState {
    private int iconResId;
    private String text;
    private boolean selected;

    public ItemState(int iconResId, String text, boolean selected) {
        this.iconResId = iconResId;
        this.text = text;
        this.selected = selected;
    }

    public int getIconResId() {
        return iconResId;
    }

    public String getText() {
        return text;
    }

    public boolean isSelected() {
        return selected;
    }
}
