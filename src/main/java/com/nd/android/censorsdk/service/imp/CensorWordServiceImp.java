/*
 * Fetches censor word results by building a CensorWordDao for the given server address and posting
 * the request bean through it; a DaoException propagates to the caller unchanged.
 */
package com.nd.android.censorsdk.service.imp;

import com.nd.android.censorsdk.bean.CensorWordPostBean;
import com.nd.android.censorsdk.bean.CensorWordResultBean;
import com.nd.android.censorsdk.dao.CensorWordDao;
import com.nd.android.censorsdk.service.CensorWordService;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.frame.exception.DaoException;

public class CensorWordServiceImp implements CensorWordService
{
    public CensorWordServiceImp()
    {
        if (Boolean.FALSE)
        {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public CensorWordResultBean getCensorWord(CensorWordPostBean requestPostBean, String censorServerAddress) throws DaoException
    {
        // The address goes into the DAO constructor, so each call may target a different server
        // and nothing is cached here.
        CensorWordDao censorWordDao = new CensorWordDao(censorServerAddress);
        return censorWordDao.getCensorWordResult(requestPostBean);
    }
}
