package com.nd.android.smartcan.network;

/**
 * Global options of the network layer.
 */
public final class NetworkOptions {

    private static volatile IUrlConverter sUrlConverter;

    private NetworkOptions() {
    }

    /** The converter applied to request URLs; null (the default) for none. */
    public static IUrlConverter getUrlConverter() {
        return sUrlConverter;
    }

    public static void setUrlConverter(IUrlConverter converter) {
        sUrlConverter = converter;
    }
}
