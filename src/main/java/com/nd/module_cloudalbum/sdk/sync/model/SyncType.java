package com.nd.module_cloudalbum.sdk.sync.model;

/**
 * What a row of the local copy stands for (stored as its value in the sync tables).
 */
public enum SyncType {
    CATALOG("catalog"),
    ALBUM("album"),
    PHOTO("photo");

    private final String value;

    SyncType(String value) {
        this.value = value;
    }

    public String getValue() {
        return value;
    }

    /** The type stored as {@code value}; null for none. */
    public static SyncType from(String value) {
        for (SyncType type : values()) {
            if (type.value.equals(value)) {
                return type;
            }
        }
        return null;
    }
}
