package com.nd.anroid.im.groupshare.component.page;

import android.content.Context;

import com.nd.anroid.im.groupshare.GroupShareManager;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;
import com.nd.smartcan.commons.util.language.StringUtils;

/**
 * The group share's pages: "groupshare?gid=" (a group's share) and
 * "jump_to_specific_dir?bizId=&entityId=" (a folder of it), as the group settings and chat open them.
 */
public final class ComponentPageFactory {

    private static final ComponentPageFactory INSTANCE = new ComponentPageFactory();

    public static ComponentPageFactory getInstance() {
        return INSTANCE;
    }

    private ComponentPageFactory() {
    }

    public void goPage(Context context, PageUri pageUri) {
        String page = pageUri.getPageName();
        if ("groupshare".equals(page)) {
            GroupShareManager.getInstance().jumpToRootDir(context, param(pageUri, "gid"));
        } else if ("jump_to_specific_dir".equals(page)) {
            GroupShareManager.getInstance().jumpToSpecificDir(context, param(pageUri, "bizId"), param(pageUri, "entityId"));
        }
    }

    /** The pages open activities through goPage; none is a page of its own. */
    public PageWrapper getPage(Context context, PageUri pageUri) {
        return null;
    }

    private static long param(PageUri pageUri, String key) {
        return pageUri.getParam() == null ? 0 : StringUtils.parseStringToLong(pageUri.getParam().get(key), 0);
    }
}
