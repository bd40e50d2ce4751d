package com.nd.hy.android.enroll.store;

import com.nd.hy.android.enroll.model.EnrollEntranceInfo;

import rx.Observable;

/** The enrolment entrance of a unit for the current user, from the gateway (not kept). */
public class EnrollEntranceInfoStore extends BaseEnrollStore<EnrollEntranceInfo> {

    private final String mUnitId;

    private EnrollEntranceInfoStore(String unitId) {
        mUnitId = unitId;
    }

    public static EnrollEntranceInfoStore get(String unitId) {
        return new EnrollEntranceInfoStore(unitId);
    }

    @Override
    public Observable<EnrollEntranceInfo> bind() {
        return network();
    }

    @Override
    public Observable<EnrollEntranceInfo> query() {
        return network();
    }

    @Override
    public Observable<EnrollEntranceInfo> network() {
        return getEnrollGateway().getEnrollEntranceInfo(mUnitId, mUnitId);
    }

    @Override
    public void saveToDisk(EnrollEntranceInfo data) {
    }
}
