/*
 * Writes a possibly long message to the Android log at the priority picked by a LogUtil level
 * constant, cutting it into pieces of at most 4000 characters so that no single log call gets the
 * whole text.
 */
package com.ut.smarthome.v3.common.network;

import android.util.Log;

public class BaseLog {

    public static void printDefault(int type, String tag, String msg) {
        int index = 0;
        int maxLength = 4000;
        String sub;
        // print the message in chunks of maxLength characters
        int countOfSub = msg.length() / maxLength;
        // For a 9000-character message, countOfSub is 2, so the loop prints [0,4000) and
        // [4000,8000) and the line after it prints the remaining [8000,9000); a message under 4000
        // characters is printed whole.
        if (countOfSub > 0) {
            for (int i = 0; i < countOfSub; i++) {
                sub = msg.substring(index, index + maxLength);
                index += maxLength;
                printSub(type, tag, sub);
            }
            sub = msg.substring(index, msg.length());
            printSub(type, tag, sub);
        } else {
            printSub(type, tag, msg);
        }
    }

    private static void printSub(int type, String tag, String sub) {
        switch (type) {
            case LogUtil.W:
                Log.w(tag, sub);
                break;
            case LogUtil.E:
                Log.e(tag, sub);
                break;
            case LogUtil.A:
                Log.wtf(tag, sub);
                break;
            case LogUtil.I:
                Log.i(tag, sub);
                break;
            case LogUtil.V:
                Log.v(tag, sub);
                break;
            // An unknown type writes nothing at all.
            default:
                break;
        }
    }

}
