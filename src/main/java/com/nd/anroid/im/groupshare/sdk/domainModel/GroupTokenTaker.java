/*
 * Reuses the common token logic for a tenant ID, supplying only the base URL read from the
 * group-share configuration singleton.
 */
package com.nd.anroid.im.groupshare.sdk.domainModel;

import com.nd.android.im.filecollection.sdk.imcommon.domainModel.CommonTokenTaker;
import com.nd.anroid.im.groupshare.sdk.baseService.GroupShareConfig;

public class GroupTokenTaker extends CommonTokenTaker
{
	public GroupTokenTaker(long pTenantID)
	{
		super(pTenantID);
	}
	@Override
	protected String getBaseUrl()
	{
		return GroupShareConfig.getInstance().getBaseUrl();
	}
}
