/*
 * Holds one shared integer constant for the base module.
 */
package com.ut.smarthome.v3.base;

public class BaseConstants {

    public static final int VERSION = 81;
}
