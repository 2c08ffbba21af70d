/*
 * Drives the wood-money editor against the server's order records. It covers loading an order, the
 * submit checks that ask for each kind of proof picture in turn, a refused submit, a successful
 * one, and the result handed back to the order detail. Each test logs in and shapes the order
 * through grab, post or StubServer before opening the screen. It then checks both the toasts and
 * the stored order. One test exercises GridPicAdapter alone with a readable file and a missing
 * one.
 */
package dev.sunshine.song.driver.carry;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.FrameLayout;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

import backend.StubServer;
import dev.sunshine.common.eventbus.EventBusManager;
import dev.sunshine.song.driver.R;
import dev.sunshine.song.driver.eventbus.event.EventRefreshMyOrder;
import dev.sunshine.song.driver.ui.adapter.GridPicAdapter;
import dev.sunshine.song.driver.orders.MyOrdersTest;
import dev.sunshine.song.driver.ui.page.ActivityOrderDetail;
import dev.sunshine.song.driver.ui.page.ActivityeditWoodmoney;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J29 ActivityeditWoodmoney: wood-money fee and proof pictures, then delivery or installation. */
public class EditWoodmoneyTest extends CarryTest {

    /**
     * Subscriber for EventBusManager; count is how many refresh events reached it, and the deliver
     * test expects exactly one from a successful submit.
     */
    public static class Refreshes {
        int count;

        public void onEvent(EventRefreshMyOrder event) {
            count++;
        }
    }

    /** Opened as OrderAdapter opens it: the three picture checks in their order, then deliver. */
    @Test
    public void proofPicturesThenDeliver() throws Exception {
        login();
        grab("DD1002");
        // Status 3 is the state in which this test expects all three picture checks before submit
        // succeeds.
        StubServer.setOrderStatus("DD1002", 3);
        ActivityeditWoodmoney edit = start(ActivityeditWoodmoney.class,
                new Intent().putExtra(ActivityeditWoodmoney.ORDERID, "DD1002"));
        // The layout turns visible once the order has loaded; the fee field then holds the
        // server's 15.0.
        waitFor(() -> edit.findViewById(R.id.editwoodmoney_layout).getVisibility() == View.VISIBLE);
        assertEquals("15.0", text(edit, R.id.edit_woodmoney_fee));
        click(edit, R.id.btn_edit_woodmoney_submit);
        assertEquals("请上传足够的物流凭证图片！", ShadowToast.getTextOfLatestToast());
        // External storage is not mounted yet, so the tap only toasts; after mounting, the same
        // tap shows the camera/gallery dialog.
        edit.<android.widget.GridView>findViewById(R.id.grid_logisticsvoucherpics).performItemClick(null, 0, 0);
        assertEquals("请确保您的手机拥有SDCard", ShadowToast.getTextOfLatestToast());
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        edit.<android.widget.GridView>findViewById(R.id.grid_logisticsvoucherpics).performItemClick(null, 0, 0);
        clickDialog(R.id.choose_pic_gallery);
        // gone.png is never written, so the returned URI points at no file and the editor shows
        // the load-failure toast instead of adding a picture.
        Intent gone = new Intent().setData(Uri.fromFile(new File(edit.getCacheDir(), "gone.png")));
        shadowOf(edit).receiveResult(shadowOf(edit).getNextStartedActivityForResult().intent, Activity.RESULT_OK, gone);
        assertEquals("加载失败", ShadowToast.getTextOfLatestToast()); // a gallery picture that cannot be opened

        // Each upload clears one check and moves the submit toast to the next: logistics (camera),
        // then wood check (gallery), then install (camera).
        photo(edit, R.id.grid_logisticsvoucherpics, 0, true);
        click(edit, R.id.btn_edit_woodmoney_submit);
        assertEquals("请上传足够的草垫/木检凭证图片！", ShadowToast.getTextOfLatestToast());
        photo(edit, R.id.grid_woodmoneypics, 0, false);
        click(edit, R.id.btn_edit_woodmoney_submit);
        assertEquals("请上安装效果图！", ShadowToast.getTextOfLatestToast());
        photo(edit, R.id.grid_instalpics, 0, true);
        // Uploading only fills the grid; the order has no installpics until a submit succeeds.
        assertTrue(!StubServer.order("DD1002").has("installpics"));
        // Status 6 makes the server refuse; the refusal arrives asynchronously, hence the waitFor,
        // and status goes back to 3 for the real submit.
        StubServer.setOrderStatus("DD1002", 6); // the server refuses this press
        click(edit, R.id.btn_edit_woodmoney_submit);
        waitFor(() -> "已完成订单不可以修改".equals(ShadowToast.getTextOfLatestToast()));
        StubServer.setOrderStatus("DD1002", 3);

        Refreshes refreshes = new Refreshes();
        // Registered only around the successful submit, so count sees just its refresh event.
        EventBusManager.register(refreshes);
        type(edit, R.id.edit_woodmoney_fee, "20");
        click(edit, R.id.btn_edit_woodmoney_submit);
        // A successful submit finishes the editor.
        waitFor(edit::isFinishing);
        EventBusManager.unregister(refreshes);
        assertEquals("配送完成", ShadowToast.getTextOfLatestToast());
        assertEquals(1, refreshes.count);
        JsonObject order = StubServer.order("DD1002");
        // Submit moves the status from 3 to 4 and stores the typed fee 20 as dwoodmoney.
        assertEquals(4, order.get("status").getAsInt());
        assertEquals(20, order.get("dwoodmoney").getAsInt());
        // Each picture list must hold exactly one entry, and that entry must start with upload/.
        for (String pics : new String[]{"logisticsvoucherpics", "woodmoneypics", "installpics"})
            assertTrue(pics, order.getAsJsonArray(pics).size() == 1 && order.getAsJsonArray(pics).get(0).getAsString().startsWith("upload/"));
    }

