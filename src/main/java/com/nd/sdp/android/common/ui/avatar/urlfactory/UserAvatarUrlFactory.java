/*
 * Asks the account client's UCManager for a user's avatar address at a size derived from the
 * requested width, then appends an ext parameter through ImageUrlFactory. getId returns ID as this
 * factory's key.
 */
package com.nd.sdp.android.common.ui.avatar.urlfactory;

import com.nd.sdp.android.common.urlfactory.image.ImageUrlFactory;
import com.nd.sdp.android.common.urlfactory.image.Utils;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.accountclient.UCManager;

public class UserAvatarUrlFactory implements UrlFactory {
    public static final String ID = "com.nd.sdp.common.avatar.user";

    public UserAvatarUrlFactory(){
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }
    @Override
    public String getUrl(String uid, int size) {
        // uid must be a decimal long string, because Long.parseLong throws NumberFormatException
        // for input such as null or "abc".
        String avatar = UCManager.getInstance()
                .getAvatarWithUid(Long.parseLong(uid), null, Utils.getSizeFromWidth(size).getSize());
        return ImageUrlFactory.appendUpon(avatar).ext().url();
    }

    @Override
    public String getId() {
        return ID;
    }
}
