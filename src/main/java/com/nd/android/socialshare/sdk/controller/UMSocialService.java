package com.nd.android.socialshare.sdk.controller;

import android.content.Context;

import com.nd.android.socialshare.sdk.bean.SHARE_MEDIA;
import com.nd.android.socialshare.sdk.bean.SocializeConfig;
import com.nd.android.socialshare.sdk.bean.SocializeEntity;
import com.nd.android.socialshare.sdk.controller.listener.SocializeListeners;
import com.nd.android.socialshare.sdk.media.BaseShareContent;
import com.nd.android.socialshare.sdk.sina.SinaSsoHandler;
import com.nd.android.socialshare.sdk.sso.UMSsoHandler;
import com.sina.weibo.sdk.share.WbShareHandler;

import java.util.EnumMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/**
 * A share session: the platforms' contents, the listeners of shares and sign-ons, and the share
 * to a platform through its handler.
 */
public class UMSocialService {
    private final SocializeEntity mEntity;
    private final Map<SHARE_MEDIA, BaseShareContent> mContents = new EnumMap<>(SHARE_MEDIA.class);
    private final Set<SocializeListeners.SnsPostListener> mPostListeners = new LinkedHashSet<>();
    private final Set<SocializeListeners.UMAuthListener> mAuthListeners = new LinkedHashSet<>();

    UMSocialService(String descriptor) {
        mEntity = new SocializeEntity(descriptor);
    }

    public SocializeConfig getConfig() {
        return SocializeConfig.getSocializeConfig();
    }

    public SocializeEntity getEntity() {
        return mEntity;
    }

    public synchronized void registerListener(SocializeListeners.SnsPostListener listener) {
        if (listener != null) {
            mPostListeners.add(listener);
        }
    }

    public synchronized void registerListener(SocializeListeners.UMAuthListener listener) {
        if (listener != null) {
            mAuthListeners.add(listener);
        }
    }

    /** Sets the content shared to the content's platform. */
    public synchronized void setShareMedia(BaseShareContent content) {
        if (content != null) {
            mContents.put(content.getTargetPlatform(), content);
        }
    }

    public synchronized BaseShareContent getShareContent(SHARE_MEDIA media) {
        return mContents.get(media);
    }

    /**
     * Shares the platform's content through its handler; a platform with no handler added ends
     * the share as failed. The given listener and the registered ones hear the result.
     */
    public void postShare(Context context, SHARE_MEDIA media, SocializeListeners.SnsPostListener listener) {
        UMSsoHandler handler = getConfig().getSsoHandler(media);
        if (handler != null && handler.mCustomPlatform != null) {
            handler.mCustomPlatform.mClickListener.onClick(context, mEntity, listener);
        } else {
            notifyComplete(media, UMSsoHandler.ST_CODE_ERROR, listener);
        }
    }

    /** Tells the listener and the registered post listeners how a share ended. */
    public void notifyComplete(SHARE_MEDIA media, int stCode, SocializeListeners.SnsPostListener listener) {
        if (listener != null) {
            listener.onComplete(media, stCode, mEntity);
        }
        Set<SocializeListeners.SnsPostListener> listeners;
        synchronized (this) {
            listeners = new LinkedHashSet<>(mPostListeners);
        }
        for (SocializeListeners.SnsPostListener l : listeners) {
            if (l != listener) {
                l.onComplete(media, stCode, mEntity);
            }
        }
    }

    /** The weibo share handler of the sina entry; null when sina is not added. */
    public WbShareHandler getSsoHandler() {
        UMSsoHandler handler = getConfig().getSsoHandler(SHARE_MEDIA.SINA);
        return handler instanceof SinaSsoHandler ? ((SinaSsoHandler) handler).getWbShareHandler() : null;
    }

    /** Drops the platforms, contents and listeners of the past shares. */
    public synchronized void clear(Context context) {
        getConfig().clear();
        mContents.clear();
        mPostListeners.clear();
        mAuthListeners.clear();
    }
}
