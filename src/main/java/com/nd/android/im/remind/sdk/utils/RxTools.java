package com.nd.android.im.remind.sdk.utils;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * Small rx helpers of the remind module.
 */
public final class RxTools {

    private RxTools() {
    }

    /**
     * Runs the action on the main thread (its argument is null).
     */
    public static void runOnUiThread(Action1<Object> pAction) {
        Observable.just(null).observeOn(AndroidSchedulers.mainThread()).subscribe(pAction);
    }
}
