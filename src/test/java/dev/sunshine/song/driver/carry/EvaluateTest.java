/*
 * Tests the evaluation screen, which rates a finished order and shares it for a voucher. The
 * screen is opened with the order id, employee phone and fee extras. Both rating and sharing go to
 * the server, whose order status decides whether each is accepted. Afterwards the tests read the
 * stored rates and the account's voucher count to see what took effect.
 */
package dev.sunshine.song.driver.carry;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import backend.StubServer;
import dev.sunshine.song.driver.R;
import dev.sunshine.song.driver.ui.page.ActivityEvaluate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** J30 ActivityEvaluate: stars, comment, rating, share for a voucher. */
public class EvaluateTest extends CarryTest {

    /** As the detail of the finished order DD1005 opens it. */
    private static ActivityEvaluate evaluate() {
        // The fee extra is shown on screen with 元 appended, as 200.0元.
        return start(ActivityEvaluate.class, new Intent(RuntimeEnvironment.getApplication(), ActivityEvaluate.class)
                .putExtra(ActivityEvaluate.CURRENT_ORDER_ID, "DD1005").putExtra("extra_emp_phone", "02150000001")
                .putExtra("extra_order_fee", "200.0"));
    }

    @Test
    public void rateThenShareForVoucher() {
        login();
        ActivityEvaluate screen = evaluate();
        assertEquals("200.0元", text(screen, R.id.tv_feeall));
        // In the stored order, checkbox14 gives loading rate 4 and checkbox23 gives address rate
        // 3. checkbox42 followed by checkbox41 gives overall rate 1, because the later click wins.
        // The untouched pay rate is stored as 5.
        click(screen, R.id.checkbox14);
        click(screen, R.id.checkbox23);
        click(screen, R.id.checkbox42);
        click(screen, R.id.checkbox41);
        assertTrue(((CheckBox) screen.findViewById(R.id.checkbox41)).isChecked());
        assertFalse(((CheckBox) screen.findViewById(R.id.checkbox15)).isChecked());
        type(screen, R.id.evaluate_content, "地址准确");
        // At status 5 the server refuses; no activity is started, and the screen still accepts a
        // second press.
        StubServer.setOrderStatus("DD1005", 5); // not confirmed yet: refused, and the driver may send it again
        click(screen, R.id.evaluate_submit);
        waitFor(() -> ShadowToast.showedToast("订单未完成，不能评价"));
        assertEquals(null, next(screen));
        // At status 6 one press both rates and shares: both toasts appear and a chooser intent is
        // started.
        StubServer.setOrderStatus("DD1005", 6);
        click(screen, R.id.evaluate_submit);
        waitFor(() -> ShadowToast.showedToast("分享成功,获得优惠券"));
        assertTrue(ShadowToast.showedToast("评价成功"));
        assertEquals(Intent.ACTION_CHOOSER, next(screen).getAction());
        JsonObject order = StubServer.order("DD1005");
        assertEquals(4, order.get("mer_loadingrate").getAsInt());
        assertEquals(3, order.get("mer_addressprecisionrate").getAsInt());
        assertEquals(5, order.get("mer_payrate").getAsInt());
        assertEquals(1, order.get("mer_overallrate").getAsInt());
        assertEquals("地址准确", order.get("mer_ratecontent").getAsString());
        // The successful share adds the voucher; the account then holds 3.
        assertEquals(3, StubServer.account(PHONE).getAsJsonArray("vouchers").size());

        // A third press is refused with a toast that is read without waiting, and a newly opened
        // detail hides its action button.
        click(screen, R.id.evaluate_submit);
        assertEquals("您已评论，无需再评论", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, detail("DD1005", true).findViewById(R.id.order_detail_action).getVisibility());
    }

    /** Sharing first also submits the rating (all five stars); a second screen is refused on both. */
    @Test
    public void shareFirstThenRefusals() {
        login();
        ActivityEvaluate screen = evaluate();
        // Share on its own also submits the rating with every star at five, and starts exactly one
        // chooser; the following next() is null.
        click(screen, R.id.evaluate_share);
        waitFor(() -> ShadowToast.showedToast("评价成功"));
        assertTrue(ShadowToast.showedToast("分享成功,获得优惠券"));
        assertEquals(5, StubServer.order("DD1005").get("mer_overallrate").getAsInt());
        assertEquals(Intent.ACTION_CHOOSER, next(screen).getAction());
        assertEquals(null, next(screen));

        ShadowToast.reset();
        // A new screen starts fresh and sends again; the server refuses both the rating and the
        // share, and the voucher count stays at 3.
        ActivityEvaluate again = evaluate();
        click(again, R.id.evaluate_submit);
        waitFor(() -> ShadowToast.showedToast("该订单已评价"));
        click(again, R.id.evaluate_share);
        waitFor(() -> ShadowToast.showedToast("该订单已领取过代金券"));
        assertEquals(3, StubServer.account(PHONE).getAsJsonArray("vouchers").size());
    }
}
