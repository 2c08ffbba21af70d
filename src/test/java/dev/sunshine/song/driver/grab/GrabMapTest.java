/*
 * Tests the RobOrderMap screen: pins for open orders and their info window, the my-location button
 * that centres the map and loads the orders around the driver, and the off-duty checkbox gated by
 * driver review. Map state is read through the BaiduMap of the screen's MapView. The location test
 * needs the LocationService the app starts, so Grab.runLocationService builds and binds it before
 * Grab.fix reports a position. That test counts order loads with Grab.Loads, with OrderManager's
 * refresh paused so that only the screens' loads are counted.
 */
package dev.sunshine.song.driver.grab;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.ListView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.model.LatLng;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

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

/** J25 RobOrderMap, with J11's fallback to the other orders around the driver when none is open for him. */
public class GrabMapTest extends AppTest {

    private static BaiduMap map(RobOrderMap screen) {
        return ((MapView) screen.findViewById(R.id.map_map)).getMap();
    }

    @Test
    public void pinsOpenOrdersAndTheirInfoWindowOpensTheDetail() {
        login();
        RobOrderMap screen = start(RobOrderMap.class);
        BaiduMap map = map(screen);
        // Two pins appear, for DD1001 and DD1002, while the install-only DD1003 gets none.
        waitFor(() -> map.getMarkers().size() == 2);
        Marker pin = map.getMarkers().get(0);
        assertEquals(31.2304, pin.getPosition().latitude, 1e-9); // DD1001's start
        assertEquals(121.4737, pin.getPosition().longitude, 1e-9);
        // performMarkerClick returns true when the screen handles the click, which also shows the
        // info window read below.
        assertTrue(map.performMarkerClick(pin));
        assertEquals("120.00元", text(map.getInfoWindow().getView(), R.id.map_info_money));
        assertEquals("货运", text(map.getInfoWindow().getView(), R.id.map_info_type));
        // Clicking the info window's view opens the detail with the same extras the grab list
        // sends.
        map.getInfoWindow().getView().performClick();
        Intent detail = next(screen);
        assertEquals(ActivityOrderDetail.class.getName(), detail.getComponent().getClassName());
        assertEquals("DD1001", detail.getStringExtra("extra_order_id"));
        assertFalse(detail.getBooleanExtra("is_show_user_info", true));
    }

    @Test
    public void myLocationLoadsTheOrdersAroundTheDriverAndTheListFallsBackToOtherOrders() throws Exception {
        OrderManager.getInst().pauseRefresh(true); // only the screens load
        login();
        Grab.Loads loads = new Grab.Loads();
        EventBusManager.register(loads);
        try {
            RobOrder list = start(RobOrder.class);
            ListView rows = list.findViewById(R.id.list_lv);
            waitFor(() -> loads.count == 2); // the first load and the resume's
            assertEquals(2, rows.getAdapter().getCount());
            // Both driver orders are marked taken only after the list has loaded, so the next load
            // finds nothing open for the driver and falls back to the other orders.
            StubServer.setOrderStatus("DD1001", 2); // both taken by others
            StubServer.setOrderStatus("DD1002", 2);
            click(list, R.id.main_title_mode_iv);
            RobOrderMap screen = start(RobOrderMap.class, next(list));
            BaiduMap map = map(screen);
            // The map's first load is awaited only after the location service has been run and
            // bound.
            Grab.runLocationService();
            waitFor(() -> loads.count == 3); // the map's first view
            // The fix sits at DD1001's start, and the my-location click then places exactly that
            // point in the map's location data and its target.
            Grab.fix(31.2304, 121.4737);
            click(screen, R.id.btn_mylocation);
            assertEquals(31.2304, map.getLocationData().latitude, 1e-9);
            LatLng centre = map.getMapStatus().target;
            assertEquals(121.4737, centre.longitude, 1e-9);
            // The list screen, still alive behind the map, receives the fallback load: only
            // DD1003, whose take button toasts that the order was handled instead of opening a
            // dialog, while an item click still opens its detail.
            waitFor(() -> rows.getAdapter().getCount() == 1);
            assertEquals(Collections.singletonList("订单号：DD1003"), rows(rows)); // open, but for installers
            row(rows, 0).findViewById(R.id.order_action).performClick();
            assertEquals("该订单已被处理！", ShadowToast.getTextOfLatestToast());
            shadowOf(rows).performItemClick(0);
            Intent detail = next(list);
            assertEquals(ActivityOrderDetail.class.getName(), detail.getComponent().getClassName());
            assertEquals("DD1003", detail.getStringExtra("extra_order_id"));
            // The map pins nothing, because no order is open for this driver.
            assertEquals(0, map.getMarkers().size());
        } finally {
            OrderManager.getInst().pauseRefresh(false);
            EventBusManager.unregister(loads);
        }
    }

    @Test
    public void offDutyBoxOnlyAVerifiedDriverMayGoBackOnDuty() {
        login();
        RobOrderMap screen = start(RobOrderMap.class);
        CheckBox offDuty = screen.findViewById(R.id.showcar_check);
        // The first click goes off duty with one toast, and the second goes back on duty without a
        // toast, so the shown count stays 1.
        offDuty.performClick();
        assertTrue(offDuty.isChecked());
        assertEquals("您已收车，不再接受订单消息！", ShadowToast.getTextOfLatestToast());
        offDuty.performClick();
        assertFalse(offDuty.isChecked());
        assertEquals(1, ShadowToast.shownToastCount());

        // The box is checked again before the review status drops to 1, so the next click is
        // refused with a toast and the box stays checked.
        offDuty.performClick();
        Grab.driver(1, 0);
        offDuty.performClick();
        assertTrue(ShadowToast.showedToast("您的身份审核还未通过！"));
        assertTrue(offDuty.isChecked());
    }
}
