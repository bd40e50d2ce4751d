/*
 * Turns stored database rows into group-share entities for a directory operator built on
 * CommonDirDbOperator; the base class calls genEntity, which hands each row to GSEntityGenerator
 * along with the conversation ID of the tenant.
 */
package com.nd.anroid.im.groupshare.sdk.baseService;

import android.content.Context;

import com.nd.android.im.filecollection.sdk.domainModel.base.ICSEntity;
import com.nd.android.im.filecollection.sdk.imcommon.basicService.storage.db.IEntityDbService;
import com.nd.android.im.filecollection.sdk.imcommon.basicService.storage.db.entity.CommonDbEntity;
import com.nd.android.im.filecollection.sdk.imcommon.domainModel.dir.CommonDir;
import com.nd.android.im.filecollection.sdk.imcommon.domainModel.dir.CommonDirDbOperator;
import com.nd.android.im.filecollection.sdk.imcommon.domainModel.tenant.ITenant;
import com.nd.anroid.im.groupshare.sdk.domainModel.modelGenerator.GSEntityGenerator;
import com.nd.anroid.im.groupshare.sdk.domainModel.tenant.GSTenant;
import com.nd.sdp.imapp.fix.ImAppFix;

public class GSDbDirOperator extends CommonDirDbOperator {

    public GSDbDirOperator(Context pContext, ITenant pTenant, IEntityDbService pDbService) {
        super(pContext, pTenant, pDbService);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * The tenant must be a GSTenant, or the cast throws ClassCastException. No parent directory is
     * passed. For directory results, the loaded flag is copied from the row's getLoadDataSucced,
     * so a directory whose contents were fetched earlier keeps that state when read back.
     */
    @Override
    protected ICSEntity genEntity(CommonDbEntity pDbEntity) {
        String convid = ((GSTenant) mTenant).getConvID();
        ICSEntity entity = GSEntityGenerator.genEntity(mContext, null, pDbEntity, mTenant, convid,false);
        if (entity != null && entity instanceof CommonDir) {
            ((CommonDir) entity).setLoaded(pDbEntity.getLoadDataSucced());
        }
        return entity;
    }
}
