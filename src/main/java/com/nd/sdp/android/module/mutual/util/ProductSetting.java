package com.nd.sdp.android.module.mutual.util;

/** The X study product's search settings, read from the search component's properties. */
public class ProductSetting {

    public static boolean searchEnable;
    public static boolean searchStaticEnable;
    public static String searchAppOfflinePackage;
}
