package dev.sunshine.song.driver.money;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import backend.StubServer;
import dev.sunshine.song.driver.R;
import dev.sunshine.song.driver.ui.page.ActivityCoupons;
import dev.sunshine.song.driver.ui.page.RecordTab;
import dev.sunshine.song.driver.ui.page.RedEnvelope;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J40 red envelope. */
public class RedEnvelopeTest extends MoneyBase {

    private static String counter(RedEnvelope screen) {
        LinearLayout digits = screen.findViewById(R.id.red_total);
        String out = "";
        for (int i = 0; i < digits.getChildCount(); i++) out += text(digits.getChildAt(i), R.id.item_tv_number);
        return out;
    }

    private static PopupWindow popup() {
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** Presses the button and waits for the result popup; returns its text. */
    private static String grab(RedEnvelope screen) {
        PopupWindow before = popup();
        screen.findViewById(R.id.xiu_view).performClick();
        waitFor(() -> popup() != before && popup().isShowing());
        return text(popup().getContentView(), R.id.red_tv_send) + text(popup().getContentView(), R.id.red_tv_money);
    }

    @Test
    public void grabGivesVoucherThenCash() {
        login();
        RedEnvelope red = start(RedEnvelope.class);
        waitFor(() -> counter(red).equals("500"));
        assertEquals("每天可领取一次红包", text(red, R.id.red_tv_istoday));
        assertEquals("代金券已发到您的账户5", grab(red));
        // a poll sent before the grab may answer after it: the next poll shows the count again
        waitFor(() -> polled() && counter(red).equals("499"));
        assertEquals("今天已领取，明天再来", text(red, R.id.red_tv_istoday));
        assertEquals(3, StubServer.account(PHONE).getAsJsonArray("vouchers").size());
        popup().getContentView().findViewById(R.id.red_iv_check).performClick();
        assertEquals(ActivityCoupons.class.getName(), next(red).getComponent().getClassName());
        assertFalse(popup().isShowing());
        // the button is free again 2 s after the sound: the server refuses a second envelope today
        waitFor(() -> {
            red.findViewById(R.id.xiu_view).performClick();
            return ShadowToast.getTextOfLatestToast() != null;
        });
        assertEquals("今天已经领过红包了", ShadowToast.getTextOfLatestToast());

        newDriver();
        RedEnvelope other = start(RedEnvelope.class);
        waitFor(() -> counter(other).equals("499"));
        assertEquals("现金已发到您的账户2.5", grab(other));
        popup().getContentView().findViewById(R.id.red_iv_check).performClick();
        Intent record = next(other);
        assertEquals(RecordTab.class.getName(), record.getComponent().getClassName());
        assertEquals("红包", StubServer.account(NEW_PHONE).getAsJsonArray("market").get(0).getAsJsonObject().get("type").getAsString());
    }

    @Test
    public void pollingShowsTheEndOfTheActivity() {
        login();
        RedEnvelope red = start(RedEnvelope.class);
        waitFor(() -> counter(red).equals("500"));
        StubServer.setRedEnvelopes(37);
        waitFor(() -> polled() && counter(red).equals("037"));
        StubServer.setRedEnvelopes(0);
        waitFor(() -> polled() && red.findViewById(R.id.red_tv_gameover).getVisibility() == View.VISIBLE);
        assertEquals("红包已抢完，活动结束", text(red, R.id.red_tv_gameover));
        assertEquals(View.GONE, red.findViewById(R.id.red_ll_date).getVisibility());
    }

    /** A poll that the server answers with type 2000 keeps the one 10 s loop. */
    @Test
    public void pollAnsweredWith2000KeepsOneLoop() {
        login();
        StubServer.answer("/activity/getRedEnve", "{type: 2000, noteinfo: '', currentnum: 1, totalnum: 1}");
        start(RedEnvelope.class);
        // the first answer starts the loop, which polls at once and then every 10 s
        waitFor(() -> StubServer.calls("/activity/getRedEnve") >= 2);
        long settled = System.currentTimeMillis() + 1000;
        waitFor(() -> System.currentTimeMillis() > settled);
        assertEquals(2, StubServer.calls("/activity/getRedEnve"));
    }

    /** Lets the 10 s poll come round on the main looper's clock. */
    private static boolean polled() {
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        return true;
    }
}
