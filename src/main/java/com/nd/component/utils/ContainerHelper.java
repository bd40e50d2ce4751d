package com.nd.component.utils;

import com.nd.component.MainContainerActivity;
import com.nd.smartcan.appfactory.vm.PageUri;

/**
 * Tells which activity shows a page of the main component: the tab container shows the page
 * "main" (and "main_virtual"); a second-level tab page (another page id) uses the same container,
 * marked as a sub page.
 */
public class ContainerHelper {
    private static final String PAGE_MAIN = "main";
    private static final String PAGE_MAIN_VIRTUAL = "main_virtual";

    private final PageUri mPageUri;

    public ContainerHelper(PageUri pageUri) {
        mPageUri = pageUri;
    }

    /**
     * @return true when the page is shown by the tab container
     */
    public boolean canSupport() {
        if (mPageUri == null) {
            return false;
        }
        String name = mPageUri.getPageName();
        return PAGE_MAIN.equals(name) || PAGE_MAIN_VIRTUAL.equals(name);
    }

    public String getContainerClassName() {
        return MainContainerActivity.class.getName();
    }

    public String getSubContainerClassName() {
        return MainContainerActivity.class.getName();
    }
}
