package com.nd.sdp.star.wallet.utils;

/** Values the wallet's pages share: the e-money's shown name and the pay channel type last used. */
public class WalletConstants {

    public static String ND_EMONEY_NAME = "";

    public static String DEFAULT_PAY_CHANNEL_TYPE = "";
}
