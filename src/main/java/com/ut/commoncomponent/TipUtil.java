package com.ut.commoncomponent;

/**
 * 提示消息，同 ToastUtils
 */
public class TipUtil extends ToastUtils {
}