    /** The grid from picture paths: none shows the placeholder alone; once each path has loaded, the pictures are its bitmaps. */
    @Test
    public void pathGridTakesItsLoadedPictures() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // An empty path list still gives a count of 1: the placeholder cell.
        assertEquals(1, new GridPicAdapter(host, new ArrayList<>()).getCount());
        File png = picture(new File(host.getCacheDir(), "grid/one.png"));
        GridPicAdapter grid = new GridPicAdapter(host, Arrays.asList("file://" + png, "file://" + png + ".missing"));
        // getView starts loading each path; the second path names a file that does not exist.
        grid.getView(0, null, new FrameLayout(host));
        grid.getView(1, null, new FrameLayout(host));
        // hasloadedall turns true after both load attempts end, whether or not they succeed.
        waitFor(grid::hasloadedall);
        assertNotNull(grid.getmData().get(0));
        // The missing file leaves a null bitmap at position 1, while position 0 gets one.
        assertNull(grid.getmData().get(1));
    }

    /** Two points, so two logistics slots: a second photo for the first slot leaves the second one missing. */
    @Test
    public void samePhotoSlotTwice() throws Exception {
        login();
        grab("DD1002");
        // Appends DD1001's first point to the order at index 1 of the database, which this test
        // treats as DD1002, giving it two points and so two logistics slots.
        MyOrdersTest.db().getAsJsonArray("orders").get(1).getAsJsonObject().getAsJsonArray("points")
                .add(StubServer.order("DD1001").getAsJsonArray("points").get(0));
        ActivityeditWoodmoney edit = start(ActivityeditWoodmoney.class,
                new Intent().putExtra(ActivityeditWoodmoney.ORDERID, "DD1002"));
        waitFor(() -> edit.findViewById(R.id.editwoodmoney_layout).getVisibility() == View.VISIBLE);
        photo(edit, R.id.grid_logisticsvoucherpics, 0, true);
        // The second photo goes to slot 0 again and replaces the first, so only one of the two
        // logistics slots is filled.
        photo(edit, R.id.grid_logisticsvoucherpics, 0, false);
        click(edit, R.id.btn_edit_woodmoney_submit);
        assertEquals("请上传足够的物流凭证图片！", ShadowToast.getTextOfLatestToast());
        // Filling slot 1 clears the logistics check, and the next toast concerns the wood-check
        // pictures.
        photo(edit, R.id.grid_logisticsvoucherpics, 1, true);
        click(edit, R.id.btn_edit_woodmoney_submit);
        assertEquals("请上传足够的草垫/木检凭证图片！", ShadowToast.getTextOfLatestToast());
    }

    /** From the detail's proof row: the fee alone, then install; the detail shows the fee the screen returns. */
    @Test
    public void feeFromDetailThenInstall() throws Exception {
        login();
        grab("DD1002");
        String pic = "[\"upload/img1.png\"]";
        // Stores fee 15 and one picture in each proof list directly, so the detail has a fee to
        // show before the editor is opened.
        post("order/emp/changewoodmoney", "empid=1&orderid=DD1002&woodmoney=15&installpics=" + pic
                + "&logisticsvoucherpics=" + pic + "&woodmoneypics=" + pic);
        StubServer.setOrderStatus("DD1002", 4);
        ActivityOrderDetail detail = detail("DD1002", true);
        assertEquals("15.0元", text(detail, R.id.order_detail_fee_dwoodmoney));

        // Tapping the fee row starts the editor for a result with request code EDIT_WOODMONEY; the
        // test then starts the editor itself from that intent.
        click(detail, R.id.order_detail_fee_dwoodmoney_layout);
        ShadowActivity.IntentForResult open = shadowOf(detail).getNextStartedActivityForResult();
        assertEquals(ActivityeditWoodmoney.EDIT_WOODMONEY, open.requestCode);
        ActivityeditWoodmoney edit = start(ActivityeditWoodmoney.class, open.intent);
        waitFor(() -> edit.findViewById(R.id.editwoodmoney_layout).getVisibility() == View.VISIBLE);
        // At status 4 the install-pictures section is hidden.
        assertEquals(View.GONE, edit.findViewById(R.id.tv_instalpics).getVisibility());
        type(edit, R.id.edit_woodmoney_fee, "25");
        // Submit at status 4 moves the order to 5, shows the install toast, finishes the editor
        // and sets RESULT_OK.
        click(edit, R.id.btn_edit_woodmoney_submit);
        waitFor(edit::isFinishing);
        assertEquals("安装完成", ShadowToast.getTextOfLatestToast());
        assertEquals(5, StubServer.order("DD1002").get("status").getAsInt());
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());
        // The editor's result code and intent are fed back to the detail, which then shows 25.0
        // from the returned data.
        shadowOf(detail).receiveResult(open.intent, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        assertEquals("25.0", text(detail, R.id.order_detail_fee_dwoodmoney));

        // Back out of the editor without submitting: no result data.
        click(detail, R.id.order_detail_fee_dwoodmoney_layout);
        open = shadowOf(detail).getNextStartedActivityForResult();
        // A cancelled result with null data leaves the shown fee unchanged.
        shadowOf(detail).receiveResult(open.intent, Activity.RESULT_CANCELED, null);
        assertEquals("25.0", text(detail, R.id.order_detail_fee_dwoodmoney));

        // At status 6 a freshly opened detail refuses to open the editor and toasts instead.
        StubServer.setOrderStatus("DD1002", 6);
        ActivityOrderDetail confirmed = detail("DD1002", true);
        click(confirmed, R.id.order_detail_fee_dwoodmoney_layout);
        assertEquals("已完成订单不可以修改", ShadowToast.getTextOfLatestToast());
    }

    /** The order does not load: a press of submit says so. */
    @Test
    public void submitWithoutOrder() {
        login();
        // hangUp on the order-detail path makes the load fail, so the editor shows the
        // load-failure toast and keeps no order.
        StubServer.hangUp("/order1/orderdetail");
        ActivityeditWoodmoney edit = start(ActivityeditWoodmoney.class,
                new Intent().putExtra(ActivityeditWoodmoney.ORDERID, "DD1002"));
        assertEquals("加载失败", waitForToast());
        // The first toast is cleared so that the next assertion proves the submit press itself
        // raised the same message.
        ShadowToast.reset();
        click(edit, R.id.btn_edit_woodmoney_submit);
        assertEquals("加载失败", ShadowToast.getTextOfLatestToast());
    }
}
