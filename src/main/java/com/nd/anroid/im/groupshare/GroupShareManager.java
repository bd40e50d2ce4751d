/*
 * Singleton entry point of the group-share plug-in. It opens the share browser for a group at its
 * root or at a given directory, clears SDK and config state on logout, and registers its key-value
 * data providers with the app's data center. Opening a directory first checks the SDK's tenant
 * cache for the group. On a miss it loads the tenant on an io thread and continues on the main
 * thread. A non-root directory is also resolved to an entity before the screen opens, and a failed
 * lookup shows a toast instead of navigating. Three provider instances are created lazily and
 * reused, while the settings-item provider is new on each registration.
 */
package com.nd.anroid.im.groupshare;

import android.content.Context;

import com.nd.android.im.filecollection.sdk.domainModel.base.ICSEntity;
import com.nd.android.im.filecollection.sdk.imcommon.domainModel.tenant.ITenant;
import com.nd.anroid.im.groupshare.component.dataprovider.GSServiceNameProvider;
import com.nd.anroid.im.groupshare.component.dataprovider.GSTenantInfoProvider;
import com.nd.anroid.im.groupshare.component.dataprovider.GSTokenInfoProvider;
import com.nd.anroid.im.groupshare.component.dataprovider.GroupSettingItemShareProvider;
import com.nd.anroid.im.groupshare.sdk.GroupShareSDK;
import com.nd.anroid.im.groupshare.sdk.baseService.GroupShareConfig;
import com.nd.anroid.im.groupshare.ui.utils.JumpUtils;
import com.nd.app.factory.goodquestion.R;
import com.nd.module_im.common.utils.ToastUtils;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.dataProvider.KvDataProviderBase;
import com.nd.smartcan.appfactory.dataProvider.outInterface.IDataCenter;

import rx.Observable;
import rx.Observer;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 群共享插件管理器
 */

public class GroupShareManager {

    /**
     * Created eagerly; the private constructor leaves getInstance as the only way to obtain the
     * manager.
     */
    private static GroupShareManager ourInstance = new GroupShareManager();
    /**
     * Non-null while a tenant load started by initTenantAndJumpDir is running. It is cleared on
     * completion or error so a later jump can start a new load.
     */
    private Subscription mInitTenantSub;

    /**
     * 获取实例
     *
     * @return 实例
     */
    public static GroupShareManager getInstance() {
        return ourInstance;
    }

    private GroupShareManager () {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * 跳转到群共享根目录
     *
     * @param pContext
     * @param pGid
     */
    public void jumpToRootDir(Context pContext, long pGid) {
        // Directory ID 0 stands for the root, which jumpToDir opens without an entity lookup.
        jumpToSpecificDir(pContext, pGid, 0L);
    }

    /**
     * 跳转到指定目录
     *
     * @param pContext
     * @param pGid
     * @param pDirID
     */
    public void jumpToSpecificDir(Context pContext, long pGid, long pDirID) {
        // A cache hit skips the asynchronous tenant load; a null result takes the initialisation
        // path first.
        ITenant tenant = GroupShareSDK.getInstance().getTenantByBizIDFromCache(pGid);
        if( tenant == null){
            initTenantAndJumpDir(pContext, pGid, pDirID);
        }else{
            jumpToDir(pContext, pGid, pDirID);
        }
    }

    /**
     * 初始化租户后跳转到指定目录
     *
     * @param pContext
     * @param pGid
     * @param pDirID
     */
    private void initTenantAndJumpDir(final Context pContext, final long pGid, final long pDirID){

        // If a load is already running, this call is dropped entirely, so a second request, even
        // for another group or directory, does not navigate.
        if(mInitTenantSub == null) {
            // The tenant is fetched on an io thread and delivered on the main thread, where the
            // toasts and the activity start happen.
            mInitTenantSub = GroupShareSDK.getInstance().getTenantObservable(pContext, pGid)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<ITenant>() {
                        {
                            if (Boolean.FALSE) {
                                System.out.println(ImAppFix.class);
                            }
                        }

                        @Override
                        public void onCompleted() {
                            mInitTenantSub = null;
                        }

                        @Override
                        public void onError(Throwable e) {
                            mInitTenantSub = null;
                            // The exception message is inserted into the formatted resource string
                            // shown to the user.
                            ToastUtils.display(pContext, pContext.getString(R.string.group_share_init_tenant_exception, e.getMessage()));
                        }

                        @Override
                        public void onNext(ITenant pTenant) {
                            // A null tenant is reported to the user instead of being passed on to
                            // jumpToDir.
                            if(pTenant == null){
                                ToastUtils.display(pContext, R.string.group_share_init_tenant_null);
                            }else {
                                jumpToDir(pContext, pGid, pDirID);
                            }
                        }
                    });
        }
    }

