/*
 * Runs as a step of the login interceptor chain and writes the session's login details into
 * PreferencesConfig. Silent logins, marked by "auto_logined" in the extras, are passed straight
 * on. Every other login runs three writes in order: the organisation id, the recent-login record,
 * and then the completed-check flag. Both branches end with callback.onContinue, so this step
 * never halts the chain. A failed organisation lookup or a JSON error is only logged or printed.
 */
package com.nd.sdp.uc.nduc.interceptor.imp;

import android.os.Bundle;
import android.text.TextUtils;

import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.nd.sdp.imapp.fix.Hack;
import com.nd.sdp.uc.nduc.interceptor.Interceptor;
import com.nd.sdp.uc.nduc.interceptor.InterceptorCallback;
import com.nd.sdp.uc.nduc.interceptor.InterceptorParam;
import com.nd.sdp.uc.nduc.util.PreferencesConfig;
import com.nd.sdp.uc.nduc.util.UcComponentUtils;
import com.nd.sdp.uc.nduc.view.login.history.bean.SaveUserLoginInfo;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.uc.account.NdUc;
import com.nd.uc.account.NdUcSdkException;
import com.nd.uc.account.bean.CurrentUserInfo;
import com.nd.uc.account.interfaces.ICurrentUser;

public class NdUcSaveLoginInfoInterceptor implements Interceptor {

    private static final String TAG = NdUcSaveLoginInfoInterceptor.class.getSimpleName();

    public NdUcSaveLoginInfoInterceptor() {
        // Boolean.FALSE unboxes to false, so the print never runs; the branch only makes the class
        // refer to Hack.
        if (Boolean.FALSE) {
            System.out.println(Hack.class);
        }
    }

    @Override
    public void process(InterceptorParam interceptorParam, InterceptorCallback callback) {
        Bundle extras = interceptorParam.getExtras();
        // A missing key reads as false, so a bundle without the flag takes the saving path.
        boolean authSilente = extras.getBoolean("auto_logined", false);
        if (authSilente) {
            callback.onContinue(interceptorParam);
        } else {
            // Both save methods read the same extras; the check flag is written only after them,
            // and then the chain continues.
            saveOrgId(interceptorParam, extras);
            saveUserInfo(interceptorParam, extras);
            saveCompleteCheckProcessFlag(interceptorParam);
            callback.onContinue(interceptorParam);
        }
    }

    private void saveCompleteCheckProcessFlag(InterceptorParam interceptorParam) {
        // 记录已完成检查流程
        PreferencesConfig.getInstance(interceptorParam.getContext())
            .setCompletedCheckProcess(true);
    }

    /**
     * 保存企业ID
     *
     * @param interceptorParam 中断器参数
     * @param extras           中断器参数中携带的数据
     */
    private void saveOrgId(InterceptorParam interceptorParam, Bundle extras) {
        // The organisation id is stored only when the login scene is 0; in any other scene the
        // stored value is left as it was.
        int ucLoginScene = UcComponentUtils.getUcLoginScene();
        if (ucLoginScene == 0) {
            long orgId = extras.getLong("org_id");
            // getLong returns 0 for a missing key, so an absent "org_id" also takes this fallback
            // to the SDK's current organisation user.
            if (orgId <= 0) {
                Logger.w(TAG, "orgId is 0!!!");
                try {
                    ICurrentUser user = NdUc.getIAuthenticationManager().getOrgUser();
                    // If there is no organisation user, or the SDK throws, orgId keeps the bundle
                    // value (0 or below) and that value is still stored below.
                    if (user != null) {
                        CurrentUserInfo userInfo = user.getCurrentUserInfo();
                        orgId = userInfo.getOrgId();
                    }
                } catch (NdUcSdkException e) {
                    e.printStackTrace();
                    Logger.w(TAG, e.getMessage());
                }
            }
            PreferencesConfig.getInstance(interceptorParam.getContext()).setOrgId(orgId);
        }
    }

    /**
     * 保存用户信息
     *
     * @param interceptorParam 中断器参数
     * @param extras           中断器参数中携带的数据
     */
    private void saveUserInfo(InterceptorParam interceptorParam, Bundle extras) {
        String platform = extras.getString("platform");
        // A null or empty platform means an account login, which saves a full history record; any
        // other value is a third-party login.
        if (TextUtils.isEmpty(platform)) {
            // 保存用户登录信息
            SaveUserLoginInfo userLoginInfo = new SaveUserLoginInfo();
            // Every string defaults to "", so a missing key is saved as an empty string, not null.
            userLoginInfo.setAccount(extras.getString("account", ""));
            userLoginInfo.setAccount_type(extras.getString("account_type", ""));
            userLoginInfo.setOrg_name(extras.getString("org_name", ""));
            userLoginInfo.setOrg_id(extras.getLong("org_id", 0));
            userLoginInfo.setOrg_code(extras.getString("org_code", ""));
            userLoginInfo.setMobile_region(extras.getString("mobile_region", ""));
            userLoginInfo.setuId(UCManager.getInstance().getCurrentUserId());
            // A missing "action_id" reaches the converter as 0.
            userLoginInfo.setLoginType(
                    SaveUserLoginInfo.convertActionIdIntoLoginType(extras.getInt("action_id", 0)));

            try {
                // The record is stored as JSON; if serialisation fails, nothing is written and the
                // earlier record stays.
                PreferencesConfig.getInstance(interceptorParam.getContext())
                        .setRecentlyLoginedUserInfo(new ObjectMapper().writeValueAsString(userLoginInfo));
            } catch (JsonProcessingException e) {
                e.printStackTrace();
            }
        } else {
            // A third-party login blanks the account record and keeps only the platform name.
            PreferencesConfig.getInstance(interceptorParam.getContext()).setRecentlyLoginedUserInfo("");
            PreferencesConfig.getInstance(interceptorParam.getContext()).setRecentlyLoginedThirdPlatform(platform);
        }
    }
}
