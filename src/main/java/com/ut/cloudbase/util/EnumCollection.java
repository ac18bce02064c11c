/*
 * Adds the lock binding state, unbound or bound, to the shared database enums.
 */
package com.ut.cloudbase.util;

/**
 * 锁模块的枚举，见 com.ut.database.entity.EnumCollection，另有锁的绑定状态
 */
public class EnumCollection extends com.ut.database.entity.EnumCollection {

    public enum BindStatus {
        UNBIND,
        HASBIND
    }
}
