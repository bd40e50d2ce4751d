/*
 * Fetches one page of enrollment voucher verification records through the enroll gateway as an Rx
 * Observable. The whole query parameter object is kept from get. bind and query both delegate to
 * network, so each call is a fresh request, and saveToDisk stores nothing.
 */
package com.nd.hy.android.enroll.store;

import com.nd.hy.android.enroll.model.PagerResultUserEnrollVoucherVo;
import com.nd.hy.android.enroll.model.UserEnrollVoucherQueryParam;
import com.nd.sdp.imapp.fix.ImAppFix;

import rx.Observable;

/**
 * 验证记录
 */
public class VerificationHistoryStore extends BaseEnrollStore<PagerResultUserEnrollVoucherVo> {

    private UserEnrollVoucherQueryParam mUserEnrollVoucherQueryParam;

    private VerificationHistoryStore(UserEnrollVoucherQueryParam userEnrollVoucherQueryParam) {
        this.mUserEnrollVoucherQueryParam = userEnrollVoucherQueryParam;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public static VerificationHistoryStore get(UserEnrollVoucherQueryParam userEnrollVoucherQueryParam) {
        return new VerificationHistoryStore(userEnrollVoucherQueryParam);
    }

    @Override
    public Observable<PagerResultUserEnrollVoucherVo> bind() {
        return network();
    }

    @Override
    public Observable<PagerResultUserEnrollVoucherVo> query() {
        return network();
    }

    @Override
    public Observable<PagerResultUserEnrollVoucherVo> network() {
        // The unit id is read from the same query object at call time, so a null object passed to
        // get fails only here, with a NullPointerException.
        return getEnrollGateway().getPagerResultUserEnrollVoucher(mUserEnrollVoucherQueryParam, mUserEnrollVoucherQueryParam.getUnitId());
    }

    @Override
    public void saveToDisk(PagerResultUserEnrollVoucherVo data) {
    }
}
