/*
 * Tests for the recommendation tab host, the shipper-stop form in GoodsRecommend and the map
 * picker ActivityChooseLocation. deviceAt sets up the map SDK's geocoder and sends a simulated
 * network location. startLocationService runs the LocationService whose start Robolectric only
 * recorded, and that service is what passes locations on to the map. So the picker is started
 * first, then the service, then a location is sent. shownTab creates the screen held by the
 * current tab, because Robolectric does not launch tab content itself.
 */
package dev.sunshine.song.driver.personal;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.widget.RadioButton;

import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapView;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.Locale;

import backend.StubServer;
import dev.sunshine.common.model.Address;
import dev.sunshine.song.driver.AppTest;
import dev.sunshine.song.driver.R;
import dev.sunshine.song.driver.location.LocationService;
import dev.sunshine.song.driver.ui.page.ActivityChooseLocation;
import dev.sunshine.song.driver.ui.page.ApplyingRecommend;
import dev.sunshine.song.driver.ui.page.GoodsRecommend;
import dev.sunshine.song.driver.ui.page.RecommendedTab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J51 my recommendations, J52 recommending a shipper stop, J53 choosing it on the map. */
public class RecommendTest extends AppTest {
    /**
     * Every geocoder lookup returns this one street line, so any point the map names reads STREET.
     */
    private static final String STREET = "上海市黄浦区人民大道200号";

