/*
 * Serves forbid settings by creating a ForbidSetDao for each request: one path returns the setting
 * list for a code, the other the detail list for a version number. DAO failures reach the caller
 * as DaoException.
 */
package com.nd.android.censorsdk.service.imp;

import com.nd.android.censorsdk.bean.ForbidDetailBean;
import com.nd.android.censorsdk.bean.ForbidSettingList;
import com.nd.android.censorsdk.dao.ForbidSetDao;
import com.nd.android.censorsdk.service.ForbidSetService;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.frame.exception.DaoException;

/**
 * 禁言设置Service实现类
 */
public class ForbidSetServiceImp implements ForbidSetService
{
    public ForbidSetServiceImp()
    {
        if (Boolean.FALSE)
        {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
	public ForbidSettingList getForbidSetting(String code) throws DaoException
	{
        // No DAO is kept in a field, so the two calls share no state through this class.
        ForbidSetDao forbidSetDao = new ForbidSetDao();
 		return forbidSetDao.getForbidSetting(code);
	}

    @Override
    public ForbidDetailBean getForbidDetailList(long version) throws DaoException {
        ForbidSetDao forbidSetDao = new ForbidSetDao();
        return forbidSetDao.getForbidDetailList(version);
    }
}
