/*
 * Names the "friend_list" page and provides static lookups of two friend-list settings. Each
 * lookup reads the friend component's page (FRIEND_LIST_PAGE) first and consults the IM page
 * (PAGE_CHAT_ID) only as a fallback.
 */
package com.nd.module_im.appFactoryComponent.comppage.impl;

import com.nd.module_im.appFactoryComponent.IMComConfig;
import com.nd.smartcan.appfactory.vm.PageUri;

/**
 *  IM好友列表页面
 */
public class CompPage_FriendList extends CompPage_Base
{
    private static final String PAGE_FRIEND_LIST = "friend_list";
    public static final String   PAGE_CHAT_ID                                           = "cmp://com.nd.social.im/friend_list";
    public static final String   FRIEND_LIST_PAGE                                       = "cmp://com.nd.sdp.friend/friend_list";

    public CompPage_FriendList() {
        super();
    }

    @Override
    public String getPageName() {
        return PAGE_FRIEND_LIST;
    }

    /**
     * True if either page sets "im_close_friend" to true; when neither sets it, the default false
     * is returned.
     */
    public static boolean isCloseFriend() {
        boolean isCloseFriend;
        isCloseFriend = IMComConfig.getBoolProperty(FRIEND_LIST_PAGE, "im_close_friend", false);
        if (!isCloseFriend) {
            isCloseFriend = IMComConfig.getBoolProperty(PAGE_CHAT_ID,
                    "im_close_friend", false);
        }
        return isCloseFriend;
    }

    /**
     * Returns null when neither page configures "im_add_friend_page".
     */
    public static PageUri getAddFriendPage() {
        PageUri addUri = IMComConfig.getPageProperty(FRIEND_LIST_PAGE,
                "im_add_friend_page");
        if (addUri == null) {
            addUri = IMComConfig.getPageProperty(PAGE_CHAT_ID, "im_add_friend_page");
        }

        return addUri;
    }
}
