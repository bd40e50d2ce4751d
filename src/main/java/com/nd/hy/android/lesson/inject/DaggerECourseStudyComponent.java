package com.nd.hy.android.lesson.inject;

import com.nd.hy.android.course.inject.ECourseConfigModule;
import com.nd.hy.android.lesson.core.inject.CourseStudyComponent;
import com.nd.hy.android.lesson.core.views.CourseStudyActivity;
import com.nd.hy.android.lesson.core.views.CourseStudyActivity_MembersInjector;
import com.nd.hy.android.lesson.core.views.common.ICourseStudyPolicy;
import com.nd.hy.android.lesson.core.views.common.SimpleCourseStudyPolicy;
import com.nd.hy.android.platform.course.core.views.common.IUserRecordPolicy;

import javax.inject.Provider;

import dagger.MembersInjector;

/**
 * The lesson's study component: its study page gets the lesson's study policy and the user record
 * policy of the course configuration (the current user, the download task filter), which the launch
 * util reads its task filter from too.
 */
public final class DaggerECourseStudyComponent implements CourseStudyComponent {

    private final MembersInjector<CourseStudyActivity> courseStudyActivityMembersInjector;

    private DaggerECourseStudyComponent(final ECourseConfigModule configModule) {
        courseStudyActivityMembersInjector = CourseStudyActivity_MembersInjector.create(
                new Provider<ICourseStudyPolicy>() {
                    @Override
                    public ICourseStudyPolicy get() {
                        return new SimpleCourseStudyPolicy();
                    }
                },
                new Provider<IUserRecordPolicy>() {
                    @Override
                    public IUserRecordPolicy get() {
                        return configModule.provideUserRecordPolicy();
                    }
                });
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public void inject(CourseStudyActivity courseStudyActivity) {
        courseStudyActivityMembersInjector.injectMembers(courseStudyActivity);
    }

    public static final class Builder {
        private Builder() {
        }

        public CourseStudyComponent build() {
            return new DaggerECourseStudyComponent(new ECourseConfigModule());
        }
    }
}
