/*
 * Checks the action buttons on rows of the driver's order list. These are deliver, install,
 * cancel, evaluate and the route map, along with the server checks and the proof-picture checks
 * that decide what each button does. Each row is rebuilt from the list's wrapped adapter on every
 * lookup. A lookup made after a server change therefore reflects it once the list has reloaded,
 * which the tests wait for by polling the row count or a status text.
 */
package dev.sunshine.song.driver.carry;

import android.content.Intent;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import backend.StubServer;
import dev.sunshine.common.eventbus.EventBusManager;
import dev.sunshine.song.driver.R;
import dev.sunshine.song.driver.eventbus.event.EventRefreshMyOrder;
import dev.sunshine.song.driver.ui.page.ActivityEvaluate;
import dev.sunshine.song.driver.ui.page.ActivityMyOrders;
import dev.sunshine.song.driver.ui.page.ActivityeditWoodmoney;
import dev.sunshine.song.driver.ui.page.PointNavMap;

import static org.junit.Assert.assertEquals;

/** J34 OrderAdapter's row actions in ActivityMyOrders ("MY_ORDER" mode). */
public class MyOrderRowsTest extends CarryTest {

    private static ActivityMyOrders orders(int count) {
        // start is called with only the class, so it must build its own intent; the list then
        // loads the driver's orders.
        ActivityMyOrders screen = start(ActivityMyOrders.class);
        // The row count is the sign the list has loaded: 2 at the start, and 3 after DD1002 is
        // grabbed.
        waitFor(() -> rows(screen).getCount() == count);
        return screen;
    }

    /** The list's order rows (without its load-more footer). */
    private static ListAdapter rows(ActivityMyOrders screen) {
        ListView list = screen.findViewById(R.id.order_list_order_list);
        // The list's adapter is a HeaderViewListAdapter because of the load-more footer;
        // unwrapping it keeps the footer out of counts and positions.
        return ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
    }

    /** The order's row as the list shows it. */
    private static View row(ActivityMyOrders screen, String orderid) {
        ListView list = screen.findViewById(R.id.order_list_order_list);
        for (int i = 0; i < rows(screen).getCount(); i++) {
            // Each candidate row is built fresh from the adapter and matched by the suffix of its
            // id text; an id that is not listed fails the test.
            View row = rows(screen).getView(i, null, list);
            if (text(row, R.id.order_item_id).endsWith(orderid)) return row;
        }
        throw new AssertionError(orderid + " not listed");
    }

    @Test
    public void deliverRefusedThenDone() {
        login();
        ActivityMyOrders screen = orders(2);
        assertEquals("配送完成", text(row(screen, "DD1004"), R.id.order_action));
        // At status 2 the server refuses delivery and the refusal toast comes back.
        StubServer.setOrderStatus("DD1004", 2);
        row(screen, "DD1004").findViewById(R.id.order_action).performClick();
        assertEquals("订单不在配送中", waitForToast());

        StubServer.setOrderStatus("DD1004", 3);
        ShadowToast.reset();
        // At status 3 delivery succeeds, the server moves the order to 5, and the reloaded row
        // shows the new status with its action area hidden.
        row(screen, "DD1004").findViewById(R.id.order_action).performClick();
        assertEquals("配送完成", waitForToast());
        assertEquals(5, StubServer.order("DD1004").get("status").getAsInt());
        waitFor(() -> text(row(screen, "DD1004"), R.id.order_item_status).equals("待确认"));
        assertEquals(View.GONE, row(screen, "DD1004").findViewById(R.id.order_action_layout).getVisibility());
    }

    @Test
    public void cancelAndProofGates() throws Exception {
        login();
        grab("DD1002");
        ActivityMyOrders screen = orders(3);
        View taken = row(screen, "DD1002");
        // Right after grabbing, the row shows no main action, only cancel.
        assertEquals(View.GONE, taken.findViewById(R.id.order_action).getVisibility());
        // Cancel puts the order back to status 1 and drops it from the list, going from 3 rows to
        // 2.
        taken.findViewById(R.id.order_detail_cancel).performClick();
        assertEquals("订单已取消", waitForToast());
        ActivityMyOrders listed = screen;
        waitFor(() -> rows(listed).getCount() == 2);
        assertEquals(1, StubServer.order("DD1002").get("status").getAsInt());

        grab("DD1002");
        StubServer.setOrderStatus("DD1002", 3);
        // Posting EventRefreshMyOrder makes the open list reload without reopening the screen.
        EventBusManager.post(new EventRefreshMyOrder());
        waitFor(() -> rows(listed).getCount() == 3);
        // At status 3 with no proof pictures, the action opens the editor with the order id
        // instead of delivering.
        row(screen, "DD1002").findViewById(R.id.order_action).performClick();
        Intent edit = next(screen);
        assertEquals(ActivityeditWoodmoney.class.getName(), edit.getComponent().getClassName());
        assertEquals("DD1002", edit.getStringExtra(ActivityeditWoodmoney.ORDERID));

        String pic = "[\"upload/img1.png\"]";
        // With logistics and wood pictures but no install pictures at status 4, the action still
        // opens the editor; a new screen is opened so the rows carry the posted data.
        post("order/emp/changewoodmoney", "empid=1&orderid=DD1002&logisticsvoucherpics=" + pic + "&woodmoneypics=" + pic);
        StubServer.setOrderStatus("DD1002", 4);
        screen = orders(3);
        row(screen, "DD1002").findViewById(R.id.order_action).performClick();
        assertEquals(ActivityeditWoodmoney.class.getName(), next(screen).getComponent().getClassName());
        // Once install pictures are stored too, the action installs directly and moves the status
        // from 4 to 5.
        post("order/emp/changewoodmoney", "empid=1&orderid=DD1002&installpics=" + pic);
        screen = orders(3);
        ShadowToast.reset();
        row(screen, "DD1002").findViewById(R.id.order_action).performClick();
        assertEquals("安装完成", waitForToast());
        assertEquals(5, StubServer.order("DD1002").get("status").getAsInt());
    }

    @Test
    public void evaluateAndNavigate() {
        login();
        ActivityMyOrders screen = orders(2);
        // The evaluate action passes the order id and the fee as the string "200.0".
        row(screen, "DD1005").findViewById(R.id.order_action).performClick();
        Intent evaluate = next(screen);
        assertEquals(ActivityEvaluate.class.getName(), evaluate.getComponent().getClassName());
        assertEquals("DD1005", evaluate.getStringExtra(ActivityEvaluate.CURRENT_ORDER_ID));
        assertEquals("200.0", evaluate.getStringExtra("extra_order_fee"));
        // The map button opens PointNavMap with the order id and SHOW_PHONE set to true.
        row(screen, "DD1004").findViewById(R.id.order_map).performClick();
        Intent map = next(screen);
        assertEquals(PointNavMap.class.getName(), map.getComponent().getClassName());
        assertEquals("DD1004", map.getStringExtra("ORDER_ID"));
        assertEquals(true, map.getBooleanExtra("SHOW_PHONE", false));
    }
}
