/*
 * Carries what a response needs to decrypt a byte range: the session, the delivered stream's
 * length, the extra bytes read before and after the requested range, and whether the range is
 * open-ended. The resource handlers build it from a SeekWrapper and pass it into ResponseWrapper.
 */
package com.nd.sdp.ele.android.video.common.proxy.decrypt;

import com.nd.sdp.ele.android.video.common.proxy.IHTTPSession;
import com.nd.sdp.imapp.fix.ImAppFix;

public class DecryptWrapper {
    /**
     * Length of the stream actually being sent, which may include the offset bytes around the
     * requested range.
     */
    private long contentLength;
    /**
     * Bytes read before the requested position, copied from SeekWrapper.getStartOffset().
     */
    private int startOffset;
    private int endOffset;
    /**
     * True when the request had no end (end == -1), copied from SeekWrapper.isToEnd().
     */
    boolean isToEnd;
    IHTTPSession session;

    public DecryptWrapper(IHTTPSession session, long contentLength, int startOffset, int endOffset,
            boolean isToEnd) {
        this.session = session;
        this.contentLength = contentLength;
        this.startOffset = startOffset;
        this.endOffset = endOffset;
        this.isToEnd = isToEnd;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public int getStartOffset() {
        return startOffset;
    }

    public int getEndOffset() {
        return endOffset;
    }

    public long getContentLength() {
        return contentLength;
    }

    public boolean isToEnd() {
        return isToEnd;
    }

    public IHTTPSession getSession() {
        return session;
    }
}
