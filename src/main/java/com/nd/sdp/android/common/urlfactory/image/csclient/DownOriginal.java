/*
 * Builds a download URL for an original-size image, addressed by dentry id or by path, through the
 * same content-service client as Down. It has no size or extension setters, so url() always passes
 * size 0 and a null extension.
 */
package com.nd.sdp.android.common.urlfactory.image.csclient;

import android.text.TextUtils;

import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.UUID;

public final class DownOriginal {
    private final ICSClient mIcsManager;
    private String serviceName;

    private String dentryId;
    private UUID session;
    private String path;

    DownOriginal(String serviceName) {
        this.serviceName = serviceName;
        mIcsManager = new CSClientImpl();
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public DownOriginal dentryId(String dentryId) {
        this.dentryId = dentryId;
        return this;
    }

    public DownOriginal session(UUID session) {
        this.session = session;
        return this;
    }

    public DownOriginal path(String path) {
        this.path = path;
        return this;
    }

    /**
     * Uses the same precedence as Down: dentry id first, path otherwise, and it throws before any
     * lookup when both are empty. Size 0 is the client's no-filtering value. Failures come back as
     * IllegalArgumentException with the cause kept.
     */
    public String url() {
        if (TextUtils.isEmpty(dentryId) && TextUtils.isEmpty(path)) {
            throw new IllegalArgumentException("Dentry and Path can not both null");
        }
        try {
            if (!TextUtils.isEmpty(dentryId)) {
                return mIcsManager.clientDownloadUrlByDentry(dentryId, session, 0, serviceName, null);
            } else {
                return mIcsManager.clientDownloadUrlByPath(path, session, 0, serviceName, null);
            }
        } catch (Exception e) {
            throw new IllegalArgumentException(e);
        }
    }
}
