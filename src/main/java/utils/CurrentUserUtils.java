package utils;

import com.nd.smartcan.accountclient.UCManager;

/**
 * Facts of the signed-in user.
 */
public final class CurrentUserUtils {

    private CurrentUserUtils() {
    }

    /** The MAC key of the current user's token, "" for a guest. */
    public static String getMacKey() {
        try {
            if (UCManager.getInstance().getCurrentUser() == null) {
                return "";
            }
            return UCManager.getInstance().getCurrentUser().getMacToken().getMacKey();
        } catch (RuntimeException e) {
            return "";
        }
    }
}
