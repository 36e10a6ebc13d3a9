/*
 * Checks that cutString and mbCutString return text within the limit unchanged and otherwise keep
 * the head plus the suffix, which counts toward the limit: "abcd" plus ".." makes 6.
 */
package com.galdevan.zunyuezhengxun;

import com.galdevan.zunyuezhengxun.util.StringUtil;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class StringUtilTest {

    @Test
    public void cutStringsKeepWhatFitsAndCutWhatDoesNot() {
        assertEquals("abcdef", StringUtil.cutString("abcdef", 6, ".."));
        assertEquals("abcd..", StringUtil.cutString("abcdefg", 6, ".."));
        assertEquals("尊阅证讯", StringUtil.mbCutString("尊阅证讯", 8, ".."));
        assertEquals("尊阅证..", StringUtil.mbCutString("尊阅证讯a", 8, ".."));
    }
}
