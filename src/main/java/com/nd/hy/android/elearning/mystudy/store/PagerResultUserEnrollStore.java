/*
 * Wraps the enrollment client API call that lists a user's enrolled activities for a given query
 * parameter object. The doOnNext callback is empty, so responses pass through unchanged and
 * nothing is cached locally.
 */
package com.nd.hy.android.elearning.mystudy.store;

import com.nd.hy.android.elearning.mystudy.module.PagerResultUserEnroll;
import com.nd.hy.android.elearning.mystudy.module.UserEnrollQueryParam;
import com.nd.hy.android.elearning.mystudy.store.base.BaseMyStudyStore;

import rx.Observable;
import rx.functions.Action1;

/**
 * 获取用户的已报名活动列表
 */
public class PagerResultUserEnrollStore extends BaseMyStudyStore {

    /**
     * Returns a new instance on every call; this class declares no fields.
     */
    public static PagerResultUserEnrollStore get() {
        return new PagerResultUserEnrollStore();
    }

    /**
     * 获取用户的已报名活动列表
     */
    public Observable<PagerResultUserEnroll> getUserEnrollList(final UserEnrollQueryParam userEnrollQueryParam) {
        // Uses the enrollment API rather than the general client API used by the other stores.
        return getEnrollClientApi().getUserEnrollList(userEnrollQueryParam).doOnNext(new Action1<PagerResultUserEnroll>() {
            @Override
            public void call(PagerResultUserEnroll pagerResultUserEnroll) {
            }
        });
    }
}
