/*
 * Holds a name, an int rId and a no-argument OnClickListener as public fields, all set by the
 * constructor.
 */
package com.ut.module_lock.entity;

public class Navi {
    public String name;
    public int rId;
    public OnClickListener listener;

    public Navi(String name, int rId, OnClickListener listener) {
        this.name = name;
        this.rId = rId;
        this.listener = listener;
    }

    public interface OnClickListener {
        void onClick();
    }
}
