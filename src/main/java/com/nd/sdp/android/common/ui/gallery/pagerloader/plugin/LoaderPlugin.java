package com.nd.sdp.android.common.ui.gallery.pagerloader.plugin;

import com.nd.sdp.android.common.ui.gallery.pagerloader.Loader;

/** Adds its gestures or binders to a loader. */
public interface LoaderPlugin {

    Loader apply(Loader loader);
}
