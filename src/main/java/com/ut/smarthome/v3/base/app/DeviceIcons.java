/*
 * Maps a device's category code and type code to Android drawable resource ids for its icon, in a
 * full-color and a gray variant, and loads those ids as Drawables. getIconRes and getGrayIconRes
 * use the same two-level lookup: the category picks a switch branch, the type picks an icon inside
 * it, and 0 comes back when nothing matches. getIconResByType maps the type code alone to a
 * full-color icon. The Drawable methods call these lookups, turn a 0 id into null, and read
 * resources through the application context from BaseApplication.
 */
package com.ut.smarthome.v3.base.app;

import android.graphics.drawable.Drawable;

import com.ut.smarthome.v3.base.R;
import com.ut.smarthome.v3.base.model.Device;
import com.ut.smarthome.v3.base.model.devids.LockerDevIds;
import com.ut.smarthome.v3.common.util.LogUtil;

/**
 * Only static lookups; no state is kept between calls.
 */
public class DeviceIcons {
    /**
     * Returns 0 when the category is unlisted or when a type in category 6 or 25 matches no
     * branch. Unlike getIconRes it has no case for -111 and no fallback icon for unknown sensor
     * types. Example: (25, 0x49) matches the second group and yields device_lafeifour_icon_gray,
     * while (6, 0x7F08) leaves resId at 0.
     */
    public static int getGrayIconRes(int category, int deviceType) {
        // Stays 0 on every path that assigns nothing, and getGrayIconDrawable turns that 0 into
        // null.
        int resId = 0;
        switch (category) {
            case 1:
                // Type 38 and types 84/91 have their own icons; any other category-1 type falls to
                // the generic air icon.
                if (deviceType == 38) {
                    resId = R.drawable.device_yueke_icon_gray;
                } else if (deviceType == 84 || deviceType == 91)
                    resId = R.drawable.ic_jiang_sen_tmptre_ctnl_grey;
                else
                    resId = R.drawable.device_air_icon_gray;
                break;
            case 2:
                //锁
                if (LockerDevIds.isSmartDoorLocker(deviceType)
                        || deviceType == 0xA010
                        || deviceType == 0xA013
                        || deviceType == 0xA011) {
                    // isSmartDoorLocker is consulted first, so a type it accepts gets this icon
                    // even if it equals 0xA050, 0xA051 or 90.
                    resId = R.drawable.device_yunsuo_icon_gray;
                } else if (deviceType == 0xA050 || deviceType == 0xA051 || deviceType == 90) {
                    resId = R.drawable.device_handlock_icon_gray;
                } else {
                    // Every category-2 type not matched above, unknown ones included, gets the
                    // gualock icon, so this category never yields 0.
                    resId = R.drawable.device_gualock_icon_gray;
                }
                break;
            case 4:
                //水泵
                resId = R.drawable.device_water_gray;
                break;
            case 5:
                //窗帘
                if (deviceType == 32 || deviceType == 77) {
                    // Only types 32 and 77 get the rolling icon; all other category-5 types use
                    // the curtain icon.
                    resId = R.drawable.device_rolling_icon_gray;
                } else {
                    resId = R.drawable.device_curtain_icon_gray;
                }
                break;
            case 6:
                //传感器
                if (deviceType == 0x7F06 || deviceType == 0x7F07) {
                    //人体红外
                    resId = R.drawable.device_sensor_ir_gray;
                } else if (deviceType == 0x7F05) {
                    //气
                    resId = R.drawable.device_sensor_gas_gray;
                } else if (deviceType == 0x7F09) {
                    //水
                    resId = R.drawable.device_sensor_water_gray;
                } else if (deviceType == 0x7F0A) {
                    //烟
                    resId = R.drawable.device_sensor_smoke_gray;
                } else if (deviceType == 0x40) {
                    //门磁
                    resId = R.drawable.device_icon_menci_gray;
                } else if (deviceType == 0x17) {
                    //光照
                    resId = R.drawable.device_sensor_light_gray;
                } else if (deviceType == 32536) {
                    //防区模块
                    resId = R.drawable.ic_security_sensor_grey;
                }
                // There is no else branch here, so a category-6 type outside the listed values
                // leaves resId at 0, whereas getIconRes falls back to the infrared icon.
                break;
            case 9:
                //灯
                resId = R.drawable.device_light_icon_gray;
                break;
            case 10:
                //吊扇
                resId = R.drawable.device_fan_animate_gray;
                break;
            case 11:
                //摄像头
                resId = R.drawable.device_camera_icon_gray;
                break;
            case 12:
                //背景音乐，定时开关
                if (deviceType == 90001) {
                    // Only type 90001 is told apart in category 12; every other type gets the
                    // music icon.
                    resId = R.drawable.device_sun_icon_gray;
                } else {
                    resId = R.drawable.device_music_cd_gray;
                }
                break;
            case 14:
                //五路开关
                resId = R.drawable.device_five_icon_gray;
                break;
            case 15:
                //MLK无线开关
                resId = R.drawable.device_mlk_icon_gray;
                break;
            case 17:
                //新风
                resId = R.drawable.device_newwind_icon_gray;
                break;
            // Categories 18 and 19 fall through to one shared icon.
            case 18:
            case 19:
                //一路开关
                resId = R.drawable.device_onkaiguan_icon_gray;
                break;
            case 20:
                //调光
                if (deviceType == 47 || deviceType == 32537) {
                    // 47 and 32537 take the changelight icon; every other category-20 type gets
                    // changecolor.
                    resId = R.drawable.device_changelight_icon_gray;
                } else {
                    resId = R.drawable.device_changecolor_icon_gray;
                }
                break;
            case 23:
                //声光报警器
                resId = R.drawable.device_sound_icon_gray;
                break;
            case 24:
                //漏电保护，电量采集
                resId = R.drawable.device_airswitch_icon_gray;
                break;
            case 25:
                // Each group lists six type codes; a category-25 type in none of them leaves resId
                // at 0.
                if (deviceType == 0x28 || deviceType == 0x29 || deviceType == 0x47 || deviceType == 0x48 || deviceType == 0x5C || deviceType == 0x5D) {
                    //二路温控器
                    resId = R.drawable.device_lafeitwo_icon_gray;
                } else if (deviceType == 0x2A || deviceType == 0x2B || deviceType == 0x49 || deviceType == 0x4A || deviceType == 0x5E || deviceType == 0x5F) {
                    //四路温控器
                    resId = R.drawable.device_lafeifour_icon_gray;
                } else if (deviceType == 0x2C || deviceType == 0x2D || deviceType == 0x4B || deviceType == 0x4C || deviceType == 0x60 || deviceType == 0x61) {
                    //六路温控器
                    resId = R.drawable.device_lafeisix_icon_gray;
                }
                break;
            case 26:
            // 26 and 27 share this branch: 85 and 82 pick the ut_remote icon, and all other types
            // pick ouruibo.
            case 27:
                //遥控器
                if (deviceType == 85 || deviceType == 82)
                    resId = R.drawable.ic_ut_remote_grey;
                else
                    resId = R.drawable.device_ouruibo_icon_gray;
                break;
            case 32:
                resId = R.drawable.ic_ammeter_grey;
                break;
            default:
                // Unknown categories are only logged, and the method still returns 0 rather than
                // throwing.
                LogUtil.logEmpty("device type unknown - -> " + category);
                break;
        }
        return resId;
    }

