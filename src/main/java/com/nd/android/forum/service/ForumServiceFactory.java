package com.nd.android.forum.service;

import com.nd.android.forum.service.impl.ForumPostService;
import com.nd.android.forum.service.impl.ForumSectionService;
import com.nd.android.forum.service.impl.ForumThreadService;

/**
 * The forum sdk's services, one of each.
 */
public enum ForumServiceFactory {
    INSTANCE;

    private final IForumSectionService mSectionService = new ForumSectionService();
    private final IForumPostService mPostService = new ForumPostService();
    private final IForumThreadService mThreadService = new ForumThreadService();

    public IForumSectionService getForumSectionService() {
        return mSectionService;
    }

    public IForumPostService getForumPostService() {
        return mPostService;
    }

    public IForumThreadService getForumThreadService() {
        return mThreadService;
    }
}
