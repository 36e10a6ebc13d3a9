/*
 * Holds one application Context in a single enum instance and passes it to SharedPreUtil for every
 * user-info and login-info read or write. Call init first, because until then the context handed
 * on is null.
 */
package com.galdevan.zunyuezhengxun.util;

import android.content.Context;

import com.galdevan.zunyuezhengxun.bean.LoginInfoEntity;
import com.galdevan.zunyuezhengxun.bean.UserInfoEntity;

public enum AccountManager {
    INSTANCE;

    private Context context;

    public void init(Context context) {
        this.context = context;
    }

    public UserInfoEntity getUserInfo() {
        return SharedPreUtil.getUserInfo(context);
    }

    public boolean updateUserInfo(UserInfoEntity userInfo) {
        return SharedPreUtil.updateUserInfo(userInfo, context);
    }

    public LoginInfoEntity getLoginInfo() {
        return SharedPreUtil.getLoginInfo(context);
    }

    public boolean updateLoginInfo(LoginInfoEntity loginInfo) {
        return SharedPreUtil.updateLoginInfo(loginInfo, context);
    }
}
