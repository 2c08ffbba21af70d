/*
 * Robolectric tests drive the RobOrder grab list against StubServer data. They wait for rows to
 * load, read them through Grab.rows and Grab.row, click the filters, rows and take buttons, and
 * then check the started Intents, the toasts and the server's order records. Driver review state
 * is set with Grab.driver before any action whose outcome depends on it. The timed-refresh test
 * pauses OrderManager's refresh while it sets up and wakes the refresh thread by hand through
 * tick(). It counts loads with a Grab.Loads subscriber that is unregistered in finally, so later
 * tests never receive its events.
 */
package dev.sunshine.song.driver.grab;

import android.content.Intent;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;

import backend.StubServer;
import dev.sunshine.common.eventbus.EventBusManager;
import dev.sunshine.song.driver.AppTest;
import dev.sunshine.song.driver.R;
import dev.sunshine.song.driver.manager.OrderManager;
import dev.sunshine.song.driver.ui.page.ActivityOrderDetail;
import dev.sunshine.song.driver.ui.page.RobOrder;
import dev.sunshine.song.driver.ui.page.RobOrderMap;

import static dev.sunshine.song.driver.grab.Grab.row;
import static dev.sunshine.song.driver.grab.Grab.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J23 RobOrder, J34 its "take" row action and J11 OrderManager's timed refresh. */
public class GrabListTest extends AppTest {

    private static ListView list(RobOrder screen) {
        return screen.findViewById(R.id.list_lv);
    }

    @Test
    public void listShowsOpenOrdersFiltersThemAndOpensDetailAndMap() {
        login();
        RobOrder screen = start(RobOrder.class);
        ListView list = list(screen);
        // Rows arrive asynchronously, so every read of the list waits for the expected count
        // first.
        waitFor(() -> list.getAdapter().getCount() == 2);
        assertEquals(Arrays.asList("订单号：DD1001", "订单号：DD1002"), rows(list)); // install-only DD1003 is not for a driver
        assertEquals("120.00元", text(row(list, 0), R.id.order_item_fee));
        assertEquals("接单", text(row(list, 0), R.id.order_action));
        inChinaTime(() -> {
            assertEquals("下单时间：2016-09-01 10:30:00", text(row(list, 0), R.id.order_item_time));
            assertEquals("服务时间：2016-09-02 09:00:00", text(row(list, 1), R.id.order_item_service_time));
        });

        // The filter is checked both ways: the narrowed list holds only DD1002, and the all button
        // brings back both rows, so position 0 is DD1001 again for the item click below.
        click(screen, R.id.order_rb_ping);
        waitFor(() -> list.getAdapter().getCount() == 1);
        assertEquals(Collections.singletonList("订单号：DD1002"), rows(list));
        click(screen, R.id.order_rb_all);
        waitFor(() -> list.getAdapter().getCount() == 2);

        shadowOf(list).performItemClick(0);
        Intent detail = next(screen);
        assertEquals(ActivityOrderDetail.class.getName(), detail.getComponent().getClassName());
        assertEquals("DD1001", detail.getStringExtra("extra_order_id"));
        // The default true makes this fail both when the extra is missing and when it is set to
        // true.
        assertFalse(detail.getBooleanExtra("is_show_user_info", true));
        click(screen, R.id.main_title_mode_iv);
        assertEquals(RobOrderMap.class.getName(), next(screen).getComponent().getClassName());
    }

