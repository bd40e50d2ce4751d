/*
 * Builds a static-resource URL for an original-size image by path. It works like Static but has no
 * size setter, so staticUrl always receives size 0, while the extension stays configurable and
 * defaults from the API level.
 */
package com.nd.sdp.android.common.urlfactory.image.csclient;

import android.text.TextUtils;

import com.nd.sdp.android.common.urlfactory.image.Utils;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.UUID;

public final class StaticOriginal {

    private final ICSClient mCSClient;
    protected UUID session;
    protected String path;
    private String ext;
    private String serviceName;

    StaticOriginal(String serviceName) {
        this.ext = Utils.ext();
        this.serviceName = serviceName;
        this.mCSClient = new CSClientImpl();
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public StaticOriginal path(String path) {
        this.path = path;
        return this;
    }

    public StaticOriginal session(UUID session) {
        this.session = session;
        return this;
    }

    public StaticOriginal ext(String ext) {
        this.ext = ext;
        return this;
    }

    /**
     * A client failure is replaced by an IllegalArgumentException that has a fixed message and no
     * cause. Unlike the other builders, the underlying error is therefore not carried along.
     */
    public String url() {
        if (TextUtils.isEmpty(path)) {
            throw new IllegalArgumentException("Path can not be null");
        }
        try {
            return mCSClient.staticUrl(serviceName, path, session, 0, ext);
        } catch (Exception e) {
            throw new IllegalArgumentException("Generate Url Error");
        }
    }
}
