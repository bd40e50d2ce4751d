package com.nd.sdp.live.core.list.presenter.imp;

import com.nd.sdp.live.core.list.presenter.SmartListMainContract;
import com.nd.sdp.live.core.mmyzone.dao.resp.LoginResp;
import com.nd.sdp.live.core.rbac.RbacFactory;
import com.nd.sdp.live.core.util.LoginDataManager;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func2;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * The live list's main page: which parts it shows (watching lives and replays, as the user's
 * role allows) and the products of the live server's login answer.
 */
public class SmartListMainPresenter implements SmartListMainContract.Presenter {

    private final SmartListMainContract.View view;
    private final CompositeSubscription subscriptions = new CompositeSubscription();

    public SmartListMainPresenter(SmartListMainContract.View view) {
        this.view = view;
    }

    @Override
    public void getProducts() {
        subscriptions.add(LoginDataManager.getLoginResp().subscribe(new Action1<LoginResp>() {
            @Override
            public void call(LoginResp loginResp) {
                if (view.canOperateView()) {
                    view.setProducts(loginResp.product);
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                if (view.canOperateView()) {
                    view.loadFragmentFail(throwable.getMessage());
                }
            }
        }));
    }

    /**
     * The organisation settings come with the live server's login answer, which keeps them; once
     * they are there the page's parts can be built (with the products' tabs when there are
     * products).
     */
    @Override
    public void getOrgConfig() {
        subscriptions.add(LoginDataManager.getLoginResp().subscribe(new Action1<LoginResp>() {
            @Override
            public void call(LoginResp loginResp) {
                if (view.canOperateView()) {
                    view.loadFragmentSuccess(false, loginResp.product != null && !loginResp.product.isEmpty());
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                if (view.canOperateView()) {
                    view.loadFragmentFail(throwable.getMessage());
                }
            }
        }));
    }

    @Override
    public void getRbacLayout() {
        RbacFactory rbac = RbacFactory.Instance;
        Subscription s = Observable.zip(rbac.check(rbac.close_watch_live), rbac.check(rbac.close_watch_replay),
                new Func2<Boolean, Boolean, Boolean[]>() {
                    @Override
                    public Boolean[] call(Boolean live, Boolean replay) {
                        return new Boolean[]{live, replay};
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Boolean[]>() {
                    @Override
                    public void call(Boolean[] allowed) {
                        if (view.canOperateView()) {
                            view.loadFragmentSuccess(allowed[0], allowed[1]);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        if (view.canOperateView()) {
                            view.loadFragmentFail(throwable.getMessage());
                        }
                    }
                });
        subscriptions.add(s);
    }

    @Override
    public void destroy() {
        subscriptions.clear();
    }
}
