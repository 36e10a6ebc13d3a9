/*
 * Checks the earnings, invoice, friends, share and web-page screens for logged-in users, against
 * backend data for fixed accounts. One account has no earnings, one has a withdrawable balance and
 * one has a seven-row history. Flows change server data by submitting forms, then reopen screens
 * to see the effect. List tests call loadMoreFails on the list's endpoint and then tap the footer
 * until one more row arrives. TestSupport's PostingWebView shadow is installed for WebView pages.
 */
package com.galdevan.zunyuezhengxun;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.galdevan.zunyuezhengxun.ui.activity.BankAccountActivity;
import com.galdevan.zunyuezhengxun.ui.activity.BillActivity;
import com.galdevan.zunyuezhengxun.ui.activity.BillRecodeActivity;
import com.galdevan.zunyuezhengxun.ui.activity.CallUsActivity;
import com.galdevan.zunyuezhengxun.ui.activity.InDetailActivity;
import com.galdevan.zunyuezhengxun.ui.activity.InStatusActivity;
import com.galdevan.zunyuezhengxun.ui.activity.MyFriendsActivity;
import com.galdevan.zunyuezhengxun.ui.activity.SystemActivity;
import com.galdevan.zunyuezhengxun.ui.activity.WidthdrawDetailActivity;
import com.galdevan.zunyuezhengxun.ui.activity.web.MyQrCodeActivity;
import com.galdevan.zunyuezhengxun.ui.activity.web.ReportDetailActivity;
import com.galdevan.zunyuezhengxun.ui.activity.web.TestWebActivity;
import com.galdevan.zunyuezhengxun.ui.activity.web.WebAppInterface;
import com.galdevan.zunyuezhengxun.ui.activity.web.WebPostActivity;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import static com.galdevan.zunyuezhengxun.MemberJobsTest.*;
import static com.galdevan.zunyuezhengxun.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = TestSupport.PostingWebView.class)
public class EarningsJobsTest {

    @Test
    public void earningsWithdrawOnlyWhenAllowedAndKeepsTheApplication() {
        // This account has no earnings, so withdrawing is refused with a toast and nothing starts.
        // Clearing the started activities first makes the null check meaningful.
        login("13700137000", "111111");
        Activity none = start(InStatusActivity.class, InStatusActivity.newIntent(app()));
        waitFor(() -> text(none, R.id.mVAllIn).equals("0.00"));
        shadowOf(none).clearNextStartedActivities();
        click(none, R.id.mVWidthdraw);
        assertEquals("不可提现", toast());
        assertNull(shadowOf(none).getNextStartedActivity());

        // For the account with 6000.00 total earnings, the withdrawable amount is read before
        // applying, so the later check holds whatever earlier runs left.
        login("13400134002", "134002");
        Activity status = start(InStatusActivity.class, InStatusActivity.newIntent(app()));
        waitFor(() -> text(status, R.id.mVAllIn).equals("6000.00"));
        double balance = Double.parseDouble(text(status, R.id.et_apply_money));
        click(status, R.id.mVWidthdraw);
        Activity apply = next(status);
        // An amount above the balance is refused before 1.5 is accepted.
        type(apply, R.id.et_apply_money, "99999");
        assertEquals("提现金额超过可提现余额", submit(apply, R.id.btn_submit));
        type(apply, R.id.et_apply_money, "1.5");
        assertEquals("提现申请已提交", submit(apply, R.id.btn_submit));
        assertEquals("https", scheme("/app/user/user_to_apply_cash"));
        // A fresh status screen shows the same total and the withdrawable amount lowered by 1.5,
        // formatted to two places, so 100.00 would become 98.50.
        Activity after = start(InStatusActivity.class, InStatusActivity.newIntent(app()));
        waitFor(() -> text(after, R.id.mVAllIn).equals("6000.00"));
        assertEquals(String.format("%.2f", balance - 1.5), text(after, R.id.et_apply_money));
        click(after, R.id.mVdetailContainer);
        Activity ledger = next(after);
        ListView list = find(ledger, ListView.class);
        waitFor(() -> list.getAdapter().getCount() > 2);
        // The newest ledger row is this withdrawal, so the rows begin with its kind, 1.50 and its
        // description.
        assertTrue(rows(list).startsWith("提现\n1.50\n提现到建设银行\n"));
    }

