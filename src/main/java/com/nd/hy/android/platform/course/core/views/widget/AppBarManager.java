package com.nd.hy.android.platform.course.core.views.widget;

/** The study page's collapsing header, as the tab pages see it. */
public interface AppBarManager {

    void collapseAppBar();

    void expandAppBar();

    /** Height left to a tab's list below the header, in pixels. */
    int getVisibleHeightForRecyclerViewInPx();
}