    /**
     * 跳转到指定目录
     *
     * @param pContext
     * @param pGid
     * @param pDirID
     */
    private void jumpToDir(final Context pContext, final long pGid, final long pDirID) {
        // The root needs no entity, so the main screen opens directly with only the group ID.
        if(pDirID == 0L){
            JumpUtils.jumpToMainActivity(pContext, pGid);
        }else {
            // The tenant observable is flatMapped to the entity for pDirID, so the screen opens
            // only after that directory resolves.
            GroupShareSDK.getInstance().getTenantObservable(pContext, pGid)
                    .flatMap(new Func1<ITenant, Observable<ICSEntity>>() {
                        {
                            if (Boolean.FALSE) {
                                System.out.println(ImAppFix.class);
                            }
                        }

                        @Override
                        public Observable<ICSEntity> call(ITenant pTenant) {
                            return pTenant.getEntityObservable(pDirID);
                        }
                    })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<ICSEntity>() {
                        {
                            if (Boolean.FALSE) {
                                System.out.println(ImAppFix.class);
                            }
                        }

                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            e.printStackTrace();
                            // A failure anywhere in the tenant or entity chain ends here, with the
                            // same message as a null entity.
                            ToastUtils.display(pContext, R.string.group_share_entity_not_found);
                        }

                        @Override
                        public void onNext(ICSEntity pEntity) {
                            if(pEntity == null){
                                ToastUtils.display(pContext, R.string.group_share_entity_not_found);
                            }else{
                                JumpUtils.jumpToMainActivity(pContext, pGid, pDirID);
                            }
                        }
                    });
        }

    }

    /**
     * 注销
     */
    public void logout() {
        // Clears the SDK singleton first and then the config singleton; the component calls this
        // from its logout event.
        GroupShareSDK.getInstance().logout();
        GroupShareConfig.getInstance().logout();
    }

    /**
     * 向数据中心注册获取token、服务名、群聊租户信息以及群设置注入项的provider
     */
    public void registerDataProvider() {
        // Adds four providers: token, service name, tenant info and group-setting item. The first
        // three are the cached instances below, and the last is constructed on each call.
        IDataCenter dataCenter = AppFactory.instance().getDataCenter();
        dataCenter.addKvDataProvider(getTokenInfoProvider());
        dataCenter.addKvDataProvider(getServiceNameProvider());
        dataCenter.addKvDataProvider(getTenantInfoProvider());
        dataCenter.addKvDataProvider(new GroupSettingItemShareProvider());
    }

    /**
     * Created on first use and reused afterwards; the two providers below follow the same pattern.
     */
    private KvDataProviderBase mTokenInfoProvider = null;
    private KvDataProviderBase getTokenInfoProvider(){
        if(mTokenInfoProvider == null){
            mTokenInfoProvider = new GSTokenInfoProvider();
        }
        return mTokenInfoProvider;
    }

    private KvDataProviderBase mServiceNameProvider = null;
    private KvDataProviderBase getServiceNameProvider(){
        if(mServiceNameProvider == null){
            mServiceNameProvider = new GSServiceNameProvider();
        }
        return mServiceNameProvider;
    }

    private KvDataProviderBase mTenantInfoProvider = null;
    private KvDataProviderBase getTenantInfoProvider(){
        if(mTenantInfoProvider == null){
            mTenantInfoProvider = new GSTenantInfoProvider();
        }
        return mTenantInfoProvider;
    }
}
