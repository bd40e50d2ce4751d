/*
 * Asks the RBAC resource manager for the wallet component's resources and hands the first result
 * to a caller callback; isChannelBlocked then decides from that result whether a payment channel
 * is hidden. The callback runs on an io scheduler thread, not on the caller's thread.
 */
package com.nd.sdp.android.ndpayment.util;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.social.rbac.RbacManager;
import com.nd.social.rbac.bean.RbacResult;

import java.util.Set;

import rx.Subscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;

/**
 * RBAC检查
 *
 */
public class WalletRbacChecker {

    private static volatile WalletRbacChecker instance;
    /**
     * Holds the latest request for this instance; a new check unsubscribes it, so an earlier
     * request no longer reaches its callback.
     */
    private Subscription subscription;

    /**
     * RBAC 回调
     */
    public interface RbacCallback{
        void getRbacResult(RbacResult result);
    }

    public WalletRbacChecker() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * 单例
     */
    public static WalletRbacChecker getInstance() {
        if (instance == null) {
            synchronized (WalletRbacChecker.class) {
                instance = new WalletRbacChecker();
            }
        }
        return instance;
    }

    /**
     * RBAC 校验支付组件
     */
    public void checkWalletResource(final RbacCallback callBack){
        if (subscription != null  && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        // take(1) keeps only the first result; if the source completes without one, onCompleted
        // does nothing and the callback is never called.
        subscription = RbacManager.instance().getResourceManager().getResourcesWithCmpNameObservable("com.nd.sdp.component.wallet")
                .observeOn(Schedulers.io())
                .take(1)
                .subscribe(new Subscriber<RbacResult>() {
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
                        if (callBack != null) {
                            // Errors reach the callback as a null result, which isChannelBlocked
                            // treats as not blocked.
                            callBack.getRbacResult(null);
                        }
                    }

                    @Override
                    public void onNext(RbacResult r) {
                        onResult(r);
                    }

                    /**
                     * 返回结果
                     */
                    public void onResult(RbacResult result) {
                        if (callBack != null) {
                            callBack.getRbacResult(result);
                        }
                    }
                });
    }

    /**
     * 是否可见此支付渠道
     */
    public static boolean isChannelBlocked(RbacResult cp, final String strChannel) {
        boolean blocked = false;
        if (cp != null) {
            int resultCode = cp.getResultCode();
            Set<String> permits = cp.getResultResources();
            // Blocked when the result code is not enabled, or when the permit set names the
            // channel with an RBAC_ prefix; for channel alipay, a set containing RBAC_alipay
            // blocks it.
            blocked = !RbacResult.isEnable(resultCode) || permits != null &&  permits.contains("RBAC_" + strChannel);
        }
        return  blocked;
    }
}
