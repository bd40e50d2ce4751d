package com.handmark.pulltorefresh.library;

/**
 * Stands in for Android-PullToRefresh's (com.handmark) loading layout interface: the labels the
 * header/footer shows while pulling, refreshing and after the last update.
 */
public interface ILoadingLayout {

    void setLastUpdatedLabel(CharSequence label);

    void setPullLabel(CharSequence pullLabel);

    void setRefreshingLabel(CharSequence refreshingLabel);

    void setReleaseLabel(CharSequence releaseLabel);
}
