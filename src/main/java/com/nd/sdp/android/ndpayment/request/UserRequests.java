/*
 * Fetches one user's information through the organization manager. It wraps the lookup in a
 * StarRequest that StarCommandHelper.doCommand runs, and the outcome goes to the given callback.
 */
package com.nd.sdp.android.ndpayment.request;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.star.starmodule.dao.StarCallBack;
import com.nd.sdp.star.starmodule.dao.StarCommandHelper;
import com.nd.sdp.star.starmodule.dao.StarRequest;
import com.nd.social3.org.Org;
import com.nd.social3.org.UserInfo;

public class UserRequests {

    /**
     * Unlike the payment requests, this makes no network check and binds no certificate-update
     * URL. The callback gets whatever getUserInfo returns or throws.
     */
    public static void queryUserInfo(final StarCallBack<UserInfo> callBack, final long userId) {
        StarRequest<UserInfo> starRequest = new StarRequest<UserInfo>() {
            {
                // never true; only references ImAppFix
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public UserInfo execute() throws Exception {
                return fetchUserInfo();
            }

            public UserInfo fetchUserInfo() throws Exception {
                // The first argument is fixed at 0L for every lookup; only userId varies.
                return Org.getIOrgManager().getUserInfo(0L, userId);
            }
        };
        StarCommandHelper.doCommand(starRequest, callBack);
    }
}
