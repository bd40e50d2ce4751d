package com.nd.hy.ele.android.search.view.click;

/**
 * Told when a search view (the result groups' tab bar) leaves the window.
 */
public interface DetachedFromWindowClick {

    void viewRemove();
}
