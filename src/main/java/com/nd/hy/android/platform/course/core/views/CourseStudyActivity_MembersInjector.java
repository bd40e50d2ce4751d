/*
 * Injects CourseStudyActivity in the same order as the base-activity injector. The
 * BaseToolbarActivity injector runs first, then the course-study policy and the user-record policy
 * are each taken from their provider. Both providers and the supertype injector are held for the
 * injector's lifetime, and each injectMembers call queries them again.
 */
package com.nd.hy.android.platform.course.core.views;

import com.nd.hy.android.platform.course.core.views.base.BaseToolbarActivity;
import com.nd.hy.android.platform.course.core.views.common.ICourseStudyPolicy;
import com.nd.hy.android.platform.course.core.views.common.IUserRecordPolicy;
import com.nd.sdp.imapp.fix.ImAppFix;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CourseStudyActivity_MembersInjector implements MembersInjector<CourseStudyActivity> {
	private final MembersInjector<BaseToolbarActivity> supertypeInjector;
	private final Provider<ICourseStudyPolicy> mCourseStudyPolicyProvider;
	private final Provider<IUserRecordPolicy> mUserRecordPolicyProvider;

	public CourseStudyActivity_MembersInjector(
			MembersInjector<BaseToolbarActivity> supertypeInjector,
			Provider<ICourseStudyPolicy> mCourseStudyPolicyProvider,
			Provider<IUserRecordPolicy> mUserRecordPolicyProvider) {
		// The assert statements only reject null when assertions are enabled. Without them, a null
		// argument is kept and surfaces later as a NullPointerException inside injectMembers.
		assert supertypeInjector != null;
		this.supertypeInjector = supertypeInjector;
		assert mCourseStudyPolicyProvider != null;
		this.mCourseStudyPolicyProvider = mCourseStudyPolicyProvider;
		assert mUserRecordPolicyProvider != null;
		this.mUserRecordPolicyProvider = mUserRecordPolicyProvider;
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}

	@Override
	public void injectMembers(CourseStudyActivity instance) {
		if (instance == null) {
			throw new NullPointerException("Cannot inject members into a null reference");
		}
		// The supertype injection comes before the field assignments, so base-class members are
		// already present when the policy fields are set.
		supertypeInjector.injectMembers(instance);
		// The fields are assigned directly rather than through setters, so they must stay
		// non-private and visible from this package.
		instance.mCourseStudyPolicy = mCourseStudyPolicyProvider.get();
		instance.mUserRecordPolicy = mUserRecordPolicyProvider.get();
	}

	public static MembersInjector<CourseStudyActivity> create(
			MembersInjector<BaseToolbarActivity> supertypeInjector,
			Provider<ICourseStudyPolicy> mCourseStudyPolicyProvider,
			Provider<IUserRecordPolicy> mUserRecordPolicyProvider) {
		return new CourseStudyActivity_MembersInjector(supertypeInjector,
				mCourseStudyPolicyProvider, mUserRecordPolicyProvider);
	}
}
