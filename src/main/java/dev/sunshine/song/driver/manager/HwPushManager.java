/*
 * Static holder for Huawei push state. getToken asks the Huawei agent for a token, and setHwToken
 * stores a token in the shared PushInfo. setTag registers the user's phone as a tag when a user is
 * logged in.
 */
package dev.sunshine.song.driver.manager;

import android.content.Context;

import com.huawei.android.pushagent.PushManager;

import dev.sunshine.common.model.PushInfo;

import java.util.HashMap;

public class HwPushManager {

    public static final String hwpush_token = "HWPUSH_TOKEN";
    private static PushInfo pushInfo = new PushInfo();

    private static final HwPushManager INST = new HwPushManager();

    private HwPushManager() {
    }

    public static HwPushManager getInst() {
        return INST;
    }


    public static PushInfo getPushInfo() {
        return pushInfo;
    }

    public static void setHwToken(String hwToken) {
        pushInfo.setHwToken(hwToken);
    }

    /**
     * Returns at once; the token arrives later through Huawei's own callback path rather than as a
     * return value.
     */
    public static void getToken(Context context) {

        PushManager.requestToken(context);
    }

    /**
     * The tag map holds one entry keyed "emp" whose value is the user's phone, and it is sent only
     * while logged in.
     */
    public static void setTag(Context context) {
        String s = "emp"+LoginManager.getInst().getUser().getPhone();
        if (LoginManager.getInst().isLogin()) {
            HashMap<String, String> tagMap = new HashMap<>();
            tagMap.put("emp", LoginManager.getInst().getUser().getPhone());
            PushManager.setTags(context, tagMap);
        }
    }
}
