package com.nd.android.im.remind.sdk.domainModel.user;

import com.nd.android.im.remind.sdk.basicService.dao.http.dao.bean.UserBriefInfoList;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.List;

/**
 * The users of a business whose reminds are refused.
 */
public class BlackUserList extends BaseUserList {

    public BlackUserList(String pBizCode) {
        super(pBizCode);
    }

    @Override
    protected UserBriefInfoList getPage(int pOffset, int pLimit) throws DaoException {
        return mDao.getBlackList(pOffset, pLimit);
    }

    @Override
    protected void addUsers(List<Long> pUserIDs) throws DaoException {
        mDao.addToBlackList(pUserIDs);
    }
}
