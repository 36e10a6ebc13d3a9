/*
 * This screen edits the user's region. It shows the cached place and opens an AddressPicker loaded
 * from the city.json asset when the container is tapped. A pick stores the province and city and
 * shows them as "province city". The right button posts that province and city with a logged-in
 * request. On success it writes the shown text into the cached user info and broadcasts
 * UserInfoUpdateEvent. The left button simply closes the screen.
 */
package com.galdevan.zunyuezhengxun.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.qqtheme.framework.picker.AddressPicker;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.RequestParams;
import com.galdevan.zunyuezhengxun.R;
import com.galdevan.zunyuezhengxun.bean.UserInfoEntity;
import com.galdevan.zunyuezhengxun.network.LoginedJsonHttpRespHandler;
import com.galdevan.zunyuezhengxun.network.ZHttpClient;
import com.galdevan.zunyuezhengxun.util.AccountManager;
import com.galdevan.zunyuezhengxun.util.AssetsUtils;
import com.galdevan.zunyuezhengxun.util.Events;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

import org.json.JSONObject;

public class PlaceActivity extends BaseActivity {

    View placeContainer;
    TextView placeText;
    View leftButton;
    View rightButton;


    /**
     * Both start empty and change only when the picker returns a choice. The right button sends
     * whatever they hold at the moment it is clicked.
     */
    private String province = "";
    private String city = "";

    public static final Intent createIntent(Context context) {
        Intent intent = new Intent(context, PlaceActivity.class);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bindListeners();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_place;
    }

    private void bindListeners() {
        // The initial label comes from the cached user info, not from the server.
        placeText.setText(AccountManager.INSTANCE.getUserInfo().getPlace());
        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ZHttpClient client = new ZHttpClient(PlaceActivity.this);
                // The label text is captured at click time, so the cached place becomes the text
                // shown when save was pressed, even if the label changes before the response
                // arrives.
                final String place = placeText.getText().toString();

                RequestParams params = new RequestParams();
                params.put("address_province", province);
                params.put("address_city", city);
                client.loginedPost("http://server.example/app/user/modify_place", params, new LoginedJsonHttpRespHandler(PlaceActivity.this) {
                    @Override
                    public void onSuccess(JSONObject response) {
                        super.onSuccess(response);
                        // The cached entity is fetched, changed and then written back through
                        // updateUserInfo, so the stored copy gets the new place.
                        final UserInfoEntity userInfo = AccountManager.INSTANCE.getUserInfo();
                        userInfo.setPlace(place);
                        AccountManager.INSTANCE.updateUserInfo(userInfo);
                        // Screens subscribed on EventBus can refresh their user info after a
                        // successful save. No event is posted on failure.
                        EventBus.getDefault().post(new Events.UserInfoUpdateEvent());
                    }

                    @Override
                    public void onFail(JSONObject response) {
                        // Only the base failure handling runs. The screen stays open with the
                        // picked place still shown.
                        super.onFail(response);
                    }
                });
            }
        });

        placeContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The list is rebuilt and city.json is reparsed on every tap of the container.
                ArrayList<AddressPicker.Province> data = new ArrayList<>();

                String json = AssetsUtils.readText(PlaceActivity.this, "city.json");
                data.addAll(JSON.parseArray(json, AddressPicker.Province.class));

                AddressPicker picker = new AddressPicker(PlaceActivity.this, data);
                // The preselection is fixed and does not follow the place currently shown.
                picker.setSelectedItem("广东", "深圳");
                picker.setTextSize(14);
                // With the county column hidden, the county argument in the callback is not used
                // here.
                picker.setHideCounty(true);

                picker.setOnAddressPickListener(new AddressPicker.OnAddressPickListener() {
                    @Override
                    public void onAddressPicked(String province, String city, String county) {
                        // For example, picking 广东 and 深圳 shows "广东 深圳".
                        placeText.setText(province + " " + city);

                        // The callback parameters shadow the fields, so the fields have to be
                        // qualified with the outer instance.
                        PlaceActivity.this.province = province;
                        PlaceActivity.this.city = city;
                    }
                });

                picker.show();
            }
        });
    }

}
