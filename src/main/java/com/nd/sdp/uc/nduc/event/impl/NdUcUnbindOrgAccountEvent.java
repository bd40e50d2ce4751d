/*
 * Handles the unbind-org-account event. It opens the logout page only when the given "uid" equals
 * the current org user's id. With no org user, or any other uid, it does nothing, and it always
 * returns null.
 */
package com.nd.sdp.uc.nduc.event.impl;

import android.content.Context;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.uc.nduc.event.NdUcEvent;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.commons.util.language.StringUtils;
import com.nd.uc.account.NdUc;

public class NdUcUnbindOrgAccountEvent implements NdUcEvent {

    private static final String TAG = "NdUcUnbindOrgAccountEvent";

    private static final String EVENT = "uc_unbind_org_account_event";

    public NdUcUnbindOrgAccountEvent() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public String event() {
        return EVENT;
    }

    @Override
    public MapScriptable doEvent(final Context context, final String s, final MapScriptable param) {
        // param must not be null; a missing "uid" becomes the string "null", which this call is
        // given 0 as its default for.
        long uid = StringUtils.parseStringToLong(String.valueOf(param.get("uid")), 0);
        // getOrgUser is checked for null first, so the id comparison runs only when an org user
        // exists.
        if (NdUc.getIAuthenticationManager().getOrgUser() != null && uid == NdUc.getIAuthenticationManager().getOrgUser().getCurrentUserId()) {
            AppFactory.instance().getIApfPage().goPage(context, "cmp://com.nd.sdp.component.nduccomponent/logout");
        }
        return null;
    }

}
