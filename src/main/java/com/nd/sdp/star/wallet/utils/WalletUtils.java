package com.nd.sdp.star.wallet.utils;

import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.star.starmodule.util.ToastUtil;

/** Shows a failed wallet request to the user: the server's message, else a general one. */
public class WalletUtils {

    public static void showExceptionMessage(Exception e) {
        ToastUtil.show(e, R.string.module_wallet_request_fail);
    }
}
