/*
 * Factory that builds the course study policy by calling the module's provider on each get, so
 * every call yields a new policy object.
 */
package com.nd.hy.android.course.inject;

import com.nd.hy.android.platform.course.core.views.common.ICourseStudyPolicy;
import com.nd.sdp.imapp.fix.ImAppFix;

import dagger.internal.Factory;

public final class ECourseViewModule_ProvideViewPolicyFactory implements Factory<ICourseStudyPolicy> {

	private final ECourseViewModule module;

	public ECourseViewModule_ProvideViewPolicyFactory(ECourseViewModule module) {
		assert module != null;
		this.module = module;
		if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
	}

	@Override
	public ICourseStudyPolicy get() {
		ICourseStudyPolicy result = module.provideViewPolicy();
		// A null from the provider fails at once with a NullPointerException instead of being
		// injected.
		if (result == null) {
			throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
		}
		return result;
	}

	public static Factory<ICourseStudyPolicy> create(ECourseViewModule module) {
		return new ECourseViewModule_ProvideViewPolicyFactory(module);
	}

}
