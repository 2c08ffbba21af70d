/*
 * Exercises the order-map screen opened with an order id and a phone-visibility flag: pins and
 * route markers on the Baidu map, navigation to whichever map app the shadow package manager
 * reports installed, the contact panel with its call, and PlanUtil's route request on its own.
 * Screens go through open(), which records each controller for teardown. install() and locate()
 * change device state that the screen reads when a button is tapped, so their order relative to
 * the clicks decides whether an intent, a toast or a chooser popup appears.
 */
package dev.sunshine.song.driver.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import dev.sunshine.common.eventbus.EventBusManager;
import dev.sunshine.common.model.Address;
import dev.sunshine.song.driver.AppTest;
import dev.sunshine.song.driver.R;
import dev.sunshine.song.driver.eventbus.event.EventPlan;
import dev.sunshine.song.driver.location.PlanUtil;
import dev.sunshine.song.driver.ui.page.PointNavMap;

/** J32 the order's points on the map, navigation by an installed map app and the call. */
public class PointNavMapTest extends AppTest {
    /**
     * Package names the screen looks for when choosing how to navigate.
     */
    private static final String BAIDU = "com.baidu.BaiduMap", AMAP = "com.autonavi.minimap";
    private final List<ActivityController<?>> screens = new ArrayList<>();

    @After
    public void closeScreens() {
        // Runs after every test; screens already destroyed and cleared by a test are not in the
        // list any more.
        for (ActivityController<?> c : screens) c.pause().stop().destroy();
    }

