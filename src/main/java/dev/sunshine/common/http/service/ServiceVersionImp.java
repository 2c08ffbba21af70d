/*
 * Sends app version checks through one ServiceVersion proxy created when the class loads, using
 * the shared adapter from VersionRestAdapter. Each public method puts the version string into a
 * one-entry map under "version" and posts it. checkupdate targets the employee endpoint and
 * checkupdateshop the merchant one. The result arrives later through the callback.
 */
package dev.sunshine.common.http.service;

import dev.sunshine.common.http.VersionRestAdapter;
import dev.sunshine.common.http.response.ResponseT;
import dev.sunshine.common.model.Minversion;

import java.util.HashMap;
import java.util.Map;

import retrofit.Callback;
import retrofit.RestAdapter;

/**
 * 网络访问功能实现类
 *      注意：所有 接口都是异步
 *
 */
public class ServiceVersionImp {
    private static final ServiceVersionImp INST = new ServiceVersionImp();

    private final RestAdapter restAdapter;
    private final ServiceVersion service;

    private ServiceVersionImp() {
        restAdapter = VersionRestAdapter.getRestAdapter();
        service = restAdapter.create(ServiceVersion.class);
    }

    public static void checkupdate(final String version, Callback<ResponseT<Minversion>> callback) {
        Map<String, String> body = new HashMap<String, String>();
        body.put("version", version);
        INST.service.checkupdate(body, callback);
    }

    public static void checkupdateshop(final String version, Callback<ResponseT<Minversion>> callback) {
        Map<String, String> body = new HashMap<String, String>();
        body.put("version", version);
        INST.service.checkupdateshop(body, callback);
    }
}
