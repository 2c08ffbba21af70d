// Stand-in for the Huawei push SDK's PushManager (not served by any registry): the token request and the tags
// succeed and are reported to the app's PushReceiver by broadcasts, as the SDK does.
package com.huawei.android.pushagent;

import android.content.Context;
import android.content.Intent;

import java.util.Map;
import java.util.UUID;

public class PushManager {
    private static String token;

    /** The first request makes the token; later ones report the same. */
    public static void requestToken(Context context) {
        if (token == null) {
            token = UUID.randomUUID().toString().replace("-", "");
        }
        context.sendBroadcast(new Intent(PushReceiver.ACTION_REGISTRATION)
                .setPackage(context.getPackageName())
                .putExtra(PushReceiver.EXTRA_TOKEN, token));
    }

    /** Accepts the tags and reports success as a PLUGINRSP event (report type 1: tags). */
    public static void setTags(Context context, Map<String, String> tags) {
        context.sendBroadcast(new Intent(PushReceiver.ACTION_RECEIVE)
                .setPackage(context.getPackageName())
                .putExtra(PushReceiver.EXTRA_EVENT, PushReceiver.Event.PLUGINRSP.name())
                .putExtra("reportType", 1)
                .putExtra("isReportSuccess", true));
    }
}
