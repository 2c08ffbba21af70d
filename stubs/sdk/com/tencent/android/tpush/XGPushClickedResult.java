// Stand-in for the Xinge SDK's XGPushClickedResult (not served by any registry): a clicked or cleared notification,
// read from the FEEDBACK broadcast by XGPushBaseReceiver.
package com.tencent.android.tpush;

import android.content.Intent;

public class XGPushClickedResult {
    private final long actionType;
    private final String customContent;

    XGPushClickedResult(Intent intent) {
        actionType = intent.getLongExtra(XGPushBaseReceiver.EXTRA_ACTION_TYPE, 0);
        customContent = intent.getStringExtra(XGPushBaseReceiver.EXTRA_CUSTOM_CONTENT);
    }

    public long getActionType() {
        return actionType;
    }

    public String getCustomContent() {
        return customContent;
    }
}
