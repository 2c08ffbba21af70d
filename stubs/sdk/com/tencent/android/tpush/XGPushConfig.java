// Stand-in for the Xinge SDK's XGPushConfig (not served by any registry): there is no SDK log to switch.
package com.tencent.android.tpush;

import android.content.Context;

public class XGPushConfig {
    public static void enableDebug(Context context, boolean debug) {
    }
}
