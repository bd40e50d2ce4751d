package com.nd.sdp.star.starmodule.util;

import android.content.Context;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/** Starts the shared image loader once (the star modules' pictures: currency and channel icons). */
public class ImageLoaderUtils {

    public static synchronized void initImageLoader(Context context) {
        if (!ImageLoader.getInstance().isInited()) {
            ImageLoader.getInstance().init(new ImageLoaderConfiguration.Builder(context.getApplicationContext())
                    .threadPriority(Thread.NORM_PRIORITY - 2)
                    .build());
        }
    }
}
