/*
 * Creates ResourceListDao instances bound to a version, either returning one to the caller or
 * using one once to fetch the list.
 */
package com.nd.social.rbacsdk.service.impl;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.frame.exception.DaoException;
import com.nd.social.rbacsdk.bean.ResourceList;
import com.nd.social.rbacsdk.dao.ResourceListDao;
import com.nd.social.rbacsdk.service.IResourceService;

public class ResourceService implements IResourceService {
	public ResourceService() {
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}

	@Override
	public ResourceListDao getResourceListDao(long version) {
		return new ResourceListDao(version);
	}
	
	@Override
	public ResourceList getResourceList(long version, long orgId, String bizType, boolean bForceRefresh)
			throws DaoException {
		// The DAO is built per call, so the version argument sets the API's version query for this
		// request only.
		ResourceListDao dao = new ResourceListDao(version);
		return dao.getResourceList(orgId, bizType, bForceRefresh);
	}

}
