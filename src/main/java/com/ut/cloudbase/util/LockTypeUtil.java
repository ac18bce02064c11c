/*
 * Names the lock-type groups used by the cloud code on top of the database checks; CloudKeyApi
 * picks its paged commands through isGlassFamily.
 */
package com.ut.cloudbase.util;

/**
 * 锁类型判断，基于 com.ut.database.util.LockTypeUtil
 */
public class LockTypeUtil extends com.ut.database.util.LockTypeUtil {

    /**
     * 玻璃锁系列：玻璃锁、黄顶锁、公寓锁
     */
    public static boolean isGlassFamily(int lockType) {
        return isGlassOrDingLock(lockType);
    }

    /**
     * 智能锁系列：智能锁、玻璃锁、黄顶锁、公寓锁
     */
    public static boolean isSmartFamily(int lockType) {
        return isSmartOrGlassLock(lockType);
    }
}
