package com.nd.android.weibo.service;

import com.nd.android.weibo.bean.microblog.MicroblogDetailList;
import com.nd.smartcan.frame.exception.DaoException;

/**
 * Single microblogs and the lists around them.
 */
public interface IMicroblogService {

    /** The microblogs related to the current user (mentions, replies), with the scope names or not. */
    MicroblogDetailList getMicroblogRelated(boolean withScopeName) throws DaoException;
}
