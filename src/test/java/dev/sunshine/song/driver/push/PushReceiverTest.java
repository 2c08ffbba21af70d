/*
 * Delivers broadcasts shaped like JPush, MiPush, Xinge and Huawei push messages to the app's
 * receivers. send() idles the main looper so receivers have run before any assertion. The tests
 * check that the knock sound plays for new-order pushes and that notification 110 is built from
 * pass-through messages. They also check where a tapped push leads, which depends on whether an
 * app screen is running: ActivityWelcome (with the order in "a" and "desc"), MainActivityTab page
 * 2, or ActivityOrderDetail. Further tests cover MiPush command retries and per-manufacturer
 * registration. Helpers read Robolectric's records of started activities, broadcasts and
 * notifications; opened() consumes started activities in order.
 */
package dev.sunshine.song.driver.push;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowLooper;

import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import cn.jpush.android.api.JPushInterface;
import dev.sunshine.common.ApplicationBase;
import dev.sunshine.common.util.PreferenceUtil;
import dev.sunshine.song.driver.AppTest;
import dev.sunshine.song.driver.MyApplication;
import dev.sunshine.song.driver.R;
import dev.sunshine.song.driver.manager.DriverPushManager;
import dev.sunshine.song.driver.manager.HwPushManager;
import dev.sunshine.song.driver.ui.page.ActivityOrderDetail;
import dev.sunshine.song.driver.ui.page.ActivityProtocol;
import dev.sunshine.song.driver.ui.page.ActivityWelcome;
import dev.sunshine.song.driver.ui.page.MainActivityTab;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** J5-J8: pushes delivered the way each SDK stand-in does; J9: registration and alias per device maker. */
public class PushReceiverTest extends AppTest {
    /**
     * The exact sound URI every notification built here must carry.
     */
    private static final String SOUND = "android.resource://dev.sunshine.song.driver/2131099649";

    @Test
    public void jpushNewOrderKnocksAndOpenedPushOpensOrderThroughWelcome() {
        send(new Intent("cn.jpush.android.intent.NOTIFICATION_RECEIVED").putExtra(JPushInterface.EXTRA_ALERT, "您有一个新订单"));
        // A new-order alert plays the knock.
        assertTrue(knocked());
        send(jpushOpened("{\"orderid\":\"DD1004\",\"type\":\"CONFIRM\"}"));
        // With no app screen running, a tapped push opens ActivityWelcome with the order id and
        // description.
        Intent welcome = opened(ActivityWelcome.class, "a", "DD1004", "desc", "请确认");
        assertEquals(Intent.ACTION_MAIN, welcome.getAction());
        // FLAG_ACTIVITY_NEW_TASK is required when starting an activity from a receiver, which has
        // no activity context.
        assertTrue((welcome.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        ActivityWelcome screen = start(ActivityWelcome.class, welcome);
        // Welcome forwards only after a delay on the main looper, so each poll advances the clock
        // by 200 ms until it starts the next screen.
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            return shadowOf(screen).peekNextStartedActivity() != null;
        });
        // Welcome passes the same order on to the order detail screen.
        opened(ActivityOrderDetail.class, "extra_order_id", "DD1004", "is_show_user_info", "true");
    }

    @Test
    public void jpushRoutesByTypeAndIgnoresIncompletePushes() {
        send(new Intent("cn.jpush.android.intent.NOTIFICATION_RECEIVED").putExtra(JPushInterface.EXTRA_ALERT, "订单已完成"));
        // This alert text plays no knock.
        assertFalse(knocked());
        send(jpushOpened("{\"orderid\":\"DD1001\",\"type\":\"NEW\"}"));
        opened(ActivityWelcome.class, "a", "DD1001", "desc", "新订单");
        // Once an app screen is running, a NEW push opens the main tab on page 2 instead of
        // Welcome.
        start(ActivityProtocol.class);
        send(jpushOpened("{\"orderid\":\"DD1001\",\"type\":\"NEW\"}"));
        opened(MainActivityTab.class, "GOWH_PAGE", "2");
        send(jpushOpened("{\"orderid\":\"DD1004\",\"type\":\"CONFIRM\"}"));
        opened(ActivityOrderDetail.class, "extra_order_id", "DD1004", "is_show_user_info", "true");
        // A push with an empty order id, or with no type, starts nothing.
        send(jpushOpened("{\"orderid\":\"\",\"type\":\"NEW\"}"));
        send(jpushOpened("{\"orderid\":\"DD1001\"}"));
        assertNull(shadowOf(ApplicationBase.gApp).getNextStartedActivity());
    }

