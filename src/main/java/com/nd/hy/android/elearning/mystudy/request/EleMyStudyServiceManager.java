/*
 * Gathers the client API interfaces for the study module behind one object: the constructor asks
 * the shared component to inject them, and the getters hand them to callers. The fields are
 * package-private so the member injector in this package can assign them directly; they stay null
 * until the inject call returns.
 */
package com.nd.hy.android.elearning.mystudy.request;

import com.nd.hy.android.elearning.mystudy.request.depend.EleMyStudyManagerComponent;
import com.nd.sdp.imapp.fix.ImAppFix;

import javax.inject.Inject;

/**
 * 我的学习请求框架管理类
 *
 */
public class EleMyStudyServiceManager {

    /**
     * Each injected field is written once during construction and is not reassigned afterwards in
     * this class.
     */
    @Inject
    ClientApi mClientApi;
    @Inject
    ServiceClientApi mServiceClientApi;
    @Inject
    EnrollClientApi mEnrollClientApi;
    @Inject
    CollectClientApi mCollectClientApi;
    @Inject
    TaskClientApi mTaskClientApi;
    @Inject
    LiveGatewayClientApi liveGatewayClientApi;

    /**
     * 构造函数
     */
    public EleMyStudyServiceManager() {
        //依赖注入
        EleMyStudyManagerComponent.Instance.get().inject(this);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public ClientApi getClientApi() {
        return mClientApi ;
    }

    public ServiceClientApi getmServiceClientApi() {
        return mServiceClientApi;
    }

    public EnrollClientApi getmEnrollClientApi() {
        return mEnrollClientApi;
    }

    public CollectClientApi mCollectClientApi() { return mCollectClientApi; }

    public TaskClientApi getTaskClientApi() { return mTaskClientApi; }
    public LiveGatewayClientApi getLiveGatewayClientApi() {
        return liveGatewayClientApi;
    }
}
