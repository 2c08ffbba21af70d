// Stand-in for the Huawei push SDK's PushReceiver (not served by any registry): turns the SDK's broadcasts into the
// callbacks. REGISTRATION gives onToken (EXTRA_TOKEN), RECEIVE gives onPushMsg (EXTRA_MSG, bytes), CLICK gives
// onEvent(NOTIFICATION_OPENED); any of them with EXTRA_EVENT (an Event name) gives onEvent with that event.
package com.huawei.android.pushagent;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public abstract class PushReceiver extends BroadcastReceiver {
    public static final String ACTION_REGISTRATION = "com.huawei.android.push.intent.REGISTRATION";
    public static final String ACTION_RECEIVE = "com.huawei.android.push.intent.RECEIVE";
    public static final String ACTION_CLICK = "com.huawei.android.push.intent.CLICK";
    public static final String EXTRA_TOKEN = "device_token";
    public static final String EXTRA_MSG = "msg_data";
    public static final String EXTRA_EVENT = "event";

    public enum Event {
        NOTIFICATION_OPENED, NOTIFICATION_CLICK_BTN, PLUGINRSP
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        Bundle extras = intent.getExtras() != null ? intent.getExtras() : new Bundle();
        String event = intent.getStringExtra(EXTRA_EVENT);
        if (event != null || ACTION_CLICK.equals(action)) {
            onEvent(context, event != null ? Event.valueOf(event) : Event.NOTIFICATION_OPENED, extras);
        } else if (ACTION_REGISTRATION.equals(action)) {
            onToken(context, intent.getStringExtra(EXTRA_TOKEN), extras);
        } else if (ACTION_RECEIVE.equals(action)) {
            onPushMsg(context, intent.getByteArrayExtra(EXTRA_MSG), extras);
        }
    }

    public abstract void onToken(Context context, String token, Bundle extras);

    public abstract boolean onPushMsg(Context context, byte[] msg, Bundle bundle);

    public void onEvent(Context context, Event event, Bundle extras) {
    }
}
