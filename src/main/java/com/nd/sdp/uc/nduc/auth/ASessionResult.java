/*
 * Wraps a caller-supplied session id and key as a SessionResult: the getters return them, the
 * session always reports itself as normal, and asking for an operation count throws.
 */
package com.nd.sdp.uc.nduc.auth;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.accountclient.model.SessionResult;

/**
 * <p>Title: ASessionResult</p>
 * <p>Description: 后端返回值--ASessionResult</p>
 */
public class ASessionResult extends SessionResult {
    private String mSessionId,mSessionKey;

    public ASessionResult(String mSessionId, String mSessionKey) {
        this.mSessionId = mSessionId;
        this.mSessionKey = mSessionKey;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * 获得当前会话ID
     * @return 会话ID
     */
    @Override
    public String getSessionId() {
        return mSessionId;
    }

    /**
     * 获得会话密钥
     * @return 密钥
     */
    @Override
    public String getSessionKey() {
        return mSessionKey;
    }

    @Override
    public boolean isNormal() {
        return true;
    }

    @Override
    public int getOpCount() {
        // Callers must use isNormal instead; any call to getOpCount fails with this exception.
        throw new UnsupportedOperationException("请使用isNormal");
    }
}
