/*
 * Tests the application object: start-up state, its activity stack, the bound location service and
 * how a location reaches the server and listeners, the heartbeat timer task, and the BindHwToken
 * service. tick() runs the heartbeat task directly through reflection instead of waiting for the
 * timer. fix() sends a simulated network location with a timestamp taken from the shared time
 * field. exitApp runs after every test, so activities and services do not carry over into the next
 * one.
 */
package dev.sunshine.song.driver.push;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.SDKInitializer;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.TimerTask;

import backend.StubServer;
import dev.sunshine.common.ApplicationBase;
import dev.sunshine.common.util.PreferenceUtil;
import dev.sunshine.song.driver.AppTest;
import dev.sunshine.song.driver.MyApplication;
import dev.sunshine.song.driver.R;
import dev.sunshine.song.driver.location.LocationService;
import dev.sunshine.song.driver.location.MyLocationManager;
import dev.sunshine.song.driver.manager.JPushManager;
import dev.sunshine.song.driver.manager.LoginManager;
import dev.sunshine.song.driver.service.BindHwToken;
import dev.sunshine.song.driver.ui.page.ActivityProtocol;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** J1 start-up, activity stack and exit; J2 the heartbeat; J3 the location service; J4 BindHwToken. */
public class MyApplicationTest extends AppTest {
    /**
     * Each fix() call adds 2000 ms to this, so locations sent within one test have strictly
     * increasing times.
     */
    private long time = 1000000;

    @After
    public void exitApp() {
        // This runs even after a failing test, finishing the activity stack and stopping services.
        ApplicationBase.gApp.exit();
    }

    @Test
    public void startUpAndActivityStack() {
        MyApplication app = (MyApplication) ApplicationBase.gApp;
        assertTrue(ImageLoader.getInstance().isInited());
        assertNotNull(SDKInitializer.getGeocoder());
        // soundId1 must play the knock resource.
        MyApplication.sound.play(MyApplication.soundId1, 1, 1, 1, 0, 1);
        assertTrue(shadowOf(MyApplication.sound).wasResourcePlayed(R.raw.knock));
        PreferenceUtil.saveString("IS_FRIST", "0");
        assertEquals("0", PreferenceUtil.getString("IS_FRIST"));

        Activity first = start(ActivityProtocol.class);
        Activity second = start(ActivityProtocol.class);
        assertSame(second, app.getCurrentActivity());
        // finishActivityNum(1) finishes only the topmost activity, which leaves the first one
        // current.
        app.finishActivityNum(1);
        assertTrue(second.isFinishing());
        assertSame(first, app.getCurrentActivity());
        app.exit();
        assertTrue(first.isFinishing());
        assertNull(app.getCurrentActivity());
    }

