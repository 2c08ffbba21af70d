/*
 * Drives the driver's order list, the search form, its results screen and the date-range screen
 * under Robolectric, against StubServer data that a test may extend with copied orders before it
 * logs in. Every screen is opened through open(), which records its controller so closeScreens can
 * tear all of them down after the test. Tests that register this object on the event bus read
 * badge counts and status picks through the two onEvent methods. List checks go through shown()
 * and showsAfter(), which take the order ids from the adapter inside the list's header/footer
 * wrapper and poll until the expected ids appear.
 */
package dev.sunshine.song.driver.orders;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import backend.StubServer;
import dev.sunshine.common.eventbus.EventBusManager;
import dev.sunshine.common.eventbus.OrderNumRefreshEvent;
import dev.sunshine.common.model.Order;
import dev.sunshine.common.model.Status;
import dev.sunshine.common.ui.widget.LoadMoreListView;
import dev.sunshine.song.driver.AppTest;
import dev.sunshine.song.driver.R;
import dev.sunshine.song.driver.eventbus.event.EventRefreshMyOrder;
import dev.sunshine.song.driver.ui.page.ActivityMyOrders;
import dev.sunshine.song.driver.ui.page.ActivityOrderDetail;
import dev.sunshine.song.driver.ui.page.ActivitySearchOrder;
import dev.sunshine.song.driver.ui.page.SeachOrder;
import dev.sunshine.song.driver.ui.page.SeachResult;

/** J22 my orders, J35 search form, J36 search results, J37 search by time. */
public class MyOrdersTest extends AppTest {
    /**
     * Read once when the class loads; copied orders and expected date texts are built from it, so
     * the date tests follow the current year.
     */
    private static final int YEAR = Calendar.getInstance().get(Calendar.YEAR);
    /**
     * Controllers of every screen opened through open(), in opening order, so closeScreens can
     * pause, stop and destroy each one.
     */
    private final List<ActivityController<?>> screens = new ArrayList<>();
    /**
     * Last order count from an OrderNumRefreshEvent; null until one arrives, which needs this
     * object registered on the bus.
     */
    private Integer badge;

    /**
     * Last Status received on the bus; stays null unless a Status is posted while this object is
     * registered.
     */
    private Status picked;

    /**
     * The bus picks the handler by event type; the count is kept so a test can wait for it with
     * waitFor.
     */
    public void onEvent(OrderNumRefreshEvent e) {
        badge = e.getOrdercount();
    }

    public void onEvent(Status s) {
        picked = s;
    }

    @After
    public void closeScreens() {
        // Runs after every test, failed ones too; the unregister covers tests that registered this
        // object in their body.
        for (ActivityController<?> c : screens) c.pause().stop().destroy();
        EventBusManager.unregister(this);
    }

    private <T extends Activity> ActivityController<T> open(Class<T> screen, Intent intent) {
        // setup() takes the activity through create, start and resume, so the screen has started
        // its first load when this returns; a null intent lets Robolectric build a default one.
        ActivityController<T> c = Robolectric.buildActivity(screen, intent).setup();
        screens.add(c);
        return c;
    }

    /** Server data of the stand-in, to add what the start data lacks. */
    public static JsonObject db() throws Exception {
        // The field is static, so get(null) reads it; the result is the field's own JsonObject,
        // not a copy, so adding to it changes the server's data.
        Field f = StubServer.class.getDeclaredField("db");
        f.setAccessible(true);
        return (JsonObject) f.get(null);
    }

    /** A copy of an order of driver 1 under a new id, created on the given day. */
    private static void copyOrder(String from, String id, String day) throws Exception {
        // Must run before login and the screen's first load, or the copy is not in the answers the
        // tests wait for; the time is fixed at 10:00 UTC on the given day.
        JsonObject o = StubServer.order(from);
        o.addProperty("orderid", id);
        o.addProperty("createtime", day + "T10:00:00.000Z");
        db().getAsJsonArray("orders").add(o);
    }

    private static List<String> shown(Activity a) {
        // ListView wraps its adapter in a HeaderViewListAdapter once header or footer views exist;
        // the wrapped adapter holds only orders, so the footer row never shows up among the ids.
        ListAdapter ad = ((HeaderViewListAdapter) ((LoadMoreListView) a.findViewById(R.id.order_list_order_list)).getAdapter()).getWrappedAdapter();
        List<String> ids = new ArrayList<>();
        for (int i = 0; i < ad.getCount(); i++) ids.add(((Order) ad.getItem(i)).getOrderid());
        return ids;
    }

    private static void showsAfter(Activity a, String... ids) {
        // Polls until the ids match in order; passing no ids waits for an empty list.
        try {
            waitFor(() -> shown(a).equals(asList(ids)));
        } catch (AssertionError e) {
            // When waiting fails, the check is repeated as assertEquals so the report shows the
            // expected and the actual ids.
            assertEquals(asList(ids), shown(a));
        }
    }

