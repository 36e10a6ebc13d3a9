/*
 * Starts MainActivity with no intent, waits for the home tab text, checks the four tab labels,
 * then taps the individual tile and expects the stock tab's radio group to be shown in place of
 * the banner.
 */
package com.galdevan.zunyuezhengxun;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.galdevan.zunyuezhengxun.TestSupport.*;
import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void launcherShowsHomeTabAndTilesSwitchTabs() {
        MainActivity main = start(MainActivity.class, null);
        waitFor(() -> texts(main).contains("尊悦观察"));
        assertTrue(texts(main).contains("首页\n个股\n自选\n我\n"));
        // The tile is found from the banner's root view, the hierarchy that holds the tab bar.
        main.findViewById(R.id.banner).getRootView().findViewById(R.id.individual).performClick();
        waitFor(() -> main.findViewById(R.id.rg_group) != null && main.findViewById(R.id.rg_group).isShown());
        assertFalse(main.findViewById(R.id.banner).isShown());
    }
}
