/*
 * isSuccess checks for code 200 as Result does. data is the raw list and stays null when never
 * set, so callers must check it before iterating.
 */
package com.example.entity.base;

import java.util.List;

/**
 * List-shaped reply of the lock backend: the same code and msg as Result, with a list as data.
 */
public class Results<T> {

    public int code;
    public String msg;
    public List<T> data;

    public boolean isSuccess() {
        return code == 200;
    }

    public List<T> getData() {
        return data;
    }
}
