/*
 * Binds a JPush alias to the device and keeps the last accepted alias in preferences, so a repeat
 * of the same alias is skipped. The server call is retried from its callback until JPush reports
 * success.
 */
package dev.sunshine.song.driver.manager;

import android.content.Context;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import dev.sunshine.common.util.PreferenceUtil;
import dev.sunshine.song.driver.MyApplication;

import java.util.Set;

public class JPushManager {
    private Context mContext = null;

    private static final String JPUSH_ALIAS = "JPUSH_ALIAS";

    public static void clearAlias() {
        setAlias("");
    }

    public static void setAlias(final String alias) {
        // Only a null alias is skipped; the empty one of clearAlias unbinds the device's alias.
        if (alias != null) {
            String lastAlias = PreferenceUtil.getString(JPUSH_ALIAS);
            // Sends when the alias is empty, when no alias was saved yet, or when the saved one
            // differs. Sending the same non-empty alias twice therefore makes one call.
            if (TextUtils.isEmpty(alias) || TextUtils.isEmpty(lastAlias) || !lastAlias.equals(alias)) {
                JPushInterface.setAliasAndTags(MyApplication.gApp, alias, null, new TagAliasCallback() {
                    @Override
                    public void gotResult(int code, String s, Set<String> set) {
                        // A zero code means JPush accepted the alias, and only then is it saved
                        // for the comparison above.
                        if (code == 0) {
                            PreferenceUtil.saveString(JPUSH_ALIAS, alias);
                        } else {
                            // On any other code the callback thread waits 6 seconds and calls
                            // setAlias again, which repeats the comparison before resending.
                            try {
                                Thread.sleep(6000);
                                setAlias(alias);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
            }
        }
    }


}
