package com.nd.hy.android.elearning.mystudy.store.base;

import com.nd.hy.android.elearning.mystudy.request.ClientApi;
import com.nd.hy.android.elearning.mystudy.request.CollectClientApi;
import com.nd.hy.android.elearning.mystudy.request.EleMyStudyServiceManager;
import com.nd.hy.android.elearning.mystudy.request.EnrollClientApi;
import com.nd.hy.android.elearning.mystudy.request.LiveGatewayClientApi;
import com.nd.hy.android.elearning.mystudy.request.ServiceClientApi;
import com.nd.hy.android.elearning.mystudy.request.TaskClientApi;

/**
 * Base of the my-study stores: the service clients of a service manager of its own.
 */
public abstract class BaseMyStudyStore {

    private EleMyStudyServiceManager mServiceManager;

    private EleMyStudyServiceManager manager() {
        if (mServiceManager == null) {
            mServiceManager = new EleMyStudyServiceManager();
        }
        return mServiceManager;
    }

    protected ClientApi getClientApi() {
        return manager().getClientApi();
    }

    protected ServiceClientApi getServiceClientApi() {
        return manager().getmServiceClientApi();
    }

    protected EnrollClientApi getEnrollClientApi() {
        return manager().getmEnrollClientApi();
    }

    protected CollectClientApi getCollectClientApi() {
        return manager().mCollectClientApi();
    }

    protected TaskClientApi getTaskClientApi() {
        return manager().getTaskClientApi();
    }

    protected LiveGatewayClientApi getLiveGatewayClientApi() {
        return manager().getLiveGatewayClientApi();
    }
}
