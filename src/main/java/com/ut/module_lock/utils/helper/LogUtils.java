package com.ut.module_lock.utils.helper;

import com.ut.unilink.util.Logger;
import com.orhanobut.logger.PrettyFormatStrategy;
import com.orhanobut.logger.a;
import com.orhanobut.logger.c_2;

public class LogUtils {

    public static boolean logEnabled = true;

    static {
        // Adapters are registered once, when the class loads; changing logEnabled later only gates
        // the log methods.
        if (logEnabled) {
            PrettyFormatStrategy.Builder builder = PrettyFormatStrategy.newBuilder();
            builder.showThreadInfo(false);
            builder.b(5);
            builder.c(7);
            // Every message logged through these adapters carries this tag.
            builder.tag("CLOCKLOCK");
            PrettyFormatStrategy logConfig = builder.build();
            Logger.addLogAdapter(new a(logConfig));
            Logger.addLogAdapter(new c_2());
        }
    }

    public static void logMessage(String msg) {
        if (logEnabled) {
            com.ut.unilink.util.Logger.log(msg);
        }
    }

    public static void logTagged(String tag, String msg) {
        if (logEnabled) {
            com.ut.unilink.util.Logger.logTag(tag, msg);
        }
    }
}
