/*
 * Declares how a token map is handed over to be saved and turned into the current user, plus a
 * nested listener called when the token contents or its effective and invalid times change.
 */
package com.nd.uc.account.interfaces;

import com.nd.uc.account.NdUcSdkException;

import java.util.Map;

/**
 * token适配器
 */
public interface ITokenAdapter {

    void saveAndGenerateCurrentUser(Map<String, Object> token) throws NdUcSdkException;

    /**
     * token信息改变监听器
     */
    interface OnTokenInfoChangedListener {
        /**
         * 当token信息改变时调用
         */
        void onTokenInfoChanged(Map<String, Object> session);

        /**
         * token的时间改变时调用
         */
        void onTokenTimeChanged(String token, long effectiveTime, long invalidTime);
    }
}
