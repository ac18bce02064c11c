/*
 * Numbers each bindable variable name the module's layouts use, in alphabetical order from 1. A
 * binding's setVariable or notifyPropertyChanged call names a variable by its id, and _all, 0,
 * stands for every property at once.
 */
package com.ut.module_lock;

public class BR {
  public static final int _all = 0;

  public static final int callback = 1;

  public static final int content = 2;

  public static final int deviceKeyItem = 3;

  public static final int handler = 4;

  public static final int key = 5;

  public static final int listener = 6;

  public static final int lockGroup = 7;

  public static final int lockKey = 8;

  public static final int lockType = 9;

  public static final int navi = 10;

  public static final int record = 11;

  public static final int title = 12;

  public static final int userInfo = 13;

  public static final int week = 14;
}
