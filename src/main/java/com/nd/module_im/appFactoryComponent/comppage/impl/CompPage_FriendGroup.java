/*
 * Maps the "friend_group_manager" page to FriendGroupManagerActivity_OtherModule by class name;
 * unlike the debug page, the incoming PageUri is not passed to the wrapper.
 */
package com.nd.module_im.appFactoryComponent.comppage.impl;

import android.content.Context;

import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;

/**
 *  跳转到IM管理好友分组页面
 */
public class CompPage_FriendGroup extends CompPage_Base
{
    private static final String PAGE_FRIEND_GROUP = "friend_group_manager";

    @Override
    public String getPageName() {
        return PAGE_FRIEND_GROUP;
    }

    @Override
    public PageWrapper getPage(Context context, PageUri pageUri) {
        return new PageWrapper("com.nd.module_im.activity.FriendGroupManagerActivity_OtherModule");
    }
}