    /** The map screen as the order list's "nav" button opens it. */
    private PointNavMap open(String orderId, boolean showPhone) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), PointNavMap.class);
        // Extras under the keys the screen reads; SHOW_PHONE decides whether the contact number is
        // shown or masked.
        i.putExtra("ORDER_ID", orderId);
        i.putExtra("SHOW_PHONE", showPhone);
        ActivityController<PointNavMap> c = Robolectric.buildActivity(PointNavMap.class, i).setup();
        screens.add(c);
        return c.get();
    }

    private static BaiduMap map(PointNavMap a) {
        return ((MapView) a.findViewById(R.id.point_map_map)).getMap();
    }

    private static void install(String pkg, boolean installed) {
        if (installed) {
            PackageInfo p = new PackageInfo();
            p.packageName = pkg;
            // Installing adds a bare PackageInfo with only the name; removing lets a test go back
            // to one app.
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(p);
        } else {
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).removePackage(pkg);
        }
    }

    private static JsonObject point(String address, double lat, double lng) {
        JsonObject p = new JsonObject();
        p.addProperty("address", address);
        p.addProperty("latitude", lat);
        p.addProperty("longitude", lng);
        return p;
    }

    private static void locate() {
        // A network fix timestamped now at fixed coordinates; idling the main looper delivers it
        // to the screen's location listeners.
        Location l = new Location(LocationManager.NETWORK_PROVIDER);
        l.setLatitude(31.23);
        l.setLongitude(121.47);
        l.setTime(System.currentTimeMillis());
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(l);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String toastAfter(PointNavMap a, int id) {
        // Reset first, so a toast from an earlier click is not returned; null means the click
        // showed none.
        ShadowToast.reset();
        click(a, id);
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void navigateToStartAndEnd() throws Exception {
        // Points of the fourth order in the server data, extended before login so the screen loads
        // them.
        JsonArray points = MyOrdersTest.db().getAsJsonArray("orders").get(3).getAsJsonObject().getAsJsonArray("points");
        // farther from the start than the destination, so the route ends there; the order's last point is left out
        points.add(point("上海市普陀区中山北路2000号", 31.2470, 121.4180));
        points.add(point("末点", 31.0, 121.0));
        login();
        PointNavMap a = open("DD1004", true);
        BaiduMap map = map(a);
        // four pins, then the route's own markers: start, two waypoints, end
        waitFor(() -> map.getMarkers().size() == 8);
        locate();
        // With neither map app installed, navigation only shows a toast.
        assertEquals("没有安装百度地图/高德地图客户端", toastAfter(a, R.id.point_ll_end));
        install(BAIDU, true);
        // With only Baidu installed, the start button launches it directly; the origin is the
        // simulated fix at 31.23,121.47.
        click(a, R.id.point_ll_start);
        Intent baidu = next(a);
        assertEquals(BAIDU, baidu.getPackage());
        assertTrue(baidu.getDataString(), baidu.getDataString().startsWith("bdapp://map/direction?origin=latlng:31.23,121.47|name:我的位置"
                + "&destination=latlng:31.2304,121.4737|name:上海市黄浦区人民大道200号&mode=driving"));
        install(AMAP, true);
        click(a, R.id.point_ll_end);
        // With both apps installed, no intent starts; a chooser popup appears instead.
        assertNull(next(a));
        PopupWindow chooser = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(chooser.isShowing());
        chooser.getContentView().findViewById(R.id.map_gaode).performClick();
        assertFalse(chooser.isShowing());
        String amapUrl = "androidamap://navi?sourceApplication=送货神器货主端&poiname=上海市普陀区中山北路2000号&lat=31.247&lon=121.418&dev=0";
        // The URL uses the added point's coordinates as text, so 31.2470 and 121.4180 appear as
        // 31.247 and 121.418.
        assertEquals(amapUrl, next(a).getDataString());
        install(BAIDU, false);
        // With Baidu removed again, the end button goes straight to AMap with the same URL.
        click(a, R.id.point_ll_end);
        Intent amap = next(a);
        assertEquals(AMAP, amap.getPackage());
        assertEquals(amapUrl, amap.getDataString());
    }

    @Test
    public void pointContactCallAndGo() {
        login();
        PointNavMap a = open("DD1003", true);
        // Order DD1003 has one point, so one pin and no route markers.
        waitFor(() -> map(a).getMarkers().size() == 1);
        // one point: no route, so no start and no end to navigate to
        assertEquals("没有提供起点位置", toastAfter(a, R.id.point_ll_start));
        assertEquals("没有提供终点位置", toastAfter(a, R.id.point_ll_end));
        // The marker click reports as handled and opens the info panel for that point.
        assertTrue(map(a).performMarkerClick(map(a).getMarkers().get(0)));
        assertEquals(View.VISIBLE, a.findViewById(R.id.driver_map_info_layout).getVisibility());
        assertEquals("上海市黄浦区复兴中路100号", ((TextView) a.findViewById(R.id.map_info_address)).getText().toString());
        assertEquals("示例灯饰店", ((TextView) a.findViewById(R.id.map_info_name)).getText().toString());
        assertEquals("  02150000002", ((TextView) a.findViewById(R.id.map_info_phone)).getText().toString());
        click(a, R.id.map_info_phone);
        Intent call = next(a);
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:02150000002", call.getDataString());
        install(AMAP, true);
        // AMap is installed, yet without a fix no intent starts.
        click(a, R.id.map_info_go); // no location fix yet: nothing opens
        assertNull(next(a));
        locate();
        click(a, R.id.map_info_go);
        Intent amap = next(a);
        assertEquals(AMAP, amap.getPackage());
        // The address of the single point is the destination, with its latitude starting 31.21.
        assertTrue(amap.getDataString(), amap.getDataString().startsWith("androidamap://navi?sourceApplication=送货神器货主端&poiname=上海市黄浦区复兴中路100号&lat=31.21"));

        PointNavMap masked = open("DD1003", false);
        waitFor(() -> map(masked).getMarkers().size() == 1);
        map(masked).performMarkerClick(map(masked).getMarkers().get(0));
        // With SHOW_PHONE false the number is masked and a tap starts no call.
        assertEquals("  ***********", ((TextView) masked.findViewById(R.id.map_info_phone)).getText().toString());
        click(masked, R.id.map_info_phone);
        assertNull(next(masked));
        for (ActivityController<?> c : screens) c.pause().stop().destroy();
        // Destroyed here and cleared, so closeScreens does not destroy these screens a second
        // time.
        screens.clear();
        LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        assertTrue(shadowOf(manager).getLocationUpdateListeners().isEmpty()); // left screens ask for no more fixes
    }

    /** PlanUtil's route goes through the stops it is given between start and end. */
    @Test
    public void planUtilRoutesThroughTheStops() {
        Plans plans = new Plans();
        EventBusManager.register(plans);
        Address stop = new Address();
        stop.setLatitude(31.22);
        stop.setLongitude(121.45);
        // Start, end and one stop between them; the result arrives as an EventPlan on the bus.
        new PlanUtil().requestPlan(new LatLng(31.23, 121.47), new LatLng(31.2, 121.43), List.of(stop));
        waitFor(() -> plans.route != null);
        EventBusManager.unregister(plans);
        // The first route line has three points: start, the one stop and end.
        assertEquals(3, plans.route.getRouteLines().get(0).getPoints().size());
    }

    /**
     * Listener registered on the bus only for the route test; keeps the last route result it
     * receives.
     */
    public static class Plans {
        DrivingRouteResult route;

        public void onEvent(EventPlan plan) {
            route = plan.getResult();
        }
    }
}
