/*
 * Lazily builds and caches one client per course service API. Each getter checks its static field.
 * On first use it calls EleCourseUrl.INSTANCE.initUrl() so the URLs are loaded, reads the matching
 * URL, and builds the client through ApiBuilder. Later calls return the cached client, so URL
 * changes made afterwards do not reach an already built client. The private constructor leaves the
 * class usable only through its static methods.
 */
package com.nd.hy.android.platform.course.core.service;

import com.nd.hy.android.platform.course.core.service.api.AuxoCourseApi;
import com.nd.hy.android.platform.course.core.service.api.ClientApi;
import com.nd.hy.android.platform.course.core.service.api.CourseNoteApi;
import com.nd.hy.android.platform.course.core.service.api.CourseTimerApi;
import com.nd.hy.android.platform.course.core.service.api.ResourceGatewayApi;
import com.nd.hy.android.platform.course.core.service.api.UserDataApi;
import com.nd.hy.ele.common.widget.api.ApiBuilder;
import com.nd.sdp.imapp.fix.ImAppFix;

public class ServiceManager {

    /**
     * Each of these fields holds one client, built on first request and then reused.
     */
    private static UserDataApi userDataApi;

    private static ClientApi clientApi;

    private static CourseNoteApi noteApi;

    private static CourseTimerApi timerApi;

    private static AuxoCourseApi auxoCourseApi;

    private static ResourceGatewayApi resourceGatewayApi;

    private ServiceManager() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public static UserDataApi getUserDataApi() {
        if (userDataApi == null) {
            // initUrl() runs before the URL is read, so the first access loads the URLs; after
            // that it does nothing.
            EleCourseUrl.INSTANCE.initUrl();
            userDataApi = buildApi(EleCourseUrl.INSTANCE.getUserDataUrl(), UserDataApi.class);
        }
        return userDataApi;
    }

    public static ClientApi getClientApi() {
        if (clientApi == null) {
            EleCourseUrl.INSTANCE.initUrl();
            clientApi = buildApi(EleCourseUrl.INSTANCE.getBaseUrl(), ClientApi.class);
        }
        return clientApi;
    }

    public static CourseNoteApi getNoteApi() {
        if (noteApi == null) {
            EleCourseUrl.INSTANCE.initUrl();
            noteApi = buildApi(EleCourseUrl.INSTANCE.getNoteUrl(), CourseNoteApi.class);
        }
        return noteApi;
    }

    public static CourseTimerApi getTimerApi() {
        if (timerApi == null) {
            EleCourseUrl.INSTANCE.initUrl();
            timerApi = buildApi(EleCourseUrl.INSTANCE.getTimerUrl(), CourseTimerApi.class);
        }
        return timerApi;
    }

    public static AuxoCourseApi getAuxoCourseApi() {
        if (auxoCourseApi == null) {
            EleCourseUrl.INSTANCE.initUrl();
            auxoCourseApi = buildApi(EleCourseUrl.INSTANCE.getAuxoApiUrl(), AuxoCourseApi.class);
        }
        return auxoCourseApi;
    }

    public static ResourceGatewayApi getResourceGatewayApi() {
        if (resourceGatewayApi == null) {
            EleCourseUrl.INSTANCE.initUrl();
            resourceGatewayApi = buildApi(EleCourseUrl.INSTANCE.getResourceGatewayUrl(), ResourceGatewayApi.class);
        }
        return resourceGatewayApi;
    }

    /**
     * Every getter goes through here, with the base URL and the interface that ApiBuilder builds a
     * client for.
     */
    private static <T> T buildApi(String baseUrl, Class<T> responseClass) {
        return ApiBuilder.build(baseUrl, responseClass);
    }
}
