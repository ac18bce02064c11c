/*
 * Declares a single binding id, _all, with the value 0.
 */
package com.ut.smarthome.v3;

public class BR {
  public static final int _all = 0;
}
