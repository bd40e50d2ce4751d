package com.nd.module_cloudalbum.sdk.cs.token;

import android.text.TextUtils;

import com.nd.module_cloudalbum.sdk.http.CloudalbumConfig;
import com.nd.module_cloudalbum.ui.util.im.ImUtil;

/**
 * Where the album's photos go on the content service: under the album's content service name, one
 * folder a user (and a business context, when the album runs in one).
 */
public final class CsPathManager {

    private static final CsPathManager INSTANCE = new CsPathManager();

    private CsPathManager() {
    }

    public static CsPathManager getInstance() {
        return INSTANCE;
    }

    /** The folder for the business context (the tag the uploads are made with). */
    public String getCsPath(String bizContextId) {
        String path = "/" + CloudalbumConfig.INSTANCE.getCsServerName() + "/" + ImUtil.getCurrentUidStr();
        return TextUtils.isEmpty(bizContextId) ? path : path + "/" + bizContextId;
    }
}
