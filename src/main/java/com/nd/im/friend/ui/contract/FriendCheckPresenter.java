package com.nd.im.friend.ui.contract;

import android.support.annotation.Nullable;

/**
 * Decides whether a one-to-one chat shows the "not your friend yet" tip.
 */
public interface FriendCheckPresenter {

    /**
     * Checks in the background; the answer arrives on the main thread through the view.
     */
    void checkFriend(String uri);

    /**
     * Drops a check still running; the view hears nothing more.
     */
    void dispose();

    interface FriendCheckView {
        /**
         * true: the user is not a friend (and friend requests are open), so the tip is shown.
         */
        void onCheckSucs(@Nullable Boolean result);

        void onCheckFaild(@Nullable Throwable t);
    }
}
