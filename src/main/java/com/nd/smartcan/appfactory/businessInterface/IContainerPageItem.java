/*
 * Describes one container page item: its parameter map, its URL with the parameters removed, and a
 * settable visibility flag.
 */
package com.nd.smartcan.appfactory.businessInterface;

import java.util.Map;

public interface IContainerPageItem {
    Map getParam();

    String getUrlWithoutParameters();

    void setVisible(boolean isVisible);

    boolean isVisible();
}
