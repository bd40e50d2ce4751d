package com.nd.hy.android.enroll.store;

import com.nd.hy.android.enroll.client.EnrollApi;
import com.nd.hy.android.enroll.client.EnrollGateway;
import com.nd.hy.android.enroll.depend.EnrollServiceManager;

import rx.Observable;

/** Shared base of the enrolment stores: one kind of data from the network; the APIs come from the data graph. */
public abstract class BaseEnrollStore<T> {

    public abstract Observable<T> bind();

    public abstract Observable<T> query();

    public abstract Observable<T> network();

    public abstract void saveToDisk(T data);

    protected EnrollApi getEnrollApi() {
        return EnrollServiceManager.INSTANCE.getEnrollApi();
    }

    protected EnrollGateway getEnrollGateway() {
        return EnrollServiceManager.INSTANCE.getEnrollGateway();
    }
}
