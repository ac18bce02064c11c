/*
 * Static lookup tables from lock type codes and user type ordinals to drawable and mipmap ids,
 * filled once by the static initializer when the class is first used. lockUserIcons is two-level:
 * first the lock type from getType(), then the user type ordinal.
 */
package com.ut.module_lock.widget;

import com.ut.database.entity.EnumCollection;
import com.ut.module_lock.R;

import java.util.HashMap;
import java.util.Map;

public class LockResourceMaps {
    /**
     * Only PADLOCK and SMARTLOCK have entries, each covering ADMIN, AUTH and NORMAL; other lock
     * types, or OTHER users, give null from get.
     */
    public static Map<Integer, Map<Integer, Integer>> lockUserIcons = new HashMap<>();
    /**
     * Covers six lock types, several of which share one icon; an unlisted type returns null, and
     * unboxing that null into an int throws NullPointerException.
     */
    public static Map<Integer, Integer> lockListIcons = new HashMap<>();
    public static Map<Integer, Integer> lockIcons = new HashMap<>();
    /**
     * Unlike the user icon maps, this one also has an entry for OTHER.
     */
    public static Map<Integer, Integer> userBackgrounds = new HashMap<>();

    static {
        //用户图标
        //挂锁
        Map<Integer, Integer> padlockUserIconMap = new HashMap<>();
        // Keys are enum ordinals, so callers must look up with ordinal() too, and reordering
        // UserType's constants changes which user gets which resource.
        padlockUserIconMap.put(EnumCollection.UserType.ADMIN.ordinal(), R.mipmap.icon_lock_padlock_manager);
        padlockUserIconMap.put(EnumCollection.UserType.AUTH.ordinal(), R.mipmap.icon_lock_padlock_auth);
        padlockUserIconMap.put(EnumCollection.UserType.NORMAL.ordinal(), R.mipmap.icon_lock_padlock_normal);
        lockUserIcons.put(EnumCollection.LockType.PADLOCK.getType(), padlockUserIconMap);

        //门锁
        Map<Integer, Integer> doorLockUserIconMap = new HashMap<>();
        doorLockUserIconMap.put(EnumCollection.UserType.ADMIN.ordinal(), R.mipmap.icon_lock_doorlock_manager);
        doorLockUserIconMap.put(EnumCollection.UserType.AUTH.ordinal(), R.mipmap.icon_lock_doorlock_auth);
        doorLockUserIconMap.put(EnumCollection.UserType.NORMAL.ordinal(), R.mipmap.icon_lock_doorlock_normal);
        lockUserIcons.put(EnumCollection.LockType.SMARTLOCK.getType(), doorLockUserIconMap);

        //锁列表展示图标
        lockListIcons.put(EnumCollection.LockType.SMARTLOCK.getType(), R.mipmap.icon_smartlock_focuse);
        lockListIcons.put(EnumCollection.LockType.PADLOCK.getType(), R.mipmap.icon_near_padlock);
        lockListIcons.put(EnumCollection.LockType.HANDLELOCK.getType(), R.mipmap.icon_smartlock_focuse);
        lockListIcons.put(EnumCollection.LockType.BUCKLELOCK.getType(), R.mipmap.icon_near_bucklelock);
        lockListIcons.put(EnumCollection.LockType.INDUSTRYMANAGELOCK1.getType(), R.mipmap.icon_near_padlock);
        lockListIcons.put(EnumCollection.LockType.CONTACTLESSPOWERLOCK.getType(), R.mipmap.icon_near_padlock);

        // Uses the same six lock types as lockListIcons; INDUSTRYMANAGELOCK1 and
        // CONTACTLESSPOWERLOCK reuse the padlock image.
        lockIcons.put(EnumCollection.LockType.SMARTLOCK.getType(), R.mipmap.lock_smart);
        lockIcons.put(EnumCollection.LockType.PADLOCK.getType(), R.mipmap.lock_padlock);
        lockIcons.put(EnumCollection.LockType.HANDLELOCK.getType(), R.mipmap.lock_handle);
        lockIcons.put(EnumCollection.LockType.BUCKLELOCK.getType(), R.mipmap.lock_buckle);
        lockIcons.put(EnumCollection.LockType.INDUSTRYMANAGELOCK1.getType(), R.mipmap.lock_padlock);
        lockIcons.put(EnumCollection.LockType.CONTACTLESSPOWERLOCK.getType(), R.mipmap.lock_padlock);


        //用户背景图
        userBackgrounds.put(EnumCollection.UserType.ADMIN.ordinal(), R.drawable.bg_lock_admin);
        userBackgrounds.put(EnumCollection.UserType.AUTH.ordinal(), R.drawable.bg_lock_authorization);
        userBackgrounds.put(EnumCollection.UserType.NORMAL.ordinal(), R.drawable.bg_lock_normal);
        userBackgrounds.put(EnumCollection.UserType.OTHER.ordinal(), R.drawable.bg_lock_valid);
    }
}
