// Stand-in for ShareSDK's Platform (not served by any registry): a share target, named by getName(), and the
// parameters of one share.
package cn.sharesdk.framework;

import android.graphics.Bitmap;

import java.util.HashMap;

public abstract class Platform {
    public static final int SHARE_WEBPAGE = 4;
    /** The action reported to PlatformActionListener for a share. */
    public static final int ACTION_SHARE = 9;

    public abstract String getName();

    /** The values of one share, kept in a map that is handed to onComplete as its result. */
    public static class ShareParams {
        private final HashMap<String, Object> params;

        public ShareParams(HashMap<String, Object> params) {
            this.params = params;
        }

        public HashMap<String, Object> toMap() {
            return params;
        }

        public String getTitle() {
            return (String) params.get("title");
        }

        public void setTitle(String title) {
            params.put("title", title);
        }

        public String getText() {
            return (String) params.get("text");
        }

        public void setText(String text) {
            params.put("text", text);
        }

        public String getUrl() {
            return (String) params.get("url");
        }

        public void setUrl(String url) {
            params.put("url", url);
        }

        public void setTitleUrl(String titleUrl) {
            params.put("titleUrl", titleUrl);
        }

        public void setComment(String comment) {
            params.put("comment", comment);
        }

        public void setImageUrl(String imageUrl) {
            params.put("imageUrl", imageUrl);
        }

        public void setImageData(Bitmap imageData) {
            params.put("imageData", imageData);
        }

        public void setShareType(int shareType) {
            params.put("shareType", shareType);
        }
    }
}
