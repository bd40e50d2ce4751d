package com.nd.schoollife.common.image;

import android.view.View;

import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The school-life images' shared loading progress listener: keeps how far each image's download
 * has got (percent, by address).
 */
public final class ImageLoadProgress implements ImageLoadingProgressListener {

    private static final ImageLoadProgress LISTENER = new ImageLoadProgress();

    private final Map<String, Integer> percents = new ConcurrentHashMap<>();

    private ImageLoadProgress() {
    }

    public static ImageLoadingProgressListener getListener() {
        return LISTENER;
    }

    @Override
    public void onProgressUpdate(String imageUri, View view, int current, int total) {
        if (imageUri != null && total > 0) {
            percents.put(imageUri, (int) (current * 100L / total));
        }
    }
}
