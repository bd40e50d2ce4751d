/*
 * Registers the AFFAIR_THREE_REMIND reminder business with the reminder SDK by passing BIZ_CODE as
 * both code arguments to RemindBusiness. It hands out an AffairThreeRemindViewProvider, which
 * chooses this business's dialogs and menu behaviour.
 */
package com.nd.sdp.im.important_remind.affair_three;

import com.nd.android.im.remind.sdk.domainModel.IViewProvider;
import com.nd.android.im.remind.sdk.domainModel.RemindBusiness;
import com.nd.sdp.imapp.fix.ImAppFix;

public class AffairThreeRemindBusiness extends RemindBusiness {

    public final static String BIZ_CODE="AFFAIR_THREE_REMIND";

    public AffairThreeRemindBusiness() {
        super(BIZ_CODE,BIZ_CODE,0);
        // Boolean.FALSE unboxes to false, so this print never runs.
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public IViewProvider getViewProvider() {
        // A new provider is built on every call.
        return new AffairThreeRemindViewProvider();
    }
}
