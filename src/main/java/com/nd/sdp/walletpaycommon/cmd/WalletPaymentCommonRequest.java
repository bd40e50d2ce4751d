package com.nd.sdp.walletpaycommon.cmd;

import com.nd.sdp.star.starmodule.dao.StarRequest;

/**
 * A wallet payment HTTP request, run by {@link com.nd.sdp.star.starmodule.dao.StarCommandHelper}.
 *
 * @param <T> the parsed answer
 */
public abstract class WalletPaymentCommonRequest<T> extends StarRequest<T> {

    private final boolean mSnifferPrevent;
    private final WalletPaymentDao mDao = new WalletPaymentDao();

    /**
     * @param snifferPrevent the request refuses to go through a proxy (packet sniffers)
     */
    public WalletPaymentCommonRequest(boolean snifferPrevent) {
        mSnifferPrevent = snifferPrevent;
    }


    protected WalletPaymentDao getDao() {
        return mDao;
    }
}
