/*
 * Dependency module that supplies the ICourseStudyPolicy binding, using SimpleCourseStudyPolicy as
 * the implementation.
 */
package com.nd.hy.android.platform.course.core.inject;

import com.nd.hy.android.platform.course.core.views.common.ICourseStudyPolicy;
import com.nd.hy.android.platform.course.core.views.common.SimpleCourseStudyPolicy;
import com.nd.sdp.imapp.fix.ImAppFix;

import dagger.Provides;

@dagger.Module
public class CourseStudyViewModule {

    public CourseStudyViewModule() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Provides
    public ICourseStudyPolicy provideViewPolicy() {
        // Each call builds a new SimpleCourseStudyPolicy, so separate injections do not share one
        // policy object.
        return new SimpleCourseStudyPolicy();
    }
}
