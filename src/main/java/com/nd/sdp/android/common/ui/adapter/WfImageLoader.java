/*
 * A process-wide holder for one pluggable IWfImageLoader that the waterfall code calls to show
 * images and fetch bitmaps. Until init supplies a loader, the display calls do nothing and
 * getBitmap returns null.
 */
package com.nd.sdp.android.common.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.nd.sdp.android.common.ui.listener.IWfImageLoader;
import com.nd.sdp.imapp.fix.ImAppFix;

public class WfImageLoader {
    /**
     * Created lazily in the synchronized getInstance, so concurrent first calls share one
     * instance.
     */
    private static WfImageLoader instance = null;
    private IWfImageLoader loader;

    private WfImageLoader() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public static synchronized WfImageLoader getInstance() {
        if (null == instance) {
            instance = new WfImageLoader();
        }
        return instance;
    }

    public void init(IWfImageLoader loader) {
        // Replaces any loader set earlier; later calls go to the new one.
        this.loader = loader;
    }

    public void diaplay(ImageView imageView, String imageUrl) {
        // Without a loader the request is dropped silently, and the image view keeps whatever it
        // showed.
        if (loader != null) {
            loader.display(imageView, imageUrl);
        }
    }

    public void diaplay(ImageView imageView, String imageUrl, int lowWidth, int lowHeight) {
        if (loader != null) {
            loader.display(imageView, imageUrl, lowWidth, lowHeight);
        }
    }

    public void diaplayImageHeight(ImageView imageView, String imageUrl) {
        if (loader != null) {
            loader.displayImageHeight(imageView, imageUrl);
        }
    }

    public Bitmap getBitmap(Context context, String imageUrl) {
        // Returns null when no loader has been set, so callers must handle a null bitmap.
        return loader == null ? null : loader.getBitmap(context, imageUrl);
    }
}
