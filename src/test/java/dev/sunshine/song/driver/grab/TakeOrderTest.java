/*
 * Tests the detail of an order and taking it from there. detail() opens ActivityOrderDetail the
 * way the list and the map do and waits for the order number. Grab.takeDialog opens the take
 * dialog once the vouchers have loaded, coupons() follows the dialog's voucher row into
 * ActivityCoupons and picks the second voucher, and voucherUse reads a voucher's used flag from
 * the StubServer account. Driver review and server order state are changed between steps to reach
 * the refusal paths, and each take is checked through the shown text, the toast and the server's
 * order and voucher records.
 */
package dev.sunshine.song.driver.grab;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import backend.StubServer;
import dev.sunshine.song.driver.AppTest;
import dev.sunshine.song.driver.R;
import dev.sunshine.song.driver.ui.page.ActivityCoupons;
import dev.sunshine.song.driver.ui.page.ActivityOrderDetail;
import dev.sunshine.song.driver.ui.page.ActivityShowLocation;
import dev.sunshine.song.driver.ui.page.MainActivityTab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J26 the detail of an open order, J27 TakeOrderDialog, J28 ActivityCoupons' choice, ActivityShowLocation. */
public class TakeOrderTest extends AppTest {

    /** The detail as the grab list and the map open it. */
    private static ActivityOrderDetail detail(String id) {
        Activity caller = Robolectric.buildActivity(Activity.class).get();
        ActivityOrderDetail.launch(caller, id, Boolean.FALSE);
        ActivityOrderDetail detail = start(ActivityOrderDetail.class, next(caller));
        // The detail loads asynchronously, and the order number showing is the sign it is filled.
        waitFor(() -> text(detail, R.id.order_detail_tv_number).equals(id));
        return detail;
    }

    /**
     * The Intent the dialog's voucher row started must allow picking and carry the order fee as
     * ORDER_MONEY, since the coupon screen judges the choice against that amount.
     */
    private static ActivityCoupons coupons(Activity detail, float fee) {
        Intent pick = next(detail);
        assertTrue(pick.getBooleanExtra("CAN_CLICK", false));
        assertEquals(fee, pick.getFloatExtra("ORDER_MONEY", 0), 0.001);
        ActivityCoupons coupons = start(ActivityCoupons.class, pick);
        ListView list = coupons.findViewById(R.id.couponsr_listview);
        waitFor(() -> list.getAdapter().getCount() == 3); // two vouchers and the list's footer
        assertEquals("X 1", text(list.getAdapter().getView(0, null, list), R.id.item_coupon_tv_count));
        shadowOf(list).performItemClick(1); // 20 off from 100
        return coupons;
    }

    /**
     * Looks up the voucher by emp_vouchersid and returns emp_v_isused, throwing AssertionError
     * with the id when no voucher matches, so a wrong id fails loudly.
     */
    private static int voucherUse(int id) {
        for (JsonElement v : StubServer.account(PHONE).getAsJsonArray("vouchers")) {
            if (v.getAsJsonObject().get("emp_vouchersid").getAsInt() == id) {
                return v.getAsJsonObject().get("emp_v_isused").getAsInt();
            }
        }
        throw new AssertionError(id);
    }

    @Test
    public void detailOfAnOpenOrderTakesItWithTheChosenVoucher() {
        login();
        // MainActivityTab is started so that a location listener exists when Grab.fix reports the
        // position used for the dialog's distance.
        start(MainActivityTab.class);
        Grab.fix(31.2804, 121.4737); // 5.6 km north of DD1001's start
        ActivityOrderDetail detail = detail("DD1001");
        assertEquals("上海市黄浦区人民大道200号", text(detail, R.id.order_detail_start_address));
        assertEquals("上海市徐汇区漕溪北路88号", text(detail, R.id.order_detail_end_address));
        // With is_show_user_info false, the end user's details show masked.
        assertEquals("***  ***********", text(detail, R.id.order_detail_end_user));
        assertEquals("120.00元", text(detail, R.id.order_detail_fee_car));
        assertEquals("￥120.00", text(detail, R.id.order_detail_fee_all));
        assertEquals("接单", text(detail, R.id.order_detail_action));

        View dialog = Grab.takeDialog(detail.findViewById(R.id.order_detail_action), "(2张可用)");
        // The 5.6 km from the fix shows as 5, so the distance is cut to whole kilometres.
        assertTrue(text(dialog, R.id.dialog_common_tv_content1).endsWith("距起点：5(km)"));
        // The dialog starts with the 10.00 voucher, and after the pick it shows 20.00.
        assertEquals("10.00元", text(dialog, R.id.take_order_voucher_value));
        dialog.findViewById(R.id.create_fee_voucher_layout).performClick();
        // A valid pick finishes the coupon screen.
        assertTrue(coupons(detail, 120).isFinishing());
        assertEquals("20.00元", text(dialog, R.id.take_order_voucher_value));
        dialog.findViewById(R.id.dialog_button_ok).performClick();
        waitFor(() -> text(detail, R.id.order_detail_action).equals("待取货"));
        assertEquals("接单成功", ShadowToast.getTextOfLatestToast());
        waitFor(() -> text(detail, R.id.order_detail_fee_dvoucher).equals("20.00元")); // the order reloaded
        // After the reload the total is the 120.00 fee plus the 20.00 voucher, giving 140.00.
        assertEquals("￥140.00", text(detail, R.id.order_detail_fee_all));
        JsonObject order = StubServer.order("DD1001");
        assertEquals(2, order.get("status").getAsInt());
        assertEquals("1", order.get("empid").getAsString());
        // The chosen voucher 102 is sent and marked used, while 101 stays unused.
        assertEquals("102", order.get("voucherid").getAsString());
        assertEquals(1, voucherUse(102));
        assertEquals(0, voucherUse(101));
    }

