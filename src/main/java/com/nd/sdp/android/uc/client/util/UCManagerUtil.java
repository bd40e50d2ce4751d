package com.nd.sdp.android.uc.client.util;

import com.nd.smartcan.accountclient.CurrentUser;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.accountclient.core.User;

/**
 * The signed-in user as the e-learning modules need it: id as a string, nickname, avatar.
 */
public final class UCManagerUtil {

    private static final int AVATAR_SIZE = 80;

    private UCManagerUtil() {
    }

    /**
     * Whether a real user (not a guest) is signed in.
     */
    public static boolean isUserLogin() {
        UCManager manager = UCManager.getInstance();
        return manager.getCurrentUser() != null && !manager.isGuest();
    }

    /**
     * The current user's id, "0" when nobody is signed in.
     */
    public static String getUserId() {
        return String.valueOf(isUserLogin() ? UCManager.getInstance().getCurrentUserId() : 0L);
    }

    /**
     * The current user's nickname, "" when nobody is signed in or it is unknown.
     */
    public static String getNickName() {
        CurrentUser currentUser = UCManager.getInstance().getCurrentUser();
        if (currentUser == null) {
            return "";
        }
        User user = currentUser.getUser();
        return user == null || user.getNickName() == null ? "" : user.getNickName();
    }

    /**
     * The avatar address of the current user, null when nobody is signed in.
     */
    public static String getUserAvatar() {
        if (!isUserLogin()) {
            return null;
        }
        return UCManager.getInstance().getAvatarWithUid(UCManager.getInstance().getCurrentUserId(), null, AVATAR_SIZE);
    }
}
