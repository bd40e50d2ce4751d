package com.nd.component;

/**
 * Told when a tab page is shown or hidden ({@link TabPageInfo#setVisible}).
 */
public interface ITabVisibleChange {
    void updateTabVisible(TabPageInfo info);
}
