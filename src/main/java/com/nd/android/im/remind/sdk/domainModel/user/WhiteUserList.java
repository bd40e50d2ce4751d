package com.nd.android.im.remind.sdk.domainModel.user;

import com.nd.android.im.remind.sdk.basicService.dao.http.dao.bean.UserBriefInfoList;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.List;

/**
 * The users of a business whose reminds are accepted without asking.
 */
public class WhiteUserList extends BaseUserList {

    public WhiteUserList(String pBizCode) {
        super(pBizCode);
    }

    @Override
    protected UserBriefInfoList getPage(int pOffset, int pLimit) throws DaoException {
        return mDao.getWhiteList(pOffset, pLimit);
    }

    @Override
    protected void addUsers(List<Long> pUserIDs) throws DaoException {
        mDao.addToWhiteList(pUserIDs);
    }
}
