package com.nd.sdp.android.module.mutual.util;

/**
 * The X study platform's product settings, read from the configuration centre by the X study page.
 */
public final class ProductSetting {

    public static boolean searchEnable = false;
    public static boolean searchStaticEnable = false;
    public static String searchAppOfflinePackage = "";

    private ProductSetting() {
    }
}
