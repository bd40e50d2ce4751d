/*
 * Declares the two item-history queries the backpack SDK exposes; both throw DaoException on
 * failure, and both page their results with an offset and a limit.
 */
package com.nd.android.backpacksystem.sdk.serviceInterface;

import com.nd.android.backpacksystem.sdk.bean.ItemLog;
import com.nd.android.backpacksystem.sdk.dao.ItemLogList;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.List;

/**
 * Implemented by ItemLogServiceImpl, which sends each call to a new ItemLogDao.
 */
public interface IItemLogService {
    /**
     *	查询背包加花信息
     */
    List<ItemLog> getMyItemAddLogList(final String[] log_type, int offset, int limit) throws DaoException;

    /**
     *	查询指定 itemGroupIds 的物品变化历史
     */
    ItemLogList getItemLogList(final int itemGroupIds, final boolean isVerificationUser, final int recordOffset, final int recordLimit,
                                          final boolean needRecordMaxCount, final String filter, final String orderby) throws DaoException ;


}
