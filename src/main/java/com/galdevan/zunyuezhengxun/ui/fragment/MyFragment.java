/*
 * Shows the signed-in user's profile header and a set of menu rows that open other screens. Once
 * the host activity exists, the fragment registers with the default EventBus, marks its views
 * ready, wires clicks and requests the personal data endpoint. The reply becomes a UserInfoEntity,
 * which is stored through AccountManager; the header is then redrawn from that stored copy. Login
 * and user-info events trigger the same redraw later. Each click cancels outstanding ZHttpClient
 * requests before opening the matching activity.
 */
package com.galdevan.zunyuezhengxun.ui.fragment;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.galdevan.zunyuezhengxun.R;
import com.galdevan.zunyuezhengxun.GaldeVanApplication;
import com.galdevan.zunyuezhengxun.bean.UserInfoEntity;
import com.galdevan.zunyuezhengxun.network.LoginedJsonHttpRespHandler;
import com.galdevan.zunyuezhengxun.network.ZHttpClient;
import com.galdevan.zunyuezhengxun.ui.activity.BankAccountActivity;
import com.galdevan.zunyuezhengxun.ui.activity.BillActivity;
import com.galdevan.zunyuezhengxun.ui.activity.CallUsActivity;
import com.galdevan.zunyuezhengxun.ui.activity.InStatusActivity;
import com.galdevan.zunyuezhengxun.ui.activity.InfoActivity;
import com.galdevan.zunyuezhengxun.ui.activity.LoginActivity;
import com.galdevan.zunyuezhengxun.ui.activity.MemberActivity;
import com.galdevan.zunyuezhengxun.ui.activity.MyFriendsActivity;
import com.galdevan.zunyuezhengxun.ui.activity.SettingActivity;
import com.galdevan.zunyuezhengxun.ui.activity.SystemActivity;
import com.galdevan.zunyuezhengxun.ui.activity.web.MyQrCodeActivity;
import com.galdevan.zunyuezhengxun.util.AccountManager;
import com.galdevan.zunyuezhengxun.util.BitmapUtil;
import com.galdevan.zunyuezhengxun.util.Events;
import com.galdevan.zunyuezhengxun.util.Logger;

import de.greenrobot.event.EventBus;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * “我”的fragment
 */
