/*
 * Requests a gift count for two ids through LiveGiftCountDao and passes the result to the view's
 * refreshGiftCount. The view gets either the entity with a null exception, or null with a
 * BaseException carrying the error message. Results are observed on the main thread, and each call
 * creates a new DAO and a subscription that is not kept.
 */
package com.nd.sdp.live.core.play.presenter.imp;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.live.core.base.BaseException;
import com.nd.sdp.live.core.play.dao.LiveGiftCountDao;
import com.nd.sdp.live.core.play.entity.LiveGiftCountEntity;
import com.nd.sdp.live.core.play.presenter.ILiveGiftCountContract;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

public class LiveGiftCountPresenter implements ILiveGiftCountContract.Presenter {

    private ILiveGiftCountContract.View callback;
    private String TAG = getClass().getSimpleName();

    public LiveGiftCountPresenter(ILiveGiftCountContract.View callback) {
        this.callback = callback;
           {
        			if(Boolean.FALSE){System.out.println(ImAppFix.class);

            }

        	}

    }

    @Override
    public void refreshGiftCount(String bid, String sid) {
        LiveGiftCountDao liveGiftDao = new LiveGiftCountDao();
        Observable<LiveGiftCountEntity> o = liveGiftDao.getObservalble(bid, sid);
        // Only observeOn is applied, so where the request runs depends on the DAO's observable.
        o.observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<LiveGiftCountEntity>() {

            {
              if(Boolean.FALSE){System.out.println(ImAppFix.class);

                }

            }


            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // Callbacks are dropped when the view is null or canOperateView returns false.
                if (callback != null && callback.canOperateView()) {
                    callback.refreshGiftCount(null, new BaseException(e.getMessage()));
                }
                onCompleted();
            }

            @Override
            public void onNext(LiveGiftCountEntity liveGiftCountEntity) {
                if (callback != null && callback.canOperateView()) {
                    callback.refreshGiftCount(liveGiftCountEntity, null);
                }
                onCompleted();
            }
        });
    }

    /**
     * Empty because no subscription is stored to cancel.
     */
    @Override
    public void destroy() {

    }
}
