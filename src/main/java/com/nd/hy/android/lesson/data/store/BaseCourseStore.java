package com.nd.hy.android.lesson.data.store;

import com.nd.hy.android.lesson.data.EleCourseClient;
import com.nd.hy.android.lesson.data.client.ClientApi;
import com.nd.hy.android.lesson.data.client.OfflineCourseApi;
import com.nd.hy.android.lesson.data.client.ProgressApi;
import com.nd.hy.android.lesson.data.client.ServiceApi;

import rx.Observable;

/**
 * Shared base of the lesson stores: the data of one kind read from the local database (query,
 * bind) or the network, and kept on disk; the APIs come from {@link EleCourseClient} on each call.
 */
public abstract class BaseCourseStore<T> {

    public abstract Observable<T> query();

    public abstract Observable<T> bind();

    public abstract Observable<T> network();

    public abstract void saveToDisk(T data);

    protected ClientApi getClientApi() {
        return EleCourseClient.getClientApi();
    }

    protected ProgressApi getProgressApi() {
        return EleCourseClient.getProgressApi();
    }

    protected ServiceApi getServiceApi() {
        return EleCourseClient.getServiceApi();
    }

    protected OfflineCourseApi getOfflineCourseApi() {
        return EleCourseClient.getOfflineCourseApi();
    }
}