public class MyFragment extends BaseFragment implements View.OnClickListener{
    View infoView;
    ImageView avatarView;
    TextView nickView;
    ImageView bgBlurView;
    TextView roleView;
    TextView introView;
    View myFriendsView;
    View memberView;
    View settingView;
    View myCodeView;
    View inStatusView;
    View bankAccountView;
    View billView;
    View systemView;
    View callUsView;
    View saleView;
    /**
     * refreshUserView does nothing while this is false; it becomes true in onActivityCreated, just
     * before the first redraw.
     */
    private boolean viewReady = false;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_my;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Registering before the profile request means login and user-info events posted while it
        // is in flight reach the handlers below; onDestroy unregisters.
        EventBus.getDefault().register(this);
        // Must be set before bindClickListeners, which ends by calling refreshUserView and would
        // otherwise skip the first draw.
        viewReady = true;
        bindClickListeners();
        loadUserInfo();
    }

    //业务员 Salesman
    //用户 User
    //非会员 N
    //会员 Y
    //会员类型VIP
    //会员类型续用
    private void loadUserInfo(){
        // The request sends no parameters. The handler writes to saleView and memberView and
        // redraws directly, so it relies on the views still being bound when the reply arrives.
        ZHttpClient client = new ZHttpClient(getActivity());
        client.request("http://api.example/app/user/personal_data", null, new LoginedJsonHttpRespHandler(getActivity()){
            @Override
            public void onSuccess(JSONObject response) {
                super.onSuccess(response);
                UserInfoEntity userInfoEntity = new UserInfoEntity();
                try {
                    // Each getString throws JSONException when its key is missing, and that jumps
                    // to the catch: nothing is stored and the header is not redrawn.
                    JSONObject res = response.getJSONObject("data");
                    userInfoEntity.setAvatar(res.getString("picture"));
                    userInfoEntity.setIntroduction(res.getString("introduction"));
                    userInfoEntity.setBirth(res.getString("birthday"));
                    userInfoEntity.setEmail(res.getString("email"));
                    userInfoEntity.setGender(res.getString("sex"));
                    userInfoEntity.setNick(res.getString("user_name"));
                    userInfoEntity.setPlace(res.getString("address_province"));
                    userInfoEntity.setPhone(res.getString("mobile"));

                    //用户类型
                    String typeVal = res.getString("type");
                    //会员类型
                    String memberVal = res.getString("member_flag");
                    String memberTypeVal = res.getString("member_type");
                    String memberDes = "";//会员说明
                    // Role mapping. Type salesman gives 4 and shows saleView. Type user with
                    // member_flag N gives 0. With flag Y, member_type 续用 gives 1, VIP gives 2 and
                    // hides memberView, and any other value gives 3. Any other type, or another
                    // flag, keeps the empty description and 0. Example: user, Y, VIP yields
                    // description VIP and role 2.
                    int roleType = 0;
                    if (typeVal.equals("salesman")){
                        memberDes = "业务员";
                        roleType = 4;
                        visible(saleView);
                    }else if(typeVal.equals("user")){
                        if (memberVal.equals("N")) {
                            memberDes = "非会员";
                            roleType = 0;
                        }else if (memberVal.equals("Y")){
                            if (memberTypeVal.equals("续用")){
                                memberDes="临时会员";
                                roleType = 1;
                            }else if(memberTypeVal.equals("VIP")){
                                memberDes = "VIP";
                                roleType = 2;
                                gone(memberView);
                            }else{
                                memberDes = "会员";
                                roleType = 3;
                            }
                        }
                    }
                    userInfoEntity.setMemberType(memberDes);
                    userInfoEntity.setRoleType(roleType);

                    // Stored first because refreshUserView reads the user back from AccountManager
                    // rather than from this local object.
                    AccountManager.INSTANCE.updateUserInfo(userInfoEntity);
                    refreshUserView();

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
            @Override
            public void onFail(JSONObject response) {
                super.onFail(response);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Ten rows get this fragment as their listener; saleView gets none. The closing redraw shows
     * whatever user AccountManager already holds, before the network reply.
     */
    private void bindClickListeners(){
        infoView.setOnClickListener(this);
        myFriendsView.setOnClickListener(this);
        memberView.setOnClickListener(this);
        settingView.setOnClickListener(this);
        myCodeView.setOnClickListener(this);
        inStatusView.setOnClickListener(this);
        bankAccountView.setOnClickListener(this);
        billView.setOnClickListener(this);
        systemView.setOnClickListener(this);
        callUsView.setOnClickListener(this);
        refreshUserView();
    }
    @Override
    public void onClick(View v) {
        // Runs for every click, including one whose id matches no case below.
        ZHttpClient.cancelRequests();
        switch (v.getId()){
            case R.id.info:
                // The info row opens the profile screen only while GaldeVanApplication.isLoggedIn
                // is true; otherwise it opens login.
                if(GaldeVanApplication.isLoggedIn)  startActivity(InfoActivity.createIntent(getActivity()));
                else startActivity(LoginActivity.newIntent(getActivity()));
                break;
            case R.id.mVMyFriends:
                startActivity(MyFriendsActivity.newIntent(getActivity()));
                break;
            case R.id.mVMember:
                startActivity(MemberActivity.newIntent(getActivity()));
                break;
            case R.id.mVSetting:
                startActivity(SettingActivity.createIntent(getActivity()));
                break;
            case R.id.mVMyCode:
                startActivity(MyQrCodeActivity.getCallingIntent(getActivity()));
                break;
            case R.id.mVInStatus:
                startActivity(InStatusActivity.newIntent(getActivity()));
                break;
            case R.id.mVBankAccount:
                startActivity(BankAccountActivity.newIntent(getActivity()));
                break;
            case R.id.mVBill:
                startActivity(BillActivity.newIntent(getActivity()));
                break;
            case R.id.mVSystem:
                startActivity(SystemActivity.createIntent(getActivity()));
                break;
            case R.id.mVCallUs:
                startActivity(CallUsActivity.createIntent(getActivity()));
                break;
        }
    }
    private void refreshUserView(){
        // With no stored user, the avatar URL and name stay empty strings and the intro text is
        // left as it was.
        if(viewReady) {
            //模糊大图
            Bitmap blurBitmap = BitmapUtil.fastblur(BitmapFactory.decodeResource(getResources(), R.drawable.zy_headportrait), 40);
            BitmapDrawable blurDrawable = new BitmapDrawable(getResources(), blurBitmap);
            bgBlurView.setBackground(blurDrawable);

            //用户信息
            String avatarUrl = "";
            String nick = "";
            UserInfoEntity userInfoEntity = AccountManager.INSTANCE.getUserInfo();
            if (userInfoEntity != null) {
                avatarUrl = userInfoEntity.getAvatar();
                nick = userInfoEntity.getNick();
            }
            loadImage(avatarView, avatarUrl, R.drawable.zy_headportrait);
            loadImageBlur(bgBlurView, avatarUrl);
            // A null nick leaves the previous name text in place.
            if(nick!= null)nickView.setText(nick);
            if(userInfoEntity != null && userInfoEntity.getIntroduction() != null)introView.setText(userInfoEntity.getIntroduction());
            //角色名
            if(userInfoEntity != null && userInfoEntity.getMemberType() != null && !userInfoEntity.getMemberType().equals("")){
                roleView.setText(userInfoEntity.getMemberType());
            }else{
                roleView.setText("");
            }
            Logger.e("update_user_info");
        }
    }

    /**
     * Login and logout take the same path: both redraw from whatever AccountManager holds at that
     * moment.
     */
    public void onEventMainThread(Events.LoginEvent event){
        if(event.inOrOut){
            refreshUserView();
        }else{
            refreshUserView();
        }

        Logger.e("onEventMainThread--");
    }
    public void onEventMainThread(Events.UserInfoUpdateEvent event){
        refreshUserView();
    }



}
