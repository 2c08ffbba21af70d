// Stand-in for ShareSDK's ShareSDK (not served by any registry): shares go through Android's ACTION_SEND, which
// needs no set-up.
package cn.sharesdk.framework;

import android.content.Context;

public class ShareSDK {
    public static void initSDK(Context context) {
    }
}
