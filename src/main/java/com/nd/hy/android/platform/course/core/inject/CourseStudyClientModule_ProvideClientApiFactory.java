/*
 * Factory that produces the StudyClientApi binding by calling
 * CourseStudyClientModule.provideClientApi on each get. It passes the result through after
 * rejecting null.
 */
package com.nd.hy.android.platform.course.core.inject;

import com.nd.hy.android.platform.course.core.service.StudyClientApi;
import com.nd.sdp.imapp.fix.ImAppFix;

import dagger.internal.Factory;

public final class CourseStudyClientModule_ProvideClientApiFactory implements Factory<StudyClientApi> {
  private final CourseStudyClientModule module;

  public CourseStudyClientModule_ProvideClientApiFactory(CourseStudyClientModule module) {
    // This check runs only when Java assertions are enabled; otherwise a null module fails later
    // in get.
    assert module != null;
    this.module = module;
if (Boolean.FALSE) {System.out.println(ImAppFix.class);}  }

  @Override
  public StudyClientApi get() {  
    // Nothing is cached, so every get asks the module again.
    StudyClientApi provided = module.provideClientApi();
    // A null from the module throws NullPointerException here instead of reaching the caller.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<StudyClientApi> create(CourseStudyClientModule module) {
    return new CourseStudyClientModule_ProvideClientApiFactory(module);
  }
}
