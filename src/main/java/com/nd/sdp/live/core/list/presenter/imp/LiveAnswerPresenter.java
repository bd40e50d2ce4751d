/*
 * Keeps the owner id, answer view and resources passed to the constructor as fields of the answer
 * contract's presenter.
 */
package com.nd.sdp.live.core.list.presenter.imp;

import android.content.res.Resources;

import com.nd.sdp.live.core.list.presenter.LiveAnswerContract;

import rx.Subscription;

public class LiveAnswerPresenter implements LiveAnswerContract.Presenter {
    private long owner_id;
    private LiveAnswerContract.View callback;
    private Subscription getAnswerSubscription;
    private Resources res;

    public LiveAnswerPresenter(long owner_id, LiveAnswerContract.View callback, Resources res) {
        this.owner_id = owner_id;
        this.callback = callback;
        this.res = res;
    }

    @Override
    public void getAnswer(String bid) {

    }

    @Override
    public void destroy() {

    }
}
