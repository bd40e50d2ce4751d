/*
 * Backs the subscriptions tab of the mine screen on the shared tab-list base. afterCreate runs the
 * base setup and then creates a collection API client. Loading makes no network call; it emits a
 * list straight to the base class's request subscriber.
 */
package com.nd.hy.android.elearning.mystudy.view.mine;

import android.os.Bundle;

import com.nd.hy.android.elearning.mystudy.request.CollectClientApi;
import com.nd.hy.android.elearning.mystudy.request.EleMyStudyServiceManager;
import com.nd.hy.android.elearning.mystudy.view.base.BaseTabRecycleFragment;
import com.nd.hy.android.elearning.mystudy.view.base.adapter.BaseTabAdapter;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.List;

import rx.Observable;
import rx.Subscriber;

/**
 * 订阅
 */

public class EleMySubscribeFragment extends BaseTabRecycleFragment<String> {

    CollectClientApi api;

    public EleMySubscribeFragment() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    protected void afterCreate(Bundle savedInstanceState) {
        super.afterCreate(savedInstanceState);
        api = new EleMyStudyServiceManager().mCollectClientApi();
    }

    @Override
    public void bindDefer() {
    }

    @Override
    public void requestData() {

        // Observable.create runs call at subscribe time, so the null list reaches
        // getRequestSubscriber(false) synchronously, on the thread that calls requestData.
        Observable.create(new Observable.OnSubscribe<List<String>>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void call(Subscriber<? super List<String>> subscriber) {
                subscriber.onNext(null);
            }
        }).subscribe(getRequestSubscriber(false));

    }

    @Override
    public BaseTabAdapter<String> getBaseTabAdapter(final boolean isNewUi) {
        return null;
    }

    @Override
    public void onTabListItemClick(int position) {

    }
}
