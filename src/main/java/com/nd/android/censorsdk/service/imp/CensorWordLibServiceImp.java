/*
 * Looks up the censor word library dentry id by handing the request to a new CensorWordLibraryDao;
 * a DaoException from the DAO passes straight through to the caller.
 */
package com.nd.android.censorsdk.service.imp;

import com.nd.android.censorsdk.bean.CensorWordLibraryDentryIdBean;
import com.nd.android.censorsdk.dao.CensorWordLibraryDao;
import com.nd.android.censorsdk.service.CensorWordLibService;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.frame.exception.DaoException;

public class CensorWordLibServiceImp implements CensorWordLibService
{
    public CensorWordLibServiceImp() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public CensorWordLibraryDentryIdBean getCensorWordLibraryDentryId() throws DaoException {
        // A fresh DAO is built on each call, so this service keeps no state between lookups.
        CensorWordLibraryDao censorWordLibraryDao = new CensorWordLibraryDao();
        return censorWordLibraryDao.getCensorWordLibraryDentryId();
    }
}
