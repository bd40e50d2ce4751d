package com.nd.module_im.viewInterface.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.ImageView;

import com.nd.smartcan.content.CsManager;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

/**
 * Shows, opens and caches the avatars of one kind of entity (user, group, agent ...);
 * AvatarManger keeps one a kind and hands each uri to the right one.
 */
public interface IAvatarManager {
    void displayAvatar(String pUri, ImageView pImageView, boolean pIsCircle);

    void displayAvatar(String pUri, ImageView pImageView, boolean pIsCircle, DisplayImageOptions pOptions);

    void displayAvatar(String pUri, ImageView pImageView, boolean pIsCircle, CsManager.CS_FILE_SIZE pSize,
                       DisplayImageOptions pOptions);

    /** Opens what the avatar stands for (the user's page, the group's details ...). */
    void clickAvatar(Context pContext, String pUri, Bundle pBundle);

    Bitmap getAvatarBitmap(Context pContext, String pUri);

    void removeCache(String pUri);

    void clearCache();

    /** The address the avatar of the uri is loaded from. */
    String getDisplayUri(String pUri);

    String getDisplayUri(String pUri, CsManager.CS_FILE_SIZE pSize);
}
