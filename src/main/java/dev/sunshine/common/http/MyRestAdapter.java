package dev.sunshine.common.http;

import dev.sunshine.common.ApplicationBase;

import retrofit.RestAdapter;

public class MyRestAdapter {
    public static String HOST = System.getProperty("driver.host") != null ? System.getProperty("driver.host") : ApplicationBase.isTestDebug ? "http://203.0.113.10:5000/api/" : "http://api-host.example/api/";
    private static RestAdapter REST_ADAPTER = new RestAdapter.Builder()
            .setEndpoint(HOST).build();

    private MyRestAdapter() {
    }

    ;

    public static RestAdapter getRestAdapter() {
        REST_ADAPTER = new RestAdapter.Builder()
                .setEndpoint(HOST).build();
        REST_ADAPTER.setLogLevel(RestAdapter.LogLevel.FULL);
        return REST_ADAPTER;
    }
}
