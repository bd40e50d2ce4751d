/*
 * Turns the dentries the host has checked into a list of maps of file fields and hands that list
 * back inside an Intent. exportDentries reads the selection from the ExportHost, shows a pending
 * state and builds the maps on a new thread. It then clears the pending state on the Android main
 * thread and calls onResultHandled. Each started job is kept in a CompositeSubscription, so
 * destroy can cancel any that is still running.
 */
package com.nd.android.sdp.netdisk.ui.presenter2;

import android.content.Intent;

import com.nd.android.sdp.netdisk.sdk.common.util.NetDiskDaoManager;
import com.nd.android.sdp.netdisk.sdk.extend.ImUtil;
import com.nd.android.sdp.netdisk.sdk.model.NetDiskDentry;
import com.nd.android.sdp.netdisk.ui.presenter.ExportView;
import com.nd.android.sdp.netdisk.ui.utils.LocalFileUtil;
import com.nd.app.factory.goodquestion.R;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class SendPresenter implements ExportView {

    /**
     * Supplies the selection and receives the pending state, toasts and the result Intent; it is
     * set once in the constructor.
     */
    private ExportHost view;
    /**
     * Collects every export subscription so destroy can cancel them together. It is created in the
     * constructor, so it is not null when exportDentries runs.
     */
    private CompositeSubscription subscriptions;

    public SendPresenter(ExportView.ExportHost view) {
        this.view = view;
        this.subscriptions = new CompositeSubscription();
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public void exportDentries(final LocalFileUtil localFileUtil, final boolean withDownloadUrl) {
        final ArrayList<NetDiskDentry> checkedDentries = view.getCheckedDentry();

        // A null or empty selection only shows a toast: no pending state is shown and no
        // background work starts.
        if (checkedDentries == null || checkedDentries.isEmpty()) {
            view.toastMessage(R.string.netdisk_no_select_dentry);
        } else {
            // The pending state is shown before the work starts and is cleared by both onNext and
            // onError, so either outcome ends the wait.
            view.pending();

            Observable<ArrayList<HashMap<String, Object>>> ob = Observable.create(new Observable.OnSubscribe<ArrayList<HashMap<String,Object>>>() {
                {
                    if (Boolean.FALSE) {
                        System.out.println(ImAppFix.class);
                    }
                }

                @Override
                public void call(Subscriber<? super ArrayList<HashMap<String, Object>>> subscriber) {
                    // Builds one map per checked dentry in selection order, so the list has the
                    // same size as the selection.
                    ArrayList<HashMap<String, Object>> list = new ArrayList<>();
                    for (NetDiskDentry dentry : checkedDentries) {
                        HashMap<String, Object> map = new HashMap<>();
                        map.put("md5", dentry.getMd5());
                        map.put("dentry_id", dentry.getDentryId());
                        map.put("file_name", dentry.getName());
                        map.put("file_size", dentry.getSize());
                        // A failed local path lookup only drops the local_file key, and the map is
                        // still added. For example, with two dentries where the second path lookup
                        // throws IOException, the list holds two maps and only the first has
                        // local_file.
                        try {
                            map.put("local_file", localFileUtil.getPath(dentry));
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        // download_url is fetched only when requested, using the current user uid
                        // and the dentry id; any exception just drops that key.
                        if (withDownloadUrl) {
                            try {
                                map.put("download_url", NetDiskDaoManager.getDownloadUrl(ImUtil.getCurrentUserUid(), dentry.getDentryId(), 1));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        list.add(map);
                    }
                    // Emits the whole list once and then completes, so onNext runs once for each
                    // export that does not fail.
                    subscriber.onNext(list);
                    subscriber.onCompleted();
                }
            });

            // The maps are built on a new thread and delivered on the Android main thread, where
            // the host is called.
            Subscription subscription = ob.subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<ArrayList<HashMap<String, Object>>>() {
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
                            // A failure only logs and clears the pending state; the host gets no
                            // Intent and no toast.
                            e.printStackTrace();
                            view.clearPending();
                        }

                        @Override
                        public void onNext(ArrayList<HashMap<String, Object>> list) {
                            view.clearPending();

                            // The list goes in as a Serializable extra under send_list, since
                            // ArrayList and HashMap are both Serializable.
                            Intent intent = new Intent();
                            intent.putExtra("send_list", list);

                            view.onResultHandled(intent);
                        }
                    });

            // Kept so that destroy can cancel it. If destroy has already run, the unsubscribed
            // composite unsubscribes this subscription as soon as it is added.
            subscriptions.add(subscription);
        }
    }

    @Override
    public void destroy() {
        // Unsubscribing stops queued main-thread deliveries, so onNext and onError no longer reach
        // the host after destroy.
        if (subscriptions != null && !subscriptions.isUnsubscribed()) {
            subscriptions.unsubscribe();
        }
    }
}
