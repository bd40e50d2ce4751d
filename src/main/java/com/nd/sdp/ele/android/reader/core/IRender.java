package com.nd.sdp.ele.android.reader.core;

import com.nd.sdp.ele.android.reader.core.model.ScaleMode;

/** What shows an opened document: its pages, the page shown and its scale. */
public interface IRender {

    void setScale(float scale);

    void setScale(ScaleMode mode);

    int getPageCount();

    /** Shows the page (1-based). */
    void gotoPage(int pageNumber);

    /** The page shown (1-based), 0 when none. */
    int getPageNumber();
}
