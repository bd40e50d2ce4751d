/*
 * Caches the two session identifiers for one activity instance: a current session and a verify
 * session, fetched together from the activity resource API. initSession blocks for the response
 * and overwrites both fields. Each getter fetches lazily when its own field is empty. clearSession
 * resets both fields, so the next getter call fetches again. Every method that touches the fields
 * is synchronized on the helper, so a background fetch and a getter on another thread run one at a
 * time.
 */
package com.nd.sdp.android.activityframe.sdk.report;

import android.text.TextUtils;

import com.nd.sdp.android.activityframe.sdk.api.ServiceManager;
import com.nd.sdp.android.activityframe.sdk.model.ActivitySessionVo;
import com.nd.sdp.imapp.fix.ImAppFix;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func0;
import rx.schedulers.Schedulers;

public class ReportSessionHelper {

    private String mActivityInstanceId;
    private String mCurSession;  // 当前session的值
    private String mVerifySession;  // 验证session的值

    public ReportSessionHelper(String activityInstanceId) {
        this.mActivityInstanceId = activityInstanceId;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * 异步初始化会话
     */
    public void initSessionAsync() {
        // defer postpones initSession until subscription, which runs on an IO thread. Both
        // subscriber callbacks are empty, so a failed fetch is dropped silently and the fields
        // keep their previous values.
        Observable.defer(new Func0<Observable<String>>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public Observable<String> call() {
                initSession();
                return Observable.just(mVerifySession);
            }
        }).subscribeOn(Schedulers.io())
        .subscribe(new Action1<String>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void call(String s) {

            }
        }, new Action1<Throwable>() {
            {
                if (Boolean.FALSE) {
                    System.out.println(ImAppFix.class);
                }
            }

            @Override
            public void call(Throwable throwable) {

            }
        });
    }

    /**
     * 同步初始化会话
     */
    public synchronized void initSession() {
        // first() blocks the calling thread until the API emits. Calling this from a getter
        // therefore blocks the caller while holding the helper's lock.
        ActivitySessionVo activitySessionVo = ServiceManager.getActivityResApi().getSessions(mActivityInstanceId).toBlocking().first();
        mCurSession = activitySessionVo.getSessionId();
        mVerifySession = activitySessionVo.getvSession();
    }

    /**
     * 获取当前session
     */
    public synchronized String getCurSession() {
        if (TextUtils.isEmpty(mCurSession)) {
            initSession();
        }
        return mCurSession;
    }

    /**
     * 获取验证session
     */
    public synchronized String getVerifySession() {
        if (TextUtils.isEmpty(mVerifySession)) {
            initSession();
        }
        return mVerifySession;
    }

    /**
     * 清除会话信息
     */
    public synchronized void clearSession() {
        mCurSession = null;
        mVerifySession = null;
    }

}
