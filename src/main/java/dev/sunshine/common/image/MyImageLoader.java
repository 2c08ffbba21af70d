/*
 * Configures the shared Universal Image Loader once through init, then displays URLs into
 * ImageViews with either plain or circle-cropped options. display reads the static gInst, so init
 * must run first or a NullPointerException follows.
 */
package dev.sunshine.common.image;

import android.content.Context;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.display.CircleBitmapDisplayer;

/**
 * 图片加载，封装Universal Image Loader
 */
public class MyImageLoader {
    public static MyImageLoader gInst;

    public ImageLoader mImageLoader;
    private DisplayImageOptions mOptions;
    private DisplayImageOptions mCircleOptions;

    private MyImageLoader(Context context) {
        mOptions = new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .build();
        // Circle options clone the cached options and change only the displayer, so both shapes
        // share memory and disk caching.
        mCircleOptions = new DisplayImageOptions.Builder()
                .cloneFrom(mOptions)
                .displayer(new CircleBitmapDisplayer())
                .build();
        mImageLoader = ImageLoader.getInstance();
        // The plain options become the library's default for calls made without options.
        mImageLoader.init(new ImageLoaderConfiguration.Builder(context)
                .defaultDisplayImageOptions(mOptions)
                .build());
    }

    public static void init(Context context) {
        // Keeping the application context means no Activity is held by the loader.
        gInst = new MyImageLoader(context.getApplicationContext());
    }

    public static void display(String url, ImageView imageView) {
        display(url, imageView, ImageShape.ORIGINAL);
    }

    public static void display(String url, ImageView imageView, ImageShape shape) {
        // Any shape other than CIRCLE, including null, gets the plain options.
        gInst.mImageLoader.displayImage(url, imageView,
                shape == ImageShape.CIRCLE ? gInst.mCircleOptions : gInst.mOptions);
    }
}
