/*
 * Holds a requested byte range plus the extra bytes to read before and after it, and derives the
 * actual span to fetch. An end of -1 means the range is open to the end of the resource.
 */
package com.nd.sdp.ele.android.video.common.proxy.handler;

import com.nd.sdp.imapp.fix.ImAppFix;

public class SeekWrapper {

    private boolean isSeek;
    private long position;
    private long end;
    private int startOffset;
    private int endOffset;

    public SeekWrapper(boolean isSeek, long position, long end, int startOffset, int endOffset) {
        this.isSeek = isSeek;
        this.position = position;
        this.end = end;
        this.startOffset = startOffset;
        this.endOffset = endOffset;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Example: position 100, end 199, startOffset 4 and endOffset 12 give a real start of 96, a
     * real end of 211, and a length of 116. With end -1 the length is -1.
     */
    public long getRealLength() {
        if (end == -1L) {
            return -1;
        }
        return getRealEnd() - getRealStart() + 1;
    }

    public boolean isSeek() {
        return isSeek;
    }

    public int getStartOffset() {
        return startOffset;
    }

    public int getEndOffset() {
        return endOffset;
    }

    /**
     * Moves the start back by startOffset so that the extra leading bytes are included in the
     * read.
     */
    public long getRealStart() {
        return position - startOffset;
    }

    /**
     * With end -1 this returns endOffset - 1, so callers check isToEnd() or getRealLength() first.
     */
    public long getRealEnd() {
        return end + endOffset;
    }

    public long getPosition() {
        return position;
    }

    public long getEnd() {
        return end;
    }

    public boolean isToEnd() {
        return end == -1L;
    }
}
