/*
 * Null-safe string checks. Null counts as empty, is never a phone number and is never in range,
 * and both length bounds are inclusive.
 */
package com.galdevan.zunyuezhengxun.util;

public class DataMatcher {

    public static boolean isStringEmpty(String str) {
        return str == null || str.length() == 0;
    }

    // 大陆手机号: 11 位, 1 开头
    public static boolean isPhoneNumberFormat(String phone) {
        return phone != null && phone.matches("1\\d{10}");
    }

    public static boolean isDataLengthInRange(String data, int min, int max) {
        return data != null && data.length() >= min && data.length() <= max;
    }
}
