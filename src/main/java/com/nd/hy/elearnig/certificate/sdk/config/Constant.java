package com.nd.hy.elearnig.certificate.sdk.config;

/** The certificate SDK's constants: the codes of the detail page's top menu (1 share, 2 download). */
public class Constant {

    public static final int SHARE = 1;
    public static final int DOWNLOAD = 2;
}
