package com.nd.android.weibo.service;

import com.nd.android.weibo.bean.microblog.MicroblogImageLayouts;
import com.nd.smartcan.frame.exception.DaoException;

/**
 * The picture layouts the weibo service offers.
 */
public interface IImageLayoutService {

    MicroblogImageLayouts getMicroblogImageLayouts(int offset, int limit, boolean count, String filter)
            throws DaoException;
}