    @Test
    public void smallerFeeLeavesOneVoucherAndTheServerRefusesAnInstallOrderToADriver() {
        login();
        ActivityOrderDetail detail = detail("DD1003"); // 80, install only
        // For this 80 fee the dialog counts only one usable voucher.
        View dialog = Grab.takeDialog(detail.findViewById(R.id.order_detail_action), "(1张可用)");
        assertEquals("10.00元", text(dialog, R.id.take_order_voucher_value));
        dialog.findViewById(R.id.create_fee_voucher_layout).performClick();
        ActivityCoupons coupons = coupons(detail, 80);
        // The second voucher is refused for this fee, so the coupon screen stays open and the
        // dialog keeps 10.00.
        assertEquals("你无法使用该优惠券", ShadowToast.getTextOfLatestToast());
        assertFalse(coupons.isFinishing());
        assertEquals("10.00元", text(dialog, R.id.take_order_voucher_value));
        dialog.findViewById(R.id.dialog_button_ok).performClick();
        // The server refuses an install order to a driver, so the order stays at status 1 and
        // voucher 101 stays unused.
        waitFor(() -> "该订单不符合您的身份或车型".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, StubServer.order("DD1003").get("status").getAsInt());
        assertEquals(0, voucherUse(101));
    }

    @Test
    public void takeIsRefusedToAnUnverifiedDriverAndWhenAnotherDriverWasFaster() {
        login();
        ActivityOrderDetail detail = detail("DD1001");
        // The first dialog runs under status 1 and is refused. Then status 3 is set and the server
        // marks the order taken, so the second dialog reaches the server and loses the race.
        Grab.driver(1, 0);
        View take = detail.findViewById(R.id.order_detail_action);
        View first = Grab.takeDialog(take, "(2张可用)");
        first.findViewById(R.id.dialog_button_ok).performClick();
        assertEquals("请耐心等待身份审核通过", ShadowToast.getTextOfLatestToast());
        Grab.driver(3, 0);
        StubServer.setOrderStatus("DD1001", 2);
        View second = Grab.takeDialog(take, "(2张可用)");
        second.findViewById(R.id.create_fee_voucher_layout).performClick();
        coupons(detail, 120);
        assertEquals("20.00元", text(second, R.id.take_order_voucher_value));
        assertEquals("10.00元", text(first, R.id.take_order_voucher_value)); // the dismissed dialog hears no more choices
        second.findViewById(R.id.dialog_button_ok).performClick();
        waitFor(() -> "订单已被抢".equals(ShadowToast.getTextOfLatestToast()));
        // An empty empid shows no driver was assigned by the refused take.
        assertEquals("", StubServer.order("DD1001").get("empid").getAsString());
    }

    @Test
    public void anotherDriversOrderCannotBeWorkedOn() throws Exception {
        login();
        // The live server list is edited so that DD1004 belongs to driver "2" rather than the
        // logged-in one.
        for (JsonElement o : Grab.serverOrders()) {
            if (o.getAsJsonObject().get("orderid").getAsString().equals("DD1004")) {
                o.getAsJsonObject().addProperty("empid", "2");
            }
        }
        ActivityOrderDetail detail = detail("DD1004");
        assertEquals("配送完成", text(detail, R.id.order_detail_action));
        // The status-3 action is refused with a toast, and the server status stays 3.
        click(detail, R.id.order_detail_action);
        assertEquals("你没有该订单的操作权限", ShadowToast.getTextOfLatestToast());
        assertEquals(3, StubServer.order("DD1004").get("status").getAsInt());
    }

    @Test
    public void locateButtonsShowTheAddressOnTheMap() {
        login();
        ActivityOrderDetail detail = detail("DD1001");
        int[] buttons = {R.id.order_detail_start_locate, R.id.order_detail_end_locate};
        String[] addresses = {"上海市黄浦区人民大道200号", "上海市徐汇区漕溪北路88号"};
        // Each pair is the latitude and longitude of the start and the end address, checked
        // against the pin's latitude and the map target's longitude.
        double[][] points = {{31.2304, 121.4737}, {31.1955, 121.4365}};
        for (int i = 0; i < 2; i++) {
            click(detail, buttons[i]);
            ActivityShowLocation screen = start(ActivityShowLocation.class, next(detail));
            assertEquals(addresses[i], text(screen, R.id.show_location_address));
            BaiduMap map = ((MapView) screen.findViewById(R.id.show_location_map)).getMap();
            assertEquals(1, map.getMarkers().size());
            assertEquals(points[i][0], map.getMarkers().get(0).getPosition().latitude, 1e-9);
            assertEquals(points[i][1], map.getMapStatus().target.longitude, 1e-9);
        }
    }
}
