package com.nd.ele.android.note.model;

/**
 * A piece of a note's text: the text and where it is (start, and end as the caller counts it).
 */
public class UrlInfo {

    private final String mUrl;
    private final int mStart;
    private final int mEnd;

    public UrlInfo(String url, int start, int end) {
        mUrl = url;
        mStart = start;
        mEnd = end;
    }

    public String getUrl() {
        return mUrl;
    }

    public int getStart() {
        return mStart;
    }

    public int getEnd() {
        return mEnd;
    }
}
