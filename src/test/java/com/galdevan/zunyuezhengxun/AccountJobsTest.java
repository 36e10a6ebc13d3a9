/*
 * Drives the account screens under Robolectric through the TestSupport helpers. It covers when the
 * login button is enabled and its error toasts, SMS-code registration with its resend countdown,
 * password reset and change, and the redirect to login once the session is dropped. Flows assert
 * on the stored login info, the request scheme and the static logged-in flag. That flag is cleared
 * before flows that start logged out.
 */
package com.galdevan.zunyuezhengxun;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.galdevan.zunyuezhengxun.ui.activity.LoginActivity;
import com.galdevan.zunyuezhengxun.util.AccountManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static com.galdevan.zunyuezhengxun.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    @Test
    public void loginEnabledOnlyForPhoneAndPasswordInRangeAndWrongPasswordStays() {
        // Clearing the flag means the final wait on isLoggedIn can only be met by this test's own
        // login.
        GaldeVanApplication.isLoggedIn = false;
        LoginActivity login = start(LoginActivity.class, LoginActivity.newIntent(RuntimeEnvironment.getApplication()));
        View button = login.findViewById(R.id.mVLogin);
        // A valid password with an empty account leaves the button disabled, so both fields are
        // needed.
        type(login, R.id.mVPwd, "111111");
        assertFalse(button.isEnabled());
        type(login, R.id.mVAccount, "13700137000");
        assertTrue(button.isEnabled());
        // Five and 21 characters are refused while 6 and 20 are accepted, so the bounds are 6 to
        // 20 inclusive.
        type(login, R.id.mVPwd, "11111");
        assertFalse(button.isEnabled());
        type(login, R.id.mVPwd, "123456789012345678901");
        assertFalse(button.isEnabled());
        type(login, R.id.mVPwd, "12345678901234567890");
        assertTrue(button.isEnabled());
        // The backend fails one login request, so the first tap shows the server-error toast and
        // no dialog stays open.
        backend("/stub/fail?path=/app/user/login");
        click(login, R.id.mVLogin);
        waitFor(() -> "服务器内部错误".equals(toast()));
        assertFalse(org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
        // Toasts are reset so the next wait sees only the second response, the wrong-password
        // toast for the 20-character password.
        org.robolectric.shadows.ShadowToast.reset();
        click(login, R.id.mVLogin);
        waitFor(() -> toast() != null);
        assertEquals("密码错误", toast());
        // After a wrong password the screen stays open, no activity is started and the flag stays
        // false.
        assertFalse(login.isFinishing() || GaldeVanApplication.isLoggedIn);
        assertNull(shadowOf(login).getNextStartedActivity());
        // The account accepts 111111, and the saved login info must then hold exactly what was
        // typed.
        type(login, R.id.mVPwd, "111111");
        click(login, R.id.mVLogin);
        waitFor(() -> GaldeVanApplication.isLoggedIn);
        assertEquals("13700137000", AccountManager.INSTANCE.getLoginInfo().getAccount());
        assertEquals("111111", AccountManager.INSTANCE.getLoginInfo().getPassword());
        assertEquals("https", scheme("/app/user/login"));
    }

    @Test
    public void registerWithSmsCodeEndsLoggedIn() {
        // newPhone gives a number whose code request succeeds, while 13800138000 is the
        // already-registered case below.
        String phone = newPhone();
        GaldeVanApplication.isLoggedIn = false;
        Activity reg = fromLogin(R.id.mVRegister);
        TextView ask = reg.findViewById(R.id.mVAskForCaptcha);
        // An empty field and a 10-digit number are refused before any request, which is why these
        // asserts need no waitFor.
        click(reg, R.id.mVAskForCaptcha);
        assertEquals("手机号不能为空", toast());
        type(reg, R.id.mVPhone, "1380013800");
        click(reg, R.id.mVAskForCaptcha);
        assertEquals("手机号格式不正确", toast());
        type(reg, R.id.mVPhone, "13800138000");
        click(reg, R.id.mVAskForCaptcha);
        // The server rejects a registered number, and the button stays enabled for another try.
        waitFor(() -> "该手机号已注册".equals(toast()));
        assertTrue(ask.isEnabled());
        type(reg, R.id.mVPhone, phone);
        click(reg, R.id.mVAskForCaptcha);
        // The button label turns into a countdown ending in s, and the button stays disabled while
        // it runs.
        waitFor(() -> ask.getText().toString().endsWith("s"));
        assertFalse(ask.isEnabled());
        // Moving the main looper forward 61 seconds ends the countdown, which restores the label
        // and enables the button.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertTrue(ask.isEnabled());
        assertEquals("获取验证码", ask.getText().toString());
        // Next without a code is refused locally.
        click(reg, R.id.mVNext);
        assertEquals("验证码不能为空", toast());
        Activity pwd = passwordScreen(reg, phone);
        setPassword(pwd, "abc123");
        // Setting the password logs in and starts MainActivity, and the new credentials are saved.
        assertEquals(MainActivity.class.getName(), shadowOf(pwd).getNextStartedActivity().getComponent().getClassName());
        assertEquals(phone, AccountManager.INSTANCE.getLoginInfo().getAccount());
        assertEquals("abc123", AccountManager.INSTANCE.getLoginInfo().getPassword());
        assertEquals("https", scheme("/app/user/regist_step_two"));
        // The personal data fetched with the new session id must contain the phone, which shows
        // the account exists on the server.
        assertTrue(backend("/app/user/personal_data?session_id=" + GaldeVanApplication.sessionId).contains(phone));
    }

    @Test
    public void forgotPasswordReplacesTheOldOne() {
        // newUser gives a fresh number whose password is old111, as the later failed login with
        // old111 relies on.
        String phone = newUser("old111");
        GaldeVanApplication.isLoggedIn = false;
        Activity reg = fromLogin(R.id.mVForgetPwd);
        Activity pwd = passwordScreen(reg, phone);
        // Five matching characters fail the length rule before any request is sent.
        type(pwd, R.id.et_password, "12345");
        type(pwd, R.id.et_password_repeat, "12345");
        click(pwd, R.id.btn_submit);
        assertEquals("密码长度应为6-20位", toast());
        setPassword(pwd, "new222");
        assertEquals("https", scheme("/app/user/find_password_step_two"));
        // After the reset the old password is rejected and the new one logs in.
        login(phone, "old111");
        assertEquals("密码错误", toast());
        login(phone, "new222");
        assertTrue(GaldeVanApplication.isLoggedIn);
    }

    @Test
    public void changePasswordFromMeSettings() {
        String phone = newUser("old111");
        login(phone, "old111");
        MainActivity main = start(MainActivity.class, null);
        click(main, R.id.my);
        click(main, R.id.mVSetting);
        Activity setting = next(main);
        click(setting, R.id.setting_password);
        Activity update = next(setting);
        type(update, R.id.et_password_old, "old111");
        // The checks run in order: first the new password's length, then whether both entries
        // match. Each one blocks the request.
        type(update, R.id.et_password, "new22");
        type(update, R.id.et_password_repeat, "new22");
        click(update, R.id.btn_submit);
        assertEquals("新密码长度应为6-20位", toast());
        type(update, R.id.et_password, "new222");
        click(update, R.id.btn_submit);
        assertEquals("两次输入的新密码不一致", toast());
        type(update, R.id.et_password_repeat, "new222");
        click(update, R.id.btn_submit);
        // The saved password changing shows the request succeeded, and the screen then returns to
        // MainActivity.
        waitFor(() -> "new222".equals(AccountManager.INSTANCE.getLoginInfo().getPassword()));
        assertEquals(MainActivity.class.getName(), shadowOf(update).getNextStartedActivity().getComponent().getClassName());
        login(phone, "new222");
        assertTrue(GaldeVanApplication.isLoggedIn);
    }

    @Test
    public void lostSessionShowsLoginMsgAndOpensLogin() {
        login("13700137000", "111111");
        MainActivity main = start(MainActivity.class, null);
        // The wait for home content ensures the first load is done before the session is dropped.
        waitFor(() -> texts(main).contains("尊悦观察"));
        // The backend drops this session, so the next authenticated call made by opening the my
        // tab gets a login-expired answer.
        backend("/stub/drop_session?session_id=" + GaldeVanApplication.sessionId);
        click(main, R.id.my);
        waitFor(() -> "登录已失效，请重新登录".equals(toast()));
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Opens login, taps the given link and returns the activity it started. Registration and
     * forgot-password both begin here.
     */
    private static Activity fromLogin(int button) {
        LoginActivity login = start(LoginActivity.class, LoginActivity.newIntent(RuntimeEnvironment.getApplication()));
        click(login, button);
        return next(login);
    }

    /** Asks for the SMS code, types it and goes on to the password screen. */
    private static Activity passwordScreen(Activity reg, String phone) {
        TextView ask = reg.findViewById(R.id.mVAskForCaptcha);
        type(reg, R.id.mVPhone, phone);
        click(reg, R.id.mVAskForCaptcha);
        waitFor(() -> ask.getText().toString().endsWith("s"));
        // The SMS code is read back from the backend for this phone, and Next is then awaited
        // until it has started the password screen.
        type(reg, R.id.mVCaptcha, backend("/stub/sms?mobile=" + phone));
        click(reg, R.id.mVNext);
        waitFor(() -> shadowOf(reg).peekNextStartedActivity() != null);
        return next(reg);
    }

    /**
     * Types the same password twice and submits. Registration and reset both end logged in, so it
     * waits for the flag.
     */
    private static void setPassword(Activity pwd, String password) {
        type(pwd, R.id.et_password, password);
        type(pwd, R.id.et_password_repeat, password);
        click(pwd, R.id.btn_submit);
        waitFor(() -> GaldeVanApplication.isLoggedIn);
    }
}
