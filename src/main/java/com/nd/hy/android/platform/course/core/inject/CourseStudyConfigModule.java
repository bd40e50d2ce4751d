/*
 * Dependency module whose provideUserRecordPolicy method supplies the IUserRecordPolicy binding,
 * and which currently returns null.
 */
package com.nd.hy.android.platform.course.core.inject;

import com.nd.hy.android.platform.course.core.views.common.IUserRecordPolicy;
import com.nd.sdp.imapp.fix.ImAppFix;

import dagger.Provides;

/**
 * 课程学习配置依赖
 */
@dagger.Module
public class CourseStudyConfigModule {

    public CourseStudyConfigModule() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Provides
    public IUserRecordPolicy provideUserRecordPolicy() {

        return null;
    }
}