    /** The geocoder names every point STREET; the device reports a fix near the start orders. */
    private static void deviceAt(double lat, double lng) {
        android.location.Address named = new android.location.Address(Locale.CHINA);
        named.setAddressLine(0, STREET);
        // The result is set on the geocoder that SDKInitializer hands out, which is the one the
        // map screen uses for lookups.
        shadowOf(SDKInitializer.getGeocoder()).setFromLocation(Collections.singletonList(named));
        Location fix = new Location(LocationManager.NETWORK_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lng);
        fix.setTime(System.currentTimeMillis());
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        shadowOf(lm).simulateLocation(fix);
        // Idling the main looper delivers the simulated location to listeners before this method
        // returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The screen of the tab shown, started with the Intent the tab holds. */
    private static Activity shownTab(RecommendedTab tab) throws Exception {
        // The tab spec records its content as an Intent; the test starts that activity itself with
        // the same Intent.
        Intent content = shadowOf(shadowOf(tab.getTabHost()).getCurrentTabSpec()).getContentAsIntent();
        return start(Class.forName(content.getComponent().getClassName()).asSubclass(Activity.class), content);
    }

    /** Runs the location service as MyApplication asked for it (Robolectric only records the start). */
    private static void startLocationService() {
        // getNextStartedService consumes the recorded start, so each recorded start can be run
        // only once. startCommand is called with flags 0 and start id 1.
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        Robolectric.buildService(LocationService.class, service).create().startCommand(0, 1);
    }

    @Test
    public void recommendAStopChosenOnTheMap() throws Exception {
        login();
        RecommendedTab tab = start(RecommendedTab.class);
        // The first tab shown is the applying list.
        assertTrue(shownTab(tab) instanceof ApplyingRecommend);
        click(tab, R.id.recommend_tab_rb3);
        RadioButton mine = tab.findViewById(R.id.recommend_tab_rb2);
        RadioButton stops = tab.findViewById(R.id.recommend_tab_rb3);
        // The selected tab's text turns red and the others stay black.
        assertEquals(tab.getResources().getColor(R.color.text_red), stops.getCurrentTextColor());
        assertEquals(tab.getResources().getColor(R.color.black), mine.getCurrentTextColor());
        GoodsRecommend goods = (GoodsRecommend) shownTab(tab);

        // The map opens with no address; the first fix centres it and its centre is named.
        click(goods, R.id.goods_icon);
        // This Intent is used twice: to start the map, and as the request when the map's result is
        // handed back.
        Intent pick = next(goods);
        ActivityChooseLocation map = start(ActivityChooseLocation.class, pick);
        // The service must run before the location is sent, or the map never hears of the
        // location.
        startLocationService();
        deviceAt(31.23, 121.47);
        waitFor(() -> text(map, R.id.map_address).equals(STREET));
        click(map, R.id.map_info);
        assertEquals(Activity.RESULT_OK, shadowOf(map).getResultCode());
        // This does by hand what the framework does when the picker returns: it delivers the map's
        // result Intent to the form.
        shadowOf(goods).receiveResult(pick, Activity.RESULT_OK, shadowOf(map).getResultIntent());
        assertEquals(STREET, text(goods, R.id.goods_address));
        // The form shows the picked point's coordinates as text, matching the location that was
        // sent.
        assertEquals("31.23", text(goods, R.id.goods_lat));
        assertEquals("121.47", text(goods, R.id.goods_lng));

        type(goods, R.id.goods_remark_address, "2号楼");
        type(goods, R.id.goods_company_name, "上海家具城");
        type(goods, R.id.goods_contact_name, "李经理");
        type(goods, R.id.goods_contact_phone, "13900000000");
        click(goods, R.id.goods_submit);
        assertEquals("提交成功", waitForToast());
        assertTrue(goods.isFinishing());
        // The stub records each submitted stop under "stops", and this reads the first one.
        // Contacts are sent as a JSON array string of objects with connname and tel.
        JsonObject stop = StubServer.list("stops").get(0).getAsJsonObject();
        assertEquals("1", stop.get("merid").getAsString());
        assertEquals("1", stop.get("stoptype").getAsString());
        assertEquals("上海家具城", stop.get("stopname").getAsString());
        assertEquals(STREET, stop.get("stopaddress").getAsString());
        assertEquals("2号楼", stop.get("stopremarks").getAsString());
        assertEquals("[{\"connname\":\"李经理\",\"tel\":\"13900000000\"}]", stop.get("conns").getAsString());
    }

    @Test
    public void requiredFieldsInOrderThenServerRefusal() {
        login();
        GoodsRecommend goods = start(GoodsRecommend.class);
        // Each row gives a field id, the toast expected while that field is empty, and the value
        // typed after it. Submit checks address, company name, longitude and latitude in that
        // order. Because only the field just reported is filled each time, the next submit reports
        // the next field.
        Object[][] checks = {{R.id.goods_address, "请输入地址", "人民大道200号"},
                {R.id.goods_company_name, "请输入公司名称", "上海家具城"}, {R.id.goods_lng, "请输入经度", "121.47"},
                {R.id.goods_lat, "请输入纬度", "0"}};
        for (Object[] check : checks) {
            click(goods, R.id.goods_submit);
            assertEquals(check[1], ShadowToast.getTextOfLatestToast());
            type(goods, (Integer) check[0], (String) check[2]);
        }
        ShadowToast.reset();
        click(goods, R.id.goods_submit);
        // With all four fields filled, the submit is answered with the incomplete-address toast.
        // The form stays open and no stop is stored.
        assertEquals("请填写完整的地址信息", waitForToast());
        assertFalse(goods.isFinishing());
        assertEquals(0, StubServer.list("stops").size());
    }

    @Test
    public void givenAddressStaysAndNoAddressCancels() {
        // The given address travels to the picker as a parcel under EXTRA_ADDRESS.
        Address given = new Address();
        given.setAddress("浦东新区世纪大道1号");
        given.setLatitude(31.24);
        given.setLongitude(121.50);
        ActivityChooseLocation map = start(ActivityChooseLocation.class,
                new Intent().putExtra(ActivityChooseLocation.EXTRA_ADDRESS, given));
        BaiduMap baidu = ((MapView) map.findViewById(R.id.map_map)).getMap();
        // The map opens centred on the given address.
        assertEquals(31.24, baidu.getMapStatus().target.latitude, 1e-6);
        // A device fix elsewhere shows the driver's position but leaves the map on the given address.
        startLocationService();
        deviceAt(31.10, 121.30);
        // Non-null location data shows that the device location has reached the map's location
        // layer.
        waitFor(() -> baidu.getLocationData() != null);
        assertEquals(31.24, baidu.getMapStatus().target.latitude, 1e-6);
        click(map, R.id.map_info);
        // The result comes back under "extra_result" and carries the given coordinates unchanged.
        Address back = shadowOf(map).getResultIntent().getParcelableExtra("extra_result");
        assertEquals(31.24, back.getLatitude(), 1e-6);
        assertEquals(121.50, back.getLongitude(), 1e-6);

        // the fix is named on a background thread: with no name found, no address is ever chosen
        shadowOf(SDKInitializer.getGeocoder()).setFromLocation(Collections.emptyList());
        ActivityChooseLocation empty = start(ActivityChooseLocation.class);
        click(empty, R.id.map_info);
        assertTrue(empty.isFinishing());
        // With no address chosen, tapping the info view finishes the picker with RESULT_CANCELED.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(empty).getResultCode());
    }
}
