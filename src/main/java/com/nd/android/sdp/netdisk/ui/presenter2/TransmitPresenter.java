/*
 * Loads the unfinished transfer list for a TransmitHost. startTransmit sets the view to count 1,
 * cancels any earlier load and queries the sdk on an IO thread, and the result returns on the main
 * thread. A non-empty list is shown with count 4, an empty one sets 3, and an error sets 2. The
 * Subscription is cleared on completion and cancelled in destroy, while addTransmitDentry deletes
 * a transfer record from the transfer database by its id.
 */
package com.nd.android.sdp.netdisk.ui.presenter2;

import com.nd.android.sdp.netdisk.sdk.NetDiskSdk;
import com.nd.android.sdp.netdisk.sdk.transmit.bean.TransmitDentry;
import com.nd.android.sdp.netdisk.sdk.transmit.db.TransmitDbOperator;
import com.nd.android.sdp.netdisk.ui.dagger.NetDiskComponentHolder;
import com.nd.android.sdp.netdisk.ui.presenter.TransmitView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.Observer;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TransmitPresenter implements TransmitView {
    private Subscription subscription;
    private TransmitHost view;
    @Inject
    NetDiskSdk sdk;
    public TransmitPresenter(TransmitHost view) {
        this.view = view;
        // Injection sets sdk, which loadTransmitList needs.
        NetDiskComponentHolder.INSTANCE.getNetdiskCmp().inject(this);

    }


    private Subscription loadTransmitList() {
        return Observable.create(new Observable.OnSubscribe<List<TransmitDentry>>(){
            @Override
            public void call(Subscriber<? super List<TransmitDentry>> subscriber) {
                    ArrayList<TransmitDentry> eventList = new ArrayList<>();
                    // collect the transfers in states 3, 1 and 0, i.e. not yet succeeded
                    eventList.addAll(sdk.getTransmit().getTransmitList(1, 3));
                    eventList.addAll(sdk.getTransmit().getTransmitList(1, 1));
                    eventList.addAll(sdk.getTransmit().getTransmitList(1, 0));
                    // The three groups are emitted as one list in the order 3, 1, 0.
                    subscriber.onNext(eventList);
                    subscriber.onCompleted();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<List<TransmitDentry>>() {
            @Override
            public void onCompleted() {
                // Clearing the field on completion lets startTransmit skip unsubscribing a
                // finished load.
                subscription = null;
            }

            @Override
            public void onError(Throwable e) {
                view.error(e);
                view.setTransmitCount(2);
            }

            @Override
            public void onNext(List<TransmitDentry> transmitDentries) {
                if (transmitDentries.size() > 0) {
                    view.showTransmitDentries(transmitDentries);
                    view.setTransmitCount(4);
                } else {
                    view.setTransmitCount(3);
                }
            }
        });
    }

    @Override
    public void startTransmit() {
        view.setTransmitCount(1);
        if (subscription != null) {
            subscription.unsubscribe();
        }
        subscription = loadTransmitList();
    }

    @Override
    public void addTransmitDentry(TransmitDentry dentry) {
        // A null dentry is ignored. Otherwise the record is deleted from the database directly,
        // and the shown list is not reloaded here.
        if (dentry != null)
            TransmitDbOperator.getInstance().delete(dentry.getTransmitId());
    }

    @Override
    public void destroy() {
        if (subscription != null) {
            subscription.unsubscribe();
            subscription = null;
        }
    }
}
