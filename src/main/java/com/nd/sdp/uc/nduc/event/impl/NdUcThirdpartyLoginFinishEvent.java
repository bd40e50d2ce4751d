/*
 * Finishes a third-party login after another component supplies open id, app id, source platform
 * and access token. All four must be non-empty strings. If any is not, or the param map is null,
 * the method only logs and fires no event. When they pass, it looks up the organisation name and
 * node id from component properties and calls the third-party login. The callback reports the
 * result by firing "exchange_thirdparty_token_done", so listeners learn the outcome there and not
 * from the return value, which is always null.
 */
package com.nd.sdp.uc.nduc.event.impl;

import android.content.Context;
import android.text.TextUtils;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.uc.nduc.event.NdUcEvent;
import com.nd.sdp.uc.nduc.util.EventAnalyzeUtil;
import com.nd.sdp.uc.nduc.util.UcComponentUtils;
import com.nd.smartcan.accountclient.CurrentUser;
import com.nd.smartcan.accountclient.LoginCallback;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.accountclient.core.AccountException;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.commons.util.language.StringUtils;
import com.nd.smartcan.core.restful.LogHandler;

public class NdUcThirdpartyLoginFinishEvent implements NdUcEvent {

    private static final String TAG = "NdUcThirdpartyLoginFinishEvent";

    private static final String EVENT = "thirdparty_login_finish";

    public NdUcThirdpartyLoginFinishEvent() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public String event() {
        return EVENT;
    }

    @Override
    public MapScriptable doEvent(Context context, String method, MapScriptable param) {
        // A null param is only logged; no result event is fired, so listeners waiting for the done
        // event get nothing.
        if (param != null) {
            //1.获取参数
            Object openidType = param.get("open_id");
            // Each value is checked as a non-empty String below; an Integer id or an empty string
            // fails the check.
            Object appidType = param.get("app_id");
            // Final because the success callback passes it to the login analytics event.
            final Object sourcePlat = param.get("source_plat");
            Object thirdAccessToken = param.get("third_access_token");
            //2.参数校验
            if (openidType instanceof String
                    && !TextUtils.isEmpty(openidType.toString())
                    && appidType instanceof String
                    && !TextUtils.isEmpty(appidType.toString())
                    && sourcePlat instanceof String
                    && !TextUtils.isEmpty(sourcePlat.toString())
                    && thirdAccessToken instanceof String
                    && !TextUtils.isEmpty(thirdAccessToken.toString())) {
                //3.发起第三方登录请求
                String orgName = UcComponentUtils.getPropertyOrgName();
                // If the org name property is empty, the virtual org name is used; that one may be
                // empty too and is passed on unchanged.
                if (TextUtils.isEmpty(orgName)) {
                    orgName = UcComponentUtils.getPropertyVOrgName();
                }
                //获取App所带来的成员身份id
                long orgNodeId = StringUtils.parseStringToLong
                        (UcComponentUtils.getProperty("org_node_id", ""), -1);
                // Final copy of the context for use inside the callback.
                final Context ctx = context;
                // orgNodeId is -1 when the "org_node_id" property is empty or can't be parsed, for
                // example "" gives -1 and "123" gives 123.
                UCManager.getInstance().loginThirdPlatform(
			        orgName,
			        orgNodeId,
                    openidType.toString(),
                    appidType.toString(),
                    sourcePlat.toString(),
                    thirdAccessToken.toString(),
                    new LoginCallback() {
                        {
                            if (Boolean.FALSE) {
                                System.out.println(ImAppFix.class);
                            }
                        }

                        @Override
                        public void onSuccess(CurrentUser arg0) {
                            // Success sets result true and adds a goPage route for the
                            // third-login-success page. The analytics event is sent after the done
                            // event.
                            LogHandler.i(TAG, "third login success");
                            MapScriptable mapScriptable = new MapScriptable();
                            mapScriptable.put("result", true);
                            mapScriptable.put("goPage",
                                    "cmp://com.nd.sdp.component.nduccomponent/third_login_success");
                            AppFactory.instance().triggerEvent(ctx, "exchange_thirdparty_token_done", mapScriptable);
                            EventAnalyzeUtil.sendLoginEvent(ctx, sourcePlat.toString());
                        }

                        @Override
                        public void onFailed(AccountException e) {
                            LogHandler.i(TAG, "third login failed");
                            MapScriptable mapScriptable = new MapScriptable();
                            mapScriptable.put("result", false);
                            // The failure text is the account error info with a fixed prefix, so
                            // listeners can tell it apart from the "canceled" case.
                            mapScriptable.put("exception", "ResourceException : " + e.getErrorInfo());
                            AppFactory.instance().triggerEvent(ctx, "exchange_thirdparty_token_done", mapScriptable);
                        }

                        // onCanceled is not in every LoginCallback version, so it carries no @Override.
                        public void onCanceled() {
                            // A cancel also reports result false, with "canceled" as the exception
                            // text instead of error info.
                            LogHandler.i(TAG, "third login canceled");
                            MapScriptable mapScriptable = new MapScriptable();
                            mapScriptable.put("result", false);
                            mapScriptable.put("exception", "canceled");
                            AppFactory.instance().triggerEvent(ctx, "exchange_thirdparty_token_done", mapScriptable);
                        }
                    });
            } else {
                // Reached when any of the four values is missing, not a String, or empty; nothing
                // is fired.
                LogHandler.e(TAG, "参数类型异常或内容为空，无法获取业务方第三方登录信息");
            }
        } else {
            LogHandler.e(TAG, EVENT + " param is null!!!");
        }
        return null;
    }
}
