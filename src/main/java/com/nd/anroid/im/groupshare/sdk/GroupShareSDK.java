package com.nd.anroid.im.groupshare.sdk;

import android.content.Context;

import com.nd.android.im.filecollection.sdk.imcommon.basicService.storage.db.IEntityDbService;
import com.nd.android.im.filecollection.sdk.imcommon.basicService.storage.db.ITenantDbService;
import com.nd.android.im.filecollection.sdk.imcommon.basicService.storage.db.entity.TenantInfoEntity;
import com.nd.android.im.filecollection.sdk.imcommon.domainModel.tenant.ITenant;
import com.nd.anroid.im.groupshare.component.dataprovider.GSDataRequester;
import com.nd.anroid.im.groupshare.component.dataprovider.GroupConvInfo;
import com.nd.anroid.im.groupshare.sdk.baseService.GroupShareConfig;
import com.nd.anroid.im.groupshare.sdk.baseService.GroupShareServiceFactory;
import com.nd.anroid.im.groupshare.sdk.domainModel.tenant.GSTenant;
import com.nd.smartcan.frame.dao.RestDao;

import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import rx.Observable;

/**
 * The group share SDK: the tenant of each group (asked of the file collection service once, then
 * kept), the group events the screens follow.
 */
public class GroupShareSDK {

    private static final GroupShareSDK sInstance = new GroupShareSDK();

    private final Map<Long, ITenant> mTenants = new ConcurrentHashMap<>();
    private final List<IGroupEventListener> mListeners = new CopyOnWriteArrayList<>();

    private GroupShareSDK() {
    }

    public static GroupShareSDK getInstance() {
        return sInstance;
    }

    /** The group's tenant if it was got already; else null. */
    public ITenant getTenantByBizIDFromCache(long pGid) {
        return mTenants.get(pGid);
    }

    /** The group's tenant got already (in this run, or kept from an earlier one); else null. */
    public ITenant getTenantByBizID(long pGid) {
        ITenant tenant = mTenants.get(pGid);
        if (tenant != null) {
            return tenant;
        }
        Context context = com.nd.smartcan.appfactory.AppFactory.instance().getApplicationContext();
        ITenantDbService tenantDb = GroupShareServiceFactory.getInstance().getTenantDbService(context);
        TenantInfoEntity info = tenantDb == null ? null : tenantDb.get(pGid);
        if (info == null) {
            return null;
        }
        try {
            return keep(context, info, GSDataRequester.getGroupConvInfo(String.valueOf(pGid)));
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /** The group's tenant: the kept one, else asked of the service (and kept). */
    public Observable<ITenant> getTenantObservable(final Context pContext, final long pGid) {
        return Observable.fromCallable(new Callable<ITenant>() {
            @Override
            public ITenant call() throws Exception {
                ITenant tenant = mTenants.get(pGid);
                if (tenant != null) {
                    return tenant;
                }
                GroupConvInfo convInfo = GSDataRequester.getGroupConvInfo(String.valueOf(pGid));
                if (convInfo == null) {
                    throw new IllegalArgumentException("no group " + pGid);
                }
                final String uri = GroupShareConfig.getInstance().getBaseUrl() + "/tenants/biz/" + pGid;
                TenantInfoEntity info = new RestDao<TenantInfoEntity>() {
                    @Override
                    protected String getResourceUri() {
                        return uri;
                    }
                }.get();
                GroupShareServiceFactory.getInstance().getTenantDbService(pContext).saveOrUpdate(info);
                return keep(pContext, info, convInfo);
            }
        });
    }

    private ITenant keep(Context pContext, TenantInfoEntity pInfo, GroupConvInfo pConvInfo) {
        GSTenant tenant = new GSTenant(pContext, pInfo, pConvInfo == null ? "" : pConvInfo.getConvID(),
                pConvInfo == null ? 0 : pConvInfo.getGroupType());
        mTenants.put(pInfo.getBizID(), tenant);
        return tenant;
    }

    public void addEventListener(IGroupEventListener pListener) {
        if (pListener != null && !mListeners.contains(pListener)) {
            mListeners.add(pListener);
        }
    }

    public void removeEventListener(IGroupEventListener pListener) {
        mListeners.remove(pListener);
    }

    /** A dismissed group's share is gone: its tenant and stored entries dropped, the screens told. */
    public void onGroupDismissed(long pGid) {
        ITenant tenant = mTenants.remove(pGid);
        Context context = com.nd.smartcan.appfactory.AppFactory.instance().getApplicationContext();
        ITenantDbService tenantDb = GroupShareServiceFactory.getInstance().getTenantDbService(context);
        if (tenantDb != null) {
            TenantInfoEntity info = tenantDb.get(pGid);
            if (info != null) {
                IEntityDbService entityDb = GroupShareServiceFactory.getInstance().getEntityDbService(context);
                if (entityDb != null) {
                    entityDb.deleteByTenantID(info.getTenantID());
                }
                tenantDb.delete(pGid);
            }
        }
        for (IGroupEventListener listener : mListeners) {
            listener.onDismissed(pGid);
        }
    }

    /** Log-out: the tenants and the user's database let go. */
    public void logout() {
        mTenants.clear();
        GroupShareServiceFactory.getInstance().clear();
    }
}
