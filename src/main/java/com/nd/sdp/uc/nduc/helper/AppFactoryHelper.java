/*
 * Fires the asynchronous user-accepted-agreement event through the app factory's event interface
 * at most once per loaded class, using a static flag as the guard.
 */
package com.nd.sdp.uc.nduc.helper;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.frame.util.AppContextUtils;

public class AppFactoryHelper {
    private static boolean sSendAgreeToAgreementEvent = false;

    public AppFactoryHelper() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class); // 保留对 ImAppFix 的引用
        }
    }

    /**
     * 只发送一次用户同意用户协议事件
     */
    public static void sendAgreeToAgreementEventIfFirst() {
        if (!sSendAgreeToAgreementEvent) {
            AppFactory.instance().getIApfEvent().triggerEventAsync(AppContextUtils.getContext(),
                    "KEY_USER_ACCEPT_AGREEMENT_EVENT_ASYNC",
                    new MapScriptable());
            // The flag is set only after the trigger call returns, so a throwing trigger leaves it
            // false and the next call tries again.
            sSendAgreeToAgreementEvent = true;
        }
    }

}
