package com.nd.sdp.live.core.list.presenter.imp;

import com.nd.sdp.live.core.config.dao.GetLiveCategoryDao;
import com.nd.sdp.live.core.config.dao.resp.LiveCategoryRspEntity;
import com.nd.sdp.live.core.config.entity.LiveCategoryEntity;
import com.nd.sdp.live.core.list.presenter.ILivePartContract;

import java.util.ArrayList;
import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * A part of the live list split into category tabs: loads the live categories from the live
 * server; one request at a time.
 */
public class ReplayPartPresenter implements ILivePartContract.Presenter {

    private final ILivePartContract.View view;
    private Subscription subscription;

    public ReplayPartPresenter(ILivePartContract.View view) {
        this.view = view;
    }

    @Override
    public void getPagerData(int currentPosition) {
        getLiveCategory(0);
    }

    public void getLiveCategory(long offset) {
        if (subscription != null) {
            return;
        }
        subscription = new GetLiveCategoryDao().get(offset)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<LiveCategoryRspEntity>() {
                    @Override
                    public void call(LiveCategoryRspEntity resp) {
                        subscription = null;
                        List<LiveCategoryEntity> items = resp == null ? null : resp.getItems();
                        if (view.canOperateView()) {
                            view.loadFragmentSuccess(items == null ? new ArrayList<LiveCategoryEntity>() : items);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        subscription = null;
                        if (view.canOperateView()) {
                            view.loadFragmentFail(throwable.getMessage());
                        }
                    }
                });
    }

    @Override
    public void destroy() {
        if (subscription != null) {
            subscription.unsubscribe();
            subscription = null;
        }
    }
}
