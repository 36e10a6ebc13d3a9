/*
 * Formats the current time with a given pattern, by default year-month-day hour:minute:second,
 * using a new formatter on each call.
 */
package com.galdevan.zunyuezhengxun.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtil {

    public static String toStr() {
        return toStr("yyyy-MM-dd HH:mm:ss");
    }

    public static String toStr(String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date());
    }
}
