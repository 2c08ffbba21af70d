/*
 * Tests MainActivityTab: opening it at a given page through MainActivityTab.launch, the radio
 * buttons that switch the TabHost, the pending-order badge fed both by the server and by
 * OrderNumRefreshEvent posts, teardown of location and bus registration, and the double-back exit.
 * Because the TabHost only keeps each tab's Intent, tab() reads the class from the current spec's
 * content Intent rather than from a started activity. The exit test installs a SecurityManager
 * that turns System.exit into a SecurityException and puts the previous manager back in finally.
 */
package dev.sunshine.song.driver.grab;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TabHost;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.security.Permission;

import backend.StubServer;
import de.greenrobot.event.EventBus;

import dev.sunshine.common.eventbus.EventBusManager;
import dev.sunshine.common.eventbus.OrderNumRefreshEvent;
import dev.sunshine.song.driver.AppTest;
import dev.sunshine.song.driver.R;
import dev.sunshine.song.driver.ui.page.ActivityBill;
import dev.sunshine.song.driver.ui.page.ActivityMyOrders;
import dev.sunshine.song.driver.ui.page.MainActivityTab;
import dev.sunshine.song.driver.ui.page.PersonalCenter;
import dev.sunshine.song.driver.ui.page.RobOrder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** J20: the main screen's four tabs, launch to a tab, the pending-count badge, back twice to exit. */
public class MainTabTest extends AppTest {

    /**
     * The launch runs from a plain caller activity and the screen starts from the Intent it
     * issued, so whatever extras launch sets reach MainActivityTab.
     */
    private static MainActivityTab launch(int page) {
        Activity caller = Robolectric.buildActivity(Activity.class).get();
        MainActivityTab.launch(caller, page);
        return start(MainActivityTab.class, next(caller));
    }

    /** The screen the current tab hosts (Robolectric's TabHost keeps the tab's Intent and starts nothing). */
    private static String tab(MainActivityTab main) {
        TabHost.TabSpec spec = shadowOf(main.getTabHost()).getCurrentTabSpec();
        Intent content = shadowOf(spec).getContentAsIntent();
        return content.getComponent().getClassName();
    }

    @Test
    public void launchOpensTheGivenTabAndTheButtonsSwitchTabs() {
        login();
        // Page 2 maps to the third button, rb3, which hosts RobOrder and is shown checked in red.
        MainActivityTab main = launch(2);
        assertEquals(RobOrder.class.getName(), tab(main));
        RadioButton wait = main.findViewById(R.id.main_tab_rb3);
        assertTrue(wait.isChecked());
        assertEquals(main.getResources().getColor(R.color.text_red), wait.getCurrentTextColor());
        int[] buttons = {R.id.main_tab_rb1, R.id.main_tab_rb2, R.id.main_tab_rb3, R.id.main_tab_rb4};
        Class<?>[] screens = {ActivityBill.class, ActivityMyOrders.class, RobOrder.class, PersonalCenter.class};
        for (int i = 0; i < 4; i++) {
            click(main, buttons[i]);
            assertEquals(screens[i].getName(), tab(main));
        }
        // Started without launch's extras, the screen opens its first tab, the bill.
        assertEquals(ActivityBill.class.getName(), tab(start(MainActivityTab.class)));
    }

    @Test
    public void badgeSumsThePendingCountsUpTo99() throws Exception {
        login();
        TextView badge = launch(0).findViewById(R.id.order_type_count_no_pay);
        waitFor(() -> badge.getVisibility() == View.VISIBLE);
        assertEquals("1", badge.getText().toString()); // DD1004 is on its way; finished DD1005 does not count
        // A posted count replaces the badge text directly, and a count of 0 hides the badge.
        EventBusManager.post(new OrderNumRefreshEvent(5));
        assertEquals("5", badge.getText().toString());
        EventBusManager.post(new OrderNumRefreshEvent(0));
        assertEquals(View.GONE, badge.getVisibility());

        JsonArray orders = Grab.serverOrders();
        // The status cycles through 2 + i % 4, giving 2, 3, 4, 5, 2 and so on.
        for (int i = 0; i < 120; i++) { // 30 more at each of statuses 2 to 5: 121 in all
            JsonObject o = StubServer.order("DD1004");
            o.addProperty("orderid", "DX" + i);
            o.addProperty("status", 2 + i % 4);
            orders.add(o);
        }
        // A fresh launch reloads the count, and 121 pending orders show as "99".
        TextView again = launch(0).findViewById(R.id.order_type_count_no_pay);
        waitFor(() -> again.getVisibility() == View.VISIBLE);
        assertEquals("99", again.getText().toString());
    }

    @Test
    public void closingTheScreenStopsItsLocationAndLeavesTheBus() {
        login();
        // setup runs through resume, so a location listener exists before teardown, and both it
        // and the bus registration must be gone after destroy.
        ActivityController<MainActivityTab> screen = Robolectric.buildActivity(MainActivityTab.class).setup();
        assertTrue(Grab.locating());
        screen.pause().stop().destroy();
        assertFalse(Grab.locating());
        assertFalse(EventBus.getDefault().isRegistered(screen.get()));
    }

    @Test
    public void backTwiceWithinTwoSecondsExits() {
        login();
        MainActivityTab main = launch(0);
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // The first back is consumed, shows the reminder toast and leaves the screen running.
        assertTrue(main.dispatchKeyEvent(back));
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        SecurityManager before = System.getSecurityManager();
        // Every permission check passes so the test run goes on, but checkExit throws, so the
        // second back's System.exit(0) arrives as an exception with message "exit 0" instead of
        // ending the JVM.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            main.dispatchKeyEvent(back);
            // Reaching this line means the second back never tried to exit.
            fail("no exit");
        } catch (SecurityException e) {
            assertEquals("exit 0", e.getMessage());
        } finally {
            System.setSecurityManager(before);
        }
        // The screen was finished before exit was called, and only the first back toasted.
        assertTrue(main.isFinishing());
        assertEquals(1, ShadowToast.shownToastCount());
    }
}
