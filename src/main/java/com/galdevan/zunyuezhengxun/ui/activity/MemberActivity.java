/*
 * Membership screen that fetches the user's service info when created. It shows the day, month and
 * year prices and, for members, the end date and days remaining. The fetched prices are kept in
 * fields and passed to OrderActivity with a plan index (0 day, 1 month, 2 year) when a pay button
 * is tapped. The remaining buttons close the screen, open order history or open BillActivity.
 */
package com.galdevan.zunyuezhengxun.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.galdevan.zunyuezhengxun.R;
import com.galdevan.zunyuezhengxun.network.LoginedJsonHttpRespHandler;
import com.galdevan.zunyuezhengxun.network.ZHttpClient;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class MemberActivity extends BaseActivity {
    public static final Intent newIntent(Context context) {
        Intent intent = new Intent(context, MemberActivity.class);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("会员服务");
        // The request is asynchronous, so the listeners bound next can fire before it returns.
        // Until then the pay buttons pass the empty-string price defaults.
        loadServiceInfo();
        bindClickListeners();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_member;
    }

    View leftButton;

    View rightButton;

    View applyButton;
    View dayPayButton;

    View monthPayButton;
    View yearPayButton;


    TextView dayCostText;
    TextView monthCostText;
    TextView yearCostText;

    TextView remainDayText;
    TextView endDateText;
    View dateContainer;

    private String emptyTextM = "";
    private String emptyTextN = "";
    /**
     * Each price is filled from its plan's recharge_money and forwarded unchanged to
     * OrderActivity.
     */
    private String dayRechargeMoney = "";
    private String monthRechargeMoney = "";
    private String yearRechargeMoney = "";

    private void bindClickListeners() {
        leftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(OrderHistoryActivity.newIntent(MemberActivity.this));
            }
        });

        applyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(BillActivity.newIntent(MemberActivity.this));
            }
        });

        // The last argument picks the plan (0 day, 1 month, 2 year); all three prices are passed
        // on every tap.
        dayPayButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(OrderActivity.newIntent(MemberActivity.this, dayRechargeMoney, monthRechargeMoney, yearRechargeMoney, 0));
            }
        });
        monthPayButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(OrderActivity.newIntent(MemberActivity.this, dayRechargeMoney, monthRechargeMoney, yearRechargeMoney, 1));
            }
        });
        yearPayButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(OrderActivity.newIntent(MemberActivity.this, dayRechargeMoney, monthRechargeMoney, yearRechargeMoney, 2));
            }
        });
    }


    /**
     * The response handler reads data.service_day, service_month and service_year (each
     * recharge_money) plus data.user. Any missing key throws JSONException and skips the rest of
     * the handler. Price fields already assigned by then keep their new values.
     */
    private void loadServiceInfo() {
        ZHttpClient http = new ZHttpClient(this);

        http.request("http://service.example/app/user/user_service", null, new LoginedJsonHttpRespHandler(this) {
            @Override
            public void onSuccess(JSONObject response) {
                super.onSuccess(response);
                try {
                    JSONObject json = response.getJSONObject("data");
                    JSONObject jsonDay = json.getJSONObject("service_day");
                    dayRechargeMoney = jsonDay.getString("recharge_money");

                    JSONObject jsonMonth = json.getJSONObject("service_month");
                    monthRechargeMoney = jsonMonth.getString("recharge_money");

                    JSONObject jsonYear = json.getJSONObject("service_year");
                    yearRechargeMoney = jsonYear.getString("recharge_money");
                    JSONObject jsonUser = json.getJSONObject("user");

                    // The labels are written only after all four objects have been read, so a
                    // missing key above leaves every price label untouched. For example, a monthly
                    // recharge_money of 30 shows as ￥30/月.
                    dayCostText.setText("￥" + dayRechargeMoney + "/天");
                    monthCostText.setText("￥" + monthRechargeMoney + "/月");
                    yearCostText.setText("￥" + yearRechargeMoney + "/年");

                    String memberFlag = jsonUser.getString("member_flag");
                    // Only the exact value N hides the date area; any other member_flag is treated
                    // as a member.
                    if (memberFlag.equals("N")) {
                        gone(dateContainer);
                    } else {
                        visible(dateContainer);
                        String endTime = jsonUser.getString("member_end_time");
                        String startTime = jsonUser.getString("member_start_time");
                        endDateText.setText(endTime);

                        // Today is formatted and reparsed with the same day-only pattern, so both
                        // timestamps fall at the start of their day and their difference is a
                        // whole number of days.
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                        long intENdTime = 0;
                        long intStartTime = 0;
                        try {
                            intENdTime = sdf.parse(endTime).getTime();
                            // 剩余天数从今天算起，不是从开通日
                            intStartTime = sdf.parse(sdf.format(new Date())).getTime();

                        } catch (ParseException e) {
                            // If endTime fails to parse, both values stay 0 and the label reads
                            // 0天.
                            e.printStackTrace();
                        }
                        long resultTime = intENdTime - intStartTime;
                        // Milliseconds per day, 86,400,000, computed in int before widening to
                        // long.
                        long nd = 1000 * 24 * 60 * 60;

                        // Integer division truncates. An end date two days after today gives
                        // 172,800,000 / 86,400,000 = 2, an end date of today gives 0, and a past
                        // end date gives a negative count.
                        int day = (int) (resultTime / (nd));
                        remainDayText.setText(day + "天");
                    }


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
}
