/*
 * Initialises the friend cache once per sign-in. initCache runs FriendCacheManager.init only when
 * the current user's URI is not "0" and the flag is clear. resetCache clears the flag so the next
 * initCache runs init again.
 */
package com.nd.im.friend.ui.helper;

import com.nd.im.friend.sdk.FriendCacheManager;
import com.nd.sdp.android.proxylayer.ucProxy.UCProxy;

public class FriendCacheHelper {
    private static boolean initialized = false;

    public static void initCache() {
        try {
            // Any exception, from reading the user or from init, is only logged. initialized then
            // stays false, so a later call retries.
            if (!UCProxy.getCurrentUser().getUri().equals("0")) {
                if(!initialized){
                    FriendCacheManager.getInstance().init();
                    initialized = true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public static void checkUserLogin(){
        try {
            UCProxy.getCurrentUser().getUri().equals("0");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void resetCache(){
        initialized = false;
    }
}