    @Test
    public void ledgerRowsOpenWithdrawalAndRewardDetails() {
        login("13800138000", "123456");
        Activity status = start(InStatusActivity.class, InStatusActivity.newIntent(app()));
        // Waiting on the withdrawable amount ensures the data has arrived before the total is
        // compared.
        waitFor(() -> text(status, R.id.et_apply_money).equals("520.00"));
        assertEquals("1260.00", text(status, R.id.mVAllIn));
        click(status, R.id.mVdetailContainer);
        Activity ledger = next(status);
        ListView list = find(ledger, ListView.class);
        // The first page holds seven rows: a 198.00 reward first and a 300.00 withdrawal second.
        waitFor(() -> list.getAdapter().getCount() == 7);
        assertTrue(rows(list).startsWith("奖励\n198.00\n好友赵一开通年度会员奖励\n2024-06-16\n提现\n300.00\n"));
        // A withdrawal row opens WidthdrawDetailActivity with its status, date and amount.
        tapRow(list, 2);
        Activity cash = next(ledger);
        assertTrue(cash instanceof WidthdrawDetailActivity);
        waitFor(() -> text(cash, R.id.tv_status).equals("已到账"));
        assertEquals("2024-06-12 300.00", text(cash, R.id.tv_date) + " " + text(cash, R.id.tv_money));
        // A reward row opens InDetailActivity, which shows a reward of 19.80 against a paid
        // 198.00.
        tapRow(list, 3);
        Activity award = next(ledger);
        assertTrue(award instanceof InDetailActivity);
        waitFor(() -> text(award, R.id.mVRewardMoney).equals("19.80"));
        assertEquals("2024-06-08 钱二 198.00", text(award, R.id.tv_date) + " " + text(award, R.id.vName) + " " + text(award, R.id.mVPaidMoney));
        // After loadMoreFails, a footer tap takes the count from 7 to 8.
        loadMoreFails(list, "/app/user/user_water_list");
        footer(list).performClick();
        waitFor(() -> list.getAdapter().getCount() == 8);
    }

    @Test
    public void invoiceApplicationIsKeptAndShownInRecords() {
        login("13400134002", "134002");
        Activity bill = start(BillActivity.class, BillActivity.newIntent(app()));
        // Waits for the remaining invoiceable amount and keeps it to check the deduction later.
        waitFor(() -> !text(bill, R.id.bill_money).isEmpty());
        double left = Double.parseDouble(text(bill, R.id.bill_money));
        click(bill, R.id.bill_apply);
        Activity edit = next(bill);
        // The edit screen starts with the same amount the bill screen showed.
        assertEquals(text(bill, R.id.bill_money), text(edit, R.id.vCost));
        type(edit, R.id.tv_money, "2.5");
        // An amount alone is refused until the title, address, recipient and phone are filled in.
        assertEquals("请填写完整的发票信息", submit(edit, R.id.btn_submit));
        // A time-based suffix makes the title unique, so this run's record can be found in the
        // list.
        String head = "测试公司" + System.nanoTime() % 100000;
        type(edit, R.id.mVTitle, head);
        type(edit, R.id.mVAddr, "深圳市南山区");
        type(edit, R.id.vName, "吴收");
        type(edit, R.id.mVPhone, "13400134002");
        assertEquals("发票申请已提交", submit(edit, R.id.btn_submit));

        Activity again = start(BillActivity.class, BillActivity.newIntent(app()));
        // Reopening the screen shows the amount reduced by exactly 2.5, so 10.00 would become
        // 7.50.
        waitFor(() -> text(again, R.id.bill_money).equals(String.format("%.2f", left - 2.5)));
        click(again, R.id.bill_record);
        Activity records = next(again);
        ListView list = find(records, ListView.class);
        waitFor(() -> rows(list).contains(head));
        // Row 1 is expected to be the new record, and its detail shows the title, 2.50 and the
        // pending status.
        tapRow(list, 1);
        Activity detail = next(records);
        waitFor(() -> text(detail, R.id.bill_detail_head).equals(head));
        assertEquals("2.50 待开票", text(detail, R.id.bill_detail_money) + " " + text(detail, R.id.bill_detail_status));

        // Another account's record list checks paging: seven rows first, then eight after
        // loadMoreFails and a footer tap.
        login("13800138000", "123456");
        ListView six = find(start(BillRecodeActivity.class, BillRecodeActivity.createIntent(app())), ListView.class);
        waitFor(() -> six.getAdapter().getCount() == 7);
        loadMoreFails(six, "/app/user/user_bill_record_list");
        footer(six).performClick();
        waitFor(() -> six.getAdapter().getCount() == 8);
    }

