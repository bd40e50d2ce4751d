package com.nd.android.weibo.service.impl;

import com.nd.android.weibo.bean.microblog.MicroblogDetailList;
import com.nd.android.weibo.dao.microblog.MicroblogDao;
import com.nd.android.weibo.service.IMicroblogService;
import com.nd.smartcan.frame.exception.DaoException;

/**
 * Single microblogs through {@link MicroblogDao}.
 */
public class MicroblogService implements IMicroblogService {

    @Override
    public MicroblogDetailList getMicroblogRelated(boolean withScopeName) throws DaoException {
        return new MicroblogDao().getMicroblogRelated(withScopeName);
    }
}
