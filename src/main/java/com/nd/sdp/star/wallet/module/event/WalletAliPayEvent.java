package com.nd.sdp.star.wallet.module.event;

/** A recharge's pay result for the open wallet page: 0 success, 1 waiting, 2 cancelled, 3 failed. */
public class WalletAliPayEvent {

    private final int resultCode;

    public WalletAliPayEvent(int resultCode) {
        this.resultCode = resultCode;
    }

    public int getResultCode() {
        return resultCode;
    }
}
