package com.nd.android.storesdk.service.impl;

import com.nd.android.storesdk.bean.selftakes.SelfTakesLastInfo;
import com.nd.smartcan.frame.dao.RestDao;
import com.nd.smartcan.frame.exception.DaoException;

/**
 * The self-take points of the store.
 */
public class SelfTakeServiceImpl {

    /** The point the user took goods at last, with the name and phone given there. */
    public SelfTakesLastInfo getSelfTakeLastInfo() throws DaoException {
        GoodsServiceImpl.bindStoreUrl();
        return new SelfTakeDao().last();
    }

    private static class SelfTakeDao extends RestDao<SelfTakesLastInfo> {

        @Override
        protected String getResourceUri() {
            return "${baseURL}selftakes";
        }

        SelfTakesLastInfo last() throws DaoException {
            return get(getResourceUri() + "/last", null, SelfTakesLastInfo.class);
        }
    }
}
