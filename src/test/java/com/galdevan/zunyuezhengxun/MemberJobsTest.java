/*
 * Robolectric tests for the paid-membership flow. MemberActivity shows prices and the member's
 * term, OrderActivity works out quantity and total and decides when payment is allowed, WeChat and
 * Alipay requests go out, WXPayEntryActivity reports each result, and OrderHistoryActivity pages
 * through orders. Each test logs in first because the prices, term and orders served depend on the
 * account. openOrder, payAli, payResult and payEnabled wrap repeated steps, while rows, footer and
 * find read ListView contents and search view trees. PostingWebView is installed as the WebView
 * shadow for the whole class.
 */
package com.galdevan.zunyuezhengxun;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.galdevan.zunyuezhengxun.ui.activity.BillActivity;
import com.galdevan.zunyuezhengxun.ui.activity.MemberActivity;
import com.galdevan.zunyuezhengxun.ui.activity.OrderActivity;
import com.galdevan.zunyuezhengxun.ui.activity.OrderHistoryActivity;
import com.galdevan.zunyuezhengxun.ui.activity.web.WebServerActivity;
import com.galdevan.zunyuezhengxun.wxapi.WXPayEntryActivity;
import com.tencent.mm.sdk.modelpay.PayReq;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import static com.galdevan.zunyuezhengxun.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = TestSupport.PostingWebView.class)
public class MemberJobsTest {

