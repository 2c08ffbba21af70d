/*
 * Exercises the order detail's buttons after an order is taken. These include deliver, cancel, the
 * proof-picture dialog that leads to the editor, evaluate and share, calls, locations, comments
 * and the goods-picture viewer. It also covers what happens when the order fails to load. Server
 * state is set through grab, post and StubServer before each detail is opened, because detail()
 * reads the order when it starts. The private upload helper sends real files through
 * ServiceCommonImp, so the goods viewer has server URLs to load.
 */
package dev.sunshine.song.driver.carry;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.google.gson.JsonArray;

import org.junit.Test;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;

import backend.StubServer;
import dev.sunshine.common.http.response.ResponseT;
import dev.sunshine.common.http.result.UploadResult;
import dev.sunshine.common.http.service.ServiceCommonImp;
import dev.sunshine.common.model.Goods;
import dev.sunshine.song.driver.R;
import dev.sunshine.song.driver.orders.MyOrdersTest;
import dev.sunshine.song.driver.ui.adapter.GoodsDisplayAdapter;
import dev.sunshine.song.driver.ui.page.ActivityCommitList;
import dev.sunshine.song.driver.ui.page.ActivityEvaluate;
import dev.sunshine.song.driver.ui.page.ActivityGoodspic;
import dev.sunshine.song.driver.ui.page.ActivityOrderDetail;
import dev.sunshine.song.driver.ui.page.ActivityShowLocation;
import dev.sunshine.song.driver.ui.page.ActivityeditWoodmoney;
import retrofit.RetrofitError;
import retrofit.client.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** J26 ActivityOrderDetail after taking (with J33 ActivityGoodspic). */
public class OrderDetailActionsTest extends CarryTest {

    @Test
    public void deliverRefusedThenDone() {
        login();
        ActivityOrderDetail detail = detail("DD1004", true);
        assertEquals("配送中", text(detail, R.id.order_detail_status));
        assertEquals("配送完成", text(detail, R.id.order_detail_action));
        // At status 2 the server refuses delivery, and the shown status stays as it was loaded.
        StubServer.setOrderStatus("DD1004", 2);
        click(detail, R.id.order_detail_action);
        assertEquals("订单不在配送中", waitForToast());
        assertEquals("配送中", text(detail, R.id.order_detail_status));

        StubServer.setOrderStatus("DD1004", 3);
        ShadowToast.reset();
        // At status 3 delivery succeeds: the status becomes 5, the action button is hidden, and
        // the account balance reads 300.
        click(detail, R.id.order_detail_action);
        assertEquals("配送完成", waitForToast());
        waitFor(() -> text(detail, R.id.order_detail_status).equals("待确认"));
        assertEquals(View.GONE, detail.findViewById(R.id.order_detail_action).getVisibility());
        assertEquals(5, StubServer.order("DD1004").get("status").getAsInt());
        assertEquals(300, StubServer.account(PHONE).get("balance").getAsInt());
    }

    @Test
    public void cancelClosesDetail() throws Exception {
        login();
        grab("DD1002");
        ActivityOrderDetail detail = detail("DD1002", true);
        assertEquals("待取货", text(detail, R.id.order_detail_status));
        // Cancel finishes the detail and puts the order back to status 1.
        click(detail, R.id.order_detail_cancel);
        waitFor(detail::isFinishing);
        assertEquals("订单已取消", ShadowToast.getTextOfLatestToast());
        assertEquals(1, StubServer.order("DD1002").get("status").getAsInt());
    }

