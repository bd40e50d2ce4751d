/*
 * Creates one Retrofit service per interface on first use and caches it in a static field. Each
 * getter first runs EfvUrl's setup check, then builds the service with ApiBuilder against the
 * matching base URL. Later calls return the cached instance. A URL changed in EfvUrl afterwards
 * does not affect a service that was already built.
 */
package com.nd.sdp.android.efv.service;

import com.nd.hy.ele.common.widget.api.ApiBuilder;
import com.nd.sdp.imapp.fix.ImAppFix;

public class ServiceManager {

    private static ResourceApi resourceApi;
    private static BizCourseGateway bizCourseGateway;
    private static BizCourseApi bizCourseApi;

    private ServiceManager(){
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public static ResourceApi getResourceApi(){
        if(resourceApi == null){
            // This must run before the URL is read; otherwise ApiBuilder could receive a URL that
            // was never filled in.
            EfvUrl.INSTANCE.checkHasInit();
            resourceApi = ApiBuilder.build(EfvUrl.INSTANCE.getResourceUrl(), ResourceApi.class);
        }
        return resourceApi;
    }

    public static BizCourseGateway getBizCourseGateway(){
        if(bizCourseGateway == null){
            EfvUrl.INSTANCE.checkHasInit();
            bizCourseGateway = ApiBuilder.build(EfvUrl.INSTANCE.getBizCourseGatewayUrl(), BizCourseGateway.class);
        }
        return bizCourseGateway;
    }

    public static BizCourseApi getBizCourseApi(){
        if(bizCourseApi == null){
            EfvUrl.INSTANCE.checkHasInit();
            bizCourseApi = ApiBuilder.build(EfvUrl.INSTANCE.getBizCourseApiUrl(), BizCourseApi.class);
        }
        return bizCourseApi;
    }
}
