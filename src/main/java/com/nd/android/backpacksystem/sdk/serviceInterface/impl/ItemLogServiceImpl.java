/*
 * Answers item-history queries by building a new ItemLogDao for each call and returning whatever
 * it yields, so no state carries over between calls.
 */
package com.nd.android.backpacksystem.sdk.serviceInterface.impl;

import com.nd.android.backpacksystem.sdk.bean.ItemLog;
import com.nd.android.backpacksystem.sdk.dao.ItemLogDao;
import com.nd.android.backpacksystem.sdk.dao.ItemLogList;
import com.nd.android.backpacksystem.sdk.serviceInterface.IItemLogService;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.frame.exception.DaoException;

import java.util.List;

public class ItemLogServiceImpl implements IItemLogService {

    public ItemLogServiceImpl() {
        // never true; keeps a reference to ImAppFix
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public List<ItemLog> getMyItemAddLogList(final String[] logType, final int offset, final int limit) throws DaoException {
        // Passes the log-type array, offset and limit straight through. The result is a plain
        // List<ItemLog>, unlike getItemLogList, which returns an ItemLogList.
        return new ItemLogDao().getItemLogList(logType,offset,limit);
    }

    @Override
    public ItemLogList getItemLogList(final int itemGroupIds, final boolean isVerificationUser, final int recordOffset, final int recordLimit,
                                      final boolean needRecordMaxCount, final String filter, final String orderby) throws DaoException {
        // All seven arguments go to the DAO in the order they were received; filter and orderby
        // are handed over exactly as the caller gave them.
        return new ItemLogDao().getItemLogList(itemGroupIds,isVerificationUser,recordOffset,recordLimit,needRecordMaxCount,filter,orderby);
    }
}
