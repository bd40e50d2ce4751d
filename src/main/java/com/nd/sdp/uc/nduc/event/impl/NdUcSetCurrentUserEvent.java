/*
 * Switches the active account to the uid given in the event input and reports the outcome through
 * UcComponentUtils result events, not through the return value. Input that cannot start a switch
 * gets a false result at once on the calling thread. A real switch runs on the network executor.
 */
package com.nd.sdp.uc.nduc.event.impl;

import android.content.Context;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.uc.nduc.event.NdUcEvent;
import com.nd.sdp.uc.nduc.util.UcComponentUtils;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.accountclient.core.AccountException;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.commons.util.helper.ExecutorsHelper;
import com.nd.smartcan.commons.util.language.StringUtils;
import com.nd.smartcan.commons.util.logger.Logger;

/**
 * 切换用户事件
 */
public class NdUcSetCurrentUserEvent implements NdUcEvent {

    private static final String TAG = "NdUcSetCurrentUserEvent";

    private static final String EVENT = "uc_set_current_user";

    public NdUcSetCurrentUserEvent() {
        if (false) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public String event() {
        return EVENT;
    }

    @Override
    public MapScriptable doEvent(final Context context, String event, MapScriptable in) {
        final String uidStr = String.valueOf(in.get("uid"));
        // A uid that does not parse becomes 0, which the check below rejects. Example: "abc" gives
        // 0 and a false result. "123" gives false too when user 123 is already current, and no
        // switch happens.
        final long uid = StringUtils.parseStringToLong(uidStr, 0);
        if (uid >= 1 && UCManager.getInstance().getCurrentUserId() != uid) {

            ExecutorsHelper.instance().getNetworkExecutor().execute(new Runnable() {
                @Override
                public void run() {
                    try {
                        UCManager.getInstance().setCurrentUser(uid);
                        // After a successful switch, a logout event is sent with true, before the
                        // success result.
                        UcComponentUtils.sendLogoutEvent(context, true);
                        UcComponentUtils.sendSetCurrentUserResultEvent(context, true);

                    } catch (AccountException e) {
                        // On AccountException the error is logged and false is reported as the
                        // result.
                        Logger.e(TAG, "doEventUcSetCurrentUser:" + e.getMessage());
                        UcComponentUtils.sendSetCurrentUserResultEvent(context, false);
                    }
                }
            });
        } else {
            UcComponentUtils.sendSetCurrentUserResultEvent(context, false);
        }
        // When a switch was started, this runs before the background switch finishes.
        Logger.d(TAG, "end doEventUcSetCurrentUser");
        return null;
    }
}
