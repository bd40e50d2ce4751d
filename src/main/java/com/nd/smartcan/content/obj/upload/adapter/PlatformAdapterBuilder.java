/*
 * Chooses a concrete PlatformAdapter from a storage name and an authorization type; only a null or
 * "s3" storage is recognised.
 */
package com.nd.smartcan.content.obj.upload.adapter;

import com.nd.sdp.imapp.fix.ImAppFix;

public class PlatformAdapterBuilder {
    public enum Type {
        TOKEN, SESSION;

        Type() {
            if (Boolean.FALSE) {
                System.out.println(ImAppFix.class);
            }
        }
    }

    public PlatformAdapterBuilder() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public static PlatformAdapter builder(String storage, Type type) {
        // Any other storage string returns null, so callers must check the result. A null type
        // with a recognised storage throws NullPointerException at type.equals.
        if (storage == null || "s3".equals(storage)) {
            if (type.equals(Type.SESSION)) {
                return new S3AdapterBySession();
            } else if (type.equals(Type.TOKEN)) {
                return new S3AdapterByToken();
            }
        }
        return null;
    }
}