    /**
     * Full-color twin of getGrayIconRes, with an extra case -111 and a default infrared icon for
     * unlisted sensor types. It still returns 0 for unknown categories and for category-25 types
     * outside the three groups. Example: (6, 0x7F08) matches no sensor branch and yields
     * device_sensor_ir, while (25, 0x30) yields 0.
     */
    public static int getIconRes(int category, int deviceType) {
        int resId = 0;
        switch (category) {
            // -111 has no gray counterpart, so getGrayIconRes returns 0 for the same input.
            case -111:
                //时间设备
                resId = R.drawable.device_time_icon;
                break;
            case 1:
                if (deviceType == 38) {
                    resId = R.drawable.device_yueke_icon;
                } else if (deviceType == 84 || deviceType == 91)
                    resId = R.drawable.ic_jiang_sen_tmptre_ctnl;
                else
                    resId = R.drawable.device_air_icon;
                break;
            case 2:
                //锁
                if (LockerDevIds.isSmartDoorLocker(deviceType)
                        || deviceType == 0xA010
                        || deviceType == 0xA013
                        || deviceType == 0xA011) {
                    // Same ordering as the gray table: the isSmartDoorLocker test wins over the
                    // handlock codes below.
                    resId = R.drawable.device_yunsuo_icon;
                } else if (deviceType == 0xA050 || deviceType == 0xA051|| deviceType == 90) {
                    resId = R.drawable.device_handlock_icon;
                } else {
                    resId = R.drawable.device_gualock_icon;
                }
                break;
            case 4:
                //水泵
                resId = R.drawable.device_water;
                break;
            case 5:
                //窗帘
                if (deviceType == 32 || deviceType==77) {
                    resId = R.drawable.device_rolling_icon;
                } else {
                    resId = R.drawable.device_curtain_icon;
                }
                break;
            case 6:
                //传感器
                if (deviceType == 0x7F06 || deviceType == 0x7F07) {
                    //人体红外
                    resId = R.drawable.device_sensor_ir;
                } else if (deviceType == 0x7F05) {
                    //气
                    resId = R.drawable.device_sensor_gas;
                } else if (deviceType == 0x7F09) {
                    //水
                    resId = R.drawable.device_sensor_water;
                } else if (deviceType == 0x7F0A) {
                    //烟
                    resId = R.drawable.device_sensor_smoke;
                } else if (deviceType == 0x40) {
                    //门磁
                    resId = R.drawable.device_icon_menci;
                } else if (deviceType == 0x17) {
                    //光照
                    resId = R.drawable.device_sensor_light;
                } else if (deviceType == 32536) {
                    //防区模块
                    resId = R.drawable.ic_security_sensor;
                } else {
                    //默认人体红外
                    resId = R.drawable.device_sensor_ir;
                }
                break;
            case 9:
                //灯
                resId = R.drawable.device_light_icon;
                break;
            case 10:
                //吊扇
                resId = R.drawable.device_fan_animate;
                break;
            case 11:
                //摄像头
                resId = R.drawable.device_camera_icon;
                break;
            case 12:
                //背景音乐，定时开关
                if (deviceType == 90001) {
                    resId = R.drawable.device_sun_icon;
                } else {
                    resId = R.drawable.device_music_cd;
                }
                break;
            case 14:
                //五路开关
                resId = R.drawable.device_five_icon;
                break;
            case 15:
                //MLK无线开关
                resId = R.drawable.device_mlk_icon;
                break;
            case 17:
                //新风
                resId = R.drawable.device_newwind_icon;
                break;
            case 18:
            case 19:
                //一路开关
                resId = R.drawable.device_onkaiguan_icon;
                break;
            case 20:
                //调光
                if (deviceType == 47 || deviceType==32537) {
                    resId = R.drawable.device_changelight_icon;
                } else {
                    resId = R.drawable.device_changecolor_icon;
                }
                break;
            case 23:
                //声光报警器
                resId = R.drawable.device_sound_icon;
                break;
            case 24:
                //漏电保护，电量采集
                resId = R.drawable.device_airswitch_icon;
                break;
            case 25:
                // These three six-code groups mirror the ones in getGrayIconRes, so both tables
                // must list the same codes to keep normal and gray icons paired.
                if (deviceType == 0x28 || deviceType == 0x29 || deviceType == 0x47 || deviceType == 0x48 || deviceType == 0x5C || deviceType == 0x5D) {
                    //二路温控器
                    resId = R.drawable.device_lafeitwo_icon;
                } else if (deviceType == 0x2A || deviceType == 0x2B || deviceType == 0x49 || deviceType == 0x4A || deviceType == 0x5E || deviceType == 0x5F) {
                    //四路温控器
                    resId = R.drawable.device_lafeifour_icon;
                } else if (deviceType == 0x2C || deviceType == 0x2D || deviceType == 0x4B || deviceType == 0x4C || deviceType == 0x60 || deviceType == 0x61) {
                    //六路温控器
                    resId = R.drawable.device_lafeisix_icon;
                }
                break;
            case 26:
            case 27:
                //遥控器
                if (deviceType == 85 || deviceType == 82)
                    resId = R.drawable.ic_ut_remote;
                else
                    resId = R.drawable.device_ouruibo_icon;
                break;
            case 32:
                resId = R.drawable.ic_ammeter;
                break;
            default:
                // As in the gray lookup, this only logs, and resId stays 0.
                LogUtil.logEmpty("device type unknown - -> " + category);
                break;
        }
        return resId;
    }

