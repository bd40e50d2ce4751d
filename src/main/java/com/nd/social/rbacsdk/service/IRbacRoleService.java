package com.nd.social.rbacsdk.service;

import com.nd.smartcan.frame.exception.DaoException;
import com.nd.social.rbacsdk.bean.RbacRoleList;

/**
 * Both overloads throw DaoException from the REST layer instead of returning null on failure.
 */
public interface IRbacRoleService {
    RbacRoleList getMyRbacRoleList(boolean withPermission,
                                   boolean withResource, boolean withAction, String serviceTenantId, long cmpId)
            throws DaoException;

    /**
     * 参数详见 {@link com.nd.social.rbacsdk.dao.RbacRoleDao#getMyRbacRoleList(boolean, boolean, boolean, String, long, long, String)}
     * @param withPermission
     * @param withResource
     * @param withAction
     * @param serviceTenantId
     * @param cmpId
     * @param orgId
     * @param bizType
     * @return
     * @throws DaoException
     */
    RbacRoleList getMyRbacRoleList(boolean withPermission, boolean withResource, boolean withAction, String serviceTenantId, long cmpId, long orgId, String bizType) throws DaoException;
}