    @Test
    public void mipushClickedRoutesAndArrivedNewOrderKnocks() {
        // A content message with notified set to true is handled as a tapped notification.
        send(mipush(true, "{\"orderid\":\"DD1004\",\"desc\":\"请确认收货\"}"));
        opened(ActivityWelcome.class, "a", "DD1004", "desc", "请确认收货");
        start(ActivityProtocol.class);
        send(mipush(true, "{\"orderid\":\"DD1001\",\"desc\":\"您有新订单\"}"));
        opened(MainActivityTab.class, "GOWH_PAGE", "2");
        send(mipush(true, "{\"orderid\":\"DD1004\",\"desc\":\"请确认收货\"}"));
        opened(ActivityOrderDetail.class, "extra_order_id", "DD1004", "is_show_user_info", "true");

        // A message to the topic "all" does not knock, but one addressed to the driver's alias
        // does.
        send(new Intent("com.xiaomi.mipush.MESSAGE_ARRIVED").putExtra("topic", "all").putExtra("description", "新订单"));
        assertFalse(knocked());
        send(new Intent("com.xiaomi.mipush.MESSAGE_ARRIVED").putExtra("alias", "emp" + PHONE).putExtra("description", "新订单"));
        assertTrue(knocked());
    }

    @Test
    public void mipushCommandResultsSetAliasAndRetryFailures() {
        login();
        send(command("register", "REG1", 0));
        // A register result of 0 makes the receiver send set-alias with "emp" plus the phone
        // number.
        assertEquals(List.of("emp" + PHONE), sent("set-alias"));
        send(command("register", "", 70000001));
        // A failed register leads to one more register and one more set-alias being sent. With the
        // test's own broadcast counted, register goes from 2 to 3 and set-alias from 1 to 2.
        assertEquals(3, sent("register").size());
        assertEquals(2, sent("set-alias").size());
        send(command("set-alias", "emp" + PHONE, 22022));
        // A failed set-alias is retried once: the test's own broadcast makes 3, and the retry
        // makes 4.
        assertEquals(4, sent("set-alias").size());
    }

    @Test
    public void xingeShownClickedAndPassThroughMessages() {
        // Feedback type 5 with new-order content knocks and also broadcasts UPDATE_LISTVIEW.
        send(xinge(5).putExtra("content", "您有新订单，请查看"));
        assertTrue(knocked());
        assertTrue(shadowOf(ApplicationBase.gApp).getBroadcastIntents().stream()
                .anyMatch(i -> "com.qq.xgdemo.activity.UPDATE_LISTVIEW".equals(i.getAction())));
        send(xinge(6).putExtra("action_type", 2L).putExtra("custom_content", "{\"orderid\":\"DD1001\",\"desc\":\"新订单\"}"));
        // Feedback type 6 with action_type 2 opens nothing, while action_type 0 routes the push
        // like a tapped notification.
        assertNull(shadowOf(ApplicationBase.gApp).getNextStartedActivity());
        send(xinge(6).putExtra("action_type", 0L).putExtra("custom_content", "{\"orderid\":\"DD1001\",\"desc\":\"新订单\"}"));
        opened(ActivityWelcome.class, "a", "DD1001", "desc", "新订单");
        start(ActivityProtocol.class);
        send(xinge(6).putExtra("action_type", 0L).putExtra("custom_content", "{\"orderid\":\"DD1004\",\"desc\":\"请确认\"}"));
        opened(ActivityOrderDetail.class, "extra_order_id", "DD1004", "is_show_user_info", "true");

        // Clearing the played sounds makes the next knocked() check see only this message.
        shadowOf(MyApplication.sound).clearPlayed();
        send(new Intent("com.tencent.android.tpush.action.PUSH_MESSAGE").putExtra("custom_content",
                "{\"orderid\":\"DD1001\",\"title\":\"新订单\",\"desc\":\"新订单：上海\",\"type\":\"NEW\"}"));
        assertTrue(knocked());
        // The pass-through message posts notification 110, whose tap opens Welcome with the order
        // id and description.
        Intent click = notification("新订单", "新订单：上海");
        assertEquals(ActivityWelcome.class.getName(), click.getComponent().getClassName());
        assertEquals("DD1001", click.getStringExtra("a"));
        assertEquals("新订单：上海", click.getStringExtra("desc"));
        send(new Intent("com.tencent.android.tpush.action.PUSH_MESSAGE").putExtra("custom_content",
                "{\"orderid\":\"DD1004\",\"title\":\"订单\",\"desc\":\"请确认\",\"type\":\"CONFIRM\"}"));
        // A later message replaces notification 110, since every message uses the same id.
        assertEquals("DD1004", notification("订单", "请确认").getStringExtra("a"));
    }

