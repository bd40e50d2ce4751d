package com.nd.hy.android.enroll.depend;

import com.nd.hy.android.enroll.client.EnrollApi;
import com.nd.hy.android.enroll.client.EnrollGateway;

/** The enrolment services of the data graph in {@link EnrollDataManagerComponent}. */
public enum EnrollServiceManager {
    INSTANCE;

    public EnrollApi getEnrollApi() {
        return EnrollDataManagerComponent.Instance.getDataComponent().getEnrollApi();
    }

    public EnrollGateway getEnrollGateway() {
        return EnrollDataManagerComponent.Instance.getDataComponent().getEnrollGateway();
    }
}
