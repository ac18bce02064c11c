/*
 * Turns schedule data into display text: a seven-bit day mask becomes a label or a list of day
 * names, and a millisecond time becomes HH:mm. toggleBit flips one bit of such a mask. Bit 0 maps
 * to the string_sun and string_sunday resources and bit 6 to the Saturday ones. The methods share
 * no state.
 */
package com.ut.smarthome.v3.ui.smart;

import android.content.Context;

import com.ut.smarthome.v3.R;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class ScheduleTextUtils {
    /**
     * 格式化重复文本
     * */
    public static String getRepeatText(Context context, int repeatBits) {
        // 127 is all seven bits, 65 is bits 0 and 6 (0b1000001) and 62 is bits 1 to 5 (0b0111110);
        // those three masks give one label instead of a list.
        switch (repeatBits) {
            case 127:
                return context.getString(R.string.string_every_day);
            case 65:
                return context.getString(R.string.string_weekend);
            case 62:
                return context.getString(R.string.string_work_day);
            default:
                StringBuilder sb = new StringBuilder();
                // Bits above 6 are never tested, so a mask of 128 gives an empty string, as does
                // 0.
                for (int i = 0; i < 7; i++) {
                    boolean checked = ((1 << i) & repeatBits) > 0 ;
                    if (!checked) {
                        continue;
                    }
                    switch (i) {
                        case 0:
                            sb.append(context.getString(R.string.string_sun));
                            break;
                        case 1:
                            sb.append(context.getString(R.string.string_mon));
                            break;
                        case 2:
                            sb.append(context.getString(R.string.string_tur));
                            break;
                        case 3:
                            sb.append(context.getString(R.string.string_wes));
                            break;
                        case 4:
                            sb.append(context.getString(R.string.string_thu));
                            break;
                        case 5:
                            sb.append(context.getString(R.string.string_fri));
                            break;
                        case 6:
                            sb.append(context.getString(R.string.string_sat));
                            break;
                    }
                    sb.append("/");
                }
                if (sb.length() > 0) {
                    // Drops the slash after the last day, so mask 5 (bits 0 and 2) gives the
                    // string_sun and string_tur texts joined by one slash.
                    sb.deleteCharAt(sb.length() - 1);
                }
                return sb.toString();
        }
    }

    /**
     * 将时间格式化为 HH:mm
     */
    public static String formatTime(long time) {
        // A new formatter is made per call, so no instance is shared between threads. The Long is
        // read as epoch milliseconds in the default time zone, so 90,000,000 gives 01:00 where
        // that zone is UTC.
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm", Locale.getDefault());
        return sdf.format(time);
    }

    public static String getWeekdaysText(Context context, int repeatBits) {
        switch (repeatBits) {
            case 127:
                return context.getString(R.string.string_every_day);
            case 65:
                return context.getString(R.string.string_weekend);
            case 62:
                return context.getString(R.string.string_work_day);
            default:
                // Unlike getRepeatText, the list starts with the string_week text and puts a dot
                // after each day instead of a slash between days.
                StringBuilder sb = new StringBuilder(context.getString(R.string.string_week));
                for (int i = 0; i < 7; i++) {
                    boolean checked = ((1 << i) & repeatBits) > 0 ;
                    if (!checked) {
                        continue;
                    }
                    switch (i) {
                        case 0:
                            sb.append(context.getString(R.string.string_sunday)).append(".");
                            break;
                        case 1:
                            sb.append(context.getString(R.string.string_monday)).append(".");
                            break;
                        case 2:
                            sb.append(context.getString(R.string.string_tuesday)).append(".");
                            break;
                        case 3:
                            sb.append(context.getString(R.string.string_wednesday)).append(".");
                            break;
                        case 4:
                            sb.append(context.getString(R.string.string_thursday)).append(".");
                            break;
                        case 5:
                            sb.append(context.getString(R.string.string_friday)).append(".");
                            break;
                        case 6:
                            sb.append(context.getString(R.string.string_saturday)).append(".");
                            break;
                    }
                }
                if (sb.length() > 0) {
                    // When at least one of bits 0 to 6 is set, this strips the dot after the last
                    // day.
                    sb.deleteCharAt(sb.length() - 1);
                }
                return sb.toString();
        }
    }

    public static int toggleBit(int value, int index) {
        // 翻转 value 的第 index 位
        int mask = 0b1 << index;
        // Equivalent to value ^ mask. A set bit makes value & mask equal mask, so its complement
        // clears the bit, while a clear bit gives ~0 and the OR sets it: value 5 with index 1
        // gives 7, and with index 0 gives 4. Java shifts by index mod 32, so index 32 flips bit 0.
        return (value | mask) & ~(value & mask);
    }
}
