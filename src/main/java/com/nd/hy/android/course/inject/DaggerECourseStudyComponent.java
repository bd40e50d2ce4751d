package com.nd.hy.android.course.inject;

import com.nd.hy.android.platform.course.core.inject.CourseStudyComponent;
import com.nd.hy.android.platform.course.core.service.BaseManager;
import com.nd.hy.android.platform.course.core.service.BaseManager_MembersInjector;
import com.nd.hy.android.platform.course.core.service.StudyClientApi;
import com.nd.hy.android.platform.course.core.views.BaseCourseStudyActivity;
import com.nd.hy.android.platform.course.core.views.BaseCourseStudyActivity_MembersInjector;
import com.nd.hy.android.platform.course.core.views.CourseStudyActivity;
import com.nd.hy.android.platform.course.core.views.CourseStudyActivity_MembersInjector;
import com.nd.hy.android.platform.course.core.views.base.BaseToolbarActivity;
import com.nd.hy.android.platform.course.core.views.common.ICourseStudyPolicy;
import com.nd.hy.android.platform.course.core.views.common.IUserRecordPolicy;

import javax.inject.Provider;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;

/**
 * The course SDK's study component: the study platform's managers get the course SDK's data
 * (ECourseConfigModule), and its study page the course view policy (ECourseViewModule) and the user
 * record policy (ECourseConfigModule).
 */
public final class DaggerECourseStudyComponent implements CourseStudyComponent {

    private final MembersInjector<BaseManager> baseManagerMembersInjector;
    private final MembersInjector<BaseCourseStudyActivity> baseCourseStudyActivityMembersInjector;
    private final MembersInjector<CourseStudyActivity> courseStudyActivityMembersInjector;

    private DaggerECourseStudyComponent(Builder builder) {
        final ECourseConfigModule configModule = builder.eCourseConfigModule;
        final ECourseViewModule viewModule = builder.eCourseViewModule;
        Provider<StudyClientApi> clientApiProvider = new Provider<StudyClientApi>() {
            @Override
            public StudyClientApi get() {
                return configModule.provideClientApi();
            }
        };
        Provider<IUserRecordPolicy> userRecordPolicyProvider = new Provider<IUserRecordPolicy>() {
            @Override
            public IUserRecordPolicy get() {
                return configModule.provideUserRecordPolicy();
            }
        };
        Provider<ICourseStudyPolicy> viewPolicyProvider = ECourseViewModule_ProvideViewPolicyFactory.create(viewModule);
        MembersInjector<BaseToolbarActivity> toolbarInjector = MembersInjectors.noOp();
        baseManagerMembersInjector = BaseManager_MembersInjector.create(clientApiProvider);
        baseCourseStudyActivityMembersInjector = BaseCourseStudyActivity_MembersInjector.create(toolbarInjector,
                viewPolicyProvider, userRecordPolicyProvider);
        courseStudyActivityMembersInjector = CourseStudyActivity_MembersInjector.create(toolbarInjector,
                viewPolicyProvider, userRecordPolicyProvider);
    }

    public static Builder builder() {
        return new Builder();
    }

    public static CourseStudyComponent create() {
        return builder().build();
    }

    @Override
    public void inject(CourseStudyActivity courseStudyActivity) {
        courseStudyActivityMembersInjector.injectMembers(courseStudyActivity);
    }

    @Override
    public void inject(BaseManager baseManager) {
        baseManagerMembersInjector.injectMembers(baseManager);
    }

    @Override
    public void inject(BaseCourseStudyActivity baseCourseStudyActivity) {
        baseCourseStudyActivityMembersInjector.injectMembers(baseCourseStudyActivity);
    }

    public static final class Builder {
        private ECourseConfigModule eCourseConfigModule;
        private ECourseViewModule eCourseViewModule;

        private Builder() {
        }

        public Builder eCourseConfigModule(ECourseConfigModule module) {
            eCourseConfigModule = module;
            return this;
        }

        public Builder eCourseViewModule(ECourseViewModule module) {
            eCourseViewModule = module;
            return this;
        }

        public CourseStudyComponent build() {
            if (eCourseConfigModule == null) {
                eCourseConfigModule = new ECourseConfigModule();
            }
            if (eCourseViewModule == null) {
                eCourseViewModule = new ECourseViewModule();
            }
            return new DaggerECourseStudyComponent(this);
        }
    }
}
