/*
 * Shows the user's QR code page and lets it be shared to WeChat. initView makes the left view
 * close the screen and the right view open a share popup at the bottom. It then POSTs the common
 * request parameters to the QR code page in the WebView. Tapping either button in the popup
 * fetches a title, link and description from the server. When the response arrives, share builds a
 * WeChat webpage message with the app icon as thumbnail and sends it to the chat scene or the
 * moments scene, depending on the button.
 */
package com.galdevan.zunyuezhengxun.ui.activity.web;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.galdevan.zunyuezhengxun.R;
import com.galdevan.zunyuezhengxun.network.LoginedJsonHttpRespHandler;
import com.galdevan.zunyuezhengxun.network.ZHttpClient;
import com.galdevan.zunyuezhengxun.ui.activity.BaseActivity;
import com.galdevan.zunyuezhengxun.util.Logger;
import com.galdevan.zunyuezhengxun.util.Util;

import org.json.JSONException;
import org.json.JSONObject;

import butterknife.InjectView;

public class MyQrCodeActivity extends BaseActivity {

    @InjectView(R.id.web)
    WebView mVWebView;

    @InjectView(R.id.left)
    View mVLeft;

    @InjectView(R.id.right)
    View mVRight;


    /**
     * Holds the most recent popup; a new one is built each time the right view is tapped.
     */
    private PopupWindow mPopupWindow;

    /**
     * Needs no extras, because the page's request parameters come from
     * ZHttpClient.createRequestParams.
     */
    public static final Intent getCallingIntent(final Context context) {
        final Intent intent = new Intent(context, MyQrCodeActivity.class);
        return intent;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    @Override
    protected int getLayoutId() {
        // This layout must contain views with ids left, right and web, since the injector requires
        // all three.
        return R.layout.activity_my_qrcode;
    }

    private void initView() {
        mVLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mVRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopUpDown(mVWebView);
            }
        });

        mVWebView.setBackgroundColor(getResources().getColor(R.color.trans_color));
        mVWebView.setBackgroundResource(R.color.white);

        WebSettings settings = mVWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);


        // The parameters' string form, key=value pairs joined by &, becomes the POST body. The
        // same string is also written to the error log.
        RequestParams params = ZHttpClient.createRequestParams();
        Logger.e("params", params.toString());
        mVWebView.postUrl("http://api.example/app/user/qr_code", params.toString().getBytes());
    }


    // scene is the WeChat scene: 0 = chat session, 1 = moments
    private void share(final int scene, String title, String desc, String link) {
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = link;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = desc;
        // The launcher icon is decoded on every share and passed to Util.bmpToByteArray to fill
        // thumbData.
        Bitmap thumb = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
        msg.thumbData = Util.bmpToByteArray(thumb, true);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The id is the type followed by the current time in milliseconds. For example, at 12345
        // ms it is webpage12345, so shares made in different milliseconds get different ids.
        req.transaction = buildTransaction("webpage");
        req.message = msg;
        req.scene = scene;

        // A new API handle is created for each share, and the request is sent immediately.
        IWXAPI api =  WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        api.sendReq(req);
    }

    private String buildTransaction(final String type) {
        // A null type gives only the time, e.g. 12345; any other type is put in front, e.g.
        // webpage12345.
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }


    /**
     * v only supplies the window to attach to; the popup always appears at the bottom center,
     * wherever v is.
     */
    private void showPopUpDown(View v) {
        LayoutInflater inflater = LayoutInflater.from(this);
        View layout = inflater.inflate(R.layout.pop_up_share, null);
        TextView vWechat = (TextView)layout.findViewById(R.id.wechat);
        TextView vFriends = (TextView)layout.findViewById(R.id.wechat_friends);
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ZHttpClient client = new ZHttpClient(MyQrCodeActivity.this);

                // The id is captured before the request so the async callback knows which button
                // was tapped. The id wechat picks scene 0; anything else, here only
                // wechat_friends, picks scene 1.
                final int checkId = v.getId();

                // No params are passed. The success path expects data.list to hold string fields
                // title, link and desc.
                client.request("http://api.example/app/user/qr_code_wxshare", null, new LoginedJsonHttpRespHandler(MyQrCodeActivity.this) {
                    @Override
                    public void onSuccess(JSONObject response) {
                        super.onSuccess(response);
                        // If data, list or any of the three fields is missing, a JSONException is
                        // thrown and printed, and nothing is shared.
                        try {
                            JSONObject data = response.getJSONObject("data");
                            JSONObject jsonList = data.getJSONObject("list");

                            String title = jsonList.getString("title");
                            String link = jsonList.getString("link");
                            String desc = jsonList.getString("desc");

                            if (checkId == R.id.wechat) {
                                share(0, title, desc, link);
                            } else {
                                share(1, title, desc, link);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFail(JSONObject response) {
                        // All failure handling is left to LoginedJsonHttpRespHandler.
                        super.onFail(response);
                    }
                });
            }
        };
        vWechat.setOnClickListener(onClickListener);
        vFriends.setOnClickListener(onClickListener);

        mPopupWindow = new PopupWindow(layout);
        mPopupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        mPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setAnimationStyle(R.style.AnimShow_bottom);
        // Focusable together with outside-touchable lets the back key or a tap outside the popup
        // dismiss it.
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOutsideTouchable(true);

        // The empty BitmapDrawable gives the popup a background. PopupWindow needs one on older
        // platform versions before outside taps or the back key dismiss it.
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        mPopupWindow.update();

        mPopupWindow.showAtLocation(v, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

}
