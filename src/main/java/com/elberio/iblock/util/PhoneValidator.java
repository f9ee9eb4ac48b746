/*
 * Accepts exactly 11 characters starting with "1" but not "11" or "12"; the remaining characters
 * are not checked to be digits.
 */
package com.elberio.iblock.util;

public class PhoneValidator {
    /**
     * 判断是否是手机号
     *
     * @param mobiles
     * @return
     */
    public static boolean isValidMobile(String mobiles) {
        if (mobiles == null || "".equals(mobiles) || mobiles.length() != 11) {
            return false;
        }
        return mobiles.startsWith("1") && !mobiles.startsWith("11") && !mobiles.startsWith("12");
    }
}
