/*
 * Robolectric tests for the stock screens. They cover the stock-pool list on MainActivity's
 * individual tab and its column sorting, the outer list and its paging, a stock's feed, past
 * picks, and the dynamic feed down to opening a PDF. stocksTab opens the tab and waits for its
 * five rows, and each test moves on from there through clicks and next() to the screens those
 * clicks start. Lists are read through col and row, and paging is driven by tapping the 点击加载更多
 * footer. The class runs on a 2000dp-tall screen with PostingWebView as the WebView shadow.
 */
package com.galdevan.zunyuezhengxun;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.galdevan.zunyuezhengxun.ui.activity.AjustHistoryActivity;
import com.galdevan.zunyuezhengxun.ui.activity.IndividualDetailActivity;
import com.galdevan.zunyuezhengxun.ui.activity.web.WebAppInterface;
import com.galdevan.zunyuezhengxun.ui.activity.web.WebDynamicDetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.util.List;

import static com.galdevan.zunyuezhengxun.TestSupport.*;
import static java.util.Arrays.asList;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp", shadows = PostingWebView.class)
public class StockJobsTest {

    @Test
    public void stocksTabSortsOneColumnAndOpensStockFeed() {
        MainActivity main = stocksTab();
        ListView list = main.findViewById(R.id.lv_individual);
        // 五粮液's cost is drawn green and 贵州茅台's increase red. Of these codes, only the Hong Kong
        // code 00700 carries a left drawable.
        assertEquals(asList("贵州茅台", "五粮液", "中国平安", "平安银行", "腾讯控股"), col(list, R.id.vName));
        assertEquals(color(R.color.individual_green), ((TextView) row(list, "五粮液").findViewById(R.id.vCost)).getCurrentTextColor());
        assertEquals(color(R.color.individual_red), ((TextView) row(list, "贵州茅台").findViewById(R.id.vIncrease)).getCurrentTextColor());
        TextView hk = row(list, "腾讯控股").findViewById(R.id.vCode);
        assertEquals("00700", hk.getText().toString());
        assertNotNull(hk.getCompoundDrawables()[0]);
        assertNull(((TextView) row(list, "五粮液").findViewById(R.id.vCode)).getCompoundDrawables()[0]);

        // Each tap on the price header flips the direction: descending first, then ascending, then
        // descending again.
        List<String> byPriceDesc = asList("贵州茅台", "腾讯控股", "五粮液", "中国平安", "平安银行");
        click(main, R.id.tv_current_price);
        assertEquals(byPriceDesc, col(list, R.id.vName));
        click(main, R.id.tv_current_price);
        assertEquals(asList("平安银行", "中国平安", "五粮液", "腾讯控股", "贵州茅台"), col(list, R.id.vName));
        click(main, R.id.tv_current_price);
        assertEquals(byPriceDesc, col(list, R.id.vName));
        // Switching to gain sorts by that column and moves the arrow, the right-hand compound
        // drawable, from the price header to the gain header.
        click(main, R.id.tv_gain);
        assertEquals(asList("腾讯控股", "贵州茅台", "中国平安", "五粮液", "平安银行"), col(list, R.id.vName));
        assertNull(arrow(main, R.id.tv_current_price));
        assertNotNull(arrow(main, R.id.tv_gain));

        // Tapping the header row starts nothing. A stock row opens IndividualDetailActivity with
        // the prefixed code, for example sh601318 for 中国平安.
        tap((View) main.findViewById(R.id.tv_current_price).getParent());
        assertNull(shadowOf(main).getNextStartedActivity());
        tap(list, "中国平安");
        Intent feed = shadowOf(main).getNextStartedActivity();
        assertEquals(IndividualDetailActivity.class.getName(), feed.getComponent().getClassName());
        assertEquals("sh601318", feed.getStringExtra("code"));
    }

