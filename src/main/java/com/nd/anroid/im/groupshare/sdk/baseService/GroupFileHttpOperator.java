/*
 * The file-side counterpart of GroupDirHttpOperator: CommonFileHttpOperator calls genEntity to
 * turn response beans into group-share entities, using the conversation ID of the GSTenant tenant.
 */
package com.nd.anroid.im.groupshare.sdk.baseService;

import android.content.Context;

import com.nd.android.im.filecollection.sdk.domainModel.CSBaseDir;
import com.nd.android.im.filecollection.sdk.domainModel.base.ICSEntity;
import com.nd.android.im.filecollection.sdk.imcommon.basicService.IEntityBean;
import com.nd.android.im.filecollection.sdk.imcommon.domainModel.file.CommonFileHttpOperator;
import com.nd.android.im.filecollection.sdk.imcommon.domainModel.tenant.ITenant;
import com.nd.anroid.im.groupshare.sdk.domainModel.modelGenerator.GSEntityGenerator;
import com.nd.anroid.im.groupshare.sdk.domainModel.tenant.GSTenant;
import com.nd.sdp.imapp.fix.ImAppFix;

public class GroupFileHttpOperator extends CommonFileHttpOperator {


    public GroupFileHttpOperator(Context pContext, ITenant pTenant, String pBaseUrl) {
        super(pContext, pTenant, pBaseUrl);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * Uses the same delegation as the directory operator: pDir and pBean go to GSEntityGenerator
     * with false as the last flag. A tenant that is not a GSTenant makes the cast throw
     * ClassCastException.
     */
    @Override
    protected ICSEntity genEntity(CSBaseDir pDir, IEntityBean pBean) {
        String convid = ((GSTenant) mTenant).getConvID();
        return GSEntityGenerator.genEntity(mContext, pDir, pBean, mTenant, convid,false);
    }
}
