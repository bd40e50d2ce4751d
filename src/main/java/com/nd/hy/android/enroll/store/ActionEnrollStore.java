package com.nd.hy.android.enroll.store;

import com.nd.hy.android.enroll.model.UserEnroll;

import rx.Observable;

/** Enrols the current user in a unit (the enrolment service's enrol action). */
public class ActionEnrollStore extends BaseEnrollStore<UserEnroll> {

    private final String mUnitId;

    private ActionEnrollStore(String unitId) {
        mUnitId = unitId;
    }

    public static ActionEnrollStore get(String unitId) {
        return new ActionEnrollStore(unitId);
    }

    @Override
    public Observable<UserEnroll> bind() {
        return network();
    }

    @Override
    public Observable<UserEnroll> query() {
        return network();
    }

    @Override
    public Observable<UserEnroll> network() {
        return getEnrollApi().actionEnroll(mUnitId, mUnitId);
    }

    @Override
    public void saveToDisk(UserEnroll data) {
    }
}
