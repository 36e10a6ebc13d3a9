/*
 * Robolectric tests for the 我 tab and the profile screens, covering the role label, the rows that
 * open screens, gender, avatar from gallery or camera, nickname, email, introduction, birthday and
 * place. Most tests log in as PHONE, open the tab with meTab and the profile with info, and change
 * one value. They then poll both the screen and the backend user record that user() reads, because
 * saves go through the server asynchronously. Values stay in the backend state from one test to
 * the next. Tests that edit PHONE therefore derive the new value from the current one or from a
 * random tag, so each run makes a visible change.
 */
package com.galdevan.zunyuezhengxun;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.NumberPicker;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.request.GenericRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import static com.galdevan.zunyuezhengxun.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ProfileJobsTest {
    // seed user of this class (data.json); 13600136002 is read only
    static final String PHONE = "13600136001";

    static JSONObject user(String phone) {
        // Fetches the whole backend state and scans its users array for a matching mobile. A
        // missing user fails as an assertion instead of returning null.
        for (Object o : JSON.parseObject(backend("/stub/state")).getJSONArray("users")) {
            if (((JSONObject) o).getString("mobile").equals(phone)) return (JSONObject) o;
        }
        throw new AssertionError("no user " + phone);
    }

    /** Logs in, lands on MainActivity, opens the 我 tab and waits for its role label. */
    static Activity meTab(String phone, String password, String role) {
        // The activity that login returns is followed to the one it started, which is
        // MainActivity.
        Activity main = next(login(phone, password));
        click(main, R.id.my);
        // The fragment's view may not exist yet and the role comes from the server, so both are
        // polled together.
        waitFor(() -> me(main) != null && text(me(main), R.id.mVRole).equals(role));
        return main;
    }

    /** The 我 tab's view (the home tab has an R.id.info of its own). */
    static View me(Activity main) {
        // The fragment is looked up by the tag tab3. The result is null until that fragment is
        // added, and meTab's wait relies on this.
        android.support.v4.app.Fragment f = ((MainActivity) main).getSupportFragmentManager().findFragmentByTag("tab3");
        return f == null ? null : f.getView();
    }

    /** Opens the profile from the 我 tab and waits for it to show the server's profile. */
    static Activity info(Activity main) {
        me(main).findViewById(R.id.info).performClick();
        Activity info = next(main);
        // The wait compares et_nick with PHONE's server nickname, so this helper only settles when
        // PHONE is the logged-in user.
        String nick = user(PHONE).getString("user_name");
        waitFor(() -> text(info, R.id.et_nick).equals(nick));
        return info;
    }

    static List<NumberPicker> pickers(View v, List<NumberPicker> out) {
        // Adds every NumberPicker under v to out depth-first and returns out. A NumberPicker's own
        // children are not searched.
        if (v instanceof NumberPicker) out.add((NumberPicker) v);
        else if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) pickers(((ViewGroup) v).getChildAt(i), out);
        return out;
    }

    /** Scrolls the picker to the value as a user would, so its listener hears of it. */
    static void scroll(NumberPicker p, int value) {
        int old = p.getValue();
        // setValue alone does not call the value-change listener, so the listener registered on
        // the picker is taken from its shadow and called with the old and new values.
        p.setValue(value);
        NumberPicker.OnValueChangeListener l = shadowOf(p).getOnValueChangeListener();
        if (l != null) l.onValueChange(p, old, value);
    }

    static void confirm(AlertDialog dialog) {
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> true);
    }

    static ShadowActivity.IntentForResult started(Activity a, int requestCode) {
        // Takes the next activity started for a result and checks its request code. In these tests
        // 4096 is the gallery pick, 4097 the camera and 4098 the crop.
        ShadowActivity.IntentForResult r = shadowOf(a).getNextStartedActivityForResult();
        assertNotNull(r);
        assertEquals(requestCode, r.requestCode);
        return r;
    }

    /** Plays the crop app: writes a picture to the output it was handed and returns OK. */
    static void crop(Activity info, Intent cropIntent) throws Exception {
        // Writes a 40×30 PNG to the file path of EXTRA_OUTPUT, then delivers RESULT_OK with no
        // data. The profile screen therefore has to read the crop from the Uri it passed out.
        Uri out = cropIntent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        try (FileOutputStream f = new FileOutputStream(out.getPath())) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, f);
        }
        shadowOf(info).receiveResult(cropIntent, Activity.RESULT_OK, null);
    }

    /** The URL Glide loaded into the view (Robolectric's legacy canvas draws no pixels to compare). */
    static Object shown(ImageView v) {
        try {
            // The view's tag holds its GenericRequest, and that request's private model field is
            // what was loaded, here the picture URL.
            Field model = GenericRequest.class.getDeclaredField("model");
            model.setAccessible(true);
            return model.get(v.getTag());
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void meTabShowsProfileAndRowsOpenTheirScreens() {
        // Clearing the static login state makes the tab act for a guest, so tapping it shows 请先登录.
        GaldeVanApplication.isLoggedIn = false;
        GaldeVanApplication.sessionId = null;
        Activity guest = start(MainActivity.class, null);
        click(guest, R.id.my);
        waitFor(() -> "请先登录".equals(toast()));
        while (shadowOf(guest).getNextStartedActivity() != null) ;
        me(guest).findViewById(R.id.info).performClick();
        assertTrue(shadowOf(guest).getNextStartedActivity().getComponent().getClassName().endsWith(".LoginActivity"));

        Activity main = meTab(PHONE, "136001", "临时会员");
        JSONObject u = user(PHONE);
        // The name, introduction and avatar URL must match PHONE's server record; the blurred
        // background only needs to have a drawable.
        assertEquals(u.getString("user_name"), text(me(main), R.id.vName));
        assertEquals(u.getString("introduction"), text(me(main), R.id.mVIntro));
        assertEquals(u.getString("picture"), shown((ImageView) me(main).findViewById(R.id.mVAvatar)));
        assertNotNull(me(main).findViewById(R.id.mVBgBlur).getBackground());
        // rows and screens pair up by index: each row's click must start the activity whose simple
        // class name sits at the same index.
        int[] rows = {R.id.info, R.id.mVMyFriends, R.id.mVMember, R.id.mVSetting, R.id.mVMyCode, R.id.mVInStatus,
                R.id.mVBankAccount, R.id.mVBill, R.id.mVSystem, R.id.mVCallUs};
        String[] screens = {"InfoActivity", "MyFriendsActivity", "MemberActivity", "SettingActivity", "MyQrCodeActivity",
                "InStatusActivity", "BankAccountActivity", "BillActivity", "SystemActivity", "CallUsActivity"};
        for (int i = 0; i < rows.length; i++) {
            me(main).findViewById(rows[i]).performClick();
            assertTrue(screens[i], shadowOf(main).getNextStartedActivity().getComponent().getClassName().endsWith("." + screens[i]));
        }
    }

    @Test
    public void roleLabelFollowsTypeMemberFlagAndMemberType() {
        // Each case is a phone, a password and the expected role label. Only 业务员 shows mVSale, and
        // VIP is the only role with the member row hidden.
        String[][] cases = {{"13800138000", "123456", "业务员"}, {"13700137000", "111111", "非会员"},
                {"13900139000", "654321", "VIP"}, {"13600136002", "136002", "会员"}};
        for (String[] c : cases) {
            Activity main = meTab(c[0], c[1], c[2]);
            assertEquals(c[2].equals("业务员"), me(main).findViewById(R.id.mVSale).isShown());
            assertEquals(!c[2].equals("VIP"), me(main).findViewById(R.id.mVMember).isShown());
        }
    }

    @Test
    public void genderDialogTogglesSexOnServerAndScreen() {
        Activity info = info(meTab(PHONE, "136001", "临时会员"));
        // The current sex is read so the test works however a previous run left it: M shows 男 and
        // picks item 1, while F shows 女 and picks item 0.
        String sex = user(PHONE).getString("sex");
        assertEquals(sex.equals("M") ? "男" : "女", text(info, R.id.mVGender));
        click(info, R.id.mVGenderContainer);
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(sex.equals("M") ? 1 : 0);
        String other = sex.equals("M") ? "F" : "M";
        // The wait passes only once both the server record and the screen show the opposite sex.
        waitFor(() -> user(PHONE).getString("sex").equals(other) && text(info, R.id.mVGender).equals(other.equals("M") ? "男" : "女"));
    }

    @Test
    public void avatarFromGalleryIsCroppedUploadedAndShown() throws Exception {
        Activity info = info(meTab(PHONE, "136001", "临时会员"));
        String before = user(PHONE).getString("picture");
        ImageView avatar = (ImageView) info.findViewById(R.id.mVAvatar);
        assertEquals(before, shown(avatar));
        click(info, R.id.mVAvatarContainer);
        // Item 1 of the avatar dialog is the gallery. Its ACTION_PICK result leads to a crop
        // request, whose data must be the picked Uri.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        ShadowActivity.IntentForResult pick = started(info, 4096);
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        Uri picked = Uri.parse("content://media/external/images/media/7");
        shadowOf(info).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picked));
        ShadowActivity.IntentForResult crop = started(info, 4098);
        assertEquals(picked, crop.intent.getData());
        crop(info, crop.intent);
        // The upload is confirmed by the server's picture changing. The screen is confirmed by
        // Glide loading that new URL and a drawable being set.
        waitFor(() -> !user(PHONE).getString("picture").equals(before));
        String now = user(PHONE).getString("picture");
        waitFor(() -> now.equals(shown(avatar)) && avatar.getDrawable() != null);
    }

    @Test
    public void avatarFromCameraUploadsOnlyAfterACropIsDone() throws Exception {
        Activity info = info(meTab(PHONE, "136001", "临时会员"));
        String before = user(PHONE).getString("picture");
        // The test runs camera and crop twice. The first round cancels the crop and must leave the
        // server picture unchanged, and the second completes it. So the camera result alone
        // uploads nothing.
        for (int attempt = 0; attempt < 2; attempt++) {
            click(info, R.id.mVAvatarContainer);
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
            ShadowActivity.IntentForResult camera = started(info, 4097);
            Uri photo = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
            shadowOf(info).receiveResult(camera.intent, Activity.RESULT_OK, null);
            ShadowActivity.IntentForResult crop = started(info, 4098);
            // The crop request's data must be the same Uri the camera was told to write to.
            assertEquals(photo, crop.intent.getData());
            if (attempt == 0) {
                shadowOf(info).receiveResult(crop.intent, Activity.RESULT_CANCELED, null);
                assertEquals(before, user(PHONE).getString("picture"));
            } else {
                crop(info, crop.intent);
            }
        }
        waitFor(() -> !user(PHONE).getString("picture").equals(before));
    }

    @Test
    public void nickEmailAndIntroductionReachServerProfileAndMeTab() {
        Activity main = meTab(PHONE, "136001", "临时会员");
        Activity info = info(main);
        // nextInt(1 << 30) in base 36 gives at most six characters, since 36^6 is larger than
        // 2^30. The tag makes each run write values unlike those already stored.
        String tag = Integer.toString(new Random().nextInt(1 << 30), 36);
        // Each pair in ids is a row's container and the text field that both the edit screen and
        // the profile use. keys holds the server field and values the text to type, all matched by
        // index.
        int[][] ids = {{R.id.mVNickContainer, R.id.et_nick}, {R.id.mV_EmailContainer, R.id.et_email},
                {R.id.mV_InrodutionContainer, R.id.et_introduction}};
        String[] keys = {"user_name", "email", "introduction"};
        String[] values = {"昵称" + tag, tag + "@mail.example", "简介 " + tag};
        for (int i = 0; i < 3; i++) {
            click(info, ids[i][0]);
            Activity edit = next(info);
            type(edit, ids[i][1], values[i]);
            click(edit, R.id.btn_submit);
            // These are copied into effectively final locals so the lambdas below can capture
            // them.
            String key = keys[i], value = values[i];
            int shown = ids[i][1];
            waitFor(() -> text(info, shown).equals(value));
            assertEquals(value, user(PHONE).getString(key));
        }
        // The request made to modify_name must have used the https scheme.
        assertEquals("https", scheme("/app/user/modify_name"));
        // The nickname and introduction must also reach the 我 tab that stayed open behind the
        // profile.
        assertEquals(values[0], text(me(main), R.id.vName));
        assertEquals(values[2], text(me(main), R.id.mVIntro));
    }

    @Test
    public void badNickOrEmailIsRefusedAndKeepsTheOldValue() {
        Activity info = info(meTab(PHONE, "136001", "临时会员"));
        String nick = user(PHONE).getString("user_name");
        click(info, R.id.mVNickContainer);
        Activity edit = next(info);
        // The nickname editor opens already filled with the current nickname.
        assertEquals(nick, text(edit, R.id.et_nick));
        // Blank input is refused with 昵称不能为空 and the field is cleared. Sixteen characters exceed
        // the 15-character limit and bring their own toast.
        type(edit, R.id.et_nick, "   ");
        click(edit, R.id.btn_submit);
        assertEquals("昵称不能为空", toast());
        assertEquals("", text(edit, R.id.et_nick));
        type(edit, R.id.et_nick, "一二三四五六七八九十一二三四五六");
        click(edit, R.id.btn_submit);
        assertEquals("昵称个数不能大于15个", toast());

        String email = user(PHONE).getString("email");
        click(info, R.id.mV_EmailContainer);
        Activity mail = next(info);
        // An address without @ is refused with 邮箱格式不正确. The server record, the profile screen and
        // the nickname all keep their old values.
        type(mail, R.id.et_email, "no-at-sign");
        click(mail, R.id.btn_submit);
        waitFor(() -> "邮箱格式不正确".equals(toast()));
        assertEquals(email, user(PHONE).getString("email"));
        assertEquals(email, text(info, R.id.et_email));
        assertEquals(nick, user(PHONE).getString("user_name"));
    }

    @Test
    public void birthdayPickedIsSavedAndShown() {
        Activity info = info(meTab(PHONE, "136001", "临时会员"));
        // The test alternates between two dates so the picked one always differs from the stored
        // birthday; 1996-02-29 also checks a leap day.
        String date = user(PHONE).getString("birthday").equals("1996-02-29") ? "1999-12-31" : "1996-02-29";
        click(info, R.id.mV_BirthContainer);
        Activity birth = next(info);
        click(birth, R.id.mV_BirthContainer);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The dialog's pickers come in year, month and day order, fed by substrings 0–4, 5–7 and 8
        // onward. For example, 1999-12-31 gives 1999, 12 and 31.
        List<NumberPicker> p = pickers(shadowOf(dialog).getView(), new ArrayList<>());
        scroll(p.get(0), Integer.parseInt(date.substring(0, 4)));
        scroll(p.get(1), Integer.parseInt(date.substring(5, 7)));
        scroll(p.get(2), Integer.parseInt(date.substring(8)));
        // Confirming only updates the birthday screen. After mVRight is clicked, both the profile
        // and the server must show the date.
        confirm(dialog);
        assertEquals(date, text(birth, R.id.mVBirth));
        click(birth, R.id.mVRight);
        waitFor(() -> text(info, R.id.mVBirth).equals(date));
        assertEquals(date, user(PHONE).getString("birthday"));
    }

    @Test
    public void placePickedFromCityListIsSavedAndShown() {
        Activity info = info(meTab(PHONE, "136001", "临时会员"));
        JSONObject u = user(PHONE);
        // The place line is the province and the city from the server record, joined by a space.
        assertEquals(u.getString("address_province") + " " + u.getString("address_city"), text(info, R.id.mVPlace));
        boolean ningbo = u.getString("address_city").equals("宁波");
        click(info, R.id.mV_PlaceContainer);
        Activity place = next(info);
        click(place, R.id.mV_PlaceContainer);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        List<NumberPicker> p = pickers(shadowOf(dialog).getView(), new ArrayList<>());
        // There are two pickers, province then city, and the dialog must open on 广东 深圳.
        assertEquals(2, p.size());
        assertEquals("广东 深圳", p.get(0).getDisplayedValues()[p.get(0).getValue()] + " " + p.get(1).getDisplayedValues()[p.get(1).getValue()]);
        // Index pair 2, 2 gives 广东 佛山 and pair 3, 1 gives 浙江 宁波. The pair is chosen to differ from
        // the stored city, so each run makes a change.
        scroll(p.get(0), ningbo ? 2 : 3);
        scroll(p.get(1), ningbo ? 2 : 1);
        String shown = ningbo ? "广东 佛山" : "浙江 宁波";
        confirm(dialog);
        assertEquals(shown, text(place, R.id.mVPlace));
        // After mVRight, the profile and the server record must both end up with the picked place.
        click(place, R.id.mVRight);
        waitFor(() -> text(info, R.id.mVPlace).equals(shown));
        u = user(PHONE);
        assertEquals(shown, u.getString("address_province") + " " + u.getString("address_city"));
    }
}
