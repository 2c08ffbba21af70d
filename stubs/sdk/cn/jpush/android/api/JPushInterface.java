// Stand-in for the JPush SDK's JPushInterface (not served by any registry): alias calls succeed; a run delivers a push by
// broadcasting "cn.jpush.android.intent.NOTIFICATION_RECEIVED" / "...NOTIFICATION_OPENED" with EXTRA_ALERT / EXTRA_EXTRA.
package cn.jpush.android.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Set;

public class JPushInterface {
    public static final String EXTRA_ALERT = "cn.jpush.android.ALERT";
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";

    /** No log output to switch here. */
    public static void setDebugMode(boolean debug) {
    }

    /** No push connection to open here: pushes arrive as broadcasts sent by the run. */
    public static void init(Context context) {
    }

    /** Accepts the alias and tags and reports code 0 to the callback on the main looper, after the call returns. */
    public static void setAliasAndTags(Context context, final String alias, final Set<String> tags,
                                       final TagAliasCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.gotResult(0, alias, tags);
            }
        });
    }
}
