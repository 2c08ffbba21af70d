/*
 * Reads this app's versionCode from the package manager and returns it as text.
 */
package dev.sunshine.common.util;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * 应用信息工具
 */
public class AppUtil {

    /**
     * @return 当前应用的versionCode，取不到时返回""
     */
    public static String getVersonCode(Context context) {
        try {
            return String.valueOf(context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0).versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            // Callers must treat the empty string as "no version" rather than parse it as a
            // number.
            return "";
        }
    }
}
