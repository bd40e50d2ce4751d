/*
 * Describes one page for a container: its URI, that URI's address without parameters and its
 * parameter map, plus a visible flag. setPageUri caches the URL parts taken from the URI.
 * setVisible stores the flag and then passes this item to the registered ITabVisibleChange
 * listener.
 */
package com.nd.component;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.appfactory.businessInterface.IContainerPageItem;
import com.nd.smartcan.appfactory.vm.PageUri;

import java.util.Map;

public final class TabPageInfo implements IContainerPageItem {
    private ITabVisibleChange visibleChange;
    private boolean visible;
    private PageUri pageUri;
    private String urlWithoutParameters;
    private Map<String, String> param;

    public TabPageInfo() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public void setPageUri(final PageUri uri) {
        this.pageUri = uri;
        // With a null URI only pageUri changes; the cached URL and params keep their previous
        // values.
        if (uri != null) {
            this.urlWithoutParameters = uri.getUrlWithOutParam();
            this.param = uri.getParam();
        }
    }

    public PageUri getPageUri() {
        return pageUri;
    }

    public void setITabVisibleChange(final ITabVisibleChange change) {
        visibleChange = change;
    }

    @Override
    public String getUrlWithoutParameters() {
        return urlWithoutParameters;
    }

    @Override
    public Map<String, String> getParam() {
        return param;
    }

    @Override
    public boolean isVisible() {
        return visible;
    }

    @Override
    public void setVisible(final boolean visible) {
        this.visible = visible;
        // The listener is optional; it must be registered before setVisible for the change to
        // reach it.
        if (visibleChange != null) {
            visibleChange.updateTabVisible(this);
        }
    }
}
