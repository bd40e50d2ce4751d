/*
 * Verifies an enrollment voucher by user enroll id through the enroll API and returns the voucher
 * as an Rx Observable. bind and query both delegate to network, so each call sends a new request,
 * and saveToDisk stores nothing.
 */
package com.nd.hy.android.enroll.store;

import com.nd.hy.android.enroll.model.UserEnrollVoucherVo;
import com.nd.sdp.imapp.fix.ImAppFix;

import rx.Observable;

/**
 * 验证报名
 */
public class VerifyEnrollStore extends BaseEnrollStore<UserEnrollVoucherVo> {

    private String mUserEnrollId;
    private String mUnitId;

    private VerifyEnrollStore(String userEnrollId, String unitId) {
        this.mUserEnrollId = userEnrollId;
        this.mUnitId = unitId;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public static VerifyEnrollStore get(String userEnrollId, String unitId) {
        return new VerifyEnrollStore(userEnrollId, unitId);
    }

    @Override
    public Observable<UserEnrollVoucherVo> bind() {
        return network();
    }

    @Override
    public Observable<UserEnrollVoucherVo> query() {
        return network();
    }

    @Override
    public Observable<UserEnrollVoucherVo> network() {
        // The unit id fills both of the last two arguments of verifyVoucherV2.
        return getEnrollApi().verifyVoucherV2(mUserEnrollId, mUnitId, mUnitId);
    }

    @Override
    public void saveToDisk(UserEnrollVoucherVo data) {
    }
}
