package com.nd.smartcan.appfactory.businessInterface;

import com.nd.smartcan.appfactory.businessInterface.page.ItemDirection;

/**
 * The tab bar of a container page, for components that point at a tab (guides, badges).
 */
public interface IContainerPageExt {
    /**
     * @return the area of the tab that shows the page, or null
     */
    IItemInfo getItemPosition(String uri);

    ItemDirection getTabPosition();

    /**
     * @return the text of the tab that shows the page, or null
     */
    String getTabText(String uri);
}
