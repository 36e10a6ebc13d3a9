/*
 * Lets the user edit their birth date. bindEvents fills birthText from the cached user info and
 * wires three clicks. The container opens a date picker that writes the chosen date into
 * birthText. The right button posts that text as "birthday" and, on success, updates the cached
 * user info and broadcasts UserInfoUpdateEvent. The left button closes the screen. bindEvents
 * dereferences all four view fields, so they must already be bound when onCreate calls it.
 */
package com.galdevan.zunyuezhengxun.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.qqtheme.framework.picker.DatePicker;

import com.loopj.android.http.RequestParams;
import com.galdevan.zunyuezhengxun.R;
import com.galdevan.zunyuezhengxun.bean.UserInfoEntity;
import com.galdevan.zunyuezhengxun.network.LoginedJsonHttpRespHandler;
import com.galdevan.zunyuezhengxun.network.ZHttpClient;
import com.galdevan.zunyuezhengxun.util.AccountManager;
import com.galdevan.zunyuezhengxun.util.Events;

import de.greenrobot.event.EventBus;

import java.util.Calendar;

import org.json.JSONObject;

public class BirthActivity extends BaseActivity {

    public static final Intent createIntent(Context context) {
        Intent intent = new Intent(context, BirthActivity.class);
        return intent;
    }

    TextView birthText;
    View birthContainer;
    View leftButton;
    View rightButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bindEvents();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_birth;
    }

    private void bindEvents() {
        birthText.setText(AccountManager.INSTANCE.getUserInfo().getBirth());
        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ZHttpClient client = new ZHttpClient(BirthActivity.this);
                // Captured as a final value so the success handler stores exactly what was sent,
                // even if birthText changes while the request is in flight.
                final String birth = birthText.getText().toString();
                RequestParams requestParams = new RequestParams();
                requestParams.put("birthday", birth);
                client.request("http://server.example/app/user/modify_birth", requestParams, new LoginedJsonHttpRespHandler(BirthActivity.this) {
                    @Override
                    public void onSuccess(JSONObject json) {
                        super.onSuccess(json);
                        UserInfoEntity userInfo = AccountManager.INSTANCE.getUserInfo();
                        userInfo.setBirth(birth);
                        // The cache is updated before the event is posted, so subscribers that
                        // read AccountManager see the new birth date.
                        AccountManager.INSTANCE.updateUserInfo(userInfo);
                        EventBus.getDefault().post(new Events.UserInfoUpdateEvent());
                    }

                    @Override
                    public void onFail(JSONObject json) {
                        super.onFail(json);
                    }
                });
            }
        });
        birthContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DatePicker picker = new DatePicker(BirthActivity.this, 0);
                // Years run from 1910 to the current year. The initial selection is month 1, day 1
                // of the year eighteen years before the current one.
                picker.setRange(1910, Calendar.getInstance().get(Calendar.YEAR));
                picker.setSelectedItem(Calendar.getInstance().get(Calendar.YEAR) - 18, 1, 1);
                picker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
                    @Override
                    public void onDatePicked(String year, String month, String day) {
                        // Joins the picker's year, month and day strings with hyphens, and this
                        // text is what the right button later sends.
                        birthText.setText(year + "-" + month + "-" + day);
                    }
                });
                picker.show();
            }
        });
    }
}
