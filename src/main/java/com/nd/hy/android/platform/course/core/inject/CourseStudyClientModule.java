/*
 * Dependency module whose provideClientApi method supplies the StudyClientApi binding, and which
 * currently returns null.
 */
package com.nd.hy.android.platform.course.core.inject;

import com.nd.hy.android.platform.course.core.service.StudyClientApi;
import com.nd.sdp.imapp.fix.ImAppFix;

import dagger.Provides;

@dagger.Module
public class CourseStudyClientModule {

    public CourseStudyClientModule() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Provides
    public StudyClientApi provideClientApi() {
        return null;
    }
}
