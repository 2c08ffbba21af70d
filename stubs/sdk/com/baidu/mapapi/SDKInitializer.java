// Stand-in for the Baidu map SDK's SDKInitializer (not served by any registry): sets up, once per application, the
// android.location.Geocoder that GeoCoder asks.
package com.baidu.mapapi;

import android.content.Context;
import android.location.Geocoder;

public class SDKInitializer {
    private static Context sContext;
    private static Geocoder sGeocoder;

    public static void initialize(Context context) {
        Context app = context.getApplicationContext();
        if (app != sContext) {
            sContext = app;
            sGeocoder = new Geocoder(app);
        }
    }

    /** The Geocoder behind every GeoCoder; a run sets its answers through this one. */
    public static Geocoder getGeocoder() {
        return sGeocoder;
    }
}
