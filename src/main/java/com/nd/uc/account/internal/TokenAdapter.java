/*
 * Passes token data between callers and the authentication manager. Incoming token maps are
 * converted to a LoginResponse and handed to updateTokenByLoginResponse. Token and time changes
 * are converted back and forwarded to one optional listener.
 */
package com.nd.uc.account.internal;

import android.support.annotation.Nullable;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.uc.account.NdUcSdkException;
import com.nd.uc.account.interfaces.ITokenAdapter;
import com.nd.uc.account.internal.bean.response.auth.LoginResponse;
import com.nd.uc.account.internal.di.NdUcDagger;
import com.nd.uc.account.internal.util.ConvertUtil;

import java.util.Map;

public class TokenAdapter implements ITokenAdapter {


    /**
     * Only one listener is held; addOnTokenInfoChangedListener overwrites any earlier one, and
     * setting null stops notifications.
     */
    private OnTokenInfoChangedListener mOnTokenInfoChangedListener;

    public TokenAdapter() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public void saveAndGenerateCurrentUser(Map<String, Object> tokenInfo) throws NdUcSdkException {
        NdUcDagger.instance.getNdUcCmp().getAuthenticationManager().updateTokenByLoginResponse(ConvertUtil.mapToLoginResponse(tokenInfo));
    }

    void notifyTokenChanged(@Nullable LoginResponse loginResponse) {
        // Does nothing without a listener; otherwise the possibly null loginResponse is converted
        // to a map by ConvertUtil before the callback.
        if (mOnTokenInfoChangedListener != null) {
            mOnTokenInfoChangedListener.onTokenInfoChanged(ConvertUtil.loginResponseToMap(loginResponse));
        }
    }

    void notifyTokenTimeChanged(String accountType, long serverTime, long clientTime) {
        if (mOnTokenInfoChangedListener != null) {
            mOnTokenInfoChangedListener.onTokenTimeChanged(accountType, serverTime, clientTime);
        }
    }

    void addOnTokenInfoChangedListener(OnTokenInfoChangedListener onTokenInfoChangedListener) {
        mOnTokenInfoChangedListener = onTokenInfoChangedListener;
    }
}
