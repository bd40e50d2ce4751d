/*
 * Implements the component by turning DataLayerModule's factories into providers and using them to
 * fill the container base classes. initialize wraps each service factory in a ScopedProvider, so
 * each service is built once per component on first request. It then feeds all four service
 * providers into the DataLayer provider, which in turn backs the three members injectors.
 * Instances come only through Builder, which supplies a default DataLayerModule when none is
 * given. Each inject call delegates to the matching injector, so all the base classes share one
 * DataLayer per component.
 */
package com.nd.ele.android.exp.container.inject.component;

import com.nd.ele.android.exp.container.inject.module.DataLayerModule;
import com.nd.ele.android.exp.container.inject.module.DataLayerModule_ProvideAnswerServiceFactory;
import com.nd.ele.android.exp.container.inject.module.DataLayerModule_ProvideDataLayerFactory;
import com.nd.ele.android.exp.container.inject.module.DataLayerModule_ProvideExamServiceFactory;
import com.nd.ele.android.exp.container.inject.module.DataLayerModule_ProvideExerciseCourseServiceFactory;
import com.nd.ele.android.exp.container.inject.module.DataLayerModule_ProvideWqServiceFactory;
import com.nd.ele.android.exp.container.vp.base.ContainerBaseCompatActivity;
import com.nd.ele.android.exp.container.vp.base.ContainerBaseCompatActivity_MembersInjector;
import com.nd.ele.android.exp.container.vp.base.ContainerBaseDialogFragment;
import com.nd.ele.android.exp.container.vp.base.ContainerBaseDialogFragment_MembersInjector;
import com.nd.ele.android.exp.container.vp.base.ContainerBaseFragment;
import com.nd.ele.android.exp.container.vp.base.ContainerBaseFragment_MembersInjector;
import com.nd.ele.android.exp.data.service.DataLayer;
import com.nd.sdp.imapp.fix.ImAppFix;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

public final class DaggerProAppComponent implements ProAppComponent {
  private Provider<DataLayer.ExamService> provideExamServiceProvider;

  private Provider<DataLayer.AnswerService> provideAnswerServiceProvider;

  private Provider<DataLayer.ExerciseCourseService> provideExerciseCourseServiceProvider;

  private Provider<DataLayer.WqService> provideWqServiceProvider;

  private Provider<DataLayer> provideDataLayerProvider;

  private MembersInjector<ContainerBaseFragment> containerBaseFragmentMembersInjector;

  private MembersInjector<ContainerBaseDialogFragment> containerBaseDialogFragmentMembersInjector;

  private MembersInjector<ContainerBaseCompatActivity> containerBaseCompatActivityMembersInjector;

  /**
   * Reached only through Builder.build, by which point dataLayerModule is never null.
   */
  private DaggerProAppComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
    if (Boolean.FALSE) {
      System.out.println(ImAppFix.class);
    }
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Equivalent to builder().build(), so the component uses a fresh default DataLayerModule.
   */
  public static ProAppComponent create() {
    return builder().build();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // Order matters here: the DataLayer factory below is handed these provider fields, so all four
    // must be assigned before it is created.
    this.provideExamServiceProvider =
        ScopedProvider.create(DataLayerModule_ProvideExamServiceFactory.create(builder.dataLayerModule));

    this.provideAnswerServiceProvider =
        ScopedProvider.create(DataLayerModule_ProvideAnswerServiceFactory.create(builder.dataLayerModule));

    this.provideExerciseCourseServiceProvider =
        ScopedProvider.create(
            DataLayerModule_ProvideExerciseCourseServiceFactory.create(builder.dataLayerModule));

    this.provideWqServiceProvider =
        ScopedProvider.create(DataLayerModule_ProvideWqServiceFactory.create(builder.dataLayerModule));

    // Wrapping in ScopedProvider means the first get builds the DataLayer, pulling each service
    // once, and later gets return that same object.
    this.provideDataLayerProvider =
        ScopedProvider.create(
            DataLayerModule_ProvideDataLayerFactory.create(
                builder.dataLayerModule,
                provideExamServiceProvider,
                provideAnswerServiceProvider,
                provideExerciseCourseServiceProvider,
                provideWqServiceProvider));

    // Each base class's injector gets a no-op supertype injector together with the shared scoped
    // DataLayer provider.
    this.containerBaseFragmentMembersInjector =
        ContainerBaseFragment_MembersInjector.create(
            (MembersInjector) MembersInjectors.noOp(), provideDataLayerProvider);

    this.containerBaseDialogFragmentMembersInjector =
        ContainerBaseDialogFragment_MembersInjector.create(
            (MembersInjector) MembersInjectors.noOp(), provideDataLayerProvider);

    this.containerBaseCompatActivityMembersInjector =
        ContainerBaseCompatActivity_MembersInjector.create(
            (MembersInjector) MembersInjectors.noOp(), provideDataLayerProvider);
  }

  @Override
  public void inject(ContainerBaseFragment baseFragment) {
    // Delegates to the injector built in initialize, so inject must not be called before
    // construction finishes, which the private constructor guarantees.
    containerBaseFragmentMembersInjector.injectMembers(baseFragment);
  }

  @Override
  public void inject(ContainerBaseDialogFragment baseDialogFragment) {
    containerBaseDialogFragmentMembersInjector.injectMembers(baseDialogFragment);
  }

  @Override
  public void inject(ContainerBaseCompatActivity baseActivity) {
    containerBaseCompatActivityMembersInjector.injectMembers(baseActivity);
  }

  public static final class Builder {
    private DataLayerModule dataLayerModule;

    private Builder() {
      if (Boolean.FALSE) {
        System.out.println(ImAppFix.class);
      }
    }

    /**
     * The default module is used only when dataLayerModule was never set.
     */
    public ProAppComponent build() {
      if (dataLayerModule == null) {
        this.dataLayerModule = new DataLayerModule();
      }
      return new DaggerProAppComponent(this);
    }

    /**
     * Rejects null outright, so build's default applies only when this method was never called.
     */
    public Builder dataLayerModule(DataLayerModule dataLayerModule) {
      if (dataLayerModule == null) {
        throw new NullPointerException("dataLayerModule");
      }
      this.dataLayerModule = dataLayerModule;
      return this;
    }
  }
}
