/*
 * Logs in with a token taken from the param map and reports the outcome through the component's
 * token-login result event. Before the request it records the current user id. The success
 * callback compares that id with the new user's. A different earlier user is logged out and the
 * login page is opened with the logout event. A login from no user also fires the login event.
 * Failure and cancel both report false.
 */
package com.nd.sdp.uc.nduc.event.impl;

import android.content.Context;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.uc.nduc.event.NdUcEvent;
import com.nd.sdp.uc.nduc.util.UcComponentUtils;
import com.nd.smartcan.accountclient.CurrentUser;
import com.nd.smartcan.accountclient.LoginCallback;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.accountclient.core.AccountException;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.commons.util.logger.Logger;

public class NdUcTokenLoginEvent implements NdUcEvent {

    private static final String TAG = "NdUcTokenLoginEvent";

    private static final String EVENT = "uc_token_login";

    public NdUcTokenLoginEvent() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public String event() {
        return EVENT;
    }

    @Override
    public MapScriptable doEvent(final Context context, String method, MapScriptable param) {
        // param must not be null; a missing "token" becomes the literal string "null", which is
        // sent as the token.
        final String loginToken = String.valueOf(param.get("token"));
        // Read before tokenLogin so the callback can compare the earlier user with the new one;
        // the callback treats 0 as no earlier user.
        final long uid = UCManager.getInstance().getCurrentUserId();
        UCManager.getInstance().tokenLogin(loginToken, new LoginCallback(){
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void onSuccess(CurrentUser user) {
                // 登录的用户与之前的用户不同时，先登出之前的用户
                if (uid > 0 && uid != user.getUserId()) {
                    UcComponentUtils.sendLogoutEvent(context, true);
                    AppFactory.instance().getIApfPage().goPage (context, "cmp://com.nd.sdp.uc_component/login?event=uc_on_logout");
                }
                UcComponentUtils.sendTokenLoginResultEvent(context, true);
                // Example: earlier id 0, new id 7 fires the login event after the result; a switch
                // from 5 to 7 does not.
                if (uid == 0 && 0 != user.getUserId()) {
                    UcComponentUtils.sendLoginEvent(context);
                }
            }

            @Override
            public void onFailed(AccountException e) {
                UcComponentUtils.sendTokenLoginResultEvent(context, false);
            }

            // onCanceled is not in every LoginCallback version, so it carries no @Override.
            public void onCanceled() {
                UcComponentUtils.sendTokenLoginResultEvent(context, false);
            }
        });
        // Logged once tokenLogin returns, which does not mean the callback has run.
        Logger.i(TAG,"end doEventUcTokenLogin");
        return null;
    }
}
