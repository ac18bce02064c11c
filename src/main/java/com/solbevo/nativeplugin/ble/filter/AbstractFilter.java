/*
 * Holds the integer type code that each concrete scan filter passes to its constructor.
 */
package com.solbevo.nativeplugin.ble.filter;

public abstract class AbstractFilter implements Filter {
    private int type;

    public AbstractFilter(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }
}