    @Test
    public void huaweiTokenAndPassThroughMessages() {
        send(new Intent("com.huawei.android.push.intent.REGISTRATION").putExtra("device_token", "abc"));
        String token = PreferenceUtil.getString("HW_TOKEN");
        // The registration's "abc" is not kept; a different token is saved, and HwPushManager
        // returns that saved token.
        assertNotEquals("abc", token);
        assertEquals(token, HwPushManager.getPushInfo().getHwToken());

        send(huawei("{\"orderid\":\"DD1001\",\"title\":\"新订单\",\"desc\":\"新订单\",\"type\":\"NEW\"}"));
        assertTrue(knocked());
        Intent click = notification("新订单", "新订单");
        assertEquals(ActivityWelcome.class.getName(), click.getComponent().getClassName());
        assertEquals("DD1001", click.getStringExtra("a"));
        send(huawei("{\"orderid\":\"DD1004\",\"title\":\"订单\",\"desc\":\"请确认\",\"type\":\"CONFIRM\"}"));
        assertEquals("DD1004", notification("订单", "请确认").getStringExtra("a"));
        send(new Intent("com.huawei.android.push.intent.CLICK").putExtra("pushNotifyId", 110));
        // A click with pushNotifyId 110 cancels notification 110.
        assertNull(shadowOf(manager()).getNotification(110));

        start(ActivityProtocol.class);
        send(huawei("{\"orderid\":\"DD1001\",\"title\":\"新订单\",\"desc\":\"新订单\",\"type\":\"NEW\"}"));
        click = notification("新订单", "新订单");
        // Once a screen is running, a NEW message's notification opens the main tab on page 2.
        assertEquals(MainActivityTab.class.getName(), click.getComponent().getClassName());
        assertEquals(2, click.getIntExtra("GOWH_PAGE", 0));
        send(huawei("{\"orderid\":\"DD1004\",\"title\":\"订单\",\"desc\":\"请确认\",\"type\":\"CONFIRM\"}"));
        // A CONFIRM message opens order detail at once, with is_show_user_info false, rather than
        // posting a notification.
        opened(ActivityOrderDetail.class, "extra_order_id", "DD1004", "is_show_user_info", "false");
    }

    @Test
    public void mainTabRegistersJPushAndXingeWithTheDriversAlias() {
        login();
        start(MainActivityTab.class);
        // Starting the main tab sets the JPush alias to the driver's.
        waitFor(() -> ("emp" + PHONE).equals(PreferenceUtil.getString("JPUSH_ALIAS")));
        List<String> services = new ArrayList<>();
        for (Intent i : shadowOf(ApplicationBase.gApp).getAllStartedServices()) {
            services.add(i.getComponent().getClassName());
        }
        // The main tab starts the Xinge service and registers with it, which shows up as a
        // feedback type 1 broadcast carrying a token. No MiPush register is sent.
        assertTrue(services.contains("com.tencent.android.tpush.service.XGPushService"));
        assertTrue(shadowOf(ApplicationBase.gApp).getBroadcastIntents().stream()
                .anyMatch(i -> i.getIntExtra("feedback_type", 0) == 1 && i.getStringExtra("token") != null));
        assertTrue(sent("register").isEmpty());
    }

