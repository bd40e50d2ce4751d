package com.nd.hy.elearnig.certificate.sdk.module;

/** A key with its shown value (a phone area code and its country). */
public class MapVo {

    private final String key;
    private final String value;

    public MapVo(String key, String value) {
        this.key = key;
        this.value = value;
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
