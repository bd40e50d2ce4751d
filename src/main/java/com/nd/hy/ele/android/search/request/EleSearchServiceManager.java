/*
 * Holds the four Retrofit API clients of the search module and hands them out through plain
 * getters. The constructor has the component singleton fill the @Inject fields, so every getter
 * returns the value injected at construction.
 */
package com.nd.hy.ele.android.search.request;

import com.nd.hy.ele.android.search.request.depend.EleSearchManagerComponent;
import com.nd.sdp.imapp.fix.ImAppFix;

import javax.inject.Inject;

public class EleSearchServiceManager {

    @Inject
    ClientApi mClientApi;
    @Inject
    RecommendClientApi mRecommendClientApi;
    @Inject
    CounterClientApi mCounterClientApi;
    @Inject
    StaticClientApi mStaticClientApi;

    public EleSearchServiceManager() {
        // Without this call every getter would return null, because the fields are set only by
        // injection.
        EleSearchManagerComponent.Instance.get().inject(EleSearchServiceManager.this);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public ClientApi getClientApi() {
        return mClientApi;
    }

    public RecommendClientApi getRecommendClientApi() {
        return mRecommendClientApi;
    }

    public CounterClientApi getCounterClientApi() {
        return mCounterClientApi;
    }


    public StaticClientApi getStaticClientApi() {
        return mStaticClientApi;
    }

}
