/*
 * Factory that produces the IUserRecordPolicy binding by calling
 * CourseStudyConfigModule.provideUserRecordPolicy on each get. It rejects a null result.
 */
package com.nd.hy.android.platform.course.core.inject;

import com.nd.hy.android.platform.course.core.views.common.IUserRecordPolicy;
import com.nd.sdp.imapp.fix.ImAppFix;

import dagger.internal.Factory;

public final class CourseStudyConfigModule_ProvideUserRecordPolicyFactory implements Factory<IUserRecordPolicy> {
  private final CourseStudyConfigModule module;

  public CourseStudyConfigModule_ProvideUserRecordPolicyFactory(CourseStudyConfigModule module) {
    // This check runs only when Java assertions are enabled; otherwise a null module fails later
    // in get.
    assert module != null;
    this.module = module;
if (Boolean.FALSE) {System.out.println(ImAppFix.class);}  }

  @Override
  public IUserRecordPolicy get() {  
    // Nothing is cached; the module is asked again on every call.
    IUserRecordPolicy provided = module.provideUserRecordPolicy();
    // Null from the module is turned into a NullPointerException, so callers never see a null
    // policy.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<IUserRecordPolicy> create(CourseStudyConfigModule module) {
    return new CourseStudyConfigModule_ProvideUserRecordPolicyFactory(module);
  }
}
