/*
 * Exposes RemarkHelper's remark lookup as observables meant for the main thread. One method gives
 * a single lookup; the other gives the current remark followed by each later change to it. The
 * singleton holds no state.
 */
package com.nd.module_im.common.helper;

import android.support.annotation.MainThread;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class RealRemarkHelper {

    private static final RealRemarkHelper ourInstance = new RealRemarkHelper();

    public static RealRemarkHelper getInstance() {
        return ourInstance;
    }

    private RealRemarkHelper() {
    }

    private String getRemark(String uri) {
        return RemarkHelper.getInstance().getRemark(uri);
    }

    /**
     * 单次查询
     */
    @MainThread
    public Observable<CharSequence> getRemarkObs(final String uri) {
        CharSequence name = getRemark(uri);
        return Observable.just(name);
    }


    /**
     * 更新监听
     */
    @MainThread
    public Observable<CharSequence> getRemarkObsWithUpdateListener(final String uri) {
        // The current remark is read synchronously at call time. merge then appends change events,
        // which are published from IO threads and are moved to the main thread here.
        Observable<CharSequence> nameObs = Observable.just(getRemark(uri));
        Observable<String> nameChangedObs = RemarkHelper.getInstance().getRemarkNameChangeObs(uri)
                .observeOn(AndroidSchedulers.mainThread());
        return Observable.merge(nameObs, nameChangedObs);
    }

}