    @Test
    public void friendTabsListEachKindPageByPage() {
        login("13800138000", "123456");
        // Selecting page 1 keeps pages 0 to 2 attached under the pager's default offscreen limit
        // of one, so all three lists can be found.
        Activity friends = start(MyFriendsActivity.class, MyFriendsActivity.newIntent(app()));
        ((ViewPager) friends.findViewById(R.id.mVPager)).setCurrentItem(1);
        // For each tab, these are the expected start of the first page and the expected end after
        // one more page. The tabs are annual, temporary and non-members.
        String[][] tabs = {{"赵一\n年度会员\n到期：\n2025-03-01\n钱二\n", "吴六\n年度会员\n到期：\n2024-12-10\n"},
                {"郑七\n临时会员\n", "卫华\n临时会员\n到期：\n2024-06-20\n"}, {"蒋林   非会员\n沈峰   非会员\n", "秦川   非会员\n"}};
        ListView[] lists = new ListView[3];
        for (int tab = 0; tab < 3; tab++) {
            int t = tab;
            // The assignment inside the lambda keeps each list once it exists. t is a final copy
            // of the loop index so the lambda can capture it.
            waitFor(() -> (lists[t] = tab(friends, t)) != null && rows(lists[t]).startsWith(tabs[t][0]));
        }
        for (int tab = 0; tab < 3; tab++) {
            int t = tab;
            loadMoreFails(lists[t], "/app/user/my_friends");
            footer(lists[t]).performClick();
            waitFor(() -> rows(lists[t]).endsWith(tabs[t][1]));
        }
    }