    /**
     * Looks up a full-color icon from the type code alone, without a category, and returns 0 after
     * logging when the type is not listed. Many values are decimal forms of hex codes used in
     * getIconRes. For example, 64 is 0x40 (device_icon_menci), 23 is 0x17 (device_sensor_light)
     * and 41040 is 0xA050 (device_handlock_icon).
     */
    public static int getIconResByType(int deviceType) {
        switch (deviceType) {
            // Each case returns directly, so no break is needed; only default reaches the trailing
            // return 0.
            case 5:
            case 6:
            case 17:
            case 241:
            case 33:
            case 34:
                return R.drawable.device_air_icon;

            case 9:
            case 19:
            case 53:
            case 54:
            case 56:
                return R.drawable.device_curtain_icon;

            case 11:
            case 50:
            case 90:
            case 41040:
                return R.drawable.device_handlock_icon;

            case 32536:
                return R.drawable.ic_security_sensor;

            case 47:
            case 32537:
                return R.drawable.device_changelight_icon;

            case 23:
                return R.drawable.device_sensor_light;

            case 38:
                return R.drawable.device_yueke_icon;

            case 39:
                return R.drawable.device_airswitch_icon;

            // 40/41/71/72/92/93 are 0x28/0x29/0x47/0x48/0x5C/0x5D, the lafeitwo group of category
            // 25 in getIconRes; the two groups below follow the same pattern with the lafeifour
            // and lafeisix codes.
            case 40:
            case 41:
            case 71:
            case 72:
            case 92:
            case 93:
                return R.drawable.device_lafeitwo_icon;

            case 42:
            case 43:
            case 73:
            case 74:
            case 94:
            case 95:
                return R.drawable.device_lafeifour_icon;

            case 44:
            case 45:
            case 75:
            case 76:
            case 96:
            case 97:
                return R.drawable.device_lafeisix_icon;

            case 61:
            case 50001:
                return R.drawable.device_mlk_icon;

            case 64:
                return R.drawable.device_icon_menci;

            case 32513:
                return R.drawable.device_light_icon;

            case 32525:
                return R.drawable.device_five_icon;

            case 32527:
                return R.drawable.device_sound_icon;

            // 41024 to 41027 are 0xA040 to 0xA043.
            case 41024:
            case 41025:
            case 41026:
            case 41027:
                return R.drawable.device_gualock_icon;

            // 40977 is 0xA011 and 40976 is 0xA010, which getIconRes also maps to the smart-lock icon.
            case 40977:
            case 40976:
                return R.drawable.device_yunsuo_icon;

            case 60001:
            case 60002:
            case 60003:
            case 60004:
            case 60005:
                return R.drawable.device_camera_icon;

            case 70000:
            case 70001:
            case 70002:
            case 70003:
            case 70004:
            case 83:
                return R.drawable.device_ouruibo_icon;

            case 90001:
                return R.drawable.device_sun_icon;

            case 32:
            case 77:
                return R.drawable.device_rolling_icon;

            case 35:
                return R.drawable.device_newwind_icon;

            case 36:
                return R.drawable.device_changecolor_icon;

            case 78:
                return R.drawable.ic_ammeter;

            case 82:
            case 85:
                return R.drawable.ic_ut_remote;

            case 84:
            case 91:
                return R.drawable.ic_jiang_sen_tmptre_ctnl;

            // The sensor codes are written in hex here; 32520 below is 0x7F08, which falls among
            // them but maps to the fan icon.
            case 0x7F05:
                return R.drawable.device_sensor_gas;
            case 0x7F06:
            case 0x7F07:
                return R.drawable.device_sensor_ir;
            case 32520:
                return R.drawable.device_fan_animate;
            case 0x7F09:
                return R.drawable.device_sensor_water;
            case 0x7F0A:
                return R.drawable.device_sensor_smoke;
            default:
                // Unlisted types, such as 0xA013 (40979), are logged here and end at return 0.
                LogUtil.logEmpty("device type unknown - -> " + deviceType);
                break;
        }
        return 0;
    }

    /**
     * Resolves the full-color id through getIconRes and loads it with the application context's
     * Resources.
     */
    public static Drawable getIconDrawable(int category, int deviceType) {
        int resId = getIconRes(category, deviceType);
        // Returning null here avoids asking Resources for id 0, which would throw
        // Resources.NotFoundException.
        if (resId == 0) return null;
        else
            return BaseApplication.getAppContext().getResources().getDrawable(resId);
    }

    /**
     * Reads category and type from the device, so a null device throws NullPointerException.
     */
    public static Drawable getIconDrawable(Device device) {
        return getIconDrawable(device.getDeviceCategory(), device.getDeviceType());
    }

    /**
     * Gray counterpart of getIconDrawable, with the same null-on-0 rule.
     */
    public static Drawable getGrayIconDrawable(int category, int deviceType) {
        int resId = getGrayIconRes(category, deviceType);
        if (resId == 0) return null;
        else
            return BaseApplication.getAppContext().getResources().getDrawable(resId);
    }

    /**
     * Delegates with the device's category and type; the device must be non-null.
     */
    public static Drawable getGrayIconDrawable(Device device) {
        return getGrayIconDrawable(device.getDeviceCategory(), device.getDeviceType());
    }
}
