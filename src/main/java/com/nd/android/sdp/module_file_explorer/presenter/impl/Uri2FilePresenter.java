/*
 * Copies the content behind a Uri into a local file off the main thread and reports back to a
 * view. uri2File shows the busy state and runs FileExplorerUtil.writeUri2File on an IO thread. It
 * then delivers the path or the error on the main thread and hides the busy state. The
 * subscription field marks a copy in progress, so only one copy runs at a time; quit cancels it
 * and drops the view.
 */
package com.nd.android.sdp.module_file_explorer.presenter.impl;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.nd.android.sdp.module_file_explorer.presenter.IUri2FilePresenter;
import com.nd.android.sdp.module_file_explorer.utils.FileExplorerUtil;
import com.nd.sdp.imapp.fix.ImAppFix;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class Uri2FilePresenter implements IUri2FilePresenter {

    private IView mView;
    /**
     * Non-null while a copy is running; reset to null when the copy completes or fails.
     */
    private Subscription mUri2FileSub;

    public Uri2FilePresenter(IView view) {
        mView = view;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public void uri2File(final Context context, final Uri uri) {
        // Calls made while a copy is running are ignored, not queued.
        if (mUri2FileSub == null) {
            mView.pending();
            // onTerminateDetach drops the links between source and subscriber once the stream ends
            // or is cancelled, so the pipeline stops keeping the presenter reachable.
            mUri2FileSub = Observable.create(new Observable.OnSubscribe<String>() {
                {
                    if (Boolean.FALSE) {
                        System.out.println(ImAppFix.class);
                    }
                }

                @Override
                public void call(Subscriber<? super String> subscriber) {
                    String path = FileExplorerUtil.writeUri2File(context, uri);
                    // A null or empty path is turned into an error, so it reaches onError and the
                    // view's failure callback instead of counting as a success.
                    if (TextUtils.isEmpty(path)) {
                        throw new RuntimeException("write uri 2 file faild");
                    }
                    subscriber.onNext(path);
                    subscriber.onCompleted();
                }
            }).onTerminateDetach()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<String>() {
                        {
                            if (Boolean.FALSE) {
                                System.out.println(ImAppFix.class);
                            }
                        }

                        @Override
                        public void onCompleted() {
                            // On success this runs after onNext, so the path is delivered before
                            // the busy state is hidden; clearing the field allows the next copy.
                            mView.dimissPending();
                            mUri2FileSub = null;
                        }

                        @Override
                        public void onError(Throwable e) {
                            e.printStackTrace();
                            // The failure callback runs before the busy state is dismissed;
                            // clearing the field lets a new copy start.
                            mView.onUri2FileFaild(e);
                            mView.dimissPending();
                            mUri2FileSub = null;
                        }

                        @Override
                        public void onNext(String s) {
                            mView.onUri2FileSucs(s);
                        }
                    });
        }
    }

    @Override
    public void quit() {
        if (mUri2FileSub != null) {
            // Unsubscribing stops pending callbacks, so none reach the view reference that is
            // cleared next.
            mUri2FileSub.unsubscribe();
        }
        mView = null;
    }
}