    @Test
    public void locateManagerBindsServiceWhoseFixesReachServerAndListeners() {
        login();
        MyApplication app = (MyApplication) ApplicationBase.gApp;
        // Until the location service has started and been bound, no manager is available.
        assertNull(MyApplication.getLocateManager());
        assertNull(MyApplication.getLocateManager()); // asked again before the service has started
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(LocationService.class.getName(), started.getComponent().getClassName());
        ServiceController<LocationService> service = Robolectric.buildService(LocationService.class, started).create();
        // This tells the shadow which binder bindService should hand out for that component, so
        // the application's connection receives the real service binder.
        shadowOf(app).setComponentNameAndServiceForBindService(started.getComponent(), service.get().onBind(started));
        service.startCommand(0, 1);
        // Idling delivers the service connection callback, after which the manager exists.
        ShadowLooper.idleMainLooper();
        MyLocationManager manager = MyApplication.getLocateManager();
        assertNotNull(manager);

        List<BDLocation> heard = new ArrayList<>();
        manager.addListener(heard::add);
        fix(31.2305, 121.4737);
        // The upload is asynchronous, so the test waits until the stub account has a latitude.
        waitFor(() -> StubServer.account(PHONE).has("latitude"));
        assertEquals(31.2305, StubServer.account(PHONE).get("latitude").getAsDouble(), 1e-9);
        assertEquals(121.4737, StubServer.account(PHONE).get("longitude").getAsDouble(), 1e-9);
        assertEquals(1, heard.size());
        // The listener got the same object the manager now holds as its current location.
        assertSame(manager.getLocation(), heard.get(0));

        // exit() stops the location service and unbinds its one connection.
        app.exit();
        assertEquals(LocationService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        assertEquals(1, shadowOf(app).getUnboundServiceConnections().size());
        service.destroy();
        // After the service is destroyed, a new location reaches no listener, so the count stays
        // at 1.
        fix(31.3, 121.5);
        assertEquals(1, heard.size());
    }

    @Test
    public void heartbeatReportsOnlineSetsAliasAndBindsHuaweiToken() throws Exception {
        login();
        // Clearing okHwToken makes the heartbeat deal with the Huawei token again.
        MyApplication.okHwToken = false;
        // The first tick reports online time and, because the driver is logged in, sets the JPush
        // alias to "emp" plus the phone number.
        tick();
        waitFor(() -> StubServer.account(PHONE).has("onlinetime"));
        waitFor(() -> "emp13800000000".equals(PreferenceUtil.getString("JPUSH_ALIAS")));
        // no Huawei token yet: the heartbeat asked for one and HWpushReceiver saved it
        String token = PreferenceUtil.getString("HW_TOKEN");
        // A full token has at least ten characters. The next test shows a nine-character saved
        // token gets replaced.
        assertTrue(token.length() >= 10);
        tick();
        // The second tick sends the token. HWPUSH_TOKEN then records the sent value, the server
        // holds it and okHwToken becomes true.
        waitFor(() -> token.equals(PreferenceUtil.getString("HWPUSH_TOKEN")));
        assertEquals(token, StubServer.account(PHONE).get("token").getAsString());
        assertTrue(MyApplication.okHwToken);
        JPushManager.clearAlias();
        // clearAlias takes effect only after the main looper runs.
        ShadowLooper.idleMainLooper();
        assertEquals("", PreferenceUtil.getString("JPUSH_ALIAS"));
    }

    @Test
    public void heartbeatSetsNoAliasLoggedOutAndSendsOnlyANewFullToken() throws Exception {
        MyApplication.okHwToken = false;
        PreferenceUtil.saveString("HW_TOKEN", "123456789");
        // When logged out, the tick sets no alias but still replaces the short saved token.
        tick();
        assertEquals("", PreferenceUtil.getString("JPUSH_ALIAS"));
        String token = PreferenceUtil.getString("HW_TOKEN");
        assertNotEquals("123456789", token);

        login();
        // With HWPUSH_TOKEN already equal to the saved token, the tick sends only online time and
        // no token.
        PreferenceUtil.saveString("HWPUSH_TOKEN", token);
        tick();
        waitFor(() -> StubServer.account(PHONE).has("onlinetime"));
        assertFalse(StubServer.account(PHONE).has("token"));
    }

    @Test
    public void bindHwTokenSendsSavedTokenAndStopsWhenAccepted() {
        login();
        PreferenceUtil.saveString("HW_TOKEN", "HWTOKEN-0002");
        ServiceController<BindHwToken> service = Robolectric.buildService(BindHwToken.class).create().startCommand(0, 1);
        // The service sends the saved token and stops itself once the server accepts it.
        waitFor(() -> shadowOf(service.get()).isStoppedBySelf());
        assertEquals("HWTOKEN-0002", StubServer.account(PHONE).get("token").getAsString());
        service.destroy();
        Robolectric.buildService(BindHwToken.class).create().destroy(); // started again later in the same process
    }

    /** What the 60 s timer does: run the application's task, whose message reaches onlinelog on the main looper. */
    private static void tick() throws Exception {
        // The private field must be named "task"; a rename makes this throw NoSuchFieldException.
        Field task = MyApplication.class.getDeclaredField("task");
        task.setAccessible(true);
        ((TimerTask) task.get(ApplicationBase.gApp)).run();
        ShadowLooper.idleMainLooper();
    }

    private void fix(double latitude, double longitude) {
        Location location = new Location(LocationManager.NETWORK_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        // The time field is updated here, so every call advances it.
        location.setTime(time += 2000);
        shadowOf((LocationManager) ApplicationBase.gApp.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(location);
        ShadowLooper.idleMainLooper();
    }
}