    @Test
    public void outListPagesAndBothListsKeepTheActiveSort() {
        MainActivity main = stocksTab();
        ListView list = main.findViewById(R.id.lv_individual);
        // The gain sort chosen before switching applies to the outer list, and again to the pool
        // list on switching back, where 腾讯控股 leads.
        click(main, R.id.tv_gain);
        click(main, R.id.rb_out);
        waitFor(() -> col(list, R.id.vName).contains("招商银行"));
        assertEquals(asList("恒瑞医药", "宁德时代", "招商银行", "阿里巴巴", "海康威视"), col(list, R.id.vName));
        assertTrue(texts(list).contains("点击加载更多"));
        // the pool list comes in one piece: no load-more footer left from the out list
        click(main, R.id.rb_individual);
        waitFor(() -> col(list, R.id.vName).contains("贵州茅台"));
        assertEquals("腾讯控股", col(list, R.id.vName).get(0));
        assertFalse(texts(list).contains("点击加载更多"));
        click(main, R.id.rb_out);
        waitFor(() -> col(list, R.id.vName).contains("招商银行"));
        // After loadMoreFails for outer_shares, one more tap loads a sixth stock. It is sorted
        // into place, with 中国中免 before 海康威视, and the footer disappears because nothing remains.
        loadMoreFails(list, "/app/shares/outer_shares");
        clickText(list, "点击加载更多");
        waitFor(() -> col(list, R.id.vName).size() == 6);
        assertEquals(asList("恒瑞医药", "宁德时代", "招商银行", "阿里巴巴", "中国中免", "海康威视"), col(list, R.id.vName));
        assertFalse(texts(list).contains("点击加载更多"));
    }

