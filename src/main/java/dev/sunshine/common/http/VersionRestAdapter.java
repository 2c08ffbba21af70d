/*
 * Holds one Retrofit adapter built at class load, with the same host rule as MyRestAdapter:
 * driver.host if set, else an address chosen by isTestDebug.
 */
package dev.sunshine.common.http;

import dev.sunshine.common.ApplicationBase;

import retrofit.RestAdapter;

public class VersionRestAdapter {
    public static String HOST = System.getProperty("driver.host") != null ? System.getProperty("driver.host") : ApplicationBase.isTestDebug ? "http://203.0.113.10:5000/api/" : "http://api-host.example/api/";
    private final static  RestAdapter VERSION_REST_ADAPTER = new RestAdapter.Builder()
            .setEndpoint(HOST).build();

    static
    {
        // Whole requests and answers (phones, passwords, positions) are logged only in an isTestDebug build.
        VERSION_REST_ADAPTER.setLogLevel(ApplicationBase.isTestDebug ? RestAdapter.LogLevel.FULL : RestAdapter.LogLevel.NONE);
    }

    private VersionRestAdapter()
    {
    };
    public static RestAdapter getRestAdapter()
    {
        // Returns the same instance on every call, unlike MyRestAdapter, which builds a new one
        // each time.
        return VERSION_REST_ADAPTER;
    }
}
