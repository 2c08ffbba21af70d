/*
 * Converts dp to pixels with the system density, rounding to nearest by adding 0.5: 10dp at
 * density 1.5 gives 15.
 */
package dev.sunshine.common.util;

import android.content.res.Resources;

/**
 * 尺寸换算工具
 */
public class PixelUtil {

    public static int dp2px(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
