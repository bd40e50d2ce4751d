package com.nd.android.im.filecollection.sdk.imcommon.domainModel.modelGenerator;

import android.content.Context;

import com.nd.android.im.filecollection.sdk.basicService.EntitiesResponse;
import com.nd.android.im.filecollection.sdk.domainModel.CSBaseDir;
import com.nd.android.im.filecollection.sdk.domainModel.base.ICSEntity;
import com.nd.android.im.filecollection.sdk.imcommon.basicService.IEntityBean;
import com.nd.android.im.filecollection.sdk.imcommon.domainModel.enumConst.EntitySourceType;
import com.nd.android.im.filecollection.sdk.imcommon.domainModel.tenant.ITenant;

import java.util.List;

/**
 * Base of the getters: a tenant's entities made from beans, pages answered.
 */
public abstract class BaseCommonEntityGenerator {

    protected Context mContext;
    protected ITenant mTenant;

    public BaseCommonEntityGenerator(Context pContext, ITenant pTenant) {
        mContext = pContext;
        mTenant = pTenant;
    }

    protected abstract ICSEntity genEntity(Context pContext, CSBaseDir pParentDir, IEntityBean pBean);

    protected EntitiesResponse genResponse(boolean pIsEnd, List<ICSEntity> pEntities, EntitySourceType pSourceType) {
        return new EntitiesResponse(pIsEnd, pEntities, pSourceType);
    }
}
