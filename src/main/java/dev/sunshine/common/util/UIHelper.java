/*
 * Shows short toasts from a string resource id or a literal message.
 */
package dev.sunshine.common.util;

import android.content.Context;
import android.widget.Toast;

/**
 * 界面提示工具
 */
public class UIHelper {

    public static void shortToast(Context context, int resId) {
        Toast.makeText(context, resId, Toast.LENGTH_SHORT).show();
    }

    public static void shortToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
