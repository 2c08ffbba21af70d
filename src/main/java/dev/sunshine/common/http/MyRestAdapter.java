/*
 * Picks the API base address once at class load. It uses the driver.host system property when set,
 * otherwise one of two fixed addresses chosen by isTestDebug.
 */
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
        // Builds a new adapter on every call and overwrites the static field, so each caller gets
        // its own instance.
        REST_ADAPTER = new RestAdapter.Builder()
                .setEndpoint(HOST).build();
        // Whole requests and answers (phones, passwords, positions) are logged only in an isTestDebug build.
        REST_ADAPTER.setLogLevel(ApplicationBase.isTestDebug ? RestAdapter.LogLevel.FULL : RestAdapter.LogLevel.NONE);
        return REST_ADAPTER;
    }
}
