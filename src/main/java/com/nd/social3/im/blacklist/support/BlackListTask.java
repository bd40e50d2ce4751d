/*
 * Checks on an IO thread whether the current user and one other user block each other, and runs a
 * callback on the main thread only when neither does. The constructor passes the task to Vita.with
 * as a LifecycleListener, and onDestroy disposes every pending subscription and sets context to
 * null. Call execute before that point, since queries and prompts afterwards would get a null
 * context.
 */
package com.nd.social3.im.blacklist.support;

import android.content.Context;
import android.util.Log;

import com.nd.ent.lifecycle.Vita;
import com.nd.ent.lifecycle.manager.LifecycleListener;
import com.nd.sdp.imapp.fix.ImAppFix;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class BlackListTask implements LifecycleListener {

    private static final String TAG = "BlackListTask";

    private Context context;

    private long uid;

    private Callback mCallback;

    /**
     * Each execute call adds one subscription here, and onDestroy disposes and clears them all.
     */
    private List<Disposable> mDisposable;

    private boolean mActivityAlive = true;

    public BlackListTask(Context context, long uid) {
        this.context = context;
        this.uid = uid;
        mDisposable = new ArrayList<>();
        mActivityAlive = true;
        Vita.with(context, this);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public void execute(Callback callback) {
        mCallback = callback;
        BlackListService service = new BlackListService();
        Observable<BlackListInfo> blackListObservable = service.queryBlackInfo(context, uid);
        Disposable disposable = blackListObservable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(blackListInfo -> {
                    if (blackListInfo != null) {
                        // isBlack also shows a toast or opens the removal dialog when a block
                        // exists, so the callback fires only when there is no block.
                        boolean isBlack = BlackListUtil.isBlack(context, blackListInfo);
                        if (!isBlack && mCallback!=null) {
                            mCallback.call();
                        }
                    }
                }, throwable -> {
                    // Errors are only logged, and the callback is not called.
                    Log.e(TAG, "Black list execute fail.", throwable);
                });
        mDisposable.add(disposable);
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onStop() {

    }

    @Override
    public void onDestroy() {
        mActivityAlive = false;
        for (Disposable disposable : mDisposable) {
            disposable.dispose();
        }
        mDisposable.clear();
        context = null;
    }

    public interface Callback {
        void call();
    }
}
