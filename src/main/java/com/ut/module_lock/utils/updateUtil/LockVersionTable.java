/*
 * Holds two static lookup tables that are filled once when the class is initialized.
 * LOCK_TYPE_VERSIONS maps each listed lock type code from EnumCollection.LockType to a four-digit
 * string code, and VERSION_MAPPING maps some integer codes to other integer codes. The first table
 * holds strings and the second holds ints, so chaining them needs a string-to-int conversion.
 */
package com.ut.module_lock.utils.updateUtil;

import com.ut.database.entity.EnumCollection;

import java.util.HashMap;
import java.util.Map;

public class LockVersionTable {

    /**
     * Keyed by LockType.getType(). If two types shared the same code, the later put would
     * overwrite the earlier one, and types not listed return null.
     */
    public static final Map<Integer, String> LOCK_TYPE_VERSIONS = new HashMap<>();
    /**
     * Integer-to-integer redirects. Some keys, such as 1029, also appear as string codes in the
     * table above, and 1013 and 1022 do not.
     */
    public static final Map<Integer, Integer> VERSION_MAPPING = new HashMap<>();

    static {
        LOCK_TYPE_VERSIONS.put(EnumCollection.LockType.PADLOCK.getType(), "1006");//小挂锁
        LOCK_TYPE_VERSIONS.put(EnumCollection.LockType.PADLOCK1.getType(), "1017");//小挂锁
        LOCK_TYPE_VERSIONS.put(EnumCollection.LockType.PADLOCK2.getType(), "1018");//小挂锁
        LOCK_TYPE_VERSIONS.put(EnumCollection.LockType.PADLOCK4.getType(), "1029");//小挂锁
        // Both handle lock types map to an empty string, so a lookup can return an empty value as
        // well as null.
        LOCK_TYPE_VERSIONS.put(EnumCollection.LockType.HANDLELOCK.getType(), "");  //手柄锁
        LOCK_TYPE_VERSIONS.put(EnumCollection.LockType.HANDLELOCK1.getType(), "");  //手柄锁-钩锁
        LOCK_TYPE_VERSIONS.put(EnumCollection.LockType.BUCKLELOCK.getType(), "1014");//卡扣锁
        LOCK_TYPE_VERSIONS.put(EnumCollection.LockType.INDUSTRYMANAGELOCK1.getType(), "1019");//工业门锁1
        LOCK_TYPE_VERSIONS.put(EnumCollection.LockType.INDUSTRYMANAGELOCK2.getType(), "1020");//工业门锁2
        LOCK_TYPE_VERSIONS.put(EnumCollection.LockType.SMARTKEYK2.getType(), "1021");//智能密码钥匙k2
        LOCK_TYPE_VERSIONS.put(EnumCollection.LockType.GLASSLOCK.getType(), "3003");//玻璃锁
        LOCK_TYPE_VERSIONS.put(EnumCollection.LockType.HUANGDINGLOCK.getType(), "3004");
        LOCK_TYPE_VERSIONS.put(EnumCollection.LockType.USHAPEDLOCK.getType(), "3005");//U型锁
        LOCK_TYPE_VERSIONS.put(EnumCollection.LockType.CHAINLOCK.getType(), "3008");//链条锁
        LOCK_TYPE_VERSIONS.put(EnumCollection.LockType.CHAINLOCK1.getType(), "3009");//链条锁新版本
        LOCK_TYPE_VERSIONS.put(EnumCollection.LockType.IOTCARD.getType(), "3010");//物联网卡
        // SMARTLOCK also maps to an empty string.
        LOCK_TYPE_VERSIONS.put(EnumCollection.LockType.SMARTLOCK.getType(), "");//智能锁屏蔽
        LOCK_TYPE_VERSIONS.put(EnumCollection.LockType.CABINETLOCK1.getType(), "4003");//12芯柜锁
        LOCK_TYPE_VERSIONS.put(EnumCollection.LockType.CABINETLOCK2.getType(), "4006");//U型柜锁
        LOCK_TYPE_VERSIONS.put(EnumCollection.LockType.APARTMENTLOCK.getType(), "4008");   //一体式锁
        LOCK_TYPE_VERSIONS.put(EnumCollection.LockType.INDOORLOCKT11.getType(), "4015");   //智能门锁T11（绿牌）
        LOCK_TYPE_VERSIONS.put(EnumCollection.LockType.INDOORLOCKT12.getType(), "4016");   //智能门锁T12（红牌）
        // T13 and T14 share the same code string, so the code alone cannot tell them apart.
        LOCK_TYPE_VERSIONS.put(EnumCollection.LockType.INDOORLOCKT13.getType(), "4025");   //智能门锁T13（6026）
        LOCK_TYPE_VERSIONS.put(EnumCollection.LockType.INDOORLOCKT14.getType(), "4025");   //智能门锁T14
        LOCK_TYPE_VERSIONS.put(EnumCollection.LockType.OUTDOORLOCK1.getType(), "4017");        //12芯锁屏蔽柱
        LOCK_TYPE_VERSIONS.put(EnumCollection.LockType.OUTDOORLOCK2.getType(), "4018");        //24芯锁屏蔽柱
        LOCK_TYPE_VERSIONS.put(EnumCollection.LockType.TYPECLOCK.getType(), "4021");        //typec锁度
        LOCK_TYPE_VERSIONS.put(EnumCollection.LockType.TYPEC1LOCK.getType(), "4022");        //typec锁度
        // 1029 redirects to 1017, the code PADLOCK1 carries above; 1019 and 1020 both lead to
        // 4013, and 1021 and 1022 both lead to 4014.
        VERSION_MAPPING.put(1029, 1017);
        VERSION_MAPPING.put(1013, 3007);
        VERSION_MAPPING.put(1019, 4013);
        VERSION_MAPPING.put(1020, 4013);
        VERSION_MAPPING.put(1021, 4014);
        VERSION_MAPPING.put(1022, 4014);
    }
}