    private static String shownText(Activity a, int id) {
        TextView v = a.findViewById(id);
        // null stands for a hidden count, so a check can tell "no badge" apart from a badge
        // showing a number.
        return v.getVisibility() == View.VISIBLE ? v.getText().toString() : null;
    }

    /** Opens the date dialog of the field, turns the year on by the given number and confirms. */
    private static void pick(Activity a, int field, int years) {
        // Example: a year picker at v is set to v+1. NumberPicker.setValue does not notify its
        // listener, so the listener is called by hand with (v, v+1) before the done button
        // confirms.
        click(a, field);
        Dialog d = ShadowDialog.getLatestDialog();
        NumberPicker year = d.findViewById(R.id.tp_day);
        int old = year.getValue();
        year.setValue(old + years);
        shadowOf(year).getOnValueChangeListener().onValueChange(year, old, old + years);
        d.findViewById(R.id.btn_pickdone).performClick();
    }

    private static Intent openedRow(Activity a, int row) {
        LoadMoreListView list = a.findViewById(R.id.order_list_order_list);
        // The row index doubles as the item id; the intent of the started screen is checked to
        // target the detail screen and returned for checks on its extras.
        list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
        Intent next = next(a);
        assertEquals(ActivityOrderDetail.class.getName(), next.getComponent().getClassName());
        return next;
    }

    @Test
    public void myOrdersFilterCountAndOpen() {
        login();
        // Registered before the screen opens, so the badge event from its first load is not
        // missed.
        EventBusManager.register(this);
        ActivityMyOrders a = open(ActivityMyOrders.class, null).get();
        showsAfter(a, "DD1005", "DD1004");
        waitFor(() -> Integer.valueOf(1).equals(badge));
        // With the starting orders, the "all" and "send" counts show 1 and the "no pick" count is
        // hidden.
        assertEquals("1", shownText(a, R.id.order_type_count_all));
        assertEquals("1", shownText(a, R.id.order_type_count_send));
        assertEquals(null, shownText(a, R.id.order_type_count_no_pick));
        click(a, R.id.order_rb_send_goods);
        showsAfter(a, "DD1004");
        ListView statuses = a.findViewById(R.id.order_list_status_list);
        // getView builds every status row, which must not post a Status by itself.
        for (int i = 0; i < statuses.getAdapter().getCount(); i++) statuses.getAdapter().getView(i, null, statuses);
        assertNull(picked); // drawing the status rows picks none of them
        click(a, R.id.order_rb_finished);
        showsAfter(a, "DD1005");
        click(a, R.id.order_rb_peek_goods);
        showsAfter(a);
        // An empty filter shows the no-data view instead of rows.
        assertEquals(View.VISIBLE, a.findViewById(R.id.order_ll_nodata).getVisibility());
        click(a, R.id.order_rb_all);
        showsAfter(a, "DD1005", "DD1004");
        // Row 1 of the "all" list is DD1004, which opens with user info shown.
        Intent detail = openedRow(a, 1);
        assertEquals("DD1004", detail.getStringExtra("extra_order_id"));
        assertTrue(detail.getBooleanExtra("is_show_user_info", false));
        click(a, R.id.title_right_tv);
        assertEquals(SeachOrder.class.getName(), next(a).getComponent().getClassName());
    }

    @Test
    public void myOrdersReloadOnEventAndResume() {
        login();
        ActivityController<ActivityMyOrders> c = open(ActivityMyOrders.class, null);
        ActivityMyOrders a = c.get();
        showsAfter(a, "DD1005", "DD1004");
        click(a, R.id.order_rb_send_goods);
        showsAfter(a, "DD1004");
        // Status 5 takes DD1004 out of the "send" filter; the posted event makes the screen reload
        // without a resume, and the filter stays on "send".
        StubServer.setOrderStatus("DD1004", 5);
        EventBusManager.post(new EventRefreshMyOrder());
        showsAfter(a);
        // The order now counts under "no sure", and the "send" count is hidden.
        waitFor(() -> "1".equals(shownText(a, R.id.order_type_count_no_sure)));
        assertEquals(null, shownText(a, R.id.order_type_count_send));
        StubServer.setOrderStatus("DD1004", 3);
        // Status 3 puts it back; the pause/resume pair alone triggers the reload that shows it.
        c.pause().resume();
        showsAfter(a, "DD1004");
        waitFor(() -> shownText(a, R.id.order_type_count_no_sure) == null);
    }

