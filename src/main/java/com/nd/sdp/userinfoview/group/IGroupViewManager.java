package com.nd.sdp.userinfoview.group;

/**
 * Creates and binds user info group views. The builder is recycled by the call, so callers obtain
 * a new one for each call.
 */
public interface IGroupViewManager {

    /**
     * Creates a group view and starts filling it for the request's uid.
     */
    IUserInfoGroupView getGroupView(GroupRequestBuilder builder);

    /**
     * Fills the builder's recycled view (setRecycleUIV) for the request's uid.
     */
    void bindGroupView(GroupRequestBuilder builder);
}
