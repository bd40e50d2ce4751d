package com.nd.sdp.live.core.base.model.comppage;

import android.content.Context;

import com.nd.sdp.live.core.base.model.comppage.impl.CompPage_Base;
import com.nd.sdp.live.core.base.utils.AppDebugUtils;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The live component's pages by page name: the page classes of
 * {@code com.nd.sdp.live.core.base.model.comppage.impl} that the app holds.
 */
public final class CompPageFactory {

    private static final String IMPL = "com.nd.sdp.live.core.base.model.comppage.impl.CompPage_";
    private static final String[] PAGES = {"LiveList", "LiveListNode", "LivePlay", "GoMyAccount", "GoMyApply",
            "GoMyBroadcastApply", "GoMyZone", "GoReplayPage", "GoLivePage", "TestTab"};

    private static final CompPageFactory INSTANCE = new CompPageFactory();

    private final Map<String, CompPage_Base> pages = new LinkedHashMap<>();

    private CompPageFactory() {
        for (String name : PAGES) {
            try {
                CompPage_Base page = (CompPage_Base) Class.forName(IMPL + name).newInstance();
                pages.put(page.getPageName(), page);
            } catch (ReflectiveOperationException | LinkageError e) {
                AppDebugUtils.logw("CompPageFactory", "page not in the app: " + name);
            }
        }
    }

    public static CompPageFactory getInstance() {
        return INSTANCE;
    }

    private CompPage_Base page(PageUri pageUri) {
        CompPage_Base page = pageUri == null ? null : pages.get(pageUri.getPageName());
        if (page == null) {
            AppDebugUtils.loges("CompPageFactory", "no page " + (pageUri == null ? null : pageUri.getPageName()));
        }
        return page;
    }

    public void goPage(Context context, PageUri pageUri) {
        CompPage_Base page = page(pageUri);
        if (page != null) {
            page.goPage(context, pageUri);
        }
    }

    public PageWrapper getPage(Context context, PageUri pageUri) {
        CompPage_Base page = page(pageUri);
        return page == null ? null : page.getPage(context, pageUri);
    }

    public void goPageForResult(PageUri pageUri, ICallBackListener listener) {
        CompPage_Base page = page(pageUri);
        if (page != null) {
            page.goPageForResult(pageUri, listener);
        }
    }
}
