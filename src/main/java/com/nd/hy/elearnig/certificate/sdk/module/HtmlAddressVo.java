package com.nd.hy.elearnig.certificate.sdk.module;

/** The kinds of web page the certificate SDK opens: the parcel tracking page of a sent certificate. */
public class HtmlAddressVo {

    public static final String GOODS_TYPE = "goods";
}
