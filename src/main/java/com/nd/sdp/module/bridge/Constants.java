package com.nd.sdp.module.bridge;

/**
 * The module bridge's constants: the tag of its log.
 */
public final class Constants {

    public static final String TAG = "ModuleBridge";

    private Constants() {
    }
}
