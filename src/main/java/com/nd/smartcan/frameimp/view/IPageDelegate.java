package com.nd.smartcan.frameimp.view;

/**
 * Per-page helper driven by {@link com.nd.smartcan.frame.view.PageDelegate}: bound to its page,
 * then told when the page starts and stops.
 */
public interface IPageDelegate {

    void setTarget(Object target);

    void onStart();

    void onStop();
}
