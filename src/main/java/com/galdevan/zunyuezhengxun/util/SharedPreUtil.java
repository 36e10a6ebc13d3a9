/*
 * Persists the signed-in account and the user's profile as key/value pairs in one private
 * preferences file, galdevan_info, and rebuilds entities from it. Each update method writes all
 * its fields through one editor and commits synchronously. Each getter builds a fresh entity and
 * fills keys never written with defaults, so a read before any save yields empty strings and a
 * true receive flag.
 */
package com.galdevan.zunyuezhengxun.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.galdevan.zunyuezhengxun.bean.LoginInfoEntity;
import com.galdevan.zunyuezhengxun.bean.UserInfoEntity;

public class SharedPreUtil {
    /**
     * The same constant is used on both the write and the read side, so changing a key's value
     * orphans data already stored under the old one.
     */
    public static final String ACCOUNT = "account";
    public static final String PASSWORD = "password";

    public static final String AVATAR = "avatar";
    public static final String NICK = "nick";
    public static final String GENDER = "gender";
    public static final String BIRTH = "birth";
    public static final String PHONE = "phone";
    public static final String PLACE = "place";
    public static final String EMAIL = "email";
    public static final String INTRODUTION = "introdution";
    /**
     * Stores the entity's member type.
     */
    public static final String ROLE = "role";

    /**
     * Both the cleared value and the read default are true, so an unset flag reads as receiving
     * messages.
     */
    public static final String IS_RECEIVE_MSG = "isReceiveMsg";

    /**
     * A null entity blanks the credentials with empty strings rather than removing the keys.
     * Returns commit's result, which is false when the write fails.
     */
    public static boolean updateLoginInfo(LoginInfoEntity loginInfoEntity, Context context) {
        SharedPreferences mySharedPreferences = context.getSharedPreferences("galdevan_info", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = mySharedPreferences.edit();
        if (loginInfoEntity != null) {
            editor.putString(ACCOUNT, loginInfoEntity.getAccount());
            editor.putString(PASSWORD, loginInfoEntity.getPassword());
        } else {
            editor.putString(ACCOUNT, "");
            editor.putString(PASSWORD, "");
        }
        // commit blocks until the write finishes, so a read right after sees the new values.
        return editor.commit();
    }

    /**
     * Never returns null; an empty account means nothing was saved or it was cleared.
     */
    public static LoginInfoEntity getLoginInfo(Context context) {
        SharedPreferences mySharedPreferences = context.getSharedPreferences("galdevan_info", Context.MODE_PRIVATE);
        LoginInfoEntity loginInfoEntity = new LoginInfoEntity();
        loginInfoEntity.setAccount(mySharedPreferences.getString(ACCOUNT, ""));
        loginInfoEntity.setPassword(mySharedPreferences.getString(PASSWORD, ""));
        return loginInfoEntity;
    }

    /**
     * Writes all ten profile keys in one commit. A null entity resets them to exactly the defaults
     * used by getUserInfo, so a cleared profile and a never-saved profile read back the same.
     */
    public static boolean updateUserInfo(UserInfoEntity userInfoEntity, Context context) {
        SharedPreferences mySharedPreferences = context.getSharedPreferences("galdevan_info", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = mySharedPreferences.edit();
        if (userInfoEntity != null) {

            editor.putString(AVATAR, userInfoEntity.getAvatar());
            editor.putString(NICK, userInfoEntity.getNick());
            editor.putString(GENDER, userInfoEntity.getGender());
            editor.putString(PHONE, userInfoEntity.getPhone());
            editor.putString(PLACE, userInfoEntity.getPlace());
            editor.putString(EMAIL, userInfoEntity.getEmail());
            editor.putString(INTRODUTION, userInfoEntity.getIntroduction());
            editor.putString(BIRTH, userInfoEntity.getBirth());
            editor.putString(ROLE, userInfoEntity.getMemberType());
            editor.putBoolean(IS_RECEIVE_MSG, userInfoEntity.isReceive());

        } else {
            editor.putString(AVATAR, "");
            editor.putString(NICK, "");
            editor.putString(GENDER, "");
            editor.putString(PHONE, "");
            editor.putString(PLACE, "");
            editor.putString(EMAIL, "");
            editor.putString(INTRODUTION, "");
            editor.putString(BIRTH, "");
            editor.putString(ROLE, "");
            editor.putBoolean(IS_RECEIVE_MSG, true);
        }
        return editor.commit();
    }

    public static UserInfoEntity getUserInfo(Context context) {
        SharedPreferences mySharedPreferences = context.getSharedPreferences("galdevan_info", Context.MODE_PRIVATE);
        UserInfoEntity userInfoEntity = new UserInfoEntity();
        userInfoEntity.setAvatar(mySharedPreferences.getString(AVATAR, ""));
        userInfoEntity.setNick(mySharedPreferences.getString(NICK, ""));
        userInfoEntity.setGender(mySharedPreferences.getString(GENDER, ""));
        userInfoEntity.setPhone(mySharedPreferences.getString(PHONE, ""));
        userInfoEntity.setPlace(mySharedPreferences.getString(PLACE, ""));
        userInfoEntity.setEmail(mySharedPreferences.getString(EMAIL, ""));
        userInfoEntity.setBirth(mySharedPreferences.getString(BIRTH, ""));
        userInfoEntity.setIntroduction(mySharedPreferences.getString(INTRODUTION, ""));
        userInfoEntity.setMemberType(mySharedPreferences.getString(ROLE, ""));
        // This default must stay equal to the value written on clear in updateUserInfo.
        userInfoEntity.setReceive(mySharedPreferences.getBoolean(IS_RECEIVE_MSG, true));
        return userInfoEntity;
    }
}
