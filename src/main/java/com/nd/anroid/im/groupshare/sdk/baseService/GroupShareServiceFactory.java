/*
 * Lazily creates and caches the group-share database services and the file downloader behind one
 * eagerly built instance. Each database service opens the file given by
 * GroupShareConfig.getDbFilePath, so its path is fixed by whichever user is current when it is
 * first created. clear drops every cache and calls CommonDatabaseHelper.clear, after which the
 * getters build new objects for the user then signed in.
 */
package com.nd.anroid.im.groupshare.sdk.baseService;

import android.content.Context;

import com.nd.android.im.filecollection.sdk.imcommon.basicService.storage.db.EntityDbServiceImpl;
import com.nd.android.im.filecollection.sdk.imcommon.basicService.storage.db.IEntityDbService;
import com.nd.android.im.filecollection.sdk.imcommon.basicService.storage.db.ITenantDbService;
import com.nd.android.im.filecollection.sdk.imcommon.basicService.storage.db.ITransmitDbService;
import com.nd.android.im.filecollection.sdk.imcommon.basicService.storage.db.TenantDbServiceImpl;
import com.nd.android.im.filecollection.sdk.imcommon.basicService.storage.db.TransmitDbServiceImpl;
import com.nd.android.im.filecollection.sdk.imcommon.basicService.storage.db.dao.CommonDatabaseHelper;
import com.nd.android.im.filecollection.sdk.transferer.download.common.ICommonFileDownloader;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.content.base.authorize.TokenInfo;

import java.sql.SQLException;

/**
 * 创建Service的工厂
 */
 public class GroupShareServiceFactory {

    private static GroupShareServiceFactory ourInstance = new GroupShareServiceFactory();
    private ITenantDbService mTenantDbService = null;
    private IEntityDbService mEntityDbService = null;
    private ITransmitDbService mTransmitDbService = null;

    private ICommonFileDownloader<TokenInfo> mFileDownloader = null;

    private GroupShareServiceFactory() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public static GroupShareServiceFactory getInstance() {
        return ourInstance;
    }

    /**
     * pContext is used only when the service is first built; later calls ignore it and return the
     * cached instance. On SQLException the stack trace is printed, null is returned and the field
     * stays null, so the next call tries again.
     */
    public IEntityDbService getEntityDbService(Context pContext) {
        if (mEntityDbService == null) {
            try {
                mEntityDbService = new EntityDbServiceImpl(pContext, GroupShareConfig.getInstance().getDbFilePath());
            } catch (SQLException pE) {
                pE.printStackTrace();
                return null;
            }
        }
        return mEntityDbService;
    }

    /**
     * Follows the same lazy pattern as getEntityDbService and opens the same database file path.
     */
    public ITenantDbService getTenantDbService(Context pContext) {
        if (mTenantDbService == null) {
            try {
                mTenantDbService = new TenantDbServiceImpl(pContext, GroupShareConfig.getInstance().getDbFilePath());
            } catch (SQLException pE) {
                pE.printStackTrace();
                return null;
            }
        }
        return mTenantDbService;
    }

    /**
     * Follows the same lazy pattern: it returns null on SQLException and retries on the next call.
     */
    public ITransmitDbService getTransmitDbService(Context pContext) {
        if (mTransmitDbService == null) {
            try {
                mTransmitDbService = new TransmitDbServiceImpl(pContext, GroupShareConfig.getInstance().getDbFilePath());
            } catch (SQLException pE) {
                pE.printStackTrace();
                return null;
            }
        }
        return mTransmitDbService;
    }


    /**
     * Returns the same GroupShareCSTokenDownloader instance on every call until clear resets it.
     */
    public ICommonFileDownloader<TokenInfo> getFileDownloader() {
        if (mFileDownloader == null) {
            mFileDownloader = new GroupShareCSTokenDownloader();
        }
        return mFileDownloader;
    }

    /**
     * Must run before another user's services are requested, because the cached database services
     * keep the previous user's file path.
     */
    public void clear() {
        mEntityDbService = null;
        mTenantDbService = null;
        mTransmitDbService = null;
        mFileDownloader = null;
        CommonDatabaseHelper.clear();
    }

}
