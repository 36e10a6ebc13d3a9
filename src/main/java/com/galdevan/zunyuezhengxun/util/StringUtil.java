/*
 * Static string helpers that tolerate null: emptiness checks and trimming, plus UTF-8 URL and byte
 * conversions that swallow their exceptions. A second group measures and cuts by display width,
 * counting a character in the Chinese ideograph range as two. mbCutString builds on mbStrlen and
 * mbSubstring; cutString is its plain char-count counterpart.
 */
package com.galdevan.zunyuezhengxun.util;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.URLDecoder;
import java.net.URLEncoder;

public class StringUtil {

    /**
     * Only null or zero length is empty; a string of spaces is not.
     */
    public static boolean isEmpty(String str) {
        return (str == null) || (str.length() <= 0);
    }

    // Strips both ASCII and full-width (U+3000) spaces from both ends
    public static String trim(String str) {
        if (str == null || str.length() == 0) {
            return "";
        }
        char[] strArray = str.toCharArray();
        int start = 0;
        int end = strArray.length;
        while (start < strArray.length && (strArray[start] == '　' || strArray[start] == ' ')) {
            start++;
        }
        // Skipped for an all-space string, which leaves start equal to the length so the final
        // check returns "".
        if (start < strArray.length) {
            while (end > 0 && (strArray[end - 1] == '　' || strArray[end - 1] == ' ')) {
                end--;
            }
        }
        return start < end ? str.substring(start, end) : "";
    }

    /**
     * On an exception the stack trace is printed and the input comes back unchanged.
     */
    public static String urlEncode(String val) {
        String encodeVal = val;
        try {
            encodeVal = URLEncoder.encode(val, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return encodeVal;
    }

    /**
     * Same fallback as urlEncode, e.g. for a malformed percent escape.
     */
    public static String urlDecode(String val) {
        String dncodeVal = val;
        try {
            dncodeVal = URLDecoder.decode(val, "UTF-8");
        } catch (Exception e) {
            e.printStackTrace();
        }
        return dncodeVal;
    }

    public static String cutString(String str, int len) {
        return cutString(str, len, "");
    }

    /**
     * len is the total width including the suffix: ("abcdefgh", 5, "...") keeps 2 chars and
     * returns "ab...". Short strings, or a suffix as long as len, return str unchanged.
     */
    public static String cutString(String str, int len, String extChars) {
        int limit = len;
        if (extChars != null) {
            len -= extChars.length();
        }
        if (!isEmpty(str) && str.length() > limit && len > 0) {
            return str.substring(0, len) + extChars;
        } else {
            return str;
        }
    }

    public static byte[] toBytes(String input) {
        return toBytes(input, "UTF-8");
    }

    /**
     * Null for empty input or an unsupported charset.
     */
    public static byte[] toBytes(String input, String charsetName) {
        byte[] ouput = null;
        if (!isEmpty(input)) {
            try {
                ouput = input.getBytes(charsetName);
            } catch (Exception e) {
            }
        }
        return ouput;
    }

    public static String fromBytes(byte[] inputBytes) {
        return fromBytes(inputBytes, "UTF-8");
    }

    /**
     * Null when decoding throws, such as for an unknown charset name.
     */
    public static String fromBytes(byte[] inputBytes, String charsetName) {
        String output = null;
        try {
            output = new String(inputBytes, charsetName);
        } catch (Exception e) {
        }
        return output;
    }

    // Length where each CJK character counts as two
    public static int mbStrlen(String value) {
        // "ab中" gives 1 + 1 + 2 = 4. Each char is tested alone, so a surrogate pair counts 2.
        int valueLength = 0;
        String chinese = "[\u4e00-\u9fa5]";
        for (int i = 0; i < value.length(); i++) {
            String temp = value.substring(i, i + 1);
            if (temp.matches(chinese)) {
                valueLength += 2;
            } else {
                valueLength += 1;
            }
        }
        return valueLength;
    }

    /**
     * Appends each char once the running width reaches start and stops once it reaches end; end <=
     * 0 runs to the end. For "a中b" with 0 and 3, 'a' brings the width to 1 and '中' to 3, then the
     * loop stops, giving "a中".
     */
    public static String mbSubstring(String value, int start, int end) {
        StringBuilder substr = new StringBuilder();
        int valueLength = 0;
        String chinese = "[\u4e00-\u9fa5]";
        for (int i = 0; i < value.length(); i++) {
            String temp = value.substring(i, i + 1);
            if (temp.matches(chinese)) {
                valueLength += 2;
            } else {
                valueLength += 1;
            }
            if (valueLength >= start) {
                substr.append(temp);
            }
            if (end > 0 && valueLength >= end) {
                break;
            }
        }
        return substr.toString();
    }

    public static String mbSubstring(String value, int start) {
        return mbSubstring(value, start, 0);
    }

    public static String mbCutString(String str, int len, String extChars) {
        int limit = len;
        if (extChars != null) {
            len -= mbStrlen(extChars);
        }
        // A two-width char crossing len is kept: ("中文测试", 5, "..") cuts at len 3, keeps "中文" at
        // width 4 and returns width 6.
        if (!isEmpty(str) && mbStrlen(str) > limit && len > 0) {
            return mbSubstring(str, 0, len) + extChars;
        } else {
            return str;
        }
    }

    /**
     * Null for null; otherwise the full printed trace, causes included.
     */
    public static String getStackTrace(Throwable e) {
        if (e == null) {
            return null;
        } else {
            StringWriter stringWriter = new StringWriter();
            PrintWriter printWriter = new PrintWriter(stringWriter);
            e.printStackTrace(printWriter);
            StringBuffer error = stringWriter.getBuffer();
            return error.toString();
        }
    }
}