    @Test
    @Config(qualifiers = "h1000dp") // two rows on the screen
    public void myOrdersLoadMore() throws Exception {
        // 101 copies (DD3100 to DD3200) plus the two starting orders make 103 orders; the first
        // page holds 100 of them.
        for (int i = 0; i < 101; i++) copyOrder("DD1005", "DD3" + (100 + i), "2016-08-23");
        login();
        ActivityController<ActivityMyOrders> c = open(ActivityMyOrders.class, null);
        ActivityMyOrders a = c.get();
        waitFor(() -> shown(a).size() == 100);
        LoadMoreListView list = a.findViewById(R.id.order_list_order_list);
        list.setSelection(50);
        // Idling the main looper lets the list lay out its rows after the selection moves.
        shadowOf(Looper.getMainLooper()).idle();
        View second = list.getChildAt(1); // row 51: only the first row shown is above it
        // With two rows in view, the second row sits exactly one row height below the top.
        assertEquals(list.getChildAt(0).getHeight(), list.getChildScrollY(second));
        assertEquals(list.getChildAt(0).getHeight(), list.getViewHeight(second));
        // The adapter's last item is the load-more footer, not an order.
        View footer = list.getAdapter().getView(list.getAdapter().getCount() - 1, null, list);
        assertEquals(View.VISIBLE, footer.getVisibility());
        footer.performClick();
        waitFor(() -> shown(a).size() == 103);
        // The two starting orders come last, at positions 101 and 102, after all 101 copies.
        assertEquals(asList("DD1005", "DD1004"), shown(a).subList(101, 103));
        assertEquals(View.GONE, footer.getVisibility());
        c.pause().resume(); // back from a detail: loaded afresh
        // The reload on resume starts again from the first page of 100.
        waitFor(() -> shown(a).size() == 100);
    }

    @Test
    public void searchByTimeFromStatusList() throws Exception {
        // A copy dated January 1 of the current year, the only order the time range below takes
        // in.
        copyOrder("DD1005", "DD2001", YEAR + "-01-01");
        login();
        ActivityMyOrders a = open(ActivityMyOrders.class, null).get();
        showsAfter(a, "DD2001", "DD1005", "DD1004");
        click(a, R.id.order_rb_send_goods);
        showsAfter(a, "DD1004");
        // Posting this Status makes the list screen start ActivitySearchOrder for a result.
        EventBusManager.post(new Status(Status.STATUS_SEARCH_BYTIME, "自定义"));
        ShadowActivity.IntentForResult asked = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(ActivitySearchOrder.class.getName(), asked.intent.getComponent().getClassName());
        ActivitySearchOrder s = open(ActivitySearchOrder.class, asked.intent).get();
        pick(s, R.id.tv_starttime, 1);
        pick(s, R.id.tv_endtime, 0);
        assertEquals(YEAR + "-01-01", shownText(s, R.id.tv_starttime));
        // After the start year is turned on by one and the end left as is, the start field shows
        // the later year.
        assertEquals((YEAR - 1) + "-01-01", shownText(s, R.id.tv_endtime));
        click(s, R.id.search_submit);
        assertTrue(s.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(s).getResultCode());
        Intent range = shadowOf(s).getResultIntent();
        // The result carries the earlier date as start_time and the later as end_time.
        assertEquals((YEAR - 1) + "-01-01", range.getStringExtra("start_time"));
        assertEquals(YEAR + "-01-01", range.getStringExtra("end_time"));
        shadowOf(a).receiveResult(asked.intent, Activity.RESULT_OK, range);
        // Only the copy dated in the range is listed, though the "send" filter showed DD1004
        // before.
        showsAfter(a, "DD2001");
    }

    @Test
    public void searchFormToResults() throws Exception {
        copyOrder("DD1005", "DD2001", YEAR + "-01-01");
        copyOrder("DD1004", "DD2002", YEAR + "-01-01");
        login();
        // Opened without an intent, as the title button of the list screen starts it.
        SeachOrder f = open(SeachOrder.class, null).get();
        pick(f, R.id.tv_starttime, 0);
        pick(f, R.id.tv_endtime, 1);
        type(f, R.id.seach_et, "普陀");
        click(f, R.id.seach_btn);
        // The form finishes and its started intent opens the results screen.
        assertTrue(f.isFinishing());
        SeachResult r = open(SeachResult.class, next(f)).get();
        // Of the two copies dated in range, only DD2001 is listed for this keyword.
        showsAfter(r, "DD2001");
        Intent detail = openedRow(r, 0);
        assertEquals("DD2001", detail.getStringExtra("extra_order_id"));
        // The flag is put explicitly as false, not left out.
        assertEquals(Boolean.FALSE, detail.getExtras().get("is_show_user_info"));
        EventBusManager.post(new Status(Status.STATUS_SEARCH_BYTIME, "自定义"));
        ShadowActivity.IntentForResult asked = shadowOf(r).getNextStartedActivityForResult();
        ActivitySearchOrder s = open(ActivitySearchOrder.class, asked.intent).get();
        pick(s, R.id.tv_starttime, 0);
        // Both fields keep their starting years, and the range finds no orders.
        pick(s, R.id.tv_endtime, 0);
        click(s, R.id.search_submit);
        shadowOf(r).receiveResult(asked.intent, Activity.RESULT_OK, shadowOf(s).getResultIntent());
        showsAfter(r);
        assertEquals("没有您要搜索的订单", shownText(r, R.id.order_tv_data));
    }
}
