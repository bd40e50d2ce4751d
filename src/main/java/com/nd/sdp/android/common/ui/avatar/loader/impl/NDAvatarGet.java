/*
 * Fetches an avatar bitmap synchronously on the calling thread. If invalidateCache() was called,
 * it first blocks while every size variant is invalidated, then asks the shared image loader for
 * the bitmap.
 */
package com.nd.sdp.android.common.ui.avatar.loader.impl;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;

import com.nd.sdp.android.common.ui.avatar.imageloader.AvatarImageLoaderInstance;
import com.nd.sdp.android.common.ui.avatar.loader.NDAvatarLoader;
import com.nd.sdp.imapp.fix.ImAppFix;

public class NDAvatarGet extends NDAvatarLoader<NDAvatarGet> {

    public NDAvatarGet(Context context) {
        super(context);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * 阻塞获取头像Bitmap
     */
    public Bitmap get() {
        if (mInvalidateCache) {
            Boolean result = forceInvalidateCache(mContext, mUid, mUrlFactory).toBlocking().first();
            Log.d("NDAvatarGet", "validate result:" + result);
        }

        // Unlike the display loader, the forced size goes straight to the factory, so 0 is passed
        // when forceSize() was never called.
        return AvatarImageLoaderInstance.getInstance().getAvatarImageLoader()
                .getAvatarBitmap(mContext, mUrlFactory.getUrl(mUid, mForceSize), mTransformation);
    }
}
