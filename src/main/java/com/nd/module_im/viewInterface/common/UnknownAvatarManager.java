/*
 * Fallback avatar manager that still draws a placeholder-backed avatar but logs the call stack on
 * each use, tagged with the URI and the object it was created for. It fixes the placeholder to the
 * default circle drawable and answers every display URI request with that placeholder's drawable
 * URI. Its UrlFactory routes back to getDisplayUri, so loads resolve to the placeholder.
 */
package com.nd.module_im.viewInterface.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.ImageView;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.android.common.ui.avatar.urlfactory.UrlFactory;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.content.CsManager;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import nd.sdp.android.im.core.utils.LogUtils;

public class UnknownAvatarManager extends AbstractAvatarManager{

    /**
     * Used only in the log lines, to show which object this manager was created for.
     */
    private Object mObject;
    public UnknownAvatarManager(Object pObject) {
        super(R.drawable.common_ui_avatar_ic_circle_default);
        mObject = pObject;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public void displayAvatar(String pUri, ImageView pImageView, boolean pIsCircle) {
        // The avatar is drawn first and the stack is logged afterwards, so logging still happens
        // because the base call swallows its own errors.
        super.displayAvatar(pUri, pImageView, pIsCircle);
        LogUtils.printInvokeStack("UnknownAvatarManager displayAvatar:" + pUri + ",error object:"+ mObject, 20);
    }

    @Override
    public void displayAvatar(String pUri, ImageView pImageView, boolean pIsCircle, DisplayImageOptions pOptions) {
        super.displayAvatar(pUri, pImageView, pIsCircle, pOptions);
        LogUtils.printInvokeStack("UnknownAvatarManager displayAvatar:" + pUri + ",error object:"+ mObject, 20);
    }

    @Override
    public void displayAvatar(String pUri, ImageView pImageView, boolean pIsCircle, CsManager.CS_FILE_SIZE pSize, DisplayImageOptions pOptions) {
        super.displayAvatar(pUri, pImageView, pIsCircle, pSize, pOptions);
        LogUtils.printInvokeStack("UnknownAvatarManager displayAvatar:" + pUri + ",error object:"+ mObject, 20);
    }

    @Override
    public void clickAvatar(Context pContext, String pUri, Bundle pBundle) {
        // Clicks only log; no screen opens.
        LogUtils.printInvokeStack("UnknownAvatarManager clickAvatar:" + pUri + ",error object:"+ mObject, 20);
    }

    @Override
    public Bitmap getAvatarBitmap(Context pContext, String pUri) {
        LogUtils.printInvokeStack("UnknownAvatarManager getAvatarBitmap:" + pUri + ",error object:"+ mObject, 20);
        // Logs before loading, unlike displayAvatar, and still returns the base result, which may
        // be null.
        return super.getAvatarBitmap(pContext, pUri);
    }

    @Override
    public void removeCache(String pUri) {
        // Only logs; the base removeCache is not called, so no cache entry is invalidated.
        LogUtils.printInvokeStack("UnknownAvatarManager removeCache:" + pUri + ",error object:"+ mObject, 20);
    }

    @Override
    public String getDisplayUri(String pUri) {
        LogUtils.printInvokeStack("UnknownAvatarManager getDisplayUri:" + pUri + ",error object:"+ mObject, 20);
        // Ignores the URI and returns the placeholder drawable URI; the sized overload below
        // ignores the size as well.
        return getDefaultDisplayUri();
    }

    @Override
    public String getDisplayUri(String pUri, CsManager.CS_FILE_SIZE pSize) {
        LogUtils.printInvokeStack("UnknownAvatarManager getDisplayUri:" + pUri + ",error object:"+ mObject, 20);
        return getDefaultDisplayUri();
    }

    @Override
    protected UrlFactory getUrlFactory() {
        return new UrlFactory() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public String getUrl(final String uid, final int size) {
                // getCSFileSize still runs, but its result does not change the returned URI, so
                // every id resolves to the placeholder.
                return UnknownAvatarManager.this.getDisplayUri(uid, getCSFileSize(size));
            }

            @Override
            public String getId() {
                return "com.nd.android.sdp.im.module_im.avatar.unknown";
            }
        };
    }

}
