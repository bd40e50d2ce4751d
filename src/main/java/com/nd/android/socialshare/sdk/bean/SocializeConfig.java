package com.nd.android.socialshare.sdk.bean;

import android.util.SparseArray;

import com.nd.android.socialshare.sdk.sso.UMSsoHandler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * The platforms the share panel lists, in the order they were added (one per keyword), and the
 * sign-on handlers by their request codes.
 */
public class SocializeConfig {
    private static final SocializeConfig sConfig = new SocializeConfig();

    private final List<SnsPlatform> mPlatforms = new ArrayList<>();
    private final SparseArray<UMSsoHandler> mSsoHandlers = new SparseArray<>();
    private final Map<String, UMSsoHandler> mHandlersByPlatform = new HashMap<>();

    public static SocializeConfig getSocializeConfig() {
        return sConfig;
    }

    public synchronized List<SnsPlatform> getPlatforms() {
        return new ArrayList<>(mPlatforms);
    }

    /** Adds the platform, in place of one with the same keyword. */
    public synchronized void addCustomPlatform(SnsPlatform platform) {
        if (platform == null) {
            return;
        }
        for (int i = 0; i < mPlatforms.size(); i++) {
            if (platform.mKeyword != null && platform.mKeyword.equals(mPlatforms.get(i).mKeyword)) {
                mPlatforms.set(i, platform);
                return;
            }
        }
        mPlatforms.add(platform);
    }

    public synchronized void removePlatform(String keyword) {
        Iterator<SnsPlatform> it = mPlatforms.iterator();
        while (it.hasNext()) {
            SnsPlatform platform = it.next();
            if (keyword != null && keyword.equals(platform.mKeyword)) {
                it.remove();
            }
        }
    }

    public synchronized void setSsoHandler(UMSsoHandler handler) {
        mSsoHandlers.put(handler.getRequestCode(), handler);
        if (handler.mCustomPlatform != null) {
            mHandlersByPlatform.put(handler.mCustomPlatform.mKeyword, handler);
        }
    }

    /** The handler of the platform's entry, null when none is added. */
    public synchronized UMSsoHandler getSsoHandler(SHARE_MEDIA media) {
        return mHandlersByPlatform.get(media.toString());
    }

    public synchronized UMSsoHandler getSsoHandler(int requestCode) {
        return mSsoHandlers.get(requestCode);
    }

    public synchronized void clear() {
        mPlatforms.clear();
        mSsoHandlers.clear();
        mHandlersByPlatform.clear();
    }
}
