/*
 * Classifies an int lock type code by comparing it with getType values of EnumCollection.LockType
 * constants. Single-type tests sit at the base, grouped tests combine them with ||, and feature
 * checks such as password, openVal and fingerprint prompts reuse those groups, so changing one
 * group changes every check built on it.
 */
package com.ut.database.util;

import com.ut.database.entity.EnumCollection;

/**
 * 锁类型判断
 */
public class LockTypeUtil {

    /**
     * 是否是智能锁
     */
    public static boolean isSmartLock(int lockType) {
        return lockType == EnumCollection.LockType.SMARTLOCK.getType();
    }

    /**
     * 是否是玻璃锁
     */
    public static boolean isGlassLock(int lockType) {
        return lockType == EnumCollection.LockType.GLASSLOCK.getType();
    }

    /**
     * 是否是黄顶锁
     */
    public static boolean isHuangdingLock(int lockType) {
        return lockType == EnumCollection.LockType.HUANGDINGLOCK.getType();
    }

    /**
     * 是否是公寓锁
     */
    public static boolean isApartmentLock(int lockType) {
        return lockType == EnumCollection.LockType.APARTMENTLOCK.getType();
    }

    /**
     * 是否是智能锁，玻璃锁，黄顶锁，公寓锁
     */
    public static boolean isSmartOrGlassLock(int lockType) {
        // Despite the name this matches four types: smart, glass, Huangding and apartment.
        return isSmartLock(lockType) || isGlassLock(lockType) || isHuangdingLock(lockType) || isApartmentLock(lockType);
    }

    /**
     * 是否是玻璃锁，黄顶锁，公寓锁
     */
    public static boolean isGlassOrDingLock(int lockType) {
        // Same as isSmartOrGlassLock without the smart lock type.
        return isGlassLock(lockType) || isHuangdingLock(lockType) || isApartmentLock(lockType);
    }

    /**
     * 是否是智能门锁（T11到T14）
     */
    public static boolean isSmartDoorLock(int lockType) {
        // Matches only the four INDOORLOCK codes T11, T12, T13 and T14.
        return lockType == EnumCollection.LockType.INDOORLOCKT11.getType()
                || lockType == EnumCollection.LockType.INDOORLOCKT12.getType()
                || lockType == EnumCollection.LockType.INDOORLOCKT13.getType()
                || lockType == EnumCollection.LockType.INDOORLOCKT14.getType();
    }

    /**
     * 是否支持密码（带键盘的门锁）
     */
    public static boolean supportsPassword(int lockType) {
        // Covers the four isSmartOrGlassLock types plus the four indoor door lock codes.
        return isSmartOrGlassLock(lockType) || isSmartDoorLock(lockType);
    }

    /**
     * 是否有常开设置（openVal）的门锁
     */
    public static boolean isOpenValLock(int lockType) {
        // Built from the same expression as supportsPassword, so both return the same result for
        // any code.
        return isSmartOrGlassLock(lockType) || isSmartDoorLock(lockType);
    }

    /**
     * 指纹登记使用另一套提示的锁（玻璃锁，黄顶锁，公寓锁）
     */
    public static boolean isAltFingerType(int lockType) {
        // Delegates to isGlassOrDingLock, so it matches the same three types: glass, Huangding and
        // apartment.
        return isGlassOrDingLock(lockType);
    }

    /**
     * 是否是类型C
     */
    public static boolean isTypeCLock(int lockType) {
        return lockType == EnumCollection.LockType.TYPECLOCK.getType();
    }
    
    /**
     * 是否是把手锁
     */
    public static boolean isHandleLock(int lockType) {
        // Either of the two handle lock constants matches.
        return lockType == EnumCollection.LockType.HANDLELOCK.getType()
                || lockType == EnumCollection.LockType.HANDLELOCK1.getType();
    }


    /**
     * 是否是连环锁
     */
    public static boolean isChainLock(int lockType) {
        return lockType == EnumCollection.LockType.CHAINLOCK.getType()
                || lockType == EnumCollection.LockType.CHAINLOCK1.getType();
    }

    /**
     * 是否是U型锁
     */
    public static boolean isUShapedLock(int lockType) {
        return lockType == EnumCollection.LockType.USHAPEDLOCK.getType();
    }

    /**
     * 是否是卡扣锁
     */
    public static boolean isBuckleLock(int lockType) {
        return lockType == EnumCollection.LockType.BUCKLELOCK.getType();
    }

    /**
     * 是否是锁柜锁
     */
    public static boolean isCabinetLock(int lockType) {
        return lockType == EnumCollection.LockType.CABINETLOCK2.getType()
                || lockType == EnumCollection.LockType.CABINETLOCK1.getType();
    }

    /**
     * 是否是产业园锁
     */
    public static boolean isIndustryManageLock(int lockType) {
        // Two industry manage codes plus SMARTKEYK2 count as an industry park lock, so that key
        // type shares this check.
        return lockType == EnumCollection.LockType.INDUSTRYMANAGELOCK1.getType()
                || lockType == EnumCollection.LockType.INDUSTRYMANAGELOCK2.getType()
                || lockType == EnumCollection.LockType.SMARTKEYK2.getType();
    }
}
