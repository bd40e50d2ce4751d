/*
 * Adapter that exposes the older AvatarManger singleton through the IAvatarManager interface.
 * Every method except clearCache first derives a MessageEntity from the URI with
 * MessageEntity.getType, then forwards the call with that type to the matching
 * AvatarManger.instance method. clearCache does nothing.
 */
package com.nd.module_im.viewInterface.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.ImageView;

import com.nd.module_im.common.singleton.AvatarManger;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.content.CsManager;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import nd.sdp.android.im.sdk.im.enumConst.MessageEntity;

@Deprecated
public class LegacyAvatarManager implements IAvatarManager {

    public LegacyAvatarManager() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public void displayAvatar(String pUri, ImageView pImageView, boolean pIsCircle) {
        // The entity type is derived from the URI on every call rather than stored, so one
        // instance serves every URI kind that getType recognises.
        MessageEntity type = MessageEntity.getType(pUri);
        AvatarManger.instance.displayAvatar(type, pUri, pImageView, pIsCircle);
    }

    @Override
    public void displayAvatar(String pUri, ImageView pImageView, boolean pIsCircle, DisplayImageOptions pOptions) {
        MessageEntity type = MessageEntity.getType(pUri);
        AvatarManger.instance.displayAvatar(type, pUri, pImageView, pIsCircle, pOptions);
    }

    @Override
    public void displayAvatar(String pUri, ImageView pImageView, boolean pIsCircle, CsManager.CS_FILE_SIZE pSize, DisplayImageOptions pOptions) {
        MessageEntity type = MessageEntity.getType(pUri);
        // pSize and pOptions pass through unchanged, including null.
        AvatarManger.instance.displayAvatar(type, pUri, pImageView, pIsCircle, pSize, pOptions);
    }

    @Override
    public void clickAvatar(Context pContext, String pUri, Bundle pBundle) {
        MessageEntity type = MessageEntity.getType(pUri);
        AvatarManger.instance.clickAvatar(type, pUri, pContext);
    }

    @Override
    public Bitmap getAvatarBitmap(Context pContext, String pUri) {
        MessageEntity type = MessageEntity.getType(pUri);
        // The argument order differs here: AvatarManger takes the context before the URI.
        return AvatarManger.instance.getAvatarBitmap(type, pContext, pUri);
    }

    @Override
    public void removeCache(String pUri) {
        MessageEntity type = MessageEntity.getType(pUri);
        // Removal also goes through AvatarManger, so this class never calls NDAvatarLoader
        // directly.
        AvatarManger.instance.removeCache(type, pUri);
    }

    @Override
    public void clearCache() {

    }

    @Override
    public String getDisplayUri(String pUri) {
        MessageEntity type = MessageEntity.getType(pUri);
        return AvatarManger.instance.getDisplayUri(type, pUri);
    }

    @Override
    public String getDisplayUri(String pUri, CsManager.CS_FILE_SIZE pSize) {
        MessageEntity type = MessageEntity.getType(pUri);
        // The choice of size, including for a null pSize, is left to AvatarManger.
        return AvatarManger.instance.getDisplayUri(type, pUri, pSize);
    }
}
