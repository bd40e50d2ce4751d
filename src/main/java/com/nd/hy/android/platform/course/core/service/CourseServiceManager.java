/*
 * Enum singleton that passes each request to ServiceManager's static getters. Every method returns
 * the client that ServiceManager builds lazily and caches, so all callers share one instance per
 * API.
 */
package com.nd.hy.android.platform.course.core.service;

import com.nd.hy.android.platform.course.core.service.api.AuxoCourseApi;
import com.nd.hy.android.platform.course.core.service.api.ClientApi;
import com.nd.hy.android.platform.course.core.service.api.CourseNoteApi;
import com.nd.hy.android.platform.course.core.service.api.CourseTimerApi;
import com.nd.sdp.imapp.fix.ImAppFix;

public enum CourseServiceManager {

    INSTANCE;

    CourseServiceManager() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public ClientApi getClientApi() {
        return ServiceManager.getClientApi();
    }

    public CourseNoteApi getCourseNoteApi() {
        // Names differ from ServiceManager's (getNoteApi, getTimerApi) but map one to one.
        return ServiceManager.getNoteApi();
    }

    public AuxoCourseApi getAuxoCourseApi() {
        return ServiceManager.getAuxoCourseApi();
    }

    public CourseTimerApi getmCourseTimerApi() {
        return ServiceManager.getTimerApi();
    }
}
