package com.nd.android.im.filecollection.sdk.domainModel.base;

import com.nd.android.im.filecollection.sdk.imcommon.basicService.IEntityBean;

/**
 * One entry (file or folder) of a file collection.
 */
public interface ICSEntity {

    long getID();

    String getName();

    Long getUpdateTime();

    IEntityBean getBeanData();

    void setBeanData(IEntityBean pBean);

    /** Pinned to the top of its folder. */
    boolean isTop();
}
