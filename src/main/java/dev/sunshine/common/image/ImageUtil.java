/*
 * Crops the centered square of a bitmap and masks it to a circle on a new ARGB bitmap.
 */
package dev.sunshine.common.image;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;

/**
 * 图片处理工具
 */
public class ImageUtil {

    /**
     * 取图片中间的正方形，裁成圆形
     */
    public static Bitmap getCroppedRoundBitmap(Bitmap bmp) {
        int size = Math.min(bmp.getWidth(), bmp.getHeight());
        // For a 300x200 bitmap, size is 200, left is 50 and top is 0, so the middle 200x200 is
        // taken.
        int left = (bmp.getWidth() - size) / 2;
        int top = (bmp.getHeight() - size) / 2;
        Bitmap output = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        canvas.drawCircle(size / 2f, size / 2f, size / 2f, paint);
        // SRC_IN keeps source pixels only where the circle drawn first is opaque, so the corners
        // stay transparent.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bmp, new Rect(left, top, left + size, top + size), new Rect(0, 0, size, size), paint);
        return output;
    }
}
