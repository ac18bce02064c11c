/*
 * Read-only holder of a result code, a success flag and a message; the fields have no setters or
 * constructor, so they start as 0, false and null.
 */
package com.ut.smarthome.v3.common.ui.result;

public class ItemState {
  private int code;
  private boolean success;
  private String message;

  public int getCode() {
    return code;
  }

  public String getMessage() {
    return message;
  }

  public boolean isSuccess() {
    return success;
  }
}
