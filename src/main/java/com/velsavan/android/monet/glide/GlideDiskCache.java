package com.velsavan.android.monet.glide;

import com.velsavan.android.monet.core.DiskCache;
import com.velsavan.android.monet.core.LoadContext;
import com.velsavan.android.monet.core.LoadWorker;
import com.velsavan.android.monet.glide.util.SignUtil;

/**
 * Glide's disk cache by address: dropping an address changes its signature.
 */
class GlideDiskCache implements DiskCache {

    private final LoadWorker mWorker;

    GlideDiskCache(LoadWorker worker) {
        mWorker = worker;
    }

    @Override
    public void remove(LoadContext context, String url) {
        SignUtil.invalidate(url);
    }
}
