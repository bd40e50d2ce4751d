/*
 * Implements the role service by building a fresh RbacRoleDao on every call and delegating to the
 * matching overload. As a result, the five-argument form sends no org or business-type header.
 */
package com.nd.social.rbacsdk.service.impl;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.frame.exception.DaoException;
import com.nd.social.rbacsdk.bean.RbacRoleList;
import com.nd.social.rbacsdk.dao.RbacRoleDao;
import com.nd.social.rbacsdk.service.IRbacRoleService;

public class RbacRoleService implements IRbacRoleService {
    public RbacRoleService() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public RbacRoleList getMyRbacRoleList(boolean withPermission, boolean withResource, boolean withAction, String serviceTenantId, long cmpId)
            throws DaoException {
        // The service holds no DAO field; each call constructs its own, so the two calls share no
        // instance.
        RbacRoleDao dao = new RbacRoleDao();
        return dao.getMyRbacRoleList(withPermission, withResource, withAction, serviceTenantId, cmpId);
    }

    @Override
    public RbacRoleList getMyRbacRoleList(boolean withPermission, boolean withResource, boolean withAction, String serviceTenantId, long cmpId, long orgId, String bizType) throws DaoException {
        RbacRoleDao dao = new RbacRoleDao();
        return dao.getMyRbacRoleList(withPermission, withResource, withAction, serviceTenantId, cmpId, orgId, bizType);
    }
}
