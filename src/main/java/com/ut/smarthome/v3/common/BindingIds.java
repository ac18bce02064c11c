/*
 * Integer ids that each binding's setVariable compares against to route a value to its setter.
 * text reuses item's value 2, so a check for either id accepts the same variable.
 */
package com.ut.smarthome.v3.common;

/**
 * Ids of the data binding variables of this module's layouts (the data binding compiler's BR).
 */
public class BindingIds {
    public static final int _all = 0;
    public static final int callback = 1;
    public static final int item = 2;
    /** The row variable of spinner_body_item: SpinnerView hands rows on as item, its binding reads text. */
    public static final int text = item;
    public static final int value = 4;
    public static final int viewModel = 5;
}
