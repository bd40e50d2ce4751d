package com.nd.sdp.android.common.ui.gallery.pagerloader;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.nd.sdp.android.common.ui.gallery.page.image.GalleryImage;
import com.nd.sdp.android.common.ui.gallery.page.image.GalleryImageViewBinder;
import com.nd.sdp.android.common.ui.gallery.page.image.OriginalImage;
import com.nd.sdp.android.common.ui.gallery.page.image.OriginalImageViewBinder;
import com.nd.sdp.android.common.ui.gallery.page.video.GalleryVideo;
import com.nd.sdp.android.common.ui.gallery.page.video.GalleryVideoViewBinder;
import com.nd.sdp.android.common.ui.gallery.pagerloader.adapter.RecyclePagerAdapter;
import com.nd.sdp.android.common.ui.gallery.pagerloader.binder.GalleryViewBinder;
import com.nd.sdp.android.common.ui.gallery.pagerloader.listener.GestureListenerOptions;
import com.nd.sdp.android.common.ui.gallery.pagerloader.model.GalleryData;
import com.nd.sdp.android.common.ui.gallery.pagerloader.plugin.LoaderPlugin;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Loads gallery data into a pager: the binder of each data class (pictures, original pictures
 * and videos have one by default), the gestures on the pages and the plugins that add them.
 */
public class Loader {

    private final Context mContext;
    private final Map<Class<?>, GalleryViewBinder> mBinders = new LinkedHashMap<>();
    private final Map<Class<?>, GalleryViewBinder> mDefaultBinders = new LinkedHashMap<>();
    private final List<GestureListenerOptions<?>> mGestures = new ArrayList<>();
    private List<? extends GalleryData> mData;
    private int mPosition;

    private Loader(Context context) {
        mContext = context;
    }

    public static Loader with(Context context) {
        return new Loader(context);
    }

    public Context getContext() {
        return mContext;
    }

    public <T extends GalleryData> Loader register(Class<T> dataClass, GalleryViewBinder<? super T, ?> binder) {
        mBinders.put(dataClass, binder);
        return this;
    }

    public Loader gesture(GestureListenerOptions<?> options) {
        if (options != null) {
            mGestures.add(options);
        }
        return this;
    }

    public Loader plugin(LoaderPlugin plugin) {
        return plugin == null ? this : plugin.apply(this);
    }

    public Loader data(List<? extends GalleryData> data) {
        mData = data;
        return this;
    }

    public Loader position(int position) {
        mPosition = position;
        return this;
    }

    /** Shows the data in the pager, at the position. */
    public RecyclePagerAdapter into(ViewPager viewPager) {
        RecyclePagerAdapter adapter = new RecyclePagerAdapter(this, mData);
        viewPager.setAdapter(adapter);
        if (mPosition > 0 && mPosition < adapter.getCount()) {
            viewPager.setCurrentItem(mPosition, false);
        }
        return adapter;
    }

    /** The binder registered for the data's class or its nearest registered superclass. */
    public GalleryViewBinder getBinder(GalleryData data) {
        for (Class<?> c = data.getClass(); c != null; c = c.getSuperclass()) {
            GalleryViewBinder binder = mBinders.get(c);
            if (binder != null) {
                return binder;
            }
        }
        if (data instanceof OriginalImage) {
            return registerDefault(OriginalImage.class, new OriginalImageViewBinder<OriginalImage>());
        }
        if (data instanceof GalleryImage) {
            return registerDefault(GalleryImage.class, new GalleryImageViewBinder<GalleryImage>());
        }
        if (data instanceof GalleryVideo) {
            return registerDefault(GalleryVideo.class, new GalleryVideoViewBinder<GalleryVideo>());
        }
        return null;
    }

    private GalleryViewBinder registerDefault(Class<?> dataClass, GalleryViewBinder binder) {
        GalleryViewBinder cached = mDefaultBinders.get(dataClass);
        if (cached == null) {
            cached = binder;
            mDefaultBinders.put(dataClass, binder);
        }
        return cached;
    }

    /** Hands a single tap to the first gesture registered for the data that takes it. */
    public boolean dispatchSingleTap(View view, Object data, int position) {
        for (GestureListenerOptions<?> options : mGestures) {
            if (options.dispatchSingleTap(view, data, position)) {
                return true;
            }
        }
        return false;
    }

    /** Hands a long press to the first gesture registered for the data that takes it. */
    public boolean dispatchLongPress(View view, Object data, int position) {
        for (GestureListenerOptions<?> options : mGestures) {
            if (options.dispatchLongPress(view, data, position)) {
                return true;
            }
        }
        return false;
    }
}
