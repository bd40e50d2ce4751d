package com.nd.sdp.ele.android.video.common.proxy.model;

import com.nd.sdp.ele.android.video.common.proxy.decrypt.DecryptWrapper;
import com.nd.sdp.ele.android.video.common.proxy.response.IStatus;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.io.InputStream;

/**
 * A proxy handler's answer: status, mime type and the data, with the length and Content-Range of
 * a ranged answer (-1 length: until the data ends) and the decrypting details of an encrypted one.
 */
public class ResponseWrapper {

    private final IStatus status;
    private final String mimeType;
    private final InputStream data;
    private final long length;
    private final String contentRange;
    private final DecryptWrapper decryptWrapper;

    public ResponseWrapper(IStatus status, String mimeType, InputStream data) {
        this(status, mimeType, data, -1, null, null);
    }

    public ResponseWrapper(IStatus status, String mimeType, InputStream data, long length,
                           String contentRange, DecryptWrapper decryptWrapper) {
        this.status = status;
        this.mimeType = mimeType;
        this.data = data;
        this.length = length;
        this.contentRange = contentRange;
        this.decryptWrapper = decryptWrapper;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public IStatus getStatus() {
        return status;
    }

    public String getMimeType() {
        return mimeType;
    }

    public InputStream getData() {
        return data;
    }

    public long getLength() {
        return length;
    }

    public String getContentRange() {
        return contentRange;
    }

    public DecryptWrapper getDecryptWrapper() {
        return decryptWrapper;
    }
}
