package com.nd.module_cloudalbum.sdk.bean;

/**
 * The sizes a portrait is asked for in; the first one (the original) adds no size parameter.
 */
public enum ImageSize {
    ORIGINAL(""),
    SIZE_80("80"),
    SIZE_160("160"),
    SIZE_240("240"),
    SIZE_480("480"),
    SIZE_960("960");

    private final String typeString;

    ImageSize(String typeString) {
        this.typeString = typeString;
    }

    public String getTypeString() {
        return typeString;
    }
}
