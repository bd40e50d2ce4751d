package com.nd.module_im.appFactoryComponent.comppage.impl;

import android.content.Context;
import android.content.Intent;

import com.nd.module_im.appFactoryComponent.IMComConfig;
import com.nd.module_im.im.activity.RecentContactActivity;
import com.nd.sdp.android.proxylayer.configProxy.ConfigProxy;
import com.nd.smartcan.appfactory.Config.Bean.IConfigBean;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;

/**
 * The chat list (recent conversations), the IM tab of the main page; its flags come from the
 * chat_list page's properties.
 */
public class CompPage_ChatList extends CompPage_Base {
    private static final String PAGE_CHAT_LIST = "chat_list";
    public static final String PAGE_CHAT_LIST_ID = "cmp://com.nd.social.im/chat_list";

    @Override
    public String getPageName() {
        return PAGE_CHAT_LIST;
    }

    @Override
    public void goPage(Context context, PageUri pageUri) {
        Intent intent = new Intent(context, RecentContactActivity.class);
        if (context == context.getApplicationContext()) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public PageWrapper getPage(Context context, PageUri pageUri) {
        return new PageWrapper(RecentContactActivity.class.getName(), pageUri);
    }

    private static boolean getBool(String name, boolean defaultValue) {
        return IMComConfig.getBoolProperty(PAGE_CHAT_LIST_ID, name, defaultValue);
    }

    private static String getString(String name) {
        IConfigBean page = IMComConfig.getPageConfigBean(PAGE_CHAT_LIST_ID);
        return page == null ? "" : page.getProperty(name, "");
    }

    public static boolean getRecentMoreMenuVisable() {
        return getBool("im_recent_more_menu_visible", true);
    }

    public static boolean getRecentAllReadVisable() {
        return getBool("im_recent_all_readed_visible", true);
    }

    public static boolean getRecentContactRightBtnVisible() {
        return getBool("im_chatlist_top_btn_visible", false);
    }

    public static boolean getShowContactTabInRecentList() {
        return getBool("im_show_contact_tab", true);
    }

    public static boolean isFileAideVisible() {
        return getBool("im_aide_visable", true);
    }

    public static boolean isCommunityEnabled() {
        return getBool("im_community_enabled", false);
    }

    public static boolean isSupportStudyAssistant() {
        return getBool("im_support_study_assistant", false);
    }

    /**
     * The name of the drawable for the more menu's icon; empty for the default icon.
     */
    public static String getMoreIconResName() {
        return getString("im_recent_more_icon");
    }

    /**
     * The page that tells how to keep the app running in the background (the IM service's
     * IM_KEEP_ALIVE_URL); empty when none is set.
     */
    public static String getImKeepAliveUrl() {
        return ConfigProxy.getService(IMComConfig.IM_COMPONENT_ID, "IM_KEEP_ALIVE_URL", "");
    }
}
