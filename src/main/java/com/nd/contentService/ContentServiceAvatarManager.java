package com.nd.contentService;

import android.widget.ImageView;

import com.nd.app.factory.goodquestion.R;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.content.CsManager;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * The content service's user avatars: the address a user's avatar is loaded from (as the user
 * center gives it) and showing it, with the default avatar while it loads or when it can't be had.
 */
public final class ContentServiceAvatarManager {

    private ContentServiceAvatarManager() {
    }

    /** The address of the user's avatar at the middle size. */
    public static String getDisplayUri(long uid) {
        return UCManager.getInstance().getAvatarWithUid(uid, null, CsManager.CS_FILE_SIZE.SIZE_160.getSize());
    }

    /** The address of the user's avatar at the given size. */
    public static String getDisplayUri(long uid, CsManager.CS_FILE_SIZE size) {
        return UCManager.getInstance().getAvatarWithUid(uid, null, size.getSize());
    }

    /** Shows the user's avatar. */
    public static void displayAvatar(long uid, ImageView view) {
        ImageLoader.getInstance().displayImage(getDisplayUri(uid), view,
                getDisplayOptions(false, R.drawable.common_ui_avatar_ic_circle_default));
    }

    /** Shows the user's avatar at the given size. */
    public static void displayAvatar(long uid, ImageView view, CsManager.CS_FILE_SIZE size) {
        displayAvatar(uid, view, true, size);
    }

    /** Shows the user's avatar at the given size, kept in the memory cache when asked. */
    public static void displayAvatar(long uid, ImageView view, boolean cacheInMemory, CsManager.CS_FILE_SIZE size) {
        ImageLoader.getInstance().displayImage(UCManager.getInstance().getAvatarWithUid(uid, null, size.getSize()), view,
                getDisplayOptions(cacheInMemory, R.drawable.common_ui_avatar_ic_circle_default));
    }

    /**
     * Options that show the given image while loading, for no address and on failure, kept in the
     * memory cache when asked.
     */
    public static DisplayImageOptions getDisplayOptions(boolean cacheInMemory, int defaultImg) {
        return new DisplayImageOptions.Builder().showImageOnLoading(defaultImg).showImageForEmptyUri(defaultImg)
                .showImageOnFail(defaultImg).cacheInMemory(cacheInMemory).cacheOnDisk(true).build();
    }
}
