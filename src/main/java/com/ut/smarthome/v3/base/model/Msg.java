package com.ut.smarthome.v3.base.model;

/**
 * 消息基类
 */
public interface Msg {
}
