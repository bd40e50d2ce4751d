/*
 * Avatar manager for user ids. Display URIs come from ContentServiceAvatarManager, and clicks are
 * reported through IMComponent.notifyClickPortrait.
 */
package com.nd.module_im.viewInterface.common;

import android.content.Context;
import android.os.Bundle;

import com.nd.contentService.ContentServiceAvatarManager;
import com.nd.module_im.appFactoryComponent.IMComponent;
import com.nd.sdp.android.common.ui.avatar.urlfactory.UrlFactory;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.content.CsManager;

public class UserAvatarManager extends AbstractAvatarManager {
    public UserAvatarManager(int defaultAvatarRes) {
        super(defaultAvatarRes);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public void clickAvatar(Context pContext, String pUri, Bundle pBundle) {
        IMComponent.notifyClickPortrait(pContext, pUri);
    }

    @Override
    public String getDisplayUri(String pUri) {
        return getDisplayUri(pUri, null);
    }

    @Override
    public String getDisplayUri(String pUri, CsManager.CS_FILE_SIZE pSize) {
        CsManager.CS_FILE_SIZE size = pSize;
        // A null size falls back to SIZE_80, the same as the base default.
        if (size == null) {
            size = CsManager.CS_FILE_SIZE.SIZE_80;
        }
        // pUri must be a decimal number; a null or non-numeric URI makes Long.parseLong throw
        // NumberFormatException.
        return ContentServiceAvatarManager.getDisplayUri(Long.parseLong(pUri), size);
    }

    @Override
    protected UrlFactory getUrlFactory() {
        // With no factory, the base class displays without calling urlFactory, and removeCache
        // invalidates the plain user-avatar entry.
        return null;
    }
}
