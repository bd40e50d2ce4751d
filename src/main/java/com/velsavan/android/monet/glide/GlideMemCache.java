package com.velsavan.android.monet.glide;

import com.velsavan.android.monet.core.LoadContext;
import com.velsavan.android.monet.core.LoadWorker;
import com.velsavan.android.monet.core.MemCache;
import com.velsavan.android.monet.glide.util.SignUtil;

/**
 * Glide's memory cache by address: dropping an address changes its signature.
 */
class GlideMemCache implements MemCache {

    private final LoadWorker mWorker;

    GlideMemCache(LoadWorker worker) {
        mWorker = worker;
    }

    @Override
    public void remove(LoadContext context, String url) {
        SignUtil.invalidate(url);
    }
}