    @Test
    public void pushManagerUsesHuaweiTokenOrMiPushAliasOnTheirDevices() {
        login();
        // On a HUAWEI device, registering yields a full Huawei token and no JPush alias is set.
        ShadowBuild.setManufacturer("HUAWEI");
        DriverPushManager huawei = new DriverPushManager(start(ActivityProtocol.class), ApplicationBase.gApp);
        huawei.registerPush();
        huawei.setPushAlias();
        ShadowLooper.idleMainLooper();
        assertTrue(PreferenceUtil.getString("HW_TOKEN").length() >= 10);
        assertEquals("", PreferenceUtil.getString("JPUSH_ALIAS"));

        ShadowBuild.setManufacturer("Xiaomi");
        DriverPushManager xiaomi = new DriverPushManager(start(ActivityProtocol.class), ApplicationBase.gApp);
        xiaomi.registerPush();
        xiaomi.setPushAlias();
        ShadowLooper.idleMainLooper();
        // On a Xiaomi device, one register and two set-alias commands for the driver are
        // broadcast, and the JPush alias stays empty.
        assertEquals(1, sent("register").size());
        assertEquals(List.of("emp" + PHONE, "emp" + PHONE), sent("set-alias"));
        assertEquals("", PreferenceUtil.getString("JPUSH_ALIAS"));
    }

    private static void send(Intent intent) {
        ApplicationBase.gApp.sendBroadcast(intent);
        // Idling runs the receivers before the next assertion.
        ShadowLooper.idleMainLooper();
    }

    private static boolean knocked() {
        return shadowOf(MyApplication.sound).wasResourcePlayed(R.raw.knock);
    }

    /** The next screen started, with the given extras (key, value as text). */
    private static Intent opened(Class<?> screen, String... extras) {
        // Each call consumes the next started activity, so calls must follow the order in which
        // screens were opened.
        Intent intent = shadowOf(ApplicationBase.gApp).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        for (int i = 0; i < extras.length; i += 2) {
            // Values are compared as text, so an int extra such as GOWH_PAGE 2 or a boolean extra
            // matches "2" or "true".
            assertEquals(extras[i + 1], String.valueOf(intent.getExtras().get(extras[i])));
        }
        return intent;
    }

    private static NotificationManager manager() {
        return (NotificationManager) ApplicationBase.gApp.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /** Notification 110 with the new-order sound; returns the Intent its click opens. */
    private static Intent notification(String title, String text) {
        // Every notification checked here uses id 110, so this reads the most recent one.
        Notification n = shadowOf(manager()).getNotification(110);
        assertEquals(title, shadowOf(n).getContentTitle().toString());
        assertEquals(text, shadowOf(n).getContentText().toString());
        assertEquals(SOUND, String.valueOf(n.sound));
        assertTrue((n.flags & Notification.FLAG_AUTO_CANCEL) != 0); // gone once tapped
        // The shadow returns the Intent saved inside the notification's PendingIntent.
        return shadowOf(n.contentIntent).getSavedIntent();
    }

    private static Intent jpushOpened(String extra) {
        return new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED").putExtra(JPushInterface.EXTRA_EXTRA, extra);
    }

    private static Intent mipush(boolean notified, String content) {
        return new Intent("com.xiaomi.mipush.RECEIVE_MESSAGE").putExtra("notified", notified).putExtra("content", content);
    }

    private static Intent command(String command, String argument, long result) {
        // The command takes a single-argument list and a long result code.
        return new Intent("com.xiaomi.mipush.RECEIVE_MESSAGE").putExtra("command", command).putExtra("result_code", result)
                .putStringArrayListExtra("command_arguments", new ArrayList<>(List.of(argument)));
    }

    /** Arguments of the MiPush commands sent so far, the test's own included. */
    private static List<String> sent(String command) {
        // Every broadcast carrying a "command" extra is counted, including the test's own result
        // broadcasts; only the first argument of each is kept.
        List<String> arguments = new ArrayList<>();
        for (Intent i : shadowOf(ApplicationBase.gApp).getBroadcastIntents()) {
            if (command.equals(i.getStringExtra("command"))) {
                arguments.add(i.getStringArrayListExtra("command_arguments").get(0));
            }
        }
        return arguments;
    }

    private static Intent xinge(int feedbackType) {
        return new Intent("com.tencent.android.tpush.action.FEEDBACK").putExtra("feedback_type", feedbackType);
    }

    private static Intent huawei(String json) {
        // Huawei pass-through payloads arrive as UTF-8 bytes under "msg_data".
        return new Intent("com.huawei.android.push.intent.RECEIVE").putExtra("msg_data", json.getBytes(StandardCharsets.UTF_8));
    }
}
