/*
 * Plugs into UCDaoFactory.NewDao to hand out the virtual-organization cache DAOs. isLocal is
 * ignored, so each call returns a new UserCacheDao or OrgNodeCacheDao whatever the flag.
 */
package com.nd.android.smartcan.vorg.dao;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.accountclient.dao.OrgNodeDao;
import com.nd.smartcan.accountclient.dao.UCDaoFactory;
import com.nd.smartcan.accountclient.dao.UserDao;

public class VORGNewDao implements UCDaoFactory.NewDao {
    public VORGNewDao() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public UserDao newUserDao(boolean isLocal) {
        return new UserCacheDao();
    }

    @Override
    public OrgNodeDao newOrgNodeDao(boolean isLocal) {
        return new OrgNodeCacheDao();
    }
}
