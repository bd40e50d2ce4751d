package com.nd.sdp.walletpaycommon.cmd;

import com.nd.sdp.star.starmodule.dao.StarCallBack;
import com.nd.sdp.star.starmodule.dao.StarRequest;

/**
 * Result of a wallet payment request, on the main thread.
 *
 * @param <T> the parsed answer
 */
public abstract class WalletPaymentHttpCallback<T> extends StarCallBack<T> {

    private StarRequest<T> mRequest;
    private String mCertUpdateUrl;

    /**
     * Binds the callback to its request and the address the payment certificates are renewed at.
     */
    public void initParams(StarRequest<T> request, String certUpdateUrl) {
        mRequest = request;
        mCertUpdateUrl = certUpdateUrl;
    }

    public String getCertUpdateUrl() {
        return mCertUpdateUrl;
    }

    @Override
    public final void onSuccess(T result) {
        onHttpSuccess(result);
    }

    @Override
    public final void onFail(Exception e) {
        onHttpFail(e);
    }

    public abstract void onHttpSuccess(T result);

    public abstract void onHttpFail(Exception e);
}
