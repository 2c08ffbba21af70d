// Stand-in for the Huawei push SDK's api.PushManager (not served by any registry): the same token request as
// com.huawei.android.pushagent.PushManager.
package com.huawei.android.pushagent.api;

import android.content.Context;

public class PushManager {
    public static void requestToken(Context context) {
        com.huawei.android.pushagent.PushManager.requestToken(context);
    }
}
