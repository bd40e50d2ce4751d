package com.nd.android.im.filecollection.sdk.imcommon.domainModel;

import com.nd.android.im.filecollection.sdk.imcommon.basicService.IEntityBean;

/**
 * An entry of a tenant's collection with its data (the owner, the dentry, ...).
 */
public interface ICommonEntity {

    IEntityBean getBean();
}