    @Test
    public void unreviewedDriverIsRemindedToUploadHisPapers() {
        login();
        // Status 0 with type -1 is set before the screen starts, so the toast raised on start sees
        // an unreviewed driver.
        Grab.driver(0, -1);
        start(RobOrder.class);
        assertEquals("请上传身份审核资料", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void closingTheListStopsItsLocationClient() {
        login();
        // The ActivityController is kept so the test can drive pause, stop and destroy itself;
        // setup runs through resume, which is when the location listener appears.
        ActivityController<RobOrder> screen = Robolectric.buildActivity(RobOrder.class).setup();
        assertTrue(Grab.locating());
        screen.pause().stop().destroy();
        assertFalse(Grab.locating());
    }

    @Test
    public void rowTakeGrabsTheOrderForAVerifiedDriverOnly() {
        login();
        RobOrder screen = start(RobOrder.class);
        ListView list = list(screen);
        waitFor(() -> list.getAdapter().getCount() == 2);
        // Status 1 is set only after the list has loaded, and with it the take is refused and
        // DD1001 stays at server status 1.
        Grab.driver(1, 0);
        Grab.takeDialog(row(list, 0).findViewById(R.id.order_action), "(2张可用)").findViewById(R.id.dialog_button_ok).performClick();
        assertEquals("请耐心等待身份审核通过", ShadowToast.getTextOfLatestToast());
        assertEquals(1, StubServer.order("DD1001").get("status").getAsInt());

        // With status 3 the take goes through. The dialog is clicked directly because the vouchers
        // loaded during the first round. The default voucher 101 is sent, DD1001 becomes status 2
        // with empid 1, and its row leaves the list.
        Grab.driver(3, 0);
        row(list, 0).findViewById(R.id.order_action).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_button_ok).performClick();
        waitFor(() -> list.getAdapter().getCount() == 1);
        assertEquals("接单成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Collections.singletonList("订单号：DD1002"), rows(list));
        assertEquals(2, StubServer.order("DD1001").get("status").getAsInt());
        assertEquals("1", StubServer.order("DD1001").get("empid").getAsString());
        assertEquals("101", StubServer.order("DD1001").get("voucherid").getAsString());
    }

    /** OrderManager's thread wakes every 60 s: interrupting its sleep wakes it now; it is done when it sleeps again. */
    private static void tick() {
        // Every live thread is scanned, so each RefreshThread instance gets one round.
        for (Thread t : Thread.getAllStackTraces().keySet()) {
            if (t instanceof OrderManager.RefreshThread) {
                t.interrupt();
                // The cleared flag shows the thread caught the interrupt, and TIMED_WAITING alone
                // would not prove that, because the thread was already sleeping before the
                // interrupt.
                waitFor(() -> !t.isInterrupted() && t.getState() == Thread.State.TIMED_WAITING);
                // it still reads as sleeping while it leaves the interrupted sleep: give it time to go round
                java.util.concurrent.locks.LockSupport.parkNanos(200_000_000L);
                waitFor(() -> t.getState() == Thread.State.TIMED_WAITING);
            }
        }
    }

    @Test
    public void timedRefreshReloadsForAVerifiedDriverUnlessPaused() {
        OrderManager.getInst().pauseRefresh(true); // no timed load while this sets up
        login();
        Grab.driver(1, 0);
        Grab.Loads loads = new Grab.Loads();
        EventBusManager.register(loads);
        try {
            RobOrder screen = start(RobOrder.class);
            waitFor(() -> loads.count == 1); // the first load; the resume's refresh waits for the review
            ListView list = list(screen);
            assertEquals(2, list.getAdapter().getCount());
            // In the trace, this first tick runs with status 1 and loads nothing. The next tick
            // has status 3 but refresh is paused, so it also loads nothing. Only the last tick,
            // unpaused after DD1001 is taken on the server, loads, which is why the count ends at
            // 2 and one row remains.
            OrderManager.getInst().pauseRefresh(false);
            tick();
            Grab.driver(3, 0);
            OrderManager.getInst().pauseRefresh(true);
            tick();
            OrderManager.getInst().pauseRefresh(false);
            StubServer.setOrderStatus("DD1001", 2);
            tick();
            waitFor(() -> list.getAdapter().getCount() == 1);
            assertEquals(Collections.singletonList("订单号：DD1002"), rows(list));
            assertEquals(2, loads.count);
        } finally {
            OrderManager.getInst().pauseRefresh(false);
            EventBusManager.unregister(loads);
        }
    }
}
