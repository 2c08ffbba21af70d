package dev.sunshine.song.driver.start;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import backend.StubServer;
import dev.sunshine.common.http.MyRestAdapter;
import dev.sunshine.common.util.PreferenceUtil;
import dev.sunshine.song.driver.AppTest;
import dev.sunshine.song.driver.R;
import dev.sunshine.song.driver.ui.page.ActivityGuide;
import dev.sunshine.song.driver.ui.page.ActivityOrderDetail;
import dev.sunshine.song.driver.ui.page.ActivityWelcome;
import dev.sunshine.song.driver.ui.page.FirstGuide;
import dev.sunshine.song.driver.ui.page.MainActivityTab;

/** J12 ActivityWelcome's version check against the stand-in back-end, with its J60 CommonDialogs. */
public class WelcomeTest extends AppTest {

    /** The current version goes on after 2 s: to FirstGuide on the first run, to ActivityGuide later, and from a push to its order. */
    @Test
    public void currentVersionGoesOn() {
        ActivityWelcome welcome = start(ActivityWelcome.class);
        assertEquals(FirstGuide.class.getName(), navigation(welcome).getComponent().getClassName());
        assertTrue(welcome.isFinishing());
        assertEquals(server.baseUrl() + "api/", MyRestAdapter.HOST);

        PreferenceUtil.saveString("IS_FRIST", "0");
        assertEquals(ActivityGuide.class.getName(), navigation(start(ActivityWelcome.class)).getComponent().getClassName());

        Intent push = new Intent().putExtra("a", "DD1001");
        Intent main = navigation(start(ActivityWelcome.class, push));
        assertEquals(MainActivityTab.class.getName(), main.getComponent().getClassName());
        assertEquals(2, main.getIntExtra("GOWH_PAGE", -1));

        push.putExtra("desc", "订单已完成");
        Intent detail = navigation(start(ActivityWelcome.class, push));
        assertEquals(ActivityOrderDetail.class.getName(), detail.getComponent().getClassName());
        assertEquals("DD1001", detail.getStringExtra("extra_order_id"));
    }

    /** A newer version offers the update; cancelling goes on, updating opens the server's download address. */
    @Test
    public void newerVersionShowsTheTip() {
        StubServer.setVersions(1.0f, 2.1f);
        ActivityWelcome welcome = start(ActivityWelcome.class);
        Dialog tip = dialog("版本更新提示", "有新版本了，赶快去更新吧");
        // the tip waits for the driver's choice, and cancelling goes on once
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(tip.isShowing());
        assertNull(next(welcome));
        tip.findViewById(R.id.dialog_button_cancel).performClick();
        assertFalse(tip.isShowing());
        assertEquals(FirstGuide.class.getName(), navigation(welcome).getComponent().getClassName());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertNull(next(welcome));

        welcome = start(ActivityWelcome.class);
        dialog("版本更新提示", "有新版本了，赶快去更新吧").findViewById(R.id.dialog_button_ok).performClick();
        Intent browser = next(welcome);
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals(server.baseUrl() + "download/driver.apk", browser.getDataString());
        assertTrue(welcome.isFinishing());

        welcome = start(ActivityWelcome.class);
        dialog("版本更新提示", "有新版本了，赶快去更新吧").onBackPressed();
        assertEquals(FirstGuide.class.getName(), navigation(welcome).getComponent().getClassName());
    }

    /** Below the lowest version served the update is forced: the dialog cannot be cancelled away, and either button ends the app. */
    @Test
    public void olderThanTheLowestVersionForcesTheUpdate() {
        StubServer.setVersions(2.5f, 2.5f);
        ActivityWelcome welcome = start(ActivityWelcome.class);
        Dialog forced = dialog("重要版本升级", "有新版本需要更新，不更新无法正常使用！");
        forced.onBackPressed();
        assertTrue(forced.isShowing());
        forced.findViewById(R.id.dialog_button_ok).performClick();
        assertEquals(server.baseUrl() + "download/driver.apk", next(welcome).getDataString());
        assertTrue(welcome.isFinishing());

        welcome = start(ActivityWelcome.class);
        dialog("重要版本升级", "有新版本需要更新，不更新无法正常使用！").findViewById(R.id.dialog_button_cancel).performClick();
        assertTrue(welcome.isFinishing());
        assertNull(next(welcome));
    }

    /** Without an answer from the server the app shows the error and ends. */
    @Test
    public void unreachableServerShowsTheError() {
        StubServer.hangUp("/employee/appversion_android");
        ActivityWelcome welcome = start(ActivityWelcome.class);
        dialog("错误提示", "获取版本信息失败").findViewById(R.id.dialog_button_ok).performClick();
        assertTrue(welcome.isFinishing());
        assertNull(next(welcome));
    }

    private static Dialog dialog(String title, String text) {
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(title, ((TextView) dialog.findViewById(R.id.dialog_common_tv_title)).getText().toString());
        assertEquals(text, ((TextView) dialog.findViewById(R.id.dialog_common_tv_content1)).getText().toString());
        return dialog;
    }

    /** The screen the welcome page goes on to once its delays have run. */
    private static Intent navigation(ActivityWelcome welcome) {
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            return shadowOf(welcome).peekNextStartedActivity() != null;
        });
        return next(welcome);
    }
}
