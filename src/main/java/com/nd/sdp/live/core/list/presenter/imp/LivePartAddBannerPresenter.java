/*
 * Loads banners and live categories from the login response and passes them to the view.
 * getPageData starts a load only when no request is pending, using the subscription field as that
 * marker, and both handlers clear it. Results replace the cached lists that getBannerData returns.
 * callRefresh loads again only when no categories are cached, and destroy cancels the request and
 * resets both lists to empty.
 */
package com.nd.sdp.live.core.list.presenter.imp;

import com.nd.sdp.live.core.config.entity.LiveCategoryEntity;
import com.nd.sdp.live.core.list.presenter.ILivePartAddBannerContract;
import com.nd.sdp.live.core.mmyzone.dao.resp.LoginResp;
import com.nd.sdp.live.core.play.entity.BannerEntity;
import com.nd.sdp.live.core.util.LoginDataManager;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class LivePartAddBannerPresenter implements ILivePartAddBannerContract.Presenter {

    private ILivePartAddBannerContract.View view;

    private List<BannerEntity> banners = new ArrayList<>();
    private List<LiveCategoryEntity> categorys = new ArrayList<>();
    private Subscription mDataSubscription;

    public LivePartAddBannerPresenter(ILivePartAddBannerContract.View view) {
        this.view = view;
    }

    @Override
    public void destroy() {
        if (mDataSubscription != null && !mDataSubscription.isUnsubscribed()) {
            mDataSubscription.unsubscribe();
        }
        // Fresh empty lists, so getBannerData returns nothing after destroy and callRefresh will
        // load again.
        banners = new ArrayList<>();
        categorys = new ArrayList<>();
    }

    @Override
    public void getPageData() {
        // A non-null subscription means a request is pending, so repeated calls are ignored until
        // a handler clears it.
        if (mDataSubscription == null) {
            mDataSubscription = LoginDataManager.getLoginResp()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<LoginResp>() {
                        @Override
                        public void call(LoginResp loginResp) {
                            banners = loginResp.banner.items;
                            categorys = loginResp.catalog.getItems();
                            // The lists are cached even when the view cannot be operated; it is
                            // only notified while it reports that it can be.
                            if (null != view && view.canOperateView()) {
                                view.onPagePreparedSuccess(banners, categorys);
                            }
                            mDataSubscription = null;
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            if (null != view && view.canOperateView()) {
                                view.onPagePreparedFail(throwable.getMessage());
                            }
                            mDataSubscription = null;
                        }
                    });
        }
    }

    @Override
    public List<BannerEntity> getBannerData() {
        return banners;
    }

    @Override
    public void callRefresh() {
        // A null or empty category list means the data has not loaded yet or was cleared by
        // destroy.
        if (null == categorys || categorys.size() == 0) {
            getPageData();
        }
    }
}
