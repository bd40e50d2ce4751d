/*
 * Converts an entity bean into a GroupShareFile or a GroupShareDir, chosen by the bean's dir flag.
 * For a file it also looks up the conversation to use its chatter URI as the group ID, falling
 * back to an empty ID and an error log when the conversation is missing. The store flag only
 * affects files: a file gets the tenant's entity DB operator when the flag is true and null
 * otherwise, which then drives GroupShareFile.isNeedStore. Folders receive the tenant's dir DB
 * operator in both cases.
 */
package com.nd.anroid.im.groupshare.sdk.domainModel.modelGenerator;

import android.content.Context;

import com.nd.android.im.filecollection.sdk.basicService.IDirDbOperator;
import com.nd.android.im.filecollection.sdk.basicService.IEntityDbOperator;
import com.nd.android.im.filecollection.sdk.domainModel.CSBaseDir;
import com.nd.android.im.filecollection.sdk.domainModel.base.ICSEntity;
import com.nd.android.im.filecollection.sdk.imcommon.basicService.IEntityBean;
import com.nd.android.im.filecollection.sdk.imcommon.domainModel.enumConst.EntityBeanType;
import com.nd.android.im.filecollection.sdk.imcommon.domainModel.tenant.ITenant;
import com.nd.anroid.im.groupshare.sdk.domainModel.dir.GroupShareDir;
import com.nd.anroid.im.groupshare.sdk.domainModel.file.GroupShareFile;
import com.nd.smartcan.commons.util.logger.Logger;

import nd.sdp.android.im.sdk._IMManager;
import nd.sdp.android.im.sdk.im.conversation.IConversation;

public class GSEntityGenerator {
    /**
     * 把EntityBean转成文件或文件夹对象
     *
     * @param pContext    上下文内容
     * @param pParentDir  父文件夹
     * @param pBean       EntityBean
     * @param pNeedStore  是否需要数据库操作类
     */
    public static ICSEntity genEntity(Context pContext
            , CSBaseDir pParentDir
            , IEntityBean pBean
            , ITenant pTenant
            , String pConvID
            , boolean pNeedStore)
    {
        ICSEntity csEntity = null;
        // Only the File value selects a file; every other dir flag value produces a folder.
        if(pBean.getDirFlag() == EntityBeanType.File.getValue()) {
            String gid = "";
            // A conversation lookup is made for every file built, using the conversation ID passed
            // in.
            IConversation conv = _IMManager.instance.getConversation(pConvID);
            if (conv != null) {
                gid = conv.getChatterURI();
            } else {
                Logger.e("GSEntityGenerator", "fuck conversation is null what do you want me to do " + pConvID);
            }
            // The group ID stays empty when no conversation was found.
            csEntity = genFile(pContext, pParentDir, pBean, pTenant, pNeedStore, gid);
        } else {
            csEntity = genDir(pContext, pParentDir, pBean, pTenant, pConvID, pNeedStore);
        }
        return csEntity;
    }

    private static ICSEntity genFile(Context pContext, CSBaseDir pParentDir, IEntityBean pBean, ITenant pTenant, boolean pNeedStore, String gid)
    {
        // The operator is fetched even when the flag means it will not be used.
        IEntityDbOperator entityDbOperator = pTenant.getEntityDbOperator();
        //是否需要数据库操作类
        if(pNeedStore) {
            return new GroupShareFile(pContext, pParentDir, pBean, pTenant, entityDbOperator, gid);
        } else {
            //不需要数据库操作类
            return new GroupShareFile(pContext, pParentDir, pBean, pTenant, null, gid);
        }
    }

    private static ICSEntity genDir(Context pContext, CSBaseDir pParentDir, IEntityBean pBean, ITenant pTenant, String pConvID, boolean pNeedStore)
    {
        IDirDbOperator dirDbOperator = pTenant.getDirDbOperator();
        //两个分支都传入数据库操作类
        if(pNeedStore) {
            return new GroupShareDir(pContext, pParentDir, dirDbOperator, pBean, pTenant, pConvID);
        } else {
            return new GroupShareDir(pContext, pParentDir, dirDbOperator, pBean, pTenant, pConvID);
        }
    }
}
