package com.nd.android.sdp.common.photoviewpager.iml;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import com.nd.smartcan.appfactory.AppFactory;

/**
 * Makes sure the image loader the pager's pages use is set up (once, with the defaults).
 */
public enum ImageLoaderIniter {

    INSTANCE;

    public synchronized void init() {
        ImageLoader loader = ImageLoader.getInstance();
        if (!loader.isInited() && AppFactory.instance().getApplicationContext() != null) {
            loader.init(ImageLoaderConfiguration.createDefault(AppFactory.instance().getApplicationContext()));
        }
    }
}
