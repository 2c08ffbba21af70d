/*
 * Marks one address on a Baidu map. launch packs the Address into the Intent as a parcelable
 * extra, and onCreate reads it back, shows its text and drops a pin at its coordinates. The
 * lifecycle methods forward pause, resume and destroy to the MapView before calling the base
 * class.
 */
package dev.sunshine.song.driver.ui.page;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;

import dev.sunshine.common.model.Address;
import dev.sunshine.song.driver.R;

/**
 * 在地图上标出一个地址。
 */
public class ActivityShowLocation extends AActivityBase {

    private static final String EXTRA_ADDRESS = "extra_address";

    private MapView mMapView;

    /**
     * Callers should start the screen through this method, because only this path supplies the
     * extra that onCreate reads.
     */
    public static void launch(Context context, Address address) {
        Intent intent = new Intent(context, ActivityShowLocation.class);
        intent.putExtra(EXTRA_ADDRESS, address);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_location);
        mMapView = (MapView) findViewById(R.id.show_location_map);
        Address address = getIntent().getParcelableExtra(EXTRA_ADDRESS);
        // Without an address, as when the screen is started without launch, the map opens at its
        // default view with no pin and no address text.
        if (address != null) {
            ((TextView) findViewById(R.id.show_location_address)).setText(address.getAddress());
            LatLng ll = new LatLng(address.getLatitude(), address.getLongitude());
            BaiduMap baiduMap = mMapView.getMap();
            baiduMap.addOverlay(new MarkerOptions().position(ll)
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.map_pin)));
            // Zoom level 16 is passed together with the point, so the camera moves and zooms in
            // one animation.
            baiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLngZoom(ll, 16));
        }
    }

    @Override
    protected void onPause() {
        // mMapView is assigned in onCreate, which runs before these callbacks, so it is set
        // whenever they are reached.
        mMapView.onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        mMapView.onResume();
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        mMapView.onDestroy();
        super.onDestroy();
    }
}
