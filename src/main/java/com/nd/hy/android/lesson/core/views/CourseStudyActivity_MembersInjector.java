package com.nd.hy.android.lesson.core.views;

import com.nd.hy.android.lesson.core.views.common.ICourseStudyPolicy;
import com.nd.hy.android.platform.course.core.views.common.IUserRecordPolicy;

import javax.inject.Provider;

import dagger.MembersInjector;

/**
 * The lesson study page's two injected policies (its @Inject fields), as the course platform's page
 * gets its own.
 */
public final class CourseStudyActivity_MembersInjector implements MembersInjector<CourseStudyActivity> {
    private final Provider<ICourseStudyPolicy> mCourseStudyPolicyProvider;
    private final Provider<IUserRecordPolicy> mUserRecordPolicyProvider;

    private CourseStudyActivity_MembersInjector(Provider<ICourseStudyPolicy> courseStudyPolicyProvider,
                                                Provider<IUserRecordPolicy> userRecordPolicyProvider) {
        mCourseStudyPolicyProvider = courseStudyPolicyProvider;
        mUserRecordPolicyProvider = userRecordPolicyProvider;
    }

    @Override
    public void injectMembers(CourseStudyActivity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.mCourseStudyPolicy = mCourseStudyPolicyProvider.get();
        instance.mUserRecordPolicy = mUserRecordPolicyProvider.get();
    }

    public static MembersInjector<CourseStudyActivity> create(Provider<ICourseStudyPolicy> courseStudyPolicyProvider,
                                                              Provider<IUserRecordPolicy> userRecordPolicyProvider) {
        return new CourseStudyActivity_MembersInjector(courseStudyPolicyProvider, userRecordPolicyProvider);
    }
}
