/*
 * Walks a fixed list of su paths and answers true at the first one that exists. It returns false
 * only when none of them exist.
 */
package com.ut.module_lock.utils.helper;

import java.io.File;

/**
 * Tells whether the phone is rooted: an su binary in one of the usual places.
 */
class RootChecker {
    private static final String[] SU_PATHS = {"/system/bin/su", "/system/xbin/su", "/sbin/su", "/system/sbin/su", "/vendor/bin/su", "/su/bin/su"};

    static boolean check() {
        for (String path : SU_PATHS) {
            if (new File(path).exists()) {
                return true;
            }
        }
        return false;
    }
}
