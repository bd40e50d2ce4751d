/*
 * Fluent builder for a static-resource URL of a scaled image, addressed only by path. url()
 * forwards the service name, path, optional session, size bucket and extension to the client's
 * staticUrl. The extension defaults from the API level.
 */
package com.nd.sdp.android.common.urlfactory.image.csclient;

import android.text.TextUtils;

import com.nd.sdp.android.common.urlfactory.image.Utils;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.content.CsManager;

import java.util.UUID;

public final class Static {
    private final ICSClient mCSClient;
    protected UUID session;
    protected String path;
    /**
     * 展示图片宽
     */
    private int size;
    /**
     * 下载后文件名 既文件后缀名
     */
    private String ext;
    private String serviceName;

    Static(String serviceName) {
        this.ext = Utils.ext();
        this.serviceName = serviceName;
        this.mCSClient = new CSClientImpl();
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public Static path(String path) {
        this.path = path;
        return this;
    }

    public Static session(UUID session) {
        this.session = session;
        return this;
    }

    /**
     * Converts the width to its bucket's getSize(). Since size(0) stores SIZE_640's value, 0
     * reaches the client only when size() is never called.
     */
    public Static size(int size) {
        CsManager.CS_FILE_SIZE sizeFromWidth = Utils.getSizeFromWidth(size);
        this.size = sizeFromWidth.getSize();
        return this;
    }

    public Static ext(String ext) {
        this.ext = ext;
        return this;
    }

    /**
     * A null or empty path fails before any lookup. Client errors come back as
     * IllegalArgumentException, with the original exception as the cause.
     */
    public String url() {
        if (TextUtils.isEmpty(path)) {
            throw new IllegalArgumentException("Path can not be null");
        }
        try {
            return mCSClient.staticUrl(serviceName, path, session, size, ext);
        } catch (Exception e) {
            throw new IllegalArgumentException(e);
        }
    }
}
