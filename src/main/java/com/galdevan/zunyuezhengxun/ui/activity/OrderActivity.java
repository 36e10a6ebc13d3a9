/*
 * Lets the user buy a day, month or year membership, pick a quantity, choose whether it is for
 * themselves or for a friend's phone number, and pay through WeChat Pay or Alipay. newIntent packs
 * the three cost strings and the preselected plan into extras. setupViews reads them back, wires
 * every listener, and then clicks the preselected plan so that total, count and payType start out
 * consistent. payType, the count text and the total text are shared state: the plan handlers reset
 * them, the minus and plus buttons step them, and both pay buttons read count and payType to build
 * the order request. The phone field, the recipient group and the agreement box each toggle
 * whether the pay buttons are enabled.
 */
package com.galdevan.zunyuezhengxun.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.loopj.android.http.RequestParams;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.galdevan.zunyuezhengxun.R;
import com.galdevan.zunyuezhengxun.network.LoginedJsonHttpRespHandler;
import com.galdevan.zunyuezhengxun.network.ZHttpClient;
import com.galdevan.zunyuezhengxun.pay.ali.AliPay;
import com.galdevan.zunyuezhengxun.pay.ali.PayResult;
import com.galdevan.zunyuezhengxun.ui.activity.web.WebServerActivity;
import com.galdevan.zunyuezhengxun.ui.component.ViewMeal;
import com.galdevan.zunyuezhengxun.util.Events;
import com.galdevan.zunyuezhengxun.util.Logger;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderActivity extends BackTitleActivity
{

    /** 日缴费用 **/
    private String dayCost    = "";
    /** 月缴费用 **/
    private String  monthCost = "";
    /** 年缴费用 **/
    private String  yearCost  = "";
    /** 缴费类型 **/
    private int payType;

    /**
     * Set by each plan click from that ViewMeal's getmCost(). The quantity buttons do not use it;
     * they work from the cost strings instead.
     */
    private int     price;
    /************ 选择缴费方式  ************/
    ViewMeal   dayPay;
    ViewMeal   monthPay;
    ViewMeal   yearPay;
    /************* 数量与总价 **********/
    TextView   total;
    TextView   decrease;
    TextView   increase;
    TextView   count;
    /**************** 发给谁 ******************/
    RadioGroup group;
    RadioButton me;
    RadioButton friend;
    /******************* 好友信息及协议 ******************/
    View        window;
    CheckBox    cbWindow;
    CheckBox    isAgree;
    EditText    phone;
    /**************** 服务条款 ************/
    TextView    server;
    /**************** 支付按钮 ******************/
    TextView    wechatPay;
    TextView    aliPay;
    
    /**
     * 创建新的订单Intent
     * @param dayPay 日缴费用
     * @param monthPay 月缴费用
     * @param yearPay 年缴费用
     * @param payType 缴费类型
     */
    public final static Intent newIntent(Context context, String dayPay,
        String monthPay, String yearPay, int payType)
    {
        // These extra keys must match the ones read in setupViews. payType is expected to be 0
        // (day), 1 (month) or 2 (year), the same values the plan handlers assign.
        Intent intent = new Intent(context, OrderActivity.class);
        intent.putExtra("cost_day", dayPay);
        intent.putExtra("cost_month", monthPay);
        intent.putExtra("cost_year", yearPay);
        intent.putExtra("cost_type", payType);
        return intent;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setTitle("订单");
        // setupViews dereferences the bound views, so binding must already have happened inside
        // super.onCreate before this call.
        setupViews();
    }

    @Override
    protected int getContentRes()
    {
        // Layout whose ids the view injector looks up; all seventeen of them must exist in it.
        return R.layout.activity_order;
    }
    
    private void setupViews()
    {
        Intent intent = getIntent();
        // getStringExtra returns null for a missing key, which replaces the empty defaults. The
        // quantity buttons later parse these strings as floats, so they must hold numbers.
        dayCost = intent.getStringExtra("cost_day");
        monthCost = intent.getStringExtra("cost_month");
        yearCost = intent.getStringExtra("cost_year");
        // A missing cost_type falls back to 0, the day plan.
        payType = intent.getIntExtra("cost_type", 0);
        
        phone.addTextChangedListener(new TextWatcher()
        {
            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                int count)
            {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                int after)
            {
            }

            @Override
            public void afterTextChanged(Editable s)
            {
                // Runs on every edit, including the phone.setText("") done when 'me' is chosen. It
                // acts only when friend is checked: the pay buttons are enabled when the agreement
                // is ticked and the trimmed phone is non-empty, and disabled otherwise. With 'me'
                // checked, it leaves them as they are.
                boolean isChecked = OrderActivity.this.isAgree.isChecked();
                if (OrderActivity.this.friend.isChecked())
                {
                    if ( isChecked)
                    {
                        if (OrderActivity.this.phone.getText().toString()
                            .trim().length() > 0)
                        {
                          aliPay.setEnabled(true);
                          wechatPay.setEnabled(true);
                        }
                        else
                        {
                          aliPay.setEnabled(false);
                          wechatPay.setEnabled(false);
                        }
                    }
                    else 
                    {
                        aliPay.setEnabled(false);
                        wechatPay.setEnabled(false);
                    }
                }
            }
        });
        
        // The day plan is marked up front; the performClick further down then applies the marking
        // to whichever plan payType names.
        dayPay.setChangeStatus();
        dayPay.setCost("￥" + dayCost + "元/天");
        monthPay.setCost("￥" + monthCost + "元/月");
        yearPay.setCost("￥" + yearCost + "元/年");
        
        dayPay.setCost(dayCost);
        monthPay.setCost(monthCost);
        yearPay.setCost(yearCost);
        
        dayPay.setRole("日费会员");
        monthPay.setRole("月费会员");
        yearPay.setRole("年费会员");
        
        dayPay.setOnClickListener(new View.OnClickListener()
        {   
            @Override
            public void onClick(View v)
            {
                // Choosing a plan always restarts at one unit. total shows that plan's unit cost,
                // and payType records the plan for the quantity and pay buttons. Only this plan
                // gets setChangeStatus, while the other two get setDefaultStatus.
                if (v.getId() == R.id.rl_order_dayPay)
                {
                    payType = 0;
                    total.setText(dayCost);
                    count.setText("1");
                    OrderActivity.this.dayPay.setChangeStatus();
                    OrderActivity.this.monthPay.setDefaultStatus();
                    OrderActivity.this.yearPay.setDefaultStatus();
                    price = OrderActivity.this.dayPay.getmCost();
                }
            }
        });
        
        monthPay.setOnClickListener(new View.OnClickListener()
        {   
            @Override
            public void onClick(View v)
            {
                if (v.getId() == R.id.rl_order_monthPay)
                {
                    // Same reset as the day plan, with payType 1 and the monthly cost.
                    payType = 1;
                    total.setText(monthCost);
                    count.setText("1");
                    OrderActivity.this.dayPay.setDefaultStatus();
                    OrderActivity.this.monthPay.setChangeStatus();
                    OrderActivity.this.yearPay.setDefaultStatus();
                    price = OrderActivity.this.monthPay.getmCost();
                }
            }
        });
        
        yearPay.setOnClickListener(new View.OnClickListener()
        {   
            @Override
            public void onClick(View v)
            {
                if (v.getId() == R.id.rl_order_yearPay)
                {
                    // Same reset, with payType 2 and the yearly cost.
                    payType = 2;
                    total.setText(yearCost);
                    count.setText("1");
                    OrderActivity.this.dayPay.setDefaultStatus();
                    OrderActivity.this.monthPay.setDefaultStatus();
                    OrderActivity.this.yearPay.setChangeStatus();
                    price = OrderActivity.this.yearPay.getmCost();
                }
            }
        });
        
        decrease.setOnClickListener(new View.OnClickListener()
        {   
            @Override
            public void onClick(View v)
            {
               // Reads the shown count and total back from the views, so both must hold numbers.
               // total is a float, so after one step it reads like 10.0.
               int count = Integer.parseInt(OrderActivity.this.count.getText().toString());
               float total = Float.parseFloat(OrderActivity.this.total.getText().toString());
               
               // Subtracts one unit of the current plan only while the total is above that unit.
               // Example with a day cost of 5: count 3 and total 15 become count 2 and total 10.0.
               // At count 1, the total of 5 is not above 5, so nothing changes.
               switch (payType)
               {
               case 0:
                   if (total > Float.parseFloat(dayCost))
                       total -= Float.parseFloat(dayCost);
                   break;
               case 1:
                   if (total > Float.parseFloat(monthCost))
                       total -= Float.parseFloat(monthCost);
                   break;
               case 2:
                   if (total > Float.parseFloat(yearCost))
                       total -= Float.parseFloat(yearCost);
                   break;
               default:
                   break;
               }
               // The new values are written only when count is not already 1, which makes one the
               // floor.
               if (count != 1)
               {
                   count--;
                   OrderActivity.this.count.setText(count + "");
                   OrderActivity.this.total.setText(total + "");
               }
            }
        });
        
        increase.setOnClickListener(new View.OnClickListener()
        {   
            @Override
            public void onClick(View v)
            {
                // Example with a month cost of 30: count 1 and total 30 become count 2 and total
                // 60.0.
                int count = Integer.parseInt(OrderActivity.this.count.getText().toString());
                float total = Float.parseFloat(OrderActivity.this.total.getText().toString());
                
                switch (payType)
                {
                case 0:
                    total += Float.parseFloat(dayCost);
                    break;
                case 1:
                    total += Float.parseFloat(monthCost);
                    break;
                case 2:
                    total += Float.parseFloat(yearCost);
                    break;
                // With payType outside 0..2, the total is left as it is while the count still
                // steps.
                default:
                    break;
                }
                
                // 20 is the ceiling. At count 20, the sum above is computed but not written, so
                // total and count stay put.
                if (count != 20)
                {
                    count++;
                    OrderActivity.this.count.setText(count + "");
                    OrderActivity.this.total.setText(total + "");
                }
            }
        });
        
        // Runs after the plan listeners are attached, so the click actually fires them and sets
        // total, count and price. A payType other than 0, 1 or 2 clicks nothing and leaves those
        // values as they were.
        switch (payType)
        {
        case 0:
            dayPay.performClick();
            break;
        case 1:
            monthPay.performClick();
            break;
        case 2:
            yearPay.performClick();
            break;
        default:
            break;
        }
        
        group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener()
        {   
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId)
            {
                // Choosing 'me' empties the phone, which reaches the text watcher but changes
                // nothing there because friend is unchecked. It then calls gone on the window
                // view, and it does not touch the pay buttons' enabled state.
                if (checkedId == R.id.rb_order_me)
                {
                    phone.setText("");
                    gone(window);
                }
                else
                {
                    // Choosing a friend re-evaluates the pay buttons from the current phone and
                    // agreement before showing the window view.
                    if (OrderActivity.this.phone.getText().toString()
                        .trim().length() > 0 && OrderActivity.this.isAgree.isChecked())
                    {
                        aliPay.setEnabled(true);
                        wechatPay.setEnabled(true);
                    }
                    else
                    {
                        aliPay.setEnabled(false);
                        wechatPay.setEnabled(false);
                    }
                    visible(window);
                        
                }
            }
        });
        
        // Set after the group listener is attached, so that if this changes the checked button,
        // the 'me' branch runs: it clears the phone and calls gone on the window view.
        me.setChecked(true);
        
        
        server.setOnClickListener(new View.OnClickListener()
        {   
            @Override
            public void onClick(View v)
            {
                // Opens the terms of service screen built by WebServerActivity.
                startActivity(WebServerActivity.getCallingIntent(OrderActivity.this));
            }
        });
        
        wechatPay.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // The order request carries only these values: the quantity, the plan as day,
                // month or year, pay_for (1 for me, 2 for a friend), the trimmed phone (which
                // choosing 'me' clears), and is_regist, which is 1 when cbWindow is ticked. The
                // shown total is not sent.
                int number = Integer.parseInt(count.getText().toString());
                // type stays empty if payType is outside 0..2.
                String type = "";
                switch (payType)
                {
                case 0:
                    type = "day";
                    break;
                case 1:
                    type = "month";
                    break;
                case 2:
                    type = "year";
                    break;
                default:
                    break;
                }
                int payFor = (me.isChecked() ? 1 : 2);
                int isRegist = 0;
                if (cbWindow.isChecked())
                    isRegist = 1;
                String phone = OrderActivity.this.phone.getText().toString().trim();
                
                String url = "https://server.example/app/pay/wx_order";
                ZHttpClient client = new ZHttpClient(OrderActivity.this);
                RequestParams params = new RequestParams();
                params.put("number", number);
                params.put("type", type);
                params.put("pay_for", payFor);
                params.put("for_mobile", phone);
                params.put("is_regist", isRegist);
                client.request(url, params, new LoginedJsonHttpRespHandler(OrderActivity.this)
                {
                    @Override
                    public void onSuccess(JSONObject response)
                    {
                        super.onSuccess(response);
                        try
                        {
                            // The reply must carry data.list with every PayReq field. A missing
                            // key throws JSONException, so no payment request is sent and the
                            // payment is reported failed.
                            JSONObject jsonInfo = response.getJSONObject("data").getJSONObject("list");
                            // registerApp runs before the remaining fields are read. A reply
                            // missing a later key therefore still registers the app id, but no
                            // request is sent.
                            IWXAPI msgApi = WXAPIFactory.createWXAPI(OrderActivity.this, null);
                            msgApi.registerApp(jsonInfo.getString("appid"));
                            PayReq request = new PayReq();
                            request.appId = jsonInfo.getString("appid");
                            Logger.e("myappid", request.appId);
                            request.partnerId = jsonInfo.getString("partnerid");
                            request.prepayId = jsonInfo.getString("prepayid");
                            request.packageValue = jsonInfo.getString("package");
                            request.nonceStr = jsonInfo.getString("noncestr");
                            request.timeStamp = jsonInfo.getString("timestamp");
                            request.sign = jsonInfo.getString("sign");
                            // sendReq passes the request to the WeChat SDK. This handler shows no
                            // success message; in this activity, the WeChat success toast comes
                            // from onEventMainThread.
                            msgApi.sendReq(request);
                        }
                        catch (JSONException e)
                        {
                            e.printStackTrace();
                            showToast("支付失败");
                        }
                    }

                    @Override
                    public void onFail(JSONObject response)
                    {
                        super.onFail(response);
                    }
                });
            }
        });
        
        aliPay.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // Builds the same parameters as the WeChat button; only the endpoint and the shape
                // of the reply differ.
                int number = Integer.parseInt(count.getText().toString());
                String type = "";
                switch (payType)
                {
                case 0:
                    type = "day";
                    break;
                case 1:
                    type = "month";
                    break;
                case 2:
                    type = "year";
                    break;
                default:
                    break;
                }
                int payFor = (me.isChecked() ? 1 : 2);
                int isRegist = 0;
                if (cbWindow.isChecked())
                    isRegist = 1;
                String phone = OrderActivity.this.phone.getText().toString().trim();
                
                String url = "https://server.example/app/pay/alipay_order";
                ZHttpClient client = new ZHttpClient(OrderActivity.this);
                RequestParams params = new RequestParams();
                params.put("number", number);
                params.put("type", type);
                params.put("pay_for", payFor);
                params.put("for_mobile", phone);
                params.put("is_regist", isRegist);
                client.request(url, params, new LoginedJsonHttpRespHandler(OrderActivity.this)
                {
                    @Override
                    public void onSuccess(JSONObject response)
                    {
                        super.onSuccess(response);
                        try
                        {
                            // data.order is handed to AliPay unchanged as the order string. A
                            // missing key lands in the catch below, and no payment starts.
                            String resultInfo = response.getJSONObject("data").getString("order");
                            AliPay aliPay = new AliPay(OrderActivity.this, resultInfo, new AliPay.PayResultHandler()
                            {   
                                @Override
                                public boolean handleResult(PayResult result)
                                {
                                    // 判断resultStatus 为9000则代表支付成功
                                    if (TextUtils.equals(result.getResultStatus(), "9000")) {
                                            showToast("支付成功");
                                    }
                                    // Any other status ends without a message.
                                    return false;
                                }
                            });
                            aliPay.pay();
                        }
                        catch (JSONException e)
                        {
                            e.printStackTrace();
                            showToast("支付失败");
                        }
                    }

                    @Override
                    public void onFail(JSONObject response)
                    {
                        super.onFail(response);
                    }
                });
            }
        });
        
        isAgree.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener()
        {
            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                boolean isChecked)
            {
                // Unticking always disables both pay buttons. Ticking enables them when 'me' is
                // chosen, or when a friend is chosen and a trimmed phone is present. Ticking with
                // a friend chosen and no phone leaves them as they were.
                if (isChecked)
                {
                    if (friend.isChecked())
                    {
                        if (OrderActivity.this.phone.getText().toString()
                            .trim().length() > 0)
                        {
                          aliPay.setEnabled(true);
                          wechatPay.setEnabled(true);
                        }
                    }
                    else 
                    {
                        aliPay.setEnabled(true);
                        wechatPay.setEnabled(true);
                    }
                }
                else 
                {
                    aliPay.setEnabled(false);
                    wechatPay.setEnabled(false);
                }
            }
        });
    }

    public void onEventMainThread(Events.WXPayEvent event)
    {
        // Shows the success toast for every WXPayEvent delivered here, without reading the event.
        showToast("支付成功");
    }
}
