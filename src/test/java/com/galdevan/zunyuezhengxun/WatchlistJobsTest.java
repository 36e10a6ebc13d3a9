/*
 * Drives the watchlist screens end to end under Robolectric against the backend at api.example.
 * Each test seeds stocks at the backend through user(), logs in on the login screen through
 * watchlist(), then clicks, taps and types on the main, search and edit screens. It checks row
 * texts, row order and the activities started. Backend replies arrive on the main looper, so each
 * step that sends a request is followed by waitFor or idle before any assertion.
 */
package com.galdevan.zunyuezhengxun;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import com.galdevan.zunyuezhengxun.ui.activity.IndividualDetailActivity;
import com.galdevan.zunyuezhengxun.ui.activity.LoginActivity;
import com.galdevan.zunyuezhengxun.ui.activity.SearchActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import static com.galdevan.zunyuezhengxun.TestSupport.*;
import static java.util.Arrays.asList;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/**
 * The 2000dp-tall screen lets each ListView lay out every loaded row. This matters because col()
 * and row() read only child views, and a ListView creates those just for rows on screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class WatchlistJobsTest {

    @Test
    public void watchlistSortsTogglesColumnPagesAndOpensResearchedStocks() {
        // There are six stocks but the backend sends pages of five, so the first load shows the
        // first five in adding order and sh600036 comes only with page 2.
        String phone = user("sh600519", "sz000858", "sh601318", "sz000001", "hk00700", "sh600036");
        MainActivity main = watchlist(phone, 5);
        ListView list = main.findViewById(R.id.my_stock_lv);
        assertEquals(asList("贵州茅台", "五粮液", "中国平安", "平安银行", "腾讯控股"), col(list, R.id.vName));
        assertEquals(asList("1.25%", "-0.84%", "0.31%", "-1.12%", "2.06%"), col(list, R.id.vIncreaseMarket));
        assertEquals("00700", ((TextView) row(list, "腾讯控股").findViewById(R.id.vInId)).getText().toString());

        // Clicking one row's change cell switches the column to total market value and relabels
        // the header at once; the rows show the new values only after the looper idles.
        row(list, "五粮液").findViewById(R.id.vIncreaseMarket).performClick();
        assertEquals("总市值", text(main, R.id.tv_value));
        idle();
        assertEquals("21205.3亿", col(list, R.id.vIncreaseMarket).get(0));
        // The first click on the 总市值 header sorts by value from high to low, with 腾讯控股 first, and
        // the next click reverses that order.
        click(main, R.id.tv_value);
        assertEquals(asList("腾讯控股", "贵州茅台", "中国平安", "五粮液", "平安银行"), col(list, R.id.vName));
        click(main, R.id.tv_value);
        assertEquals(asList("平安银行", "五粮液", "中国平安", "贵州茅台", "腾讯控股"), col(list, R.id.vName));
        // back to 涨跌幅: the ascending sort now orders by gain
        row(list, "五粮液").findViewById(R.id.vIncreaseMarket).performClick();
        idle();
        assertEquals(asList("-1.12%", "-0.84%", "0.31%", "1.25%", "2.06%"), col(list, R.id.vIncreaseMarket));

        // Sorting by price takes the arrow off the 总市值 header, so its right compound drawable is
        // null.
        click(main, R.id.tv_price);
        assertNull(((TextView) main.findViewById(R.id.tv_value)).getCompoundDrawables()[2]);
        // The failed page 2 leaves the list at five rows. The backend drops the failure after one
        // use, so clicking the footer text again does load page 2.
        loadMoreFails(list, "/app/shares/optional_shares");
        clickText(list, "点击加载更多");
        waitFor(() -> col(list, R.id.vName).size() == 6);
        // The sixth row is merged into the price order rather than appended: 招商银行 lands fifth, not
        // last.
        assertEquals(asList("贵州茅台", "腾讯控股", "五粮液", "中国平安", "招商银行", "平安银行"), col(list, R.id.vName));

        tap((View) main.findViewById(R.id.tv_price).getParent());
        // A tap on 中国平安 starts nothing, while a tap on 五粮液 opens IndividualDetailActivity with the
        // full prefixed code. The backend tags a row 已研究 only when one of its items carries that
        // stock's code.
        tap(list, "中国平安");
        assertNull(shadowOf(main).getNextStartedActivity());
        tap(list, "五粮液");
        Intent feed = shadowOf(main).getNextStartedActivity();
        assertEquals(IndividualDetailActivity.class.getName(), feed.getComponent().getClassName());
        assertEquals("sz000858", feed.getStringExtra("code"));

        // emptied on the server, a refresh empties the price-sorted view too
        backend("/app/shares/del_optional?mobile=" + phone + "&password=pw1234&shares_code=sh600519,sz000858,sh601318,sz000001,hk00700,sh600036");
        ((ViewGroup) list.getAdapter().getView(0, null, list)).getChildAt(0).performClick();
        // Once all six codes are deleted on the server, the reload gets an empty page, so the tips
        // view shows and no row is left.
        waitFor(() -> main.findViewById(R.id.tips_view).isShown());
        assertEquals(0, col(list, R.id.vName).size());
    }

    @Test
    public void emptyWatchlistOffersSearch() {
        MainActivity main = watchlist("13700137000", 0);
        View tips = main.findViewById(R.id.tips_view);
        waitFor(tips::isShown);
        assertTrue(texts(tips).contains("暂无股票，点击添加"));
        ((ViewGroup) tips).getChildAt(0).performClick();
        assertEquals(SearchActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void loggedOutWatchlistOpensLogin() {
        // Only sessionId is cleared. The optional_shares request therefore goes out with no
        // session, and the backend answers login_state 0 because that path needs a login.
        GaldeVanApplication.sessionId = null;
        MainActivity main = start(MainActivity.class, null);
        click(main, R.id.optional);
        Intent[] next = new Intent[1];
        // getNextStartedActivity takes the intent off the queue, so the first one seen is kept in
        // the array for the assertion.
        waitFor(() -> (next[0] = shadowOf(main).getNextStartedActivity()) != null);
        assertEquals(LoginActivity.class.getName(), next[0].getComponent().getClassName());
    }

    @Test
    public void searchAddsStockAndOffersEarlierKeywords() {
        MainActivity main = watchlist(user("sh600519"), 1);
        click(main, R.id.vg_find);
        Activity search = next(main);
        ListView list = search.findViewById(R.id.search_list);
        // The backend matches the keyword against code plus name, ignoring case, so 银行 finds both
        // banks; the code column drops the market prefix.
        search(search, "银行");
        waitFor(() -> col(list, R.id.vName).size() == 2);
        assertEquals(asList("000001", "600036"), col(list, R.id.vCode));
        // A stock the backend marks status N shows the add icon and hides the added label.
        assertTrue(row(list, "招商银行").findViewById(R.id.vIcAdd).isShown());
        assertFalse(row(list, "招商银行").findViewById(R.id.vAdd).isShown());

        row(list, "招商银行").findViewById(R.id.vAddContainer).performClick();
        waitFor(() -> row(list, "招商银行").findViewById(R.id.vAdd).isShown());
        assertFalse(row(list, "招商银行").findViewById(R.id.vIcAdd).isShown());
        assertTrue(row(list, "平安银行").findViewById(R.id.vIcAdd).isShown());
        // the 平安银行 row's view, rebound to the added 招商银行 as a scrolled list does, adds nothing on a tap
        View recycled = row(list, "平安银行");
        // Rebinding row 0's view to position 1, the now-added 招商银行, must remove the add
        // container's click listener so that a reused view adds nothing.
        list.getAdapter().getView(1, recycled, list);
        assertEquals("招商银行", ((TextView) recycled.findViewById(R.id.vName)).getText().toString());
        assertFalse(recycled.findViewById(R.id.vAddContainer).hasOnClickListeners());

        // the server now holds it: a new search shows it added, as it does the stock held before
        search(search, "茅台");
        // Statuses come fresh from the backend on each search: 贵州茅台 was held from the start, and
        // 招商银行 was added above.
        waitFor(() -> col(list, R.id.vName).equals(asList("贵州茅台")));
        assertTrue(row(list, "贵州茅台").findViewById(R.id.vAdd).isShown());
        search(search, "招商");
        waitFor(() -> col(list, R.id.vName).equals(asList("招商银行")));
        assertTrue(row(list, "招商银行").findViewById(R.id.vAdd).isShown());
        search(search, "无此股");
        waitFor(() -> col(list, R.id.vName).isEmpty());

        // An empty keyword switches the list to earlier keywords, newest first. 无此股, which found
        // nothing, is not among them.
        type(search, R.id.search_keyword, "");
        idle();
        assertEquals(asList("招商", "茅台", "银行"), col(list, android.R.id.text1));
        // Tapping a remembered keyword fills the box and searches again. This use moves 银行 to the
        // front without adding a second copy.
        tap(list, "银行");
        waitFor(() -> col(list, R.id.vName).size() == 2);
        assertEquals("银行", text(search, R.id.search_keyword));
        type(search, R.id.search_keyword, "");
        idle();
        assertEquals(asList("银行", "招商", "茅台"), col(list, android.R.id.text1));
    }

    @Test
    public void editTicksDeletesAndPinsStocks() {
        // With pages of five, the edit list and its select-all cover five rows; 招商银行 appears only
        // after the delete.
        MainActivity main = watchlist(user("sh600519", "sz000858", "hk00700", "sh601318", "sz000001", "sh600036"), 5);
        click(main, R.id.vg_edit);
        Activity edit = next(main);
        ListView list = edit.findViewById(R.id.mVList);
        waitFor(() -> col(list, R.id.vName).size() == 5);
        TextView delete = edit.findViewById(R.id.mVDelete);
        // The select-all box shares the id mVSelect with the rows' boxes, so it is looked up under
        // the delete button's parent.
        CheckBox all = ((View) delete.getParent()).findViewById(R.id.mVSelect);

        row(list, "五粮液").findViewById(R.id.mVSelect).performClick();
        assertEquals("删除(1)", delete.getText().toString());
        row(list, "中国平安").findViewById(R.id.mVSelect).performClick();
        assertEquals("删除(2)", delete.getText().toString());
        // Select-all ticks every loaded row, making five, and a second click clears them all.
        all.performClick();
        idle();
        assertEquals("删除(5)", delete.getText().toString());
        assertTrue(((CheckBox) row(list, "平安银行").findViewById(R.id.mVSelect)).isChecked());
        all.performClick();
        idle();
        assertEquals("删除(0)", delete.getText().toString());
        assertFalse(((CheckBox) row(list, "五粮液").findViewById(R.id.mVSelect)).isChecked());

        row(list, "五粮液").findViewById(R.id.mVSelect).performClick();
        row(list, "中国平安").findViewById(R.id.mVSelect).performClick();
        // Deleting the two ticked stocks leaves four on the backend. The reload fits 招商银行 onto
        // page one and resets the counter to zero.
        delete.performClick();
        waitFor(() -> col(list, R.id.vName).size() == 4);
        assertEquals(asList("贵州茅台", "腾讯控股", "平安银行", "招商银行"), col(list, R.id.vName));
        assertEquals("删除(0)", delete.getText().toString());

        // A fresh edit screen loads the same order as the pinned list, which shows that the pin is
        // stored on the server and not only in the shown list.
        row(list, "平安银行").findViewById(R.id.vTop).performClick();
        waitFor(() -> col(list, R.id.vName).get(0).equals("平安银行"));
        assertEquals(asList("平安银行", "贵州茅台", "腾讯控股", "招商银行"), col(list, R.id.vName));
        click(main, R.id.vg_edit);
        ListView again = next(main).findViewById(R.id.mVList);
        waitFor(() -> col(again, R.id.vName).size() == 4);
        assertEquals(asList("平安银行", "贵州茅台", "腾讯控股", "招商银行"), col(again, R.id.vName));
    }

    /** Logs in, lands on the main screen and opens its watchlist tab, once it shows rows stocks. */
    private static MainActivity watchlist(String phone, int rows) {
        // 13700137000 is the fixed account with password 111111; every other phone here comes from
        // user() with pw1234.
        MainActivity main = (MainActivity) next(login(phone, phone.equals("13700137000") ? "111111" : "pw1234"));
        click(main, R.id.optional);
        ListView list = main.findViewById(R.id.my_stock_lv);
        // Returns only once the first page shows exactly rows names, which also waits out the
        // login and the watchlist request.
        waitFor(() -> col(list, R.id.vName).size() == rows);
        return main;
    }

    /** A fresh user registered on the backend directly, holding these stocks in this order. */
    private static String user(String... codes) {
        String phone = newUser("pw1234");
        // Each add_optional appends, so the codes keep the given order. Mobile and password go
        // with no session_id, which makes the backend log the request in.
        for (String code : codes) backend("/app/shares/add_optional?mobile=" + phone + "&password=pw1234&shares_code=" + code);
        return phone;
    }

    private static void search(Activity search, String keyword) {
        type(search, R.id.search_keyword, keyword);
        click(search, R.id.search_button);
    }

    private static void idle() {
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }
}