    /** Deliver and install are held back while proof pictures are missing: the dialog offers the editor. */
    @Test
    public void missingProofsSendToEditor() throws Exception {
        login();
        grab("DD1002");
        StubServer.setOrderStatus("DD1002", 3);
        ActivityOrderDetail detail = detail("DD1002", true);
        // With no proof pictures the action only opens a dialog; cancelling it closes the dialog
        // and starts nothing.
        click(detail, R.id.order_detail_action);
        assertEquals("您需要上传凭证，是否现在上传？", text(ShadowDialog.getLatestDialog(), R.id.dialog_common_tv_content1));
        clickDialog(R.id.dialog_button_cancel);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertNull(shadowOf(detail).getNextStartedActivityForResult());

        // Confirming starts the editor for a result with the orderid extra; a cancelled result
        // leaves the status at 3.
        click(detail, R.id.order_detail_action);
        clickDialog(R.id.dialog_button_ok);
        ShadowActivity.IntentForResult open = shadowOf(detail).getNextStartedActivityForResult();
        assertEquals(ActivityeditWoodmoney.class.getName(), open.intent.getComponent().getClassName());
        assertEquals("DD1002", open.intent.getStringExtra("orderid"));
        assertEquals(ActivityeditWoodmoney.EDIT_WOODMONEY, open.requestCode);
        shadowOf(detail).receiveResult(open.intent, Activity.RESULT_CANCELED, null);
        assertEquals(3, StubServer.order("DD1002").get("status").getAsInt());

        String pic = "[\"upload/img1.png\"]";
        // With logistics and wood pictures at status 4 the action reads as install; without
        // install pictures it again goes through the dialog to the editor, and the status stays 4.
        post("order/emp/changewoodmoney", "empid=1&orderid=DD1002&logisticsvoucherpics=" + pic + "&woodmoneypics=" + pic);
        StubServer.setOrderStatus("DD1002", 4);
        ActivityOrderDetail installing = detail("DD1002", true);
        assertEquals("安装完成", text(installing, R.id.order_detail_action));
        click(installing, R.id.order_detail_action);
        clickDialog(R.id.dialog_button_ok);
        open = shadowOf(installing).getNextStartedActivityForResult();
        assertEquals(ActivityeditWoodmoney.class.getName(), open.intent.getComponent().getClassName());
        assertEquals(4, StubServer.order("DD1002").get("status").getAsInt());
    }

    @Test
    public void evaluateAndShareForVoucher() {
        login();
        ActivityOrderDetail detail = detail("DD1005", true);
        assertEquals("评价", text(detail, R.id.order_detail_action));
        click(detail, R.id.order_detail_action);
        // The evaluate intent carries the order id, the employee phone and the fee string that the
        // evaluation screen reads.
        Intent evaluate = next(detail);
        assertEquals(ActivityEvaluate.class.getName(), evaluate.getComponent().getClassName());
        assertEquals("DD1005", evaluate.getStringExtra(ActivityEvaluate.CURRENT_ORDER_ID));
        assertEquals("02150000001", evaluate.getStringExtra("extra_emp_phone"));
        assertEquals("200.0", evaluate.getStringExtra("extra_order_fee"));

        // Share starts a chooser and earns a voucher, making 3; a second share is refused by the
        // server.
        click(detail, R.id.order_btn_share);
        assertEquals(Intent.ACTION_CHOOSER, next(detail).getAction());
        assertEquals("分享成功,获得优惠券", waitForToast());
        assertEquals(3, StubServer.account(PHONE).getAsJsonArray("vouchers").size());
        ShadowToast.reset();
        click(detail, R.id.order_btn_share);
        assertEquals("该订单已领取过代金券", waitForToast());
    }

