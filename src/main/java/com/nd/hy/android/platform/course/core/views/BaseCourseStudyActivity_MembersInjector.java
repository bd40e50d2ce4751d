/*
 * Fills in the two policy fields of a BaseCourseStudyActivity. injectMembers first passes the
 * instance to the injector for BaseToolbarActivity, then assigns one value from each provider. The
 * providers are fixed when the object is built, either directly or through create. Every injection
 * call asks the providers again, so whether two activities share a policy object depends only on
 * the providers.
 */
package com.nd.hy.android.platform.course.core.views;

import com.nd.hy.android.platform.course.core.views.base.BaseToolbarActivity;
import com.nd.hy.android.platform.course.core.views.common.ICourseStudyPolicy;
import com.nd.hy.android.platform.course.core.views.common.IUserRecordPolicy;
import com.nd.sdp.imapp.fix.ImAppFix;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseCourseStudyActivity_MembersInjector implements MembersInjector<BaseCourseStudyActivity> {
	private final MembersInjector<BaseToolbarActivity> supertypeInjector;
	private final Provider<ICourseStudyPolicy> mCourseStudyPolicyProvider;
	private final Provider<IUserRecordPolicy> mUserRecordPolicyProvider;

	public BaseCourseStudyActivity_MembersInjector(
			MembersInjector<BaseToolbarActivity> supertypeInjector,
			Provider<ICourseStudyPolicy> mCourseStudyPolicyProvider,
			Provider<IUserRecordPolicy> mUserRecordPolicyProvider) {
		// These null checks run only when the JVM has assertions enabled. Otherwise a null
		// provider is stored, and the first injectMembers call then fails with a
		// NullPointerException.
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
	public void injectMembers(BaseCourseStudyActivity instance) {
		if (instance == null) {
			throw new NullPointerException("Cannot inject members into a null reference");
		}
		// Superclass members go first, so everything BaseToolbarActivity receives is already set
		// before the policy fields are written.
		supertypeInjector.injectMembers(instance);
		instance.mCourseStudyPolicy = mCourseStudyPolicyProvider.get();
		instance.mUserRecordPolicy = mUserRecordPolicyProvider.get();
	}

	/**
	 * Static factory with the same effect as the constructor; it returns a new injector on each
	 * call.
	 */
	public static MembersInjector<BaseCourseStudyActivity> create(
			MembersInjector<BaseToolbarActivity> supertypeInjector,
			Provider<ICourseStudyPolicy> mCourseStudyPolicyProvider,
			Provider<IUserRecordPolicy> mUserRecordPolicyProvider) {
		return new BaseCourseStudyActivity_MembersInjector(supertypeInjector,
				mCourseStudyPolicyProvider, mUserRecordPolicyProvider);
	}
}
