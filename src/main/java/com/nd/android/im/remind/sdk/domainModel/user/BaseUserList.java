package com.nd.android.im.remind.sdk.domainModel.user;

import com.nd.android.im.remind.sdk.basicService.dao.http.dao.UserListDao;
import com.nd.android.im.remind.sdk.basicService.dao.http.dao.bean.UserBriefInfo;
import com.nd.android.im.remind.sdk.basicService.dao.http.dao.bean.UserBriefInfoList;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import rx.Observable;

/**
 * A white or black list of a business on the remind server, read page by page.
 */
abstract class BaseUserList implements IUserList {

    private static final int PAGE = 100;

    protected final UserListDao mDao;

    BaseUserList(String pBizCode) {
        mDao = new UserListDao(pBizCode);
    }

    protected abstract UserBriefInfoList getPage(int pOffset, int pLimit) throws DaoException;

    protected abstract void addUsers(List<Long> pUserIDs) throws DaoException;

    @Override
    public Observable<Boolean> isNeedAsk(final long pUserID) {
        return Observable.fromCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                int offset = 0;
                while (true) {
                    UserBriefInfoList page = getPage(offset, PAGE);
                    List<UserBriefInfo> items = page == null ? null : page.getItems();
                    if (items == null || items.isEmpty()) {
                        return true;
                    }
                    for (UserBriefInfo user : items) {
                        if (user.getUserID() == pUserID) {
                            return false;
                        }
                    }
                    if (items.size() < PAGE) {
                        return true;
                    }
                    offset += PAGE;
                }
            }
        });
    }

    @Override
    public Observable<Boolean> add(final long pUserID) {
        return Observable.fromCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                addUsers(Collections.singletonList(pUserID));
                return true;
            }
        });
    }
}
