package com.nd.hy.android.enroll.store;

import com.nd.hy.android.enroll.model.UcUserEnrollVoucherVo;

import rx.Observable;

/** A user's enrolment voucher of a unit, from the gateway (not kept). */
public class EnrollmentsVouchersStore extends BaseEnrollStore<UcUserEnrollVoucherVo> {

    private final String mUnitId;
    private final long mUserId;

    private EnrollmentsVouchersStore(String unitId, long userId) {
        mUnitId = unitId;
        mUserId = userId;
    }

    public static EnrollmentsVouchersStore get(String unitId, long userId) {
        return new EnrollmentsVouchersStore(unitId, userId);
    }

    @Override
    public Observable<UcUserEnrollVoucherVo> bind() {
        return network();
    }

    @Override
    public Observable<UcUserEnrollVoucherVo> query() {
        return network();
    }

    @Override
    public Observable<UcUserEnrollVoucherVo> network() {
        return getEnrollGateway().getVouchers(mUnitId, mUnitId, mUserId);
    }

    @Override
    public void saveToDisk(UcUserEnrollVoucherVo data) {
    }
}
