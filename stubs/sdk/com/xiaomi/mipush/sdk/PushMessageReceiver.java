// Stand-in for the MiPush SDK's PushMessageReceiver (not served by any registry): turns the SDK's broadcasts into the
// callbacks. RECEIVE_MESSAGE carries a command result (EXTRA_COMMAND set) or a message: pass-through, or a clicked
// notification when EXTRA_NOTIFIED is true; MESSAGE_ARRIVED is a shown notification; ERROR is a failed command.
package com.xiaomi.mipush.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class PushMessageReceiver extends BroadcastReceiver {
    public static final String ACTION_RECEIVE_MESSAGE = "com.xiaomi.mipush.RECEIVE_MESSAGE";
    public static final String ACTION_MESSAGE_ARRIVED = "com.xiaomi.mipush.MESSAGE_ARRIVED";
    public static final String ACTION_ERROR = "com.xiaomi.mipush.ERROR";
    /** Message extras (Strings), and EXTRA_NOTIFIED (boolean). */
    public static final String EXTRA_CONTENT = "content";
    public static final String EXTRA_DESCRIPTION = "description";
    public static final String EXTRA_TOPIC = "topic";
    public static final String EXTRA_ALIAS = "alias";
    public static final String EXTRA_NOTIFIED = "notified";
    /** Command extras: command (String), arguments (ArrayList of String), result code (long, 0 = success), reason. */
    public static final String EXTRA_COMMAND = "command";
    public static final String EXTRA_COMMAND_ARGUMENTS = "command_arguments";
    public static final String EXTRA_RESULT_CODE = "result_code";
    public static final String EXTRA_REASON = "reason";

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (intent.hasExtra(EXTRA_COMMAND)) {
            MiPushCommandMessage message = new MiPushCommandMessage(intent.getStringExtra(EXTRA_COMMAND),
                    intent.getStringArrayListExtra(EXTRA_COMMAND_ARGUMENTS),
                    intent.getLongExtra(EXTRA_RESULT_CODE, ACTION_ERROR.equals(action) ? -1 : 0),
                    intent.getStringExtra(EXTRA_REASON));
            if ("register".equals(message.getCommand())) {
                onReceiveRegisterResult(context, message);
            }
            onCommandResult(context, message);
        } else if (ACTION_MESSAGE_ARRIVED.equals(action)) {
            onNotificationMessageArrived(context, new MiPushMessage(intent));
        } else if (ACTION_RECEIVE_MESSAGE.equals(action)) {
            if (intent.getBooleanExtra(EXTRA_NOTIFIED, false)) {
                onNotificationMessageClicked(context, new MiPushMessage(intent));
            } else {
                onReceivePassThroughMessage(context, new MiPushMessage(intent));
            }
        }
    }

    public abstract void onReceivePassThroughMessage(Context context, MiPushMessage message);

    public abstract void onNotificationMessageClicked(Context context, MiPushMessage message);

    public abstract void onNotificationMessageArrived(Context context, MiPushMessage message);

    public abstract void onCommandResult(Context context, MiPushCommandMessage message);

    public abstract void onReceiveRegisterResult(Context context, MiPushCommandMessage message);
}