    @Test
    public void callLocateCommentsAndGoodsPictures() throws Exception {
        login();
        grab("DD1002");
        // Adding the first product twice more gives point 0 three goods, and with three goods the
        // detail shows its expand arrow.
        JsonArray products = MyOrdersTest.db().getAsJsonArray("orders").get(1).getAsJsonObject()
                .getAsJsonArray("points").get(0).getAsJsonObject().getAsJsonArray("products");
        products.add(products.get(0));
        products.add(products.get(0));
        ActivityOrderDetail detail = detail("DD1002", true);
        assertEquals(View.VISIBLE, detail.findViewById(R.id.order_detail_goods_arrow).getVisibility()); // three goods
        click(detail, R.id.order_detail_start_call);
        // The start call only checks the tel: URI; the end call is also checked for ACTION_CALL.
        assertEquals("tel:02150000001", next(detail).getDataString());
        click(detail, R.id.order_detail_end_call);
        Intent call = next(detail);
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:13900000003", call.getDataString());
        click(detail, R.id.order_detail_start_locate);
        // The location screen, started from the detail's intent, shows the start point's address.
        Activity place = start(ActivityShowLocation.class, next(detail));
        assertEquals("上海市黄浦区南京东路300号", text(place, R.id.show_location_address));
        click(detail, R.id.order_detail_end_locate);
        assertEquals(ActivityShowLocation.class.getName(), next(detail).getComponent().getClassName());
        click(detail, R.id.order_comment_list);
        Intent comments = next(detail);
        assertEquals(ActivityCommitList.class.getName(), comments.getComponent().getClassName());
        // The comments screen receives the merchant id 501 as MERID.
        assertEquals("501", comments.getStringExtra("MERID"));

        ListView goods = detail.findViewById(R.id.order_detail_goods_list);
        View row = goods.getAdapter().getView(0, null, goods);
        assertEquals("书柜", text(row, R.id.goods_display_name));
        // Goods without pictures produce a toast and start no activity.
        row.findViewById(R.id.checkgoodspic).performClick();
        assertEquals("当前货物未提供图片！", ShadowToast.getTextOfLatestToast());
        assertNull(next(detail));

        // The merchant's pictures of the goods, served by the back-end.
        ArrayList<String> pics = ((Goods) ((GoodsDisplayAdapter) goods.getAdapter()).getItem(0)).getPic();
        // Two uploaded URLs are appended to the first goods' picture list, and a fresh row is
        // built so its button sees them.
        pics.add(upload(picture(new File(detail.getCacheDir(), "goods1.png"))));
        pics.add(upload(picture(new File(detail.getCacheDir(), "goods2.png"))));
        goods.getAdapter().getView(0, null, goods).findViewById(R.id.checkgoodspic).performClick();
        Activity screen = start(ActivityGoodspic.class, next(detail));
        assertEquals("图片2", text(screen, R.id.pictitle2));
        // With two pictures the second image view gets a drawable once loaded, while the third
        // stays empty.
        waitFor(() -> ((ImageView) screen.findViewById(R.id.testimag2)).getDrawable() != null);
        assertNull(((ImageView) screen.findViewById(R.id.testimag3)).getDrawable());

        ActivityOrderDetail masked = detail("DD1002", false);
        // Opened with is_show_user_info false, the end user's name and phone are shown as
        // asterisks.
        assertEquals("***  ***********", text(masked, R.id.order_detail_end_user));
    }

    /** The order does not load: locate, call and comments say so. */
    @Test
    public void actionsWithoutOrder() {
        login();
        StubServer.hangUp("/order1/orderdetail");
        // The detail is opened from a bare intent, without an is_show_user_info extra, and its
        // order request fails.
        ActivityOrderDetail detail = start(ActivityOrderDetail.class, new Intent().putExtra("extra_order_id", "DD1002"));
        assertEquals("加载失败", waitForToast());
        // Each of these buttons only repeats the load-failure toast, and none of them starts an
        // activity.
        for (int id : new int[]{R.id.order_detail_start_locate, R.id.order_detail_end_call, R.id.order_comment_list}) {
            ShadowToast.reset();
            click(detail, id);
            assertEquals("加载失败", ShadowToast.getTextOfLatestToast());
        }
        assertNull(next(detail));
    }

    private static String upload(File file) {
        // A one-element array lets the callback store the URL for the waiting test thread to read.
        String[] url = new String[1];
        ServiceCommonImp.upload(file, "image", 1, new retrofit.Callback<ResponseT<UploadResult>>() {
            @Override
            public void success(ResponseT<UploadResult> r, Response response) {
                // The returned address is the upload result's domain followed by its url.
                url[0] = r.getData().getDomain() + r.getData().getUrl();
            }

            @Override
            public void failure(RetrofitError error) {
                // A failed upload rethrows the RetrofitError from the callback instead of leaving
                // url[0] null.
                throw error;
            }
        });
        waitFor(() -> url[0] != null);
        return url[0];
    }
}
