/*
 * Fetches the role-based access result for one fixed component name and lets callers test whether
 * a named resource is allowed. setResourcesWithCmpNameObservable loads the result off the main
 * thread and hands it to a listener on the main thread, or null on error. isEnableResource then
 * reads a resource name against that result.
 */
package com.nd.pbl.pblcomponent.base.util;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.star.starmodule.util.Social2ExecutorsHelper;
import com.nd.smartcan.accountclient.UCManager;
import com.nd.social.rbac.RbacManager;
import com.nd.social.rbac.bean.RbacResult;

import java.util.Set;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class RbacResourceManager {

    /**
     * Despite its name, this method is also called with null when the load fails, so
     * implementations must accept null.
     */
    public interface RbacResourceListener{
        void onSuccessCallback(RbacResult rbacResult);
    }

    public RbacResourceManager() {
        super();
        if(false)System.out.println(ImAppFix.class);
    }

    /**
     * take(1) keeps only the first emission, so the listener gets at most one result. The caller
     * owns the returned Subscription and can unsubscribe to drop a pending callback.
     */
    public static Subscription setResourcesWithCmpNameObservable(final RbacResourceListener listener) {

        return RbacManager.instance().getResourceManager().getResourcesWithCmpNameObservable(
                "com.nd.pbl.pblcomponent")
                .subscribeOn(Schedulers.from(Social2ExecutorsHelper.NETWORK_EXECUTOR))
                .observeOn(AndroidSchedulers.mainThread())
                .take(1)
                .subscribe(new Subscriber<RbacResult>() {
                    {
                        if(false)System.out.println(ImAppFix.class);
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (listener != null) {
                            listener.onSuccessCallback(null);
                        }
                    }

                    @Override
                    public void onNext(RbacResult rbacResult) {
                        if (listener != null) {
                            listener.onSuccessCallback(rbacResult);
                        }
                    }
                });
    }

    /**
     * A null result always gives false. Otherwise the result is true when the code is not an
     * enabled code according to RbacResult.isEnable, or the user is a guest, or the resource set
     * contains the name. Example: enabled code, non-guest user, set {"a"}, resource "b" gives
     * false.
     */
    public static boolean isEnableResource(RbacResult rbacResult, String resource){
        boolean isEnable = false;
        if (rbacResult != null) {
            int resultCode = rbacResult.getResultCode();
            Set<String> resultResources = rbacResult.getResultResources();
            return (!RbacResult.isEnable(resultCode) || UCManager.getInstance().isGuest() || (resultResources != null && resultResources.contains(resource)));
        }
        return isEnable;
    }
}
