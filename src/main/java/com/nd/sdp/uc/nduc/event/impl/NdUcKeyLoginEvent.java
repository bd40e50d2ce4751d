/*
 * Logs in with a key taken from the event input, away from the calling thread, and reports the
 * outcome as events instead of a return value. doEvent hands the work to the network executor and
 * returns null at once. The runnable logs in, may send a login event and open the next page, and
 * then sends result true. It sends false instead when the SDK throws NdUcSdkException.
 */
package com.nd.sdp.uc.nduc.event.impl;

import android.content.Context;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.uc.nduc.event.NdUcEvent;
import com.nd.sdp.uc.nduc.helper.ConfigPropertyHelper;
import com.nd.sdp.uc.nduc.helper.RemoteDataHelper;
import com.nd.sdp.uc.nduc.util.UcComponentUtils;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.commons.util.helper.ExecutorsHelper;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.uc.account.NdUc;
import com.nd.uc.account.NdUcSdkException;

/**
 * key登录事件
 */
public class NdUcKeyLoginEvent implements NdUcEvent {

    private static final String TAG = "NdUcKeyLoginEvent";

    private static final String EVENT = "uc_key_login";
    private static final String EVENT_UC_LOGIN_RESULT = "uc_login_result";
    private static final String EVENT_UC_KEY_LOGIN_RESULT = "uc_key_login_result";

    public NdUcKeyLoginEvent() {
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
        // A null input map throws here on the caller's thread, before any background work starts.
        final String ucKey = String.valueOf(in.get("uckey"));
        ExecutorsHelper.instance().getNetworkExecutor().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    NdUc.getIAuthenticationManager().loginWithUcKey(ucKey);

                    // The general login event goes out only when an org account is logged in after
                    // the key login.
                    if (RemoteDataHelper.orgAccountLogined()) {
                        // login  事件
                        UcComponentUtils.sendLoginEvent(context);

                    }

                    // In guest mode page navigation is skipped, but the result event is still
                    // sent.
                    if (!ConfigPropertyHelper.isGuestMode()) {
                        UcComponentUtils.goToNextPage(context);
                    }
                    // 返回登录结果事件
                    sendUcKeyLoginResultEvent(context, true);
                } catch (NdUcSdkException e) {
                    // 返回登录结果事件
                    sendUcKeyLoginResultEvent(context, false);
                }
            }
        });
        return null;
    }

    /**
     * 发送key登录结果事件
     *
     * @param context 上下文
     * @param result  结果
     */
    private static void sendUcKeyLoginResultEvent(Context context, boolean result) {
        Logger.i(TAG, "sendUcKeyLoginResultEvent");

        // The same map, holding "result" as true or false, goes synchronously to the key-login
        // result event first and then to the general login result event.
        MapScriptable mapScriptable = new MapScriptable();
        mapScriptable.put("result", result);
        AppFactory.instance().getIApfEvent().triggerEventSync(context, EVENT_UC_KEY_LOGIN_RESULT, mapScriptable);
        // uc_login结果也通知
        AppFactory.instance().getIApfEvent().triggerEventSync(context, EVENT_UC_LOGIN_RESULT, mapScriptable);
    }
}
