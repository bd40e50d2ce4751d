/*
 * On the first open-tab event in the process, shows the user agreement update dialog through
 * AMUpdate if a user is logged in. Every later event does nothing.
 */
package com.nd.sdp.uc.nduc.event.impl;

import android.content.Context;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.uc.nduc.event.NdUcEvent;
import com.nd.sdp.uc.nduc.model.agreement.AMUpdate;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.uc.account.NdUc;

/**
 * 打开tab时校验是否需要更新新版本用户协议
 */
public class NdUcSendOpenTabActivityEvent implements NdUcEvent {

    private static final String EVENT = "event_send_open_tab_activity";

    public NdUcSendOpenTabActivityEvent() {
        if (false) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * 标识首次进入
     */
    public static boolean isFirst = true;

    @Override
    public String event() {
        return EVENT;
    }

    @Override
    public MapScriptable doEvent(Context context, String event, MapScriptable in) {
        if (isFirst) {

            if (NdUc.getIAuthenticationManager().getCurrentUser() != null) {

                AMUpdate amUpdate = new AMUpdate();
                amUpdate.showAgreementDialog();
            }

            // Cleared even when no user was logged in, so a login after the first event does not
            // bring up the dialog.
            isFirst = false;
        }
        return null;
    }


}
