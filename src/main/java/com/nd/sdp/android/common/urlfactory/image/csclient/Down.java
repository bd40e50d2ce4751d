/*
 * Fluent builder for the download URL of a scaled image, addressed by dentry id or by path.
 * Setters store a value and return the same instance, and url() picks the lookup and calls the
 * content-service client. The extension defaults from the API level, and size stays 0 until size()
 * is called.
 */
package com.nd.sdp.android.common.urlfactory.image.csclient;

import android.text.TextUtils;

import com.nd.sdp.android.common.urlfactory.image.Utils;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.content.CsManager;

import java.util.UUID;

public final class Down {
    private final ICSClient mIcsManager;
    private String serviceName;
    /**
     * 展示图片宽
     */
    private int size;
    /**
     * 下载后文件名 既文件后缀名
     */
    private String ext;

    private String dentryId;
    private String path;
    private UUID session;

    Down(String serviceName) {
        this.ext = Utils.ext();
        this.serviceName = serviceName;
        mIcsManager = new CSClientImpl();
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Stores getSize() of the bucket chosen by Utils.getSizeFromWidth, not the raw width. For
     * example, size(500) stores SIZE_480's value, and size(0) stores SIZE_640's value rather than
     * 0. A later call overwrites the earlier one.
     */
    public Down size(int size) {
        CsManager.CS_FILE_SIZE sizeFromWidth = Utils.getSizeFromWidth(size);
        this.size = sizeFromWidth.getSize();
        return this;
    }

    public Down ext(String ext) {
        this.ext = ext;
        return this;
    }

    public Down dentryId(String dentryId) {
        this.dentryId = dentryId;
        return this;
    }

    public Down path(String path) {
        this.path = path;
        return this;
    }

    public Down session(UUID session) {
        this.session = session;
        return this;
    }

    /**
     * The dentry id wins when both are set; the path is used only when the dentry id is empty. Any
     * client failure is rethrown as an IllegalArgumentException that wraps the original as its
     * cause.
     */
    public String url() {
        if (TextUtils.isEmpty(dentryId) && TextUtils.isEmpty(path)) {
            throw new IllegalArgumentException("Dentry and Path can not both null");
        }
        try {
            if (!TextUtils.isEmpty(dentryId)) {
                return mIcsManager.clientDownloadUrlByDentry(dentryId, session, size, serviceName, ext);
            } else {
                return mIcsManager.clientDownloadUrlByPath(path, session, size, serviceName, ext);
            }
        } catch (Exception e) {
            throw new IllegalArgumentException(e);
        }
    }
}
