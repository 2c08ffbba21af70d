// Stand-in for ShareSDK's ShareContentCustomizeCallback (not served by any registry): lets the app change the
// parameters for the chosen platform just before the share.
package cn.sharesdk.onekeyshare;

import cn.sharesdk.framework.Platform;

public interface ShareContentCustomizeCallback {
    void onShare(Platform platform, Platform.ShareParams paramsToShare);
}
