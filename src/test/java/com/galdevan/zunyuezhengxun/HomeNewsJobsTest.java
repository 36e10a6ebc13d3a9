/*
 * Tests the home tab for a guest and the news, search, activity and notice screens it leads to.
 * Every test starts from home(), so it has its own guest session. Helpers report which screen was
 * started with its type and url_id extras, check whether a row is greyed, and tap a list's header
 * or footer. getCount includes the header and footer, so 7 means five entries and 2 means none.
 */
package com.galdevan.zunyuezhengxun;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import static com.galdevan.zunyuezhengxun.TestSupport.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = TestSupport.PostingWebView.class)
public class HomeNewsJobsTest {

    /** Opens the home tab in a fresh guest session (read flags are per session). */
    private static MainActivity home() {
        GaldeVanApplication.sessionId = null;
        MainActivity main = start(MainActivity.class, null);
        // Waits until home content has rendered before returning.
        waitFor(() -> texts(main).contains("他山之石"));
        return main;
    }

    private static Activity fromHome(int tile) {
        MainActivity main = home();
        click(main, tile);
        return next(main);
    }

    /** "Screen type url_id" of the activity the given one last started. */
    private static String opened(Activity from) {
        // peek leaves the intent queued, so callers pop it with getNextStartedActivity before
        // checking the next one.
        Intent i = shadowOf(from).peekNextStartedActivity();
        Bundle e = i.getExtras() == null ? new Bundle() : i.getExtras();
        // Missing extras print as null, as in NotificationActivity null null. The class name is
        // cut to its part after the last dot.
        return i.getComponent().getShortClassName().replaceAll(".*\\.", "") + " " + e.get("type") + " " + e.get("url_id");
    }

    /**
     * A row counts as greyed when its content view is disabled.
     */
    private static boolean greyed(ListView list, String title) {
        return !row(list, title).findViewById(R.id.vContent).isEnabled();
    }

    /** Taps the header (0) or footer (last) of an XListView, shown or scrolled away. */
    private static void tapEnd(ListView list, int position) {
        ((ViewGroup) list.getAdapter().getView(position, null, list)).getChildAt(0).performClick();
    }

    private static WebView web(Activity a) {
        return a.findViewById(R.id.web);
    }

    @Test
    public void homeShowsTwoEntriesPerSectionAndTheBellDropsOnTap() {
        MainActivity main = home();
        String t = texts(main);
        // Two entries per section must appear, and a third observation entry must not.
        for (String s : new String[]{"观察：消费板块的估值修复", "观察：银行股的高股息逻辑", "经典：格雷厄姆的安全边际",
                "经典：巴菲特的护城河", "他山之石：日本失落年代的启示", "他山之石：美股消费股的长牛"})
            assertTrue(s, t.contains(s));
        assertFalse(t.contains("观察：新能源产业链出清"));
        assertEquals(3, ((ViewGroup) main.findViewById(R.id.banner)).getChildCount());
        ImageView bell = main.findViewById(R.id.notification);
        // The bell's drawable level drops from 2 to 1 on tap, and the tap opens the notice list
        // without extras.
        assertEquals(2, bell.getDrawable().getLevel());
        click(main, R.id.notification);
        assertEquals(1, bell.getDrawable().getLevel());
        assertEquals("NotificationActivity null null", opened(main));
    }

    @Test
    public void bellStaysDownOnceEveryNoticeIsRead() {
        home();
        // Requests report details 91 to 97 with this session id, and a new main screen then shows
        // the bell at level 0.
        for (int id = 91; id <= 97; id++) backend("/app/shares/report_detail?id=" + id + "&session_id=" + GaldeVanApplication.sessionId);
        MainActivity main = start(MainActivity.class, null);
        waitFor(() -> texts(main).contains("他山之石"));
        assertEquals(0, ((ImageView) main.findViewById(R.id.notification)).getDrawable().getLevel());
    }

    @Test
    public void homeBannerEntriesAndTilesOpenTheirScreens() {
        MainActivity main = home();
        ViewGroup banner = main.findViewById(R.id.banner);
        // Each banner slide opens a different screen. The expected text is screen, type and
        // url_id.
        String[] banners = {"NewsActivity 2 101", "NewActivityDetailActivity null 1", "WebDynamicDetailActivity i 82"};
        for (int i = 0; i < 3; i++) {
            banner.getChildAt(i).performClick();
            assertEquals(banners[i], opened(main));
            // Pops the started intent so the next opened() sees the following one.
            shadowOf(main).getNextStartedActivity();
        }
        // Section tiles pass their type and id, while the more tile and the activity tile pass no
        // extras.
        int[] ids = {R.id.observer2, R.id.classics1, R.id.stone2, R.id.stone_more, R.id.activity};
        String[] screens = {"NewsActivity 2 102", "NewsActivity 0 201", "NewsActivity 1 302", "NewInfoActivity null null",
                "NewActivityActivity null null"};
        for (int i = 0; i < ids.length; i++) {
            click(main, ids[i]);
            assertEquals(screens[i], opened(main));
            shadowOf(main).getNextStartedActivity();
        }
        // The first stone tile is actually opened to check the article page's title and content.
        click(main, R.id.stone1);
        Activity article = next(main);
        assertTrue(texts(article).contains("他山之石"));
        assertTrue(page(web(article)).contains("日本失落年代的启示"));
    }

