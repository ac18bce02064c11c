/*
 * Account checks and display masking of phone numbers.
 */
package com.ut.smarthome.v3.common.util;

import android.text.TextUtils;

public class AccountUtils {

    /**
     * A phone number or an e-mail address.
     */
    public static boolean isAccountValid(String account) {
        // Empty or null text is rejected before the pattern check.
        return !TextUtils.isEmpty(account) && AppUtil.isEmailOrPhone(account);
    }

    /**
     * Hides the middle digits: "13812345678" gives "138****5678". Text of fewer than 7 characters
     * is returned as it is.
     */
    public static String maskPhone(String phone) {
        if (phone == null || phone.length() < 7) return phone;
        // Keeps the first 3 and last 4 characters. At exactly 7, "1234567" becomes "123****4567",
        // so nothing is hidden.
        return phone.substring(0, 3) + "****" + phone.substring(phone.length() - 4);
    }
}
