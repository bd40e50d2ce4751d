/*
 * Base for managers that call StudyClientApi. The constructor injects mApi through the
 * CourseStudyComponent instance, and subclasses reach the client through getApi().
 */
package com.nd.hy.android.platform.course.core.service;

import com.nd.hy.android.platform.course.core.inject.CourseStudyComponent;
import com.nd.sdp.imapp.fix.ImAppFix;

import javax.inject.Inject;

public class BaseManager {

    @Inject
    StudyClientApi mApi;

    public BaseManager() {
        // Injection runs in this constructor, so mApi is set before any subclass constructor body
        // runs.
        CourseStudyComponent.Instance.get().inject(this);
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    protected StudyClientApi getApi() {
        return mApi;
    }

}
