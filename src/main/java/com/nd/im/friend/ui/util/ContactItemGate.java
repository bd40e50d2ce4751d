package com.nd.im.friend.ui.util;

import android.text.TextUtils;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.Config.Bean.IConfigBean;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.vm.PageUri;

public class ContactItemGate {
    private static final String COMPONENT_ID = "com.nd.social.im";
    private static final String FRIEND_COMPONENT_ID = "com.nd.sdp.friend";

    private static final String KEY_AIDE_VISIBLE = "im_aide_visable";
    private static final String KEY_CLOSE_FRIEND_ENABLED = "im_close_friend";
    private static final String KEY_ADD_FRIEND_PAGE = "im_add_friend_page";
    private static final String KEY_FORCE_TREE_MODE = "im_orgtree_vorg_merge";

    private static final String PAGE_FRIEND_LIST = "friend_list";
    private static final String PAGE_ORG_TREE = "org_tree";
    private static final String PAGE_CHAT_LIST = "chat_list";

    public ContactItemGate() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    //'chat_list'配置中的'im_aide_visable'设置值，默认显示
    public static boolean isAideVisible() {
        return getBooleanProperty(formatPageUrl(PAGE_CHAT_LIST), KEY_AIDE_VISIBLE, true);
    }

    //'friend_list'配置中的'im_close_friend'设置值，默认隐藏；先查好友组件页面，再查IM组件页面
    public static boolean isCloseFriendEnabled() {
        // True if either page enables it; each check also falls back to the IM component config,
        // so a true value there enables it too.
        return getBooleanProperty(formatPageUrl(PAGE_FRIEND_LIST, FRIEND_COMPONENT_ID), KEY_CLOSE_FRIEND_ENABLED, false)
                || getBooleanProperty(formatPageUrl(PAGE_FRIEND_LIST), KEY_CLOSE_FRIEND_ENABLED, false);
    }

    public static PageUri getAddFriendPage() {
        // Uses the same two-page order as isCloseFriendEnabled; returns null when neither page nor
        // the component config names a page.
        PageUri pageUri = getPageUriProperty(formatPageUrl(PAGE_FRIEND_LIST, FRIEND_COMPONENT_ID), KEY_ADD_FRIEND_PAGE);
        if (pageUri == null) {
            pageUri = getPageUriProperty(formatPageUrl(PAGE_FRIEND_LIST), KEY_ADD_FRIEND_PAGE);
        }
        return pageUri;
    }

    public static boolean isOrgMergeEnabled() {
        return getBooleanProperty(formatPageUrl(PAGE_ORG_TREE, COMPONENT_ID), KEY_FORCE_TREE_MODE, false);
    }

    /**
     * A non-empty page value wins and is true only when it is exactly "true": "true" gives true,
     * while "TRUE" or "yes" give false. An empty or missing page value defers to the component's
     * boolean, to which defaultValue is passed; defaultValue is returned directly only when the
     * component config bean is null.
     */
    public static boolean getBooleanProperty(String pageUrl, String name, boolean defaultValue) {
        boolean result = defaultValue;
        String s;
        IConfigBean pageConfigBean = getPageConfigBean2(pageUrl);
        if (pageConfigBean != null) {
            s = pageConfigBean.getProperty(name, "");
            if (!TextUtils.isEmpty(s)) {
                result = "true".equals(s);
                return result;
            }
        }
        IConfigBean configBean = getComponentConfigBean2();
        if (configBean != null) {
            result = configBean.getPropertyBool(name, defaultValue);
        }
        return result;
    }

    /**
     * A non-null page entry wins; otherwise the component config is asked, and the result is null
     * if neither has an entry.
     */
    public static PageUri getPageUriProperty(String pageUrl, String name) {
        PageUri result = null;
        IConfigBean pageConfigBean = getPageConfigBean2(pageUrl);
        if (pageConfigBean != null) {
            result = pageConfigBean.getPropertyPageUri(name, null);
            if (result != null) {
                return result;
            }
        }
        IConfigBean configBean = getComponentConfigBean2();
        return configBean != null ? configBean.getPropertyPageUri(name, null) : null;
    }

    private static String formatPageUrl(String pageName, String componentId) {
        return "cmp://" + componentId + "/" + pageName;
    }

    private static String formatPageUrl(String pageName) {
        return formatPageUrl(pageName, COMPONENT_ID);
    }

    public static ComponentBase getComponent2() {
        return AppFactory.instance().getComponent(COMPONENT_ID);
    }

    public static IConfigBean getComponentConfigBean2() {
        // Always resolves COMPONENT_ID, so the fallback is the IM component's config whichever
        // page URL was looked up.
        ComponentBase component = getComponent2();
        return component.getComponentConfigBean();
    }

    public static IConfigBean getPageConfigBean2(String pageUrl) {
        return AppFactory.instance().getConfigManager().getPageConfigBean(pageUrl);
    }

}
