// Stand-in for the MiPush SDK's MiPushMessage (not served by any registry): a pushed message, read from the
// broadcast's extras by PushMessageReceiver.
package com.xiaomi.mipush.sdk;

import android.content.Intent;

public class MiPushMessage {
    private final String content;
    private final String description;
    private final String topic;
    private final String alias;

    MiPushMessage(Intent intent) {
        content = intent.getStringExtra(PushMessageReceiver.EXTRA_CONTENT);
        description = intent.getStringExtra(PushMessageReceiver.EXTRA_DESCRIPTION);
        topic = intent.getStringExtra(PushMessageReceiver.EXTRA_TOPIC);
        alias = intent.getStringExtra(PushMessageReceiver.EXTRA_ALIAS);
    }

    public String getContent() {
        return content;
    }

    public String getDescription() {
        return description;
    }

    public String getTopic() {
        return topic;
    }

    public String getAlias() {
        return alias;
    }
}
