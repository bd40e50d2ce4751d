/*
 * Submits a user's filled-in enrollment form to the enroll API and hands the reply back as an Rx
 * Observable of UserEnrollForm. The get factory fixes the enroll id, form parameters and unit id
 * at creation. bind and query both delegate to network, so every subscription path issues a fresh
 * request, and saveToDisk stores nothing.
 */
package com.nd.hy.android.enroll.store;

import com.nd.hy.android.enroll.model.UserEnrollForm;
import com.nd.hy.android.enroll.model.UserEnrollFormParam;
import com.nd.sdp.imapp.fix.ImAppFix;

import rx.Observable;

/**
 * 报名表单提交
 */
public class UpdateEnrollFormsStore extends BaseEnrollStore<UserEnrollForm> {

    private String mUserEnrollId;
    private UserEnrollFormParam mUserEnrollFormParam;
    private String mUnitId;

    private UpdateEnrollFormsStore(String userEnrollId, UserEnrollFormParam userEnrollFormParam, String unitId) {
        this.mUserEnrollId = userEnrollId;
        this.mUserEnrollFormParam = userEnrollFormParam;
        this.mUnitId = unitId;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public static UpdateEnrollFormsStore get(String resourceId, UserEnrollFormParam userEnrollFormParam, String unitId) {
        return new UpdateEnrollFormsStore(resourceId, userEnrollFormParam, unitId);
    }

    @Override
    public Observable<UserEnrollForm> bind() {
        return network();
    }

    @Override
    public Observable<UserEnrollForm> query() {
        return network();
    }

    @Override
    public Observable<UserEnrollForm> network() {
        // The one unit id fills both of the last two arguments of updateEnrollFormsV2.
        return getEnrollApi().updateEnrollFormsV2(mUserEnrollId, mUserEnrollFormParam, mUnitId, mUnitId);
    }

    @Override
    public void saveToDisk(UserEnrollForm data) {
    }
}
