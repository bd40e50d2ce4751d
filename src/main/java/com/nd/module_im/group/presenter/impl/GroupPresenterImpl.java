package com.nd.module_im.group.presenter.impl;

import com.nd.module_im.group.presenter.IGroupPresenter;
import com.nd.sdp.im.common.executor.ImComExecutor;

import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

/**
 * Loads a page of groups from the group service off the main thread and hands it to the list
 * view; the kinds of lists (recommended, interest) say where their groups come from.
 */
public abstract class GroupPresenterImpl<T> implements IGroupPresenter {

    protected IGroupView<T> mView;
    private Subscription mSubscription;

    public GroupPresenterImpl(IGroupView<T> view) {
        mView = view;
    }

    /** The groups of this list from offset on, at most count of them; runs off the main thread. */
    protected abstract List<T> loadGroups(int offset, int count) throws Exception;

    @Override
    public void getGroups(final int pOffset, final int pCount, final boolean isLoadMore) {
        if (mSubscription != null) {
            mSubscription.unsubscribe();
        }
        mSubscription = Observable.create(new Observable.OnSubscribe<List<T>>() {
            @Override
            public void call(Subscriber<? super List<T>> subscriber) {
                try {
                    subscriber.onNext(loadGroups(pOffset, pCount));
                    subscriber.onCompleted();
                } catch (Exception e) {
                    subscriber.onError(e);
                }
            }
        }).subscribeOn(ImComExecutor.getInstance().getIoScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<T>>() {
                    @Override
                    public void onCompleted() {
                        if (mView != null) {
                            mView.onGetComplete();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        if (mView != null) {
                            mView.onGetError(e);
                            mView.onGetComplete();
                        }
                    }

                    @Override
                    public void onNext(List<T> groups) {
                        if (mView != null) {
                            mView.onGetResult(groups, isLoadMore);
                        }
                    }
                });
    }

    @Override
    public void release() {
        if (mSubscription != null) {
            mSubscription.unsubscribe();
            mSubscription = null;
        }
        mView = null;
    }
}
