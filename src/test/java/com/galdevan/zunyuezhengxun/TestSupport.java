package com.galdevan.zunyuezhengxun;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.galdevan.zunyuezhengxun.ui.activity.LoginActivity;

import org.robolectric.Robolectric;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Drives screens as a user would and waits for the stand-in backend's replies. */
public final class TestSupport {

    private TestSupport() {
    }

    /** Runs the main looper until the condition holds; replies from the backend are posted to it. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("timed out waiting");
    }

    public static <T extends Activity> T start(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Starts the activity that the given one last started, as the host would. */
    public static Activity next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertTrue("no activity started", intent != null);
        try {
            return start(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    public static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** The texts of the visible TextViews under the view, one per line. */
    public static String texts(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    public static String texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) out.append(((TextView) view).getText()).append('\n');
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), out);
        }
    }

    public static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    public static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    public static String newPhone() {
        return String.format("1%010d", java.util.concurrent.ThreadLocalRandom.current().nextLong(10000000000L));
    }

    /** Registers a fresh phone straight at the backend. */
    public static String newUser(String password) {
        String phone = newPhone();
        String sid = com.alibaba.fastjson.JSON.parseObject(backend("/app/user/send_checkcode_regist?mobile=" + phone)).getString("session_id");
        backend("/app/user/regist?session_id=" + sid + "&mobile=" + phone + "&code=" + backend("/stub/sms?mobile=" + phone));
        backend("/app/user/regist_step_two?session_id=" + sid + "&password=" + password + "&password_again=" + password);
        return phone;
    }

    /** Logs in through the login screen and returns the screen it lands on. */
    public static Activity login(String phone, String password) {
        GaldeVanApplication.sessionId = null;
        GaldeVanApplication.isLoggedIn = false;
        LoginActivity login = start(LoginActivity.class, LoginActivity.newIntent(org.robolectric.RuntimeEnvironment.getApplication()));
        type(login, R.id.mVAccount, phone);
        type(login, R.id.mVPwd, password);
        int toasts = ShadowToast.shownToastCount();
        click(login, R.id.mVLogin);
        waitFor(() -> GaldeVanApplication.isLoggedIn || login.isFinishing() || ShadowToast.shownToastCount() > toasts);
        return login;
    }

    /** Makes the backend answer the list's next load-more (page 2 of path) with HTTP 500, and waits for its toast. */
    public static void loadMoreFails(android.widget.ListView list, String path) {
        backend("/stub/fail?path=" + path + "&page=2");
        ShadowToast.reset();
        MemberJobsTest.footer(list).performClick();
        waitFor(() -> "服务器内部错误".equals(toast()));
    }

    /** Whether the last request to the backend path came over "http" or "https". */
    public static String scheme(String path) {
        return backend("/stub/scheme?path=" + path);
    }

    /** GETs a path from the stand-in backend and returns the body. */
    public static String backend(String path) {
        try (InputStream in = new URL("http://api.example" + path).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Robolectric's WebView loads nothing: with @Config(shadows = PostingWebView.class) it keeps what postUrl sent. */
    @Implements(WebView.class)
    public static class PostingWebView extends ShadowWebView {
        String postedUrl;
        byte[] postedBody;

        @Implementation
        protected void postUrl(String url, byte[] postData) {
            postedUrl = url;
            postedBody = postData;
        }
    }

    /** The URL the WebView was told to load (posted, or loaded by URL). */
    public static String url(WebView web) {
        PostingWebView s = Shadow.extract(web);
        return s.postedUrl != null ? s.postedUrl : s.getLastLoadedUrl();
    }

    /** Fetches from the backend the page the WebView was told to load (posted, or loaded by URL). */
    public static String page(WebView web) {
        PostingWebView s = Shadow.extract(web);
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(url(web)).openConnection();
            if (s.postedUrl != null) {
                c.setDoOutput(true);
                c.getOutputStream().write(s.postedBody);
            }
            try (InputStream in = c.getInputStream()) {
                return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /** The texts of view id in the list's shown rows, top to bottom. */
    public static java.util.List<String> col(android.widget.ListView list, int id) {
        java.util.List<String> out = new java.util.ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View v = list.getChildAt(i).findViewById(id);
            if (v != null) out.add(((TextView) v).getText().toString());
        }
        return out;
    }

    /** The shown row of the list that holds a TextView with exactly this text. */
    public static View row(android.widget.ListView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (java.util.Arrays.asList(texts(list.getChildAt(i)).split("\n")).contains(text)) return list.getChildAt(i);
        }
        throw new AssertionError("no row " + text);
    }

    public static void tap(android.widget.ListView list, String text) {
        tap(row(list, text));
    }

    /** Touches a shown list row near its left edge as a finger would; the list decides whether it clicks. */
    public static void tap(View row) {
        View list = (View) row.getParent();
        float x = row.getLeft() + 10, y = row.getTop() + row.getHeight() / 2f;
        long t = android.os.SystemClock.uptimeMillis();
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 50, android.view.MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500));
    }

    /** Clicks the shown TextView under root whose text is exactly text (e.g. a list footer). */
    public static void clickText(View root, String text) {
        if (root instanceof TextView && ((TextView) root).getText().toString().equals(text) && root.isShown()) root.performClick();
        else if (root instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) clickText(((ViewGroup) root).getChildAt(i), text);
    }
}
