package com.nd.android.cmtirt.service;

import com.nd.android.cmtirt.service.impl.CmtIrtCommentService;
import com.nd.android.cmtirt.service.impl.CmtIrtCounterService;
import com.nd.android.cmtirt.service.impl.CmtIrtInterActionService;

/**
 * The comment and interaction sdk's services (one of each).
 */
public enum CmtIrtServiceFactory {

    INSTANCE;

    private final ICmtIrtCommentService mCommentService = new CmtIrtCommentService();
    private final ICmtIrtInterActionService mInterActionService = new CmtIrtInterActionService();
    private final ICmtIrtCounterService mCounterService = new CmtIrtCounterService();

    public ICmtIrtCommentService getCmtIrtCommentService() {
        return mCommentService;
    }

    public ICmtIrtInterActionService getCmtIrtInterActionService() {
        return mInterActionService;
    }

    public ICmtIrtCounterService getCmtIrtCounterService() {
        return mCounterService;
    }
}
