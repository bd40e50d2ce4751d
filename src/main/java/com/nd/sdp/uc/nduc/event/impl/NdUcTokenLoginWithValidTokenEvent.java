/*
 * Logs in with a token that has already been validated, using mac, nonce, access token, host,
 * request URI and HTTP method from the param map. The blocking login call runs on the network
 * executor, and the result handlers run on the Android main thread. After success it compares the
 * current user id with the one read before the call, and applies the same logout-then-login-event
 * rules as plain token login. Every outcome is reported synchronously on a separate result event.
 */
package com.nd.sdp.uc.nduc.event.impl;

import android.content.Context;
import android.text.TextUtils;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.uc.nduc.event.NdUcEvent;
import com.nd.sdp.uc.nduc.util.UcComponentUtils;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.commons.util.helper.ExecutorsHelper;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.uc.account.NdUc;

import java.util.concurrent.Callable;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class NdUcTokenLoginWithValidTokenEvent implements NdUcEvent {

    private static final String TAG = "NdUcTokenLoginWithValidTokenEvent";

    private static final String EVENT = "uc_token_login_with_valid_token_event";
    /**
     * Separate name for the result, so listeners of the request event aren't triggered again by
     * the answer.
     */
    private static final String RESULT_EVENT = "uc_token_login_with_valid_token_result_event";

    public NdUcTokenLoginWithValidTokenEvent() {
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
        Logger.i(TAG, "start doEvent");
        // Read on the calling thread before the background work, so it holds the user from before
        // the login.
        final long uid = UCManager.getInstance().getCurrentUserId();
        Observable.fromCallable(new Callable<Void>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public Void call() throws Exception {
                // Missing keys or a null param give "" here, never null.
                String mac = getMapScriptableString(param, "mac");
                String nonce = getMapScriptableString(param, "nonce");
                String accessToken = getMapScriptableString(param, "access_token");
                String host = getMapScriptableString(param, "host");
                String requestUri = getMapScriptableString(param, "request_uri");
                String httpMethod = getMapScriptableString(param, "http_method");
                // Any exception thrown here goes to the error handler below, which reports false.
                NdUc.getIAuthenticationManager().tokenLoginWithValidToken(mac, nonce, accessToken, host, requestUri, httpMethod);
                return null;
            }
        })
                .subscribeOn(Schedulers.from(ExecutorsHelper.instance().getNetworkExecutor()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Void>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    // Runs on the main thread; the new user id is read from UCManager, since the
                    // callable returns nothing.
                    @Override
                    public void call(Void aVoid) {
                        // 登录的用户与之前的用户不同时，先登出之前的用户
                        if (uid > 0 && uid != UCManager.getInstance().getCurrentUserId()) {
                            UcComponentUtils.sendLogoutEvent(context, true);
                            AppFactory.instance().getIApfPage().goPage(context, "cmp://com.nd.sdp.uc_component/login?event=uc_on_logout");
                        }
                        sendResultEvent(context, true);
                        // Only a login from no user (earlier id 0) to a real user fires the login
                        // event.
                        if (uid == 0 && 0 != UCManager.getInstance().getCurrentUserId()) {
                            UcComponentUtils.sendLoginEvent(context);
                        }
                    }
                }, new Action1<Throwable>() {
                    {
                        if (Boolean.FALSE) {
                            System.out.println(ImAppFix.class);
                        }
                    }

                    // Every error, including a failure in tokenLoginWithValidToken, reports false
                    // and changes no page.
                    @Override
                    public void call(Throwable throwable) {
                        sendResultEvent(context, false);
                    }
                });
        // subscribe returns once the work is scheduled, so this is usually logged before the login
        // finishes.
        Logger.i(TAG, "end doEvent");
        return null;
    }

    /**
     * Fires the result event synchronously, adding "__wait_done" true next to the boolean result.
     */
    private static void sendResultEvent(final Context context, final boolean result) {
        Logger.i(TAG, "sendResultEvent");
        MapScriptable mapScriptable = new MapScriptable();
        mapScriptable.put("result", result);
        mapScriptable.put("__wait_done", true);
        AppFactory.instance().triggerEventSync(context, RESULT_EVENT, mapScriptable);
    }

    /**
     * Returns "" for a null param, an empty key or a missing value; otherwise returns the value's
     * toString.
     */
    private static String getMapScriptableString(final MapScriptable param, final String key) {
        String value = "";
        if (param != null && !TextUtils.isEmpty(key)) {
            Object object = param.get(key);
            if (object != null) {
                value = object.toString();
            }
        }
        return value;
    }

}