    @Test
    public void memberShowsPricesAndTermAndOpensOrderHistoryAndBill() {
        // 13700137000 is a non-member, so its page hides the term block that holds the end date
        // and remaining days.
        login("13700137000", "111111");
        MemberActivity plain = start(MemberActivity.class, MemberActivity.newIntent(RuntimeEnvironment.getApplication()));
        waitFor(() -> texts(plain).contains("￥198.00/月"));
        assertFalse(plain.findViewById(R.id.mVDateContainer).isShown());

        // 13800138000's membership ends 2099-12-31, so the term block is shown. The remaining days
        // are counted from today at run time; for example, on 2099-12-01 the label would read 30天.
        login("13800138000", "123456");
        MemberActivity member = start(MemberActivity.class, MemberActivity.newIntent(RuntimeEnvironment.getApplication()));
        waitFor(() -> texts(member).contains("￥1980.00/年"));
        assertTrue(texts(member).contains("￥9.90/天\n"));
        assertEquals("2099-12-31", text(member, R.id.mVEndDate));
        assertEquals(java.time.temporal.ChronoUnit.DAYS.between(java.time.LocalDate.now(), java.time.LocalDate.of(2099, 12, 31)) + "天",
                text(member, R.id.mVRemainDay));
        // Choosing the yearly plan carries its price into the order screen, as the total 1980.00
        // and as the plan line.
        click(member, R.id.mVYearPay);
        Activity order = next(member);
        assertEquals("1980.00", text(order, R.id.tv_order_total));
        assertTrue(texts(order).contains("年费会员\n￥1980.00元/年\n"));
        // Both clicks are checked through the next started intent: mVRight leads to order history
        // and mVApply to the bill screen.
        click(member, R.id.mVRight);
        assertEquals(OrderHistoryActivity.class.getName(), shadowOf(member).getNextStartedActivity().getComponent().getClassName());
        click(member, R.id.mVApply);
        assertEquals(BillActivity.class.getName(), shadowOf(member).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void orderQuantityTotalAgreementAndFriendRules() {
        login("13800138000", "123456");
        // The monthly plan starts at quantity 1 with total 198.00, and decreasing at 1 leaves the
        // count at 1.
        Activity order = openOrder(R.id.mVMonthPay);
        assertEquals("198.00", text(order, R.id.tv_order_total));
        click(order, R.id.tv_order_decrease);
        assertEquals("1", text(order, R.id.tv_order_count));
        // The total follows count times price: 3 × 198 = 594.0, then 2 × 198 = 396.0. These totals
        // carry one decimal, while the first total showed two.
        click(order, R.id.tv_order_increase);
        click(order, R.id.tv_order_increase);
        assertEquals("3 594.0", text(order, R.id.tv_order_count) + " " + text(order, R.id.tv_order_total));
        click(order, R.id.tv_order_decrease);
        assertEquals("2 396.0", text(order, R.id.tv_order_count) + " " + text(order, R.id.tv_order_total));
        // Twenty-five increases from 2 would reach 27, but the count stops at 20, giving 20 × 198
        // = 3960.0.
        for (int i = 0; i < 25; i++) click(order, R.id.tv_order_increase);
        assertEquals("20 3960.0", text(order, R.id.tv_order_count) + " " + text(order, R.id.tv_order_total));
        // Switching to the daily plan resets the count to 1 and the total to the day price, 9.90.
        click(order, R.id.rl_order_dayPay);
        assertEquals("1 9.90", text(order, R.id.tv_order_count) + " " + text(order, R.id.tv_order_total));

        // The pay buttons stay disabled until the agreement box is ticked. Choosing a friend
        // disables them again until a phone number is typed, and unticking the box disables them
        // whatever else is set.
        assertFalse(payEnabled(order));
        click(order, R.id.cb_order_is_agree);
        assertTrue(payEnabled(order));
        click(order, R.id.rb_order_friend);
        assertTrue(order.findViewById(R.id.ll_order_window).isShown());
        assertFalse(payEnabled(order));
        type(order, R.id.et_order_phone, "13900139000");
        assertTrue(payEnabled(order));
        click(order, R.id.cb_order_is_agree);
        assertFalse(payEnabled(order));
        // Going back to buying for oneself hides the friend panel and clears the typed phone
        // number.
        click(order, R.id.rb_order_me);
        assertFalse(order.findViewById(R.id.ll_order_window).isShown());
        assertEquals("", text(order, R.id.et_order_phone));

        // The agreement link opens WebServerActivity on an https URL whose page lists the monthly
        // price.
        click(order, R.id.tv_order_server);
        Activity agreement = next(order);
        assertTrue(agreement instanceof WebServerActivity);
        assertTrue(url(find(agreement, WebView.class)).startsWith("https://"));
        assertTrue(page(find(agreement, WebView.class)).contains("月度 ￥198.00"));
    }

    @Test
    public void wechatPayPlacesOrderForFriendAndEntryReportsEachResult() {
        login("13400134001", "134001");
        // SENT collects the requests sent through WXAPIFactory; it is cleared so that entry 0 is
        // this test's request.
        WXAPIFactory.SENT.clear();
        Activity order = openOrder(R.id.mVYearPay);
        // This is the yearly plan at quantity 2, bought for a friend, so the order is 2 × 1980.00
        // = 3960.00.
        click(order, R.id.tv_order_increase);
        click(order, R.id.cb_order_is_agree);
        click(order, R.id.rb_order_friend);
        type(order, R.id.et_order_phone, "13900139000");
        click(order, R.id.tv_order_wechatPay);
        // The request is only sent after a server round trip, so the test polls until it appears.
        waitFor(() -> !WXAPIFactory.SENT.isEmpty());
        PayReq req = (PayReq) WXAPIFactory.SENT.get(0);
        assertEquals("wx0standin", req.appId);
        assertEquals("Sign=WXPay", req.packageValue);
        // prepayId starts with wx, the paying account's phone number and an underscore, and the
        // signature must not be empty.
        assertTrue(req.prepayId.startsWith("wx13400134001_"));
        assertFalse(req.sign.isEmpty());

        // The new order comes first in the payer's history as year, 2, 3960.00. Split index 4 is
        // the fifth line of that first row, its status, which still reads unpaid.
        Activity history = start(OrderHistoryActivity.class, OrderHistoryActivity.newIntent(order));
        waitFor(() -> rows(find(history, ListView.class)).startsWith("year\n2\n3960.00\n"));
        assertEquals("未支付", rows(find(history, ListView.class)).split("\n")[4]);

        // Each case opens WXPayEntryActivity with EXTRA_ERR_CODE set or left out. -1 reads as
        // failure, a missing code as cancel and 0 as success, and the activity is finishing in
        // each case.
        assertEquals("支付失败", payResult(-1));
        assertEquals("支付取消", payResult(null));
        assertEquals("支付成功", payResult(0));
    }

    @Test
    public void alipayRefusesUnknownFriendThenAnswersUnpaidAndPaid() {
        login("13400134001", "134001");
        Activity order = openOrder(R.id.mVDayPay);
        click(order, R.id.cb_order_is_agree);
        click(order, R.id.rb_order_friend);
        type(order, R.id.et_order_phone, "13412345678");
        // Friend 13412345678 has no account, so the order is refused with 该好友未注册.
        assertEquals("该好友未注册", payAli(order));
        // Ticking cb_order_window lets the same order reach Alipay. Without a queued result, the
        // attempt ends in 支付失败; queuing resultStatus 9000 through setNextResult makes the next
        // attempt end in 支付成功.
        click(order, R.id.cb_order_window);
        assertEquals("支付失败", payAli(order));
        PayTask.setNextResult("resultStatus={9000};memo={};result={success=\"true\"}");
        assertEquals("支付成功", payAli(order));
    }

    @Test
    public void orderHistoryListsOrdersPageByPage() {
        login("13800138000", "123456");
        Activity history = start(OrderHistoryActivity.class, OrderHistoryActivity.newIntent(RuntimeEnvironment.getApplication()));
        ListView list = find(history, ListView.class);
        // The first page fills 7 adapter positions, a count that includes any header and footer
        // views. Orders come newest first, each as plan, count, total, date and status.
        waitFor(() -> list.getAdapter().getCount() == 7);
        assertTrue(rows(list).startsWith("year\n1\n1980.00\n2024-01-01\n已支付\nmonth\n1\n198.00\n2023-12-05\n"));
        // Toasts are reset before tapping the footer so that toast() returns this load's 没有更多了.
        // After the last page the footer's visibility is GONE.
        ShadowToast.reset();
        footer(list).performClick();
        waitFor(() -> rows(list).endsWith("day\n1\n9.90\n2023-08-01\n已支付\n"));
        assertEquals("没有更多了", toast());
        assertEquals(View.GONE, footer(list).getVisibility());
    }

    /**
     * Opens MemberActivity for the current login and waits until the yearly price shows, meaning
     * the prices have arrived. It then taps the given plan and returns the order screen that the
     * tap opened.
     */
    private static Activity openOrder(int plan) {
        MemberActivity member = start(MemberActivity.class, MemberActivity.newIntent(RuntimeEnvironment.getApplication()));
        waitFor(() -> texts(member).contains("￥1980.00/年"));
        click(member, plan);
        return next(member);
    }

    private static String payAli(Activity order) {
        // The toast list is reset first, and the test waits because the payment answer arrives
        // asynchronously; the first toast after the tap is returned.
        ShadowToast.reset();
        click(order, R.id.tv_order_aliPay);
        waitFor(() -> ShadowToast.shownToastCount() > 0);
        return toast();
    }

    /**
     * Starts WXPayEntryActivity as the payment app returns to it, adding the error code only when
     * it is non-null, and returns the toast it shows.
     */
    private static String payResult(Integer code) {
        ShadowToast.reset();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WXPayEntryActivity.class);
        if (code != null) intent.putExtra(WXAPIFactory.EXTRA_ERR_CODE, code);
        assertTrue(start(WXPayEntryActivity.class, intent).isFinishing());
        return toast();
    }

    private static boolean payEnabled(Activity order) {
        // Both pay buttons must share one enabled state; the test fails otherwise, and that shared
        // state is returned.
        boolean wechat = order.findViewById(R.id.tv_order_wechatPay).isEnabled();
        assertEquals(wechat, order.findViewById(R.id.tv_order_aliPay).isEnabled());
        return wechat;
    }

    /** The texts of the list's rows, as its adapter draws them (header and footer left out). */
    static String rows(ListView list) {
        StringBuilder out = new StringBuilder();
        // The adapter a ListView reports counts header and footer views too. Positions from
        // getHeaderViewsCount up to count minus getFooterViewsCount are therefore the data rows,
        // and their texts are appended in order.
        for (int i = list.getHeaderViewsCount(); i < list.getAdapter().getCount() - list.getFooterViewsCount(); i++)
            out.append(texts(list.getAdapter().getView(i, null, list)));
        return out.toString();
    }

    /** XListView's "点击加载更多" text. */
    static TextView footer(ListView list) {
        // The footer is the last adapter position and its first child is the label, so a footer
        // with another layout would fail the cast.
        return (TextView) ((ViewGroup) list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list)).getChildAt(0);
    }

    /** Taps the row at the list position (the header is position 0). */
    static void tapRow(ListView list, int position) {
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
    }

    static <T extends View> T find(Activity activity, Class<T> type) {
        // The search starts from the window's decor view, so it covers this activity's window but
        // not dialogs or popups.
        return find(activity.getWindow().getDecorView(), type);
    }

    static <T extends View> T find(View view, Class<T> type) {
        // The search is depth-first, checking a parent before its children. A matching ViewGroup
        // returns itself before its children are searched, and null comes back when nothing
        // matches.
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        return null;
    }
}
