/*
 * Base for the course stores, with T as the one value type that query, bind and network emit. Each
 * getter looks up an API client on the CourseServiceManager singleton at call time and keeps no
 * reference of its own, so a subclass always uses the client the manager returns at that moment.
 */
package com.nd.hy.android.platform.course.core.service.store;

import com.nd.hy.android.platform.course.core.service.CourseServiceManager;
import com.nd.hy.android.platform.course.core.service.api.AuxoCourseApi;
import com.nd.hy.android.platform.course.core.service.api.ClientApi;
import com.nd.hy.android.platform.course.core.service.api.CourseNoteApi;
import com.nd.hy.android.platform.course.core.service.api.CourseTimerApi;

public abstract class BaseCourseStore<T> implements BaseStore<T> {

    protected ClientApi getClientApi() {
        return CourseServiceManager.INSTANCE.getClientApi();
    }

    protected CourseNoteApi getCourseNoteApi(){
        return CourseServiceManager.INSTANCE.getCourseNoteApi();
    }

    protected AuxoCourseApi getAuxoCourseApi() {
        return CourseServiceManager.INSTANCE.getAuxoCourseApi();
    }

    protected CourseTimerApi getCourseTimerApi(){
        return CourseServiceManager.INSTANCE.getmCourseTimerApi();
    }
}
