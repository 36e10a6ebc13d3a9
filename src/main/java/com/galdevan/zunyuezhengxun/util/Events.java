/*
 * Holds small event classes, each wrapping at most one public value set at construction: a login
 * direction flag, submitted web content, a PDF url or a payment error code.
 */
package com.galdevan.zunyuezhengxun.util;

public class Events {

    public static class LoginEvent {
        public boolean inOrOut;

        public LoginEvent(boolean inOrOut) {
            this.inOrOut = inOrOut;
        }
    }

    public static class UserInfoUpdateEvent {
    }

    public static class WebSubmitEvent {
        public String content;

        public WebSubmitEvent(String content) {
            this.content = content;
        }
    }

    public static class OpenPdfEvent {
        public String url;

        public OpenPdfEvent(String url) {
            this.url = url;
        }
    }

    public static class WXPayEvent {
        public int errCode;

        public WXPayEvent(int errCode) {
            this.errCode = errCode;
        }
    }
}
