/*
 * Factory that produces ICourseStudyPolicy by calling CourseStudyViewModule.provideViewPolicy on
 * each get. It checks the result for null before returning it.
 */
package com.nd.hy.android.platform.course.core.inject;

import com.nd.hy.android.platform.course.core.views.common.ICourseStudyPolicy;
import com.nd.sdp.imapp.fix.ImAppFix;

import dagger.internal.Factory;

public final class CourseStudyViewModule_ProvideViewPolicyFactory implements Factory<ICourseStudyPolicy> {
  private final CourseStudyViewModule module;

  public CourseStudyViewModule_ProvideViewPolicyFactory(CourseStudyViewModule module) {
    // This check runs only when Java assertions are enabled; otherwise a null module fails later
    // in get.
    assert module != null;
    this.module = module;
if (Boolean.FALSE) {System.out.println(ImAppFix.class);}  }

  @Override
  public ICourseStudyPolicy get() {  
    // Because the module builds a new SimpleCourseStudyPolicy each time, every get returns a
    // separate instance.
    ICourseStudyPolicy provided = module.provideViewPolicy();
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<ICourseStudyPolicy> create(CourseStudyViewModule module) {
    return new CourseStudyViewModule_ProvideViewPolicyFactory(module);
  }
}
