// Stand-in for ShareSDK's OnekeyShare (not served by any registry): show() hands the share to Android's share sheet
// (ACTION_SEND through a chooser) as the platform "AndroidShare", then reports onComplete to the listener.
package cn.sharesdk.onekeyshare;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.HashMap;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

public class OnekeyShare {
    private final Platform.ShareParams params = new Platform.ShareParams(new HashMap<String, Object>());
    private PlatformActionListener callback;
    private ShareContentCustomizeCallback customizeCallback;

    public void setTitle(String title) {
        params.setTitle(title);
    }

    public void setTitleUrl(String titleUrl) {
        params.setTitleUrl(titleUrl);
    }

    public void setText(String text) {
        params.setText(text);
    }

    public void setUrl(String url) {
        params.setUrl(url);
    }

    public void setComment(String comment) {
        params.setComment(comment);
    }

    public void setSite(String site) {
        params.toMap().put("site", site);
    }

    public void setSiteUrl(String siteUrl) {
        params.toMap().put("siteUrl", siteUrl);
    }

    public void setCallback(PlatformActionListener callback) {
        this.callback = callback;
    }

    public void setShareContentCustomizeCallback(ShareContentCustomizeCallback callback) {
        customizeCallback = callback;
    }

    public void show(Context context) {
        Platform platform = new Platform() {
            @Override
            public String getName() {
                return "AndroidShare";
            }
        };
        Platform.ShareParams share = new Platform.ShareParams(new HashMap<>(params.toMap()));
        if (customizeCallback != null) {
            customizeCallback.onShare(platform, share);
        }
        String text = share.getText() == null ? "" : share.getText();
        if (share.getUrl() != null && !text.contains(share.getUrl())) {
            text = text + "\n" + share.getUrl();
        }
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_SUBJECT, share.getTitle())
                .putExtra(Intent.EXTRA_TEXT, text);
        Intent chooser = Intent.createChooser(send, share.getTitle());
        if (!(context instanceof Activity)) {
            chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(chooser);
        // onComplete is reported as soon as the chooser starts, whether or not anything is shared,
        // and always with "AndroidShare" as the platform. ShareSDK's own OnekeyShare reports the
        // outcome of the share on the platform that was chosen.
        if (callback != null) {
            callback.onComplete(platform, Platform.ACTION_SHARE, share.toMap());
        }
    }
}
