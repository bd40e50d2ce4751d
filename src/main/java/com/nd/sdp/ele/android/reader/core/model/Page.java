package com.nd.sdp.ele.android.reader.core.model;

import java.io.Serializable;

/** One page of a document: its number (from 0) and the address of its image. */
public class Page implements Serializable {
    private int mNumber;
    private String mPageUrl;

    public int getNumber() {
        return mNumber;
    }

    public void setNumber(int number) {
        mNumber = number;
    }

    public String getPageUrl() {
        return mPageUrl;
    }

    public void setPageUrl(String pageUrl) {
        mPageUrl = pageUrl;
    }
}
