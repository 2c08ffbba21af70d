// Replacement for SoundCloud's android-crop Crop (not served by any registry): start() crops at once, with no screen:
// the centre square (asSquare) of the source image, scaled down to the max size, written to the output Uri (PNG for
// a .png output, else JPEG). It then posts to the main looper the activity's onActivityResult(REQUEST_CROP, RESULT_OK,
// intent holding the output), called by reflection because it is protected; a failed crop gives RESULT_CANCELED.
package com.soundcloud.android.crop;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;

public class Crop {
    public static final int REQUEST_CROP = 6709;

    private final Uri source;
    private final Uri output;
    private boolean square;
    private int maxWidth;
    private int maxHeight;

    private Crop(Uri source, Uri output) {
        this.source = source;
        this.output = output;
    }

    public static Crop of(Uri source, Uri output) {
        return new Crop(source, output);
    }

    public Crop asSquare() {
        square = true;
        return this;
    }

    public Crop withMaxSize(int width, int height) {
        maxWidth = width;
        maxHeight = height;
        return this;
    }

    public static Uri getOutput(Intent result) {
        return result.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
    }

    /**
     * Unlike android-crop, which starts its crop activity with startActivityForResult and crops
     * only after the user chooses a region, this stub decodes, crops and writes the image on the
     * calling thread before start returns; only the result call is deferred.
     */
    public void start(final Activity activity) {
        Intent data = null;
        try {
            crop(activity.getContentResolver());
            data = new Intent().putExtra(MediaStore.EXTRA_OUTPUT, output);
        } catch (IOException e) {
            e.printStackTrace();
        }
        final Intent result = data;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                try {
                    Method onResult = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class,
                            Intent.class);
                    onResult.setAccessible(true);
                    onResult.invoke(activity, REQUEST_CROP,
                            result != null ? Activity.RESULT_OK : Activity.RESULT_CANCELED, result);
                } catch (ReflectiveOperationException e) {
                    throw new RuntimeException(e);
                }
            }
        });
    }

    private void crop(ContentResolver resolver) throws IOException {
        Bitmap bitmap;
        try (InputStream in = "file".equals(source.getScheme())
                ? new FileInputStream(source.getPath()) : resolver.openInputStream(source)) {
            bitmap = BitmapFactory.decodeStream(in);
        }
        if (bitmap == null) {
            throw new IOException("not an image: " + source);
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // Where android-crop lets the user move a 1:1 frame, this frame is fixed at the centre: a
        // 400x300 image keeps columns 50 to 349 and every row, giving 300x300.
        if (square) {
            int side = Math.min(width, height);
            bitmap = Bitmap.createBitmap(bitmap, (width - side) / 2, (height - side) / 2, side, side);
            width = height = side;
        }
        if (maxWidth > 0 && maxHeight > 0 && (width > maxWidth || height > maxHeight)) {
            float scale = Math.min((float) maxWidth / width, (float) maxHeight / height);
            bitmap = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(width * scale)),
                    Math.max(1, Math.round(height * scale)), true);
        }
        boolean png = output.getPath() != null && output.getPath().toLowerCase().endsWith(".png");
        try (OutputStream out = "file".equals(output.getScheme())
                ? new FileOutputStream(output.getPath()) : resolver.openOutputStream(output)) {
            bitmap.compress(png ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG, 90, out);
        }
    }
}