    /**
     * Finds a pager fragment by the tag FragmentPagerAdapter gives it, android:switcher:<pager
     * id>:<position>. Returns null until the fragment's view exists.
     */
    private static ListView tab(Activity friends, int tab) {
        android.support.v4.app.Fragment f = ((android.support.v4.app.FragmentActivity) friends).getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.mVPager + ":" + tab);
        return f == null || f.getView() == null ? null : find(f.getView(), ListView.class);
    }

    @Test
    public void qrCodePageAndShareToChatAndMoments() {
        login("13800138000", "123456");
        // Clears the recorded share requests so the counts below start at zero.
        WXAPIFactory.SENT.clear();
        Activity qr = start(MyQrCodeActivity.class, MyQrCodeActivity.getCallingIntent(app()));
        // The QR page shows the user's name with the phone number as invite code.
        assertTrue(page(find(qr, WebView.class)).contains("张三 邀请码 13800138000"));
        click(qr, R.id.right);
        // The share popup is the latest popup window, and each of its two buttons sends one
        // request.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.wechat).performClick();
        waitFor(() -> WXAPIFactory.SENT.size() == 1);
        popup.getContentView().findViewById(R.id.wechat_friends).performClick();
        waitFor(() -> WXAPIFactory.SENT.size() == 2);
        SendMessageToWX.Req chat = (SendMessageToWX.Req) WXAPIFactory.SENT.get(0);
        SendMessageToWX.Req moments = (SendMessageToWX.Req) WXAPIFactory.SENT.get(1);
        // The chat share uses scene 0 and the moments share scene 1. The link carries the
        // inviter's number as from, and a thumbnail is attached.
        assertEquals("0 1", chat.scene + " " + moments.scene);
        assertEquals("尊悦证讯", chat.message.title);
        assertTrue(chat.message.mediaObject.webpageUrl.endsWith("?from=13800138000"));
        assertTrue(chat.message.thumbData.length > 0);
    }

    @Test
    public void contactUsSubmitsFeedbackOf20To200Chars() {
        login("13400134002", "134002");
        CallUsActivity call = start(CallUsActivity.class, CallUsActivity.createIntent(app()));
        WebView web = find(call, WebView.class);
        assertTrue(url(web).startsWith("https://"));
        assertTrue(page(web).contains("客服电话 400-800-0000"));
        // The JavaScript bridge registered as Android is called directly, as the page would call
        // it.
        WebAppInterface js = (WebAppInterface) shadowOf(web).getJavascriptInterface("Android");
        // Length limits are checked before sending: under 20 and over 200 characters are refused.
        // The 201-character text is built by replacing the nul characters of a new array.
        js.submit("太短了");
        assertEquals("不得小于20字", toast());
        js.submit(new String(new char[201]).replace('\0', '长'));
        assertEquals("不得大于200字", toast());
        // A nanoTime suffix makes the text unique so the reopened page can be checked for it.
        String text = "这是一条测试反馈，内容足够二十个字以上。编号" + System.nanoTime();
        js.submit(text);
        // A successful submit closes the screen with a thank-you toast, and the reopened page
        // lists the feedback.
        waitFor(call::isFinishing);
        assertEquals("感谢您的反馈", toast());
        assertTrue(page(find(start(CallUsActivity.class, CallUsActivity.createIntent(app())), WebView.class)).contains(text));
    }

    @Test
    public void postedPagesOpenWithTheLoginParams() {
        login("13800138000", "123456");
        // Each screen must show its title and load a page whose content depends on the logged-in
        // user or the given url.
        Activity bank = start(BankAccountActivity.class, BankAccountActivity.newIntent(app()));
        assertTrue(texts(bank).contains("银行账户"));
        assertTrue(page(find(bank, WebView.class)).contains("招商银行 尾号 5678"));
        Activity system = start(SystemActivity.class, SystemActivity.createIntent(app()));
        assertTrue(texts(system).contains("系统消息"));
        assertTrue(page(find(system, WebView.class)).contains("欢迎使用尊悦证讯"));
        // open starts whatever activity the intent names, so the target chosen by the intent
        // builder is used as is.
        Activity post = open(WebPostActivity.getCallingIntent(app(), "服务协议",
                "http://app-server.example/app/user/user_service_protocal", ""));
        assertTrue(texts(post).contains("服务协议"));
        assertTrue(page(find(post, WebView.class)).contains("年度 ￥1980.00"));
        Activity report = open(new Intent(app(), ReportDetailActivity.class));
        assertTrue(texts(report).contains("研报详情"));
        assertTrue(page(find(report, WebView.class)).contains("贵州茅台深度研报"));
        Activity test = open(TestWebActivity.getCallingIntent(app()));
        assertTrue(test instanceof TestWebActivity && texts(test).contains("测试详情"));
        // The test screen's last loaded url is empty.
        assertEquals("", shadowOf(find(test, WebView.class)).getLastLoadedUrl());
    }

    private static android.app.Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Starts the activity the intent names, as the host would. */
    private static Activity open(Intent intent) {
        try {
            return start(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
        } catch (ClassNotFoundException e) {
            // A class that cannot be found fails the test instead of being skipped.
            throw new AssertionError(e);
        }
    }

    /**
     * Resets toasts, taps and waits for a new toast, so the returned text belongs to this tap and
     * not an earlier one.
     */
    private static String submit(Activity activity, int button) {
        ShadowToast.reset();
        click(activity, button);
        waitFor(() -> ShadowToast.shownToastCount() > 0);
        return toast();
    }
}
