// Stand-in for the Xinge SDK's XGPushTextMessage (not served by any registry): a pass-through message, read from the
// PUSH_MESSAGE broadcast by XGPushBaseReceiver.
package com.tencent.android.tpush;

import android.content.Intent;

public class XGPushTextMessage {
    private final String customContent;

    XGPushTextMessage(Intent intent) {
        customContent = intent.getStringExtra(XGPushBaseReceiver.EXTRA_CUSTOM_CONTENT);
    }

    public String getCustomContent() {
        return customContent;
    }
}
