/*
 * Builds the DataLayer by taking one value from each of the four service providers and passing
 * them to DataLayerModule.provideDataLayer. The providers themselves are stored, not the services,
 * so each get asks them again. With the scoped providers the component passes in, repeated calls
 * still receive the same service instances. A null result throws NullPointerException because the
 * binding is not @Nullable.
 */
package com.nd.ele.android.exp.container.inject.module;

import com.nd.ele.android.exp.data.service.DataLayer;
import com.nd.sdp.imapp.fix.ImAppFix;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DataLayerModule_ProvideDataLayerFactory implements Factory<DataLayer> {
  private final DataLayerModule module;

  private final Provider<DataLayer.ExamService> examServiceProvider;

  private final Provider<DataLayer.AnswerService> answerServiceProvider;

  private final Provider<DataLayer.ExerciseCourseService> exerciseCourseServiceProvider;

  private final Provider<DataLayer.WqService> wqServiceProvider;

  /**
   * Non-null arguments are a precondition. The asserts check it only when assertions are enabled;
   * otherwise a null provider surfaces as a NullPointerException in get.
   */
  public DataLayerModule_ProvideDataLayerFactory(
      DataLayerModule module,
      Provider<DataLayer.ExamService> examServiceProvider,
      Provider<DataLayer.AnswerService> answerServiceProvider,
      Provider<DataLayer.ExerciseCourseService> exerciseCourseServiceProvider,
      Provider<DataLayer.WqService> wqServiceProvider) {
    assert module != null;
    this.module = module;
    assert examServiceProvider != null;
    this.examServiceProvider = examServiceProvider;
    assert answerServiceProvider != null;
    this.answerServiceProvider = answerServiceProvider;
    assert exerciseCourseServiceProvider != null;
    this.exerciseCourseServiceProvider = exerciseCourseServiceProvider;
    assert wqServiceProvider != null;
    this.wqServiceProvider = wqServiceProvider;
    if (Boolean.FALSE) {
      System.out.println(ImAppFix.class);
    }
  }

  @Override
  public DataLayer get() {
    // Providers are asked in parameter order: exam, answer, exercise course, wq. An exception from
    // any of them aborts before the module method runs.
    DataLayer provided =
        module.provideDataLayer(
            examServiceProvider.get(),
            answerServiceProvider.get(),
            exerciseCourseServiceProvider.get(),
            wqServiceProvider.get());
    if (provided == null) {
      throw new NullPointerException(
          "Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Static entry point used by the component; it takes the same arguments, in the same order, as
   * the constructor.
   */
  public static Factory<DataLayer> create(
      DataLayerModule module,
      Provider<DataLayer.ExamService> examServiceProvider,
      Provider<DataLayer.AnswerService> answerServiceProvider,
      Provider<DataLayer.ExerciseCourseService> exerciseCourseServiceProvider,
      Provider<DataLayer.WqService> wqServiceProvider) {
    return new DataLayerModule_ProvideDataLayerFactory(
        module,
        examServiceProvider,
        answerServiceProvider,
        exerciseCourseServiceProvider,
        wqServiceProvider);
  }
}
