package com.nd.contentService;

import android.widget.ImageView;

import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.content.CsManager;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * The content service's user avatars: the address a user's avatar is loaded from (as the user
 * center gives it) and showing it.
 */
public final class ContentServiceAvatarManager {

    private ContentServiceAvatarManager() {
    }

    /** The address of the user's avatar at the middle size. */
    public static String getDisplayUri(long uid) {
        return UCManager.getInstance().getAvatarWithUid(uid, null, CsManager.CS_FILE_SIZE.SIZE_160.getSize());
    }

    /** Shows the user's avatar. */
    public static void displayAvatar(long uid, ImageView view) {
        ImageLoader.getInstance().displayImage(getDisplayUri(uid), view);
    }
}
