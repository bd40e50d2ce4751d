/*
 * Lazily caches an organization id fetched from VORGManager. getVOrgId starts a background load
 * when the feature is available and the cache is empty or a refresh is forced, then returns
 * whatever is cached at that moment without waiting for the load.
 */
package com.nd.android.im.orgtree_adapter.impl.uc_impl;

import com.nd.android.mycontact.common.CommonUtil;
import com.nd.android.smartcan.vorg.VORGManager;

import rx.Observable;
import rx.Subscriber;
import rx.schedulers.Schedulers;

public class VOrgIdUtils {
    /**
     * Cached organization id. -1 means "not loaded yet". It is written from an io thread and read
     * on the caller's thread, so it is volatile.
     */
    private static volatile long vOrgId = -1;

    /**
     * On a first call the result is usually still -1, because the load runs on an io thread and is
     * not awaited; the loaded id shows up on a later call.
     */
    public static long getVOrgId(boolean isForce){
        if(CommonUtil.isVOrgAvaible() && (vOrgId == -1 || isForce)){
            loadVOrgId();
        }
        return vOrgId;
    }

    private static void loadVOrgId(){
        Observable.create(new Observable.OnSubscribe<Object>(){
            @Override
            public void call(Subscriber<? super Object> subscriber) {
                try{
                    vOrgId = VORGManager.getInstance().getVOrganizationId();
                    subscriber.onCompleted();
                }catch (Exception e){
                    subscriber.onError(e);
                }

            }
        }).subscribeOn(Schedulers.io()).subscribe(new Subscriber<Object>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // A failed load only prints the error and keeps the previous value, so the cache
                // stays -1 until a later call succeeds.
                e.printStackTrace();
            }

            @Override
            public void onNext(Object o) {

            }
        });
    }
}
