/*
 * Builds the avatar URL for a person account by joining the UC base address, read from the global
 * HTTP configuration, with a fixed path and a query. The requested width goes through
 * Utils.getSizeFromWidth to become the size parameter. getId returns ID as this factory's key.
 */
package com.nd.sdp.android.common.ui.avatar.urlfactory;

import com.nd.sdp.android.common.urlfactory.image.Utils;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.frame.dao.GlobalHttpConfig;

public class AccountAvatarUrlFactory implements UrlFactory {

    private static final String TAG = "AccountAvatarUrlFactory";
    public static final String ID = "com.nd.sdp.common.avatar.account";

    public AccountAvatarUrlFactory(){
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public String getUrl(String uid, int size) {
        return getUcBaseUrl() + "person_accounts/" + uid + "/avatar_url"
                + "?size=" + Utils.getSizeFromWidth(size)
                + "&ext=" + Utils.ext();
    }

    /**
     * uc中心的基础地址
     *
     * @return uc中心的基础地址
     */
    private static String getUcBaseUrl() {
        // If the UCBaseUrlV10 argument is not configured, an error is logged and an empty string
        // is returned. getUrl then yields a relative URL that starts with person_accounts/.
        Object ucBaseUrlV10 = GlobalHttpConfig.getArgument("UCBaseUrlV10");
        String url;
        if (ucBaseUrlV10 == null) {
            Logger.e(TAG, "ContentDownBaseUrl 为空");
            url = "";
        } else {
            url = ucBaseUrlV10.toString();
        }
        return url;
    }

    @Override
    public String getId() {
        return ID;
    }
}
