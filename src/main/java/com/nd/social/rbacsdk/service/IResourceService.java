/*
 * Declares resource-list access: one method returns a version-bound DAO, and the other fetches
 * directly for an org and business type.
 */
package com.nd.social.rbacsdk.service;

import com.nd.smartcan.frame.exception.DaoException;
import com.nd.social.rbacsdk.bean.ResourceList;
import com.nd.social.rbacsdk.dao.ResourceListDao;

public interface IResourceService {
    ResourceListDao getResourceListDao(long version);
    ResourceList getResourceList(long version, long orgId, String bizType,  boolean bForceRefresh) throws DaoException;
}
