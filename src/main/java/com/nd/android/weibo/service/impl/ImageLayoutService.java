package com.nd.android.weibo.service.impl;

import com.nd.android.weibo.bean.microblog.MicroblogImageLayouts;
import com.nd.android.weibo.dao.microblog.ImageLayoutDao;
import com.nd.android.weibo.service.IImageLayoutService;
import com.nd.smartcan.frame.exception.DaoException;

/**
 * The picture layouts through {@link ImageLayoutDao}.
 */
public class ImageLayoutService implements IImageLayoutService {

    @Override
    public MicroblogImageLayouts getMicroblogImageLayouts(int offset, int limit, boolean count, String filter)
            throws DaoException {
        return new ImageLayoutDao().getMicroblogImageLayouts(offset, limit, count, filter);
    }
}
