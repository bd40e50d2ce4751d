/*
 * Base class for content providers that load video content asynchronously; each subclass must also
 * supply an onDestroy hook.
 */
package com.nd.sdp.ele.android.video;

import com.nd.sdp.imapp.fix.ImAppFix;

/**
 * 异步加载视频内容
 */
public abstract class AsyncContentProvider extends ContentProvider {

    public AsyncContentProvider() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    protected abstract void onDestroy();

}
