/*
 * Fetches gift-consumption data from two DAOs and routes the results to the view. requestConsume
 * delivers one summary through refreshConsume, as either the entity or a BaseException built from
 * the error message. requestConsumeList pages through list items by offset: offset 0 replaces the
 * list via onDataRefresh, later offsets append via onDataLoadMore, and a short page also triggers
 * onDataLoadEnd. Each delivery is skipped when the view is null or reports that it cannot operate,
 * and no subscription is kept, so destroy has nothing to cancel.
 */
package com.nd.sdp.live.core.play.presenter.imp;

import android.content.Context;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.live.core.base.BaseException;
import com.nd.sdp.live.core.play.dao.LiveGiftConsumeDao;
import com.nd.sdp.live.core.play.dao.LiveGiftConsumeListDao;
import com.nd.sdp.live.core.play.entity.LiveConsumeListEntity;
import com.nd.sdp.live.core.play.entity.LiveConsumeOrProfitEntity;
import com.nd.sdp.live.core.play.presenter.ILiveGiftConsumeContract;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class LiveGiftConsumePresenter implements ILiveGiftConsumeContract.Presenter  {

    private Context context;
    private ILiveGiftConsumeContract.View callback;
    private String TAG = getClass().getSimpleName();

    public LiveGiftConsumePresenter(Context context, ILiveGiftConsumeContract.View callback) {
        this.context = context;
        this.callback = callback;
           {
        			if(Boolean.FALSE){System.out.println(ImAppFix.class);

            }

        	}

    }

    @Override
    public void requestConsume() {

        LiveGiftConsumeDao liveGiftConsumeDao = new LiveGiftConsumeDao();
        // Only observeOn is set, so the request runs on whatever thread the DAO observable uses,
        // while results still arrive on the main thread.
        Observable<LiveConsumeOrProfitEntity> o = liveGiftConsumeDao.getObservalble();
        o.observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<LiveConsumeOrProfitEntity>() {

            {
              if(Boolean.FALSE){System.out.println(ImAppFix.class);

                }

            }


            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // canOperateView gates every callback, so results that arrive while it returns
                // false are dropped; on error the entity passed is null.
                if (callback != null && callback.canOperateView()) {
                    callback.refreshConsume(null, new BaseException(e.getMessage()));
                }
                onCompleted();
            }

            @Override
            public void onNext(LiveConsumeOrProfitEntity liveConsumeOrProfitEntity) {
                if (callback != null && callback.canOperateView()) {
                    callback.refreshConsume(liveConsumeOrProfitEntity, null);
                }
                onCompleted();
            }
        });
    }

    @Override
    public void requestConsumeList(final int offset, final int pagesize) {
        LiveGiftConsumeListDao liveGiftConsumeListDao = new LiveGiftConsumeListDao();
        Observable<LiveConsumeListEntity> o = liveGiftConsumeListDao.getObservalble(offset, pagesize);
        // Unlike requestConsume, the list request is moved to the io scheduler before its results
        // return to the main thread.
        o.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<LiveConsumeListEntity>() {

            {
              if(Boolean.FALSE){System.out.println(ImAppFix.class);

                }

            }


            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                if (callback != null && callback.canOperateView()) {
                    // List failures go to onDataChangeError rather than refreshConsume, so paging
                    // errors and summary errors reach the view separately.
                    callback.onDataChangeError(new BaseException(e.getMessage()));
                }
                onCompleted();
            }

            @Override
            public void onNext(LiveConsumeListEntity liveConsumeListEntity) {
                if (callback != null && callback.canOperateView()) {
                    // Offset 0 is the first page, so the view replaces its data instead of
                    // appending.
                    if (offset == 0) {
                        callback.onDataRefresh(liveConsumeListEntity.getItems());
                    } else {
                        // A later page with fewer than 10 items is delivered and then ends
                        // paging. For example, 7 items at offset 20 are added before
                        // onDataLoadEnd. The page size passed in is not used in this check.
                        if (liveConsumeListEntity.getItems().size() < 10) {
                            callback.onDataLoadMore(liveConsumeListEntity.getItems());
                            callback.onDataLoadEnd();
                        } else {
                            callback.onDataLoadMore(liveConsumeListEntity.getItems());
                        }
                    }
                }
                onCompleted();
            }
        });
    }

    /**
     * Nothing to cancel here, since neither request stores its Subscription.
     */
    @Override
    public void destroy() {

    }
}
