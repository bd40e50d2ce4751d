package com.nd.sdp.userinfoview.group.di;

import com.nd.sdp.userinfoview.group.IGroupRequestFactory;
import com.nd.sdp.userinfoview.group.IGroupViewManager;
import com.nd.sdp.userinfoview.group.internal.GroupViewManager;
import com.nd.sdp.userinfoview.group.internal.UserInfoGroupView;

/**
 * The objects of the user info group views.
 */
public interface UserInfoGroupCmp {

    /**
     * The shared view manager.
     */
    IGroupViewManager manager();

    /**
     * The shared factory of request builders.
     */
    IGroupRequestFactory getDefaultParamsFactory();

    void inject(GroupViewManager manager);

    void inject(UserInfoGroupView view);
}