    @Test
    public void indexTileLoadsTheIndexPage() {
        Activity index = fromHome(R.id.index);
        assertTrue(texts(index).contains("指数"));
        assertTrue(page((WebView) index.findViewById(R.id.mVWebView)).contains("上证指数"));
    }

    @Test
    public void newsTabsPageTheirTypeAndATapOpensTheArticleReadOnTheServer() {
        Activity hub = fromHome(R.id.info);
        // Each row holds the type expected on the article intent, then the first, tapped and
        // next-page titles.
        String[][] tabs = {{"2", "观察：消费板块的估值修复", "观察：银行股的高股息逻辑", "观察：半年度市场回顾"},
                {"0", "经典：格雷厄姆的安全边际", "经典：巴菲特的护城河", "经典：邓普顿的悲观点"},
                {"1", "他山之石：日本失落年代的启示", "他山之石：美股消费股的长牛", "他山之石：德国制造业的韧性"}};
        for (int tab = 0; tab < 3; tab++) {
            String[] t = tabs[tab];
            // Selects the tab by its label in the strip, then digs through the fragment's view
            // down to the first ListView.
            clickText(hub.findViewById(R.id.tab_strip), new String[]{"示例观察", "投资经典", "他山之石"}[tab]);
            View v = ((FragmentActivity) hub).getSupportFragmentManager()
                    .findFragmentByTag("android:switcher:" + R.id.view_pager + ":" + tab).getView();
            while (!(v instanceof ListView)) v = ((ViewGroup) v).getChildAt(0);
            ListView list = (ListView) v;
            // More than two children means the rows are laid out, not just the header and footer.
            waitFor(() -> list.getCount() == 7 && list.getChildCount() > 2);
            assertEquals(t[1], col(list, R.id.vContent).get(0));
            loadMoreFails(list, "/app/shares/value");
            // The reset ensures the no-more toast comes from this footer tap.
            ShadowToast.reset();
            tapEnd(list, 6);
            waitFor(() -> list.getCount() == 8);
            // One more entry arrives, making the count 8, together with the no-more toast.
            assertEquals("没有更多了", toast());
            assertTrue(texts(list.getAdapter().getView(6, null, list)).contains(t[3]));
            // Tapping a row greys it at once and opens the article with the tab's type over https.
            tap(list, t[2]);
            assertTrue(greyed(list, t[2]));
            Activity article = next(hub);
            assertEquals(t[0], String.valueOf(article.getIntent().getIntExtra("type", -1)));
            assertTrue(url(web(article)).startsWith("https://"));
            assertTrue(page(web(article)).contains(t[2]));
            // Tapping the header reloads the first page. The tapped entry stays greyed, while the
            // first entry, never opened, does not.
            tapEnd(list, 0);
            waitFor(() -> list.getCount() == 7);
            assertTrue(greyed(list, t[2]));
            assertFalse(greyed(list, t[1]));
        }
    }

    @Test
    public void searchFindsArticlesOfTheTabsTypeOnly() {
        Activity hub = fromHome(R.id.info);
        // Search keeps the selected tab, so only classics entries match.
        clickText(hub.findViewById(R.id.tab_strip), "投资经典");
        click(hub, R.id.mVRight);
        Activity search = next(hub);
        ListView list = search.findViewById(R.id.mVList);
        type(search, R.id.mVKeyword, "巴菲特");
        // A count of 3 is one hit plus the header and footer.
        waitFor(() -> list.getCount() == 3 && list.getChildCount() > 1);
        tap(list, "经典：巴菲特的护城河");
        assertEquals("NewsActivity 0 202", opened(search));
        type(search, R.id.mVKeyword, "经典");
        waitFor(() -> list.getCount() == 7);
        loadMoreFails(list, "/app/shares/value");
        tapEnd(list, 6);
        waitFor(() -> list.getCount() == 8);
        type(search, R.id.mVKeyword, "观察");
        // A keyword from another tab finds nothing: the count of 2 is only the header and footer,
        // and the empty text is shown.
        waitFor(() -> list.getCount() == 2);
        assertTrue(texts(search).contains("暂无数据..."));
    }

    @Test
    public void activityRowOpensItsDetailPage() {
        Activity activities = fromHome(R.id.activity);
        ListView list = activities.findViewById(R.id.mVList);
        waitFor(() -> list.getCount() == 7 && list.getChildCount() > 2);
        // Tapping the row opens its detail screen, whose page shows the same title.
        tap(list, "邀请好友得奖励");
        Activity detail = next(activities);
        assertTrue(texts(detail).contains("活动详情"));
        assertTrue(page(web(detail)).contains("邀请好友得奖励"));
    }

    @Test
    public void noticeRowOpensItsDetailAsTypeG() {
        Activity notices = fromHome(R.id.notification);
        ListView list = notices.findViewById(R.id.mVList);
        waitFor(() -> list.getCount() == 7 && list.getChildCount() > 2);
        loadMoreFails(list, "/app/shares/notice_list");
        tapEnd(list, 6);
        // Here the footer tap after loadMoreFails adds two notices, taking the count from 7 to 9.
        waitFor(() -> list.getCount() == 9);
        tap(list, "通告：会员服务升级");
        Activity detail = next(notices);
        assertTrue(texts(detail).contains("通告详情"));
        assertTrue(page(web(detail)).contains("通告：会员服务升级"));
    }
}
