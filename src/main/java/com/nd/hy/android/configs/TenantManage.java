/*
 * Keeps a stack of earlier biz types so the biz type in NewElearningConfigs can be switched for
 * another tenant and later restored. updateTenant first resolves a biz type from a TenantInfo:
 * given directly, read from EleProjectBizTypeCache by project id, or fetched from the tenant API.
 * It then pushes the current value and sets the new one on the main thread before reporting to the
 * callback. restoreSingleTenant pops one level; restoreOriginTenant pops until the value from
 * before the first push is back.
 */
package com.nd.hy.android.configs;

import android.text.TextUtils;

import com.nd.hy.android.configs.cache.EleProjectBizTypeCache;
import com.nd.hy.android.configs.callback.UpdateAppkeyCallBack;
import com.nd.hy.android.configs.data.manager.BaseManager;
import com.nd.hy.android.configs.data.model.TenantBody;
import com.nd.hy.android.configs.data.model.TenantInfo;

import java.util.Stack;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

public class TenantManage {
    /**
     * Volatile so that the double-checked locking in instance() publishes a fully built object.
     * The constructor is public, so other instances with their own stacks are possible.
     */
    private static volatile TenantManage mManager;
    /**
     * 用于存放被替换的bizType
     */
    public Stack<String> bizTypeStack = new Stack<String>();

    public TenantManage() {
    }

    public static TenantManage instance() {
        if (mManager == null) {
            synchronized (TenantManage.class) {
                if (mManager == null) {
                    mManager = new TenantManage();
                }
            }
        }
        return mManager;
    }

    /**
     * 更新Tenant信息
     *
     * @param tenant
     */
    public void updateTenant(final TenantInfo tenant, final UpdateAppkeyCallBack callBack) {
        // A failed lookup reports false and leaves the biz type and the stack untouched.
        getUpdateBizTypeValueObservable(tenant)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String bizType) {
                        // Runs on the main thread because of observeOn, so the stack is changed
                        // there.
                        updateTenantFinal(bizType, callBack);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        callBack.updateResult(false);
                    }
                });
    }

    /**
     * Public so that a caller that already knows the biz type can switch without any lookup.
     */
    public void updateTenantFinal(String bizType, UpdateAppkeyCallBack callBack) {
        updateBizType(bizType);
        callBack.updateResult(true);
    }

    /**
     * 恢复了一个回退。
     *
     * @return
     */
    public boolean restoreSingleTenant() {
        // False means there was nothing to undo.
        if (bizTypeStack.isEmpty()) {
            return false;
        }
        restoreBizType();
        return true;
    }

    /**
     * 恢复所有push的tenant
     */
    public synchronized void restoreOriginTenant() {
        // Each pass pops one entry, so the loop ends. Example: start "a", update to "b", then to
        // "c": the stack is [a, b]; popping b and then a restores "a".
        while (!bizTypeStack.isEmpty()) {
            android.util.Log.e("TenantManage", "restoreOriginTenant");
            restoreSingleTenant();
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    //                          bizType Operate
    ///////////////////////////////////////////////////////////////////////////

    /**
     * 替换赋值
     */
    private void updateBizType(final String bizType) {
        saveCurrentBizType();
        NewElearningConfigs.setBizType(bizType);
    }

    /**
     * 保存当前bizType到stack
     */
    private void saveCurrentBizType() {
        // Pushes even when the value is empty or the same as the new one, so every update is
        // undone by exactly one restore.
        bizTypeStack.push(NewElearningConfigs.getBizType());
    }

    /**
     * 从栈中POP需要还原的bizType
     *
     * @return
     */
    private String removeLastSaveBizType() {
        // Returns null on an empty stack; restoreSingleTenant does not call this when the stack is
        // empty.
        return bizTypeStack.isEmpty() ? null : bizTypeStack.pop();
    }

    /**
     * 将bizType赋值给对应的变量
     */
    private void restoreBizType() {
        NewElearningConfigs.setBizType(removeLastSaveBizType());
    }

    /**
     * 根据projectId获取bizType
     *
     * @param projectId
     * @return
     */
    private Observable<TenantBody> remoteBizTypeByProjectIdObservable(final String projectId) {
        // The service name passed to the tenant API is fixed.
        return BaseManager.getTenantApi().findByTenantId(projectId, "elearning-micro-service")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 获取当前bizType和projectId
     *
     * @return
     */
    public TenantInfo getTenant() {
        // getProjectId() may block while it fetches the tenant.
        return new TenantInfo(NewElearningConfigs.getBizType(), NewElearningConfigs.getProjectId());
    }

    public Observable<String> getUpdateBizTypeValueObservable(TenantInfo tenant) {
        String bizTypeTemp = tenant.getBizType();
        final String projectId = tenant.getProjectId();
        // A lookup happens only when the biz type is empty and a project id is present. A cache
        // hit avoids the network, and a remote result is not written back to the cache here. With
        // both values empty, the empty biz type is emitted.
        if (TextUtils.isEmpty(bizTypeTemp) && !TextUtils.isEmpty(projectId)) {
            final String tempBizType = EleProjectBizTypeCache.getValue(projectId);
            if (TextUtils.isEmpty(tempBizType)) {
                return remoteBizTypeByProjectIdObservable(projectId)
                        .map(new Func1<TenantBody, String>() {
                            @Override
                            public String call(TenantBody tenantBody) {
                                return tenantBody.getBizType();
                            }
                        });
            }
            bizTypeTemp = tempBizType;
        }
        final String bizType = bizTypeTemp;
        // Wraps a known value in an Observable on the same schedulers as the remote path, so
        // updateTenant handles both paths alike.
        return Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                subscriber.onNext(bizType);
                subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
