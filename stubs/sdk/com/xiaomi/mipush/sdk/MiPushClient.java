// Stand-in for the MiPush SDK's MiPushClient (not served by any registry): every command succeeds and its result is
// broadcast as "com.xiaomi.mipush.RECEIVE_MESSAGE" to the app's PushMessageReceiver, as the SDK does.
package com.xiaomi.mipush.sdk;

import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.UUID;

public abstract class MiPushClient {
    private static String regId;

    /** The first registration makes the regId; later ones report the same. */
    public static void registerPush(Context context, String appId, String appKey) {
        if (regId == null) {
            regId = UUID.randomUUID().toString().replace("-", "");
        }
        sendCommand(context, "register", regId);
    }

    public static void setAlias(Context context, String alias, String category) {
        sendCommand(context, "set-alias", alias);
    }

    public static void unsetAlias(Context context, String alias, String category) {
        sendCommand(context, "unset-alias", alias);
    }

    private static void sendCommand(Context context, String command, String argument) {
        Logger.log(command + " " + argument);
        ArrayList<String> arguments = new ArrayList<>();
        arguments.add(argument);
        context.sendBroadcast(new Intent(PushMessageReceiver.ACTION_RECEIVE_MESSAGE)
                .setPackage(context.getPackageName())
                .putExtra(PushMessageReceiver.EXTRA_COMMAND, command)
                .putStringArrayListExtra(PushMessageReceiver.EXTRA_COMMAND_ARGUMENTS, arguments)
                .putExtra(PushMessageReceiver.EXTRA_RESULT_CODE, 0L));
    }
}