    @Test
    public void stockFeedPagesAndOpensItemsAndAdjustHistory() {
        MainActivity main = stocksTab();
        tap(main.findViewById(R.id.lv_individual), "贵州茅台");
        Activity feed = next(main);
        ListView list = feed.findViewById(R.id.mVList);
        // The first page has five items, led by the report title, and the second page adds one and
        // then shows the 没有更多了 toast.
        waitFor(() -> col(list, R.id.vContent).size() == 5);
        assertEquals("贵州茅台深度研报：提价周期开启", col(list, R.id.vContent).get(0));
        clickText(list, "点击加载更多");
        waitFor(() -> col(list, R.id.vContent).size() == 6);
        assertEquals("贵州茅台一季报点评", col(list, R.id.vContent).get(5));
        assertEquals("没有更多了", toast());

        // A feed item opens WebDynamicDetailActivity with url_id 77 and type n. The right title
        // button opens the adjust history, whose params carry code=sh600519.
        tap(list, "贵州茅台公告：年度分红方案");
        Intent detail = shadowOf(feed).getNextStartedActivity();
        assertEquals(WebDynamicDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("77", detail.getStringExtra("url_id"));
        assertEquals("n", detail.getStringExtra("type"));
        click(feed, R.id.mVRight);
        Intent adjust = shadowOf(feed).getNextStartedActivity();
        assertEquals(AjustHistoryActivity.class.getName(), adjust.getComponent().getClassName());
        assertTrue(adjust.getStringExtra("params").contains("code=sh600519"));
    }

    @Test
    public void pastPicksOpenTheStocksOfAnIssue() {
        MainActivity main = stocksTab();
        click(main, R.id.tv_history);
        Activity history = next(main);
        ListView list = history.findViewById(R.id.mVList);
        // Issues are dated a week apart, newest first, and after loadMoreFails a tap on the footer
        // loads a sixth.
        waitFor(() -> col(list, R.id.vDate).size() == 5);
        assertEquals(asList("2024-06-17", "2024-06-10", "2024-06-03", "2024-05-27", "2024-05-20"), col(list, R.id.vDate));
        loadMoreFails(list, "/app/shares/pass_view");
        clickText(list, "点击加载更多");
        waitFor(() -> col(list, R.id.vDate).size() == 6);
        // Tapping 2024-06-10 opens that issue's two stocks in listed order with their prefixed
        // codes.
        tap(list, "2024-06-10");
        Activity issue = next(history);
        ListView stocks = issue.findViewById(R.id.mVList);
        waitFor(() -> col(stocks, R.id.vName).size() == 2);
        assertEquals(asList("中国平安", "五粮液"), col(stocks, R.id.vName));
        assertEquals(asList("sh601318", "sz000858"), col(stocks, R.id.vCode));
    }

    @Test
    public void dynamicFeedFiltersOpensItemAndDownloadsPdf() {
        MainActivity main = stocksTab();
        click(main, R.id.tv_dynamic);
        Activity dynamic = next(main);
        ListView list = dynamic.findViewById(R.id.mVList);
        waitFor(() -> col(list, R.id.vContent).size() == 5);
        clickText(list, "点击加载更多");
        // Two pages of five give ten items. Typing a keyword reloads the list to the five
        // containing it, without any submit.
        waitFor(() -> col(list, R.id.vContent).size() == 10);

        type(dynamic, R.id.mVKeyword, "茅台");
        waitFor(() -> col(list, R.id.vContent).size() == 5 && col(list, R.id.vContent).stream().allMatch(t -> t.contains("茅台")));
        // The title opens a popup of types. Choosing tv_report retitles the screen 研报 and narrows
        // the list to two reports.
        click(dynamic, R.id.title);
        PopupWindow popup = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(R.id.tv_report).performClick();
        assertEquals("研报", ((TextView) dynamic.findViewById(R.id.title)).getText().toString());
        waitFor(() -> col(list, R.id.vContent).size() == 2);
        assertEquals(asList("贵州茅台深度研报：提价周期开启", "贵州茅台一季报点评"), col(list, R.id.vContent));

        tap(list, "贵州茅台一季报点评");
        // An opened item's content view becomes disabled while unopened ones stay enabled, and the
        // detail screen is titled 研报详情.
        waitFor(() -> !row(list, "贵州茅台一季报点评").findViewById(R.id.vContent).isEnabled());
        assertTrue(row(list, "贵州茅台深度研报：提价周期开启").findViewById(R.id.vContent).isEnabled());
        Activity detail = next(dynamic);
        assertEquals("研报详情", ((TextView) detail.findViewById(R.id.back_title_text)).getText().toString());

        // the loaded page offers its PDF through Android.showToast(url); call the bridge as that link does
        WebView web = detail.findViewById(R.id.web);
        assertTrue(url(web).startsWith("https://"));
        String html = page(web);
        assertTrue(html.contains("营收同比增长18%"));
        // The leading greedy .* makes the regex keep the argument of the last Android.showToast
        // call in the page, which is the PDF URL.
        String url = html.replaceAll("(?s).*Android\\.showToast\\('([^']+)'\\).*", "$1");
        ((WebAppInterface) shadowOf(web).getJavascriptInterface("Android")).showToast(url);
        Intent[] view = new Intent[1];
        // Polls until the download ends and a view intent is started; the array cell lets the
        // lambda keep the intent it found.
        waitFor(() -> (view[0] = shadowOf(detail).getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_VIEW, view[0].getAction());
        assertEquals("application/pdf", view[0].getType());
        // The PDF is saved as down_file.pdf in the app's cache directory and must be the same size
        // as the served sample.
        File pdf = new File(GaldeVanApplication.cacheDir, "down_file.pdf");
        assertEquals(pdf.getAbsolutePath(), view[0].getData().getPath());
        assertEquals(new File("stubs/server/sample.pdf").length(), pdf.length());
    }

    private static MainActivity stocksTab() {
        // Opens the individual tab and waits until its list shows the five pool stocks.
        MainActivity main = start(MainActivity.class, null);
        click(main, R.id.individual);
        ListView list = main.findViewById(R.id.lv_individual);
        waitFor(() -> col(list, R.id.vName).size() == 5);
        return main;
    }

    private static Drawable arrow(Activity activity, int id) {
        // Index 2 of getCompoundDrawables is the right-hand drawable, where the sort arrow sits.
        return ((TextView) activity.findViewById(id)).getCompoundDrawables()[2];
    }

    private static int color(int res) {
        // Resolves a color resource to the int that getCurrentTextColor returns, so row colors can
        // be compared.
        return org.robolectric.RuntimeEnvironment.getApplication().getResources().getColor(res);
    }
}
