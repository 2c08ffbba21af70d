// Stand-in for the Huawei push SDK's api.PushEventReceiver (not served by any registry): the PushReceiver apps extend.
package com.huawei.android.pushagent.api;

import com.huawei.android.pushagent.PushReceiver;

public abstract class PushEventReceiver extends PushReceiver {
}
