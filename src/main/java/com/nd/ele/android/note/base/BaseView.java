package com.nd.ele.android.note.base;

/**
 * A page's view, as its presenter sees it: each request ends with setViewStatusCompleted (the
 * loading state ends).
 */
public interface BaseView {

    void setViewStatusCompleted();
}
