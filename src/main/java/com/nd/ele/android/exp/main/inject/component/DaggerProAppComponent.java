/*
 * Wires DataLayerModule factories into providers and uses them to inject a DataLayer into the
 * three base UI types. initialize wraps each factory in ScopedProvider, which creates its object
 * once and then returns the cached one. As a result, every injection through one component shares
 * the same PkService, PkGatewayService, AnswerService and DataLayer. Instances come only from
 * Builder, which falls back to a new DataLayerModule when none was supplied.
 */
package com.nd.ele.android.exp.main.inject.component;

import com.nd.ele.android.exp.data.service.DataLayer;
import com.nd.ele.android.exp.main.base.MainBaseCompatActivity;
import com.nd.ele.android.exp.main.base.MainBaseCompatActivity_MembersInjector;
import com.nd.ele.android.exp.main.base.MainBaseDialogFragment;
import com.nd.ele.android.exp.main.base.MainBaseDialogFragment_MembersInjector;
import com.nd.ele.android.exp.main.base.MainBaseFragment;
import com.nd.ele.android.exp.main.base.MainBaseFragment_MembersInjector;
import com.nd.ele.android.exp.main.inject.module.DataLayerModule;
import com.nd.ele.android.exp.main.inject.module.DataLayerModule_ProvideAnswerServiceFactory;
import com.nd.ele.android.exp.main.inject.module.DataLayerModule_ProvideDataLayerFactory;
import com.nd.ele.android.exp.main.inject.module.DataLayerModule_ProvidePkGatewayServiceFactory;
import com.nd.ele.android.exp.main.inject.module.DataLayerModule_ProvidePkServiceFactory;
import com.nd.sdp.imapp.fix.ImAppFix;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

public final class DaggerProAppComponent implements ProAppComponent {
  private Provider<DataLayer.PkService> providePkServiceProvider;

  private Provider<DataLayer.PkGatewayService> providePkGatewayServiceProvider;

  private Provider<DataLayer.AnswerService> provideAnswerServiceProvider;

  private Provider<DataLayer> provideDataLayerProvider;

  private MembersInjector<MainBaseFragment> mainBaseFragmentMembersInjector;

  private MembersInjector<MainBaseDialogFragment> mainBaseDialogFragmentMembersInjector;

  private MembersInjector<MainBaseCompatActivity> mainBaseCompatActivityMembersInjector;

  private DaggerProAppComponent(Builder builder) {
    // The assert is checked only when assertions are enabled. builder() is the only way to get a
    // Builder, because its constructor is private.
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
   * Equivalent to builder().build() with no module set, so the default DataLayerModule is used.
   */
  public static ProAppComponent create() {
    return builder().build();
  }

  private void initialize(final Builder builder) {

    this.providePkServiceProvider =
        ScopedProvider.create(DataLayerModule_ProvidePkServiceFactory.create(builder.dataLayerModule));

    this.providePkGatewayServiceProvider =
        ScopedProvider.create(
            DataLayerModule_ProvidePkGatewayServiceFactory.create(builder.dataLayerModule));

    this.provideAnswerServiceProvider =
        ScopedProvider.create(DataLayerModule_ProvideAnswerServiceFactory.create(builder.dataLayerModule));

    // The DataLayer factory is created last among the providers because it receives the three
    // service provider fields. Creating it earlier would pass it nulls.
    this.provideDataLayerProvider =
        ScopedProvider.create(
            DataLayerModule_ProvideDataLayerFactory.create(
                builder.dataLayerModule,
                providePkServiceProvider,
                providePkGatewayServiceProvider,
                provideAnswerServiceProvider));

    // MembersInjectors.noOp() is passed as the supertype injector, so only the DataLayer member
    // declared by MainBaseFragment is filled.
    this.mainBaseFragmentMembersInjector =
        MainBaseFragment_MembersInjector.create(
            MembersInjectors.noOp(), provideDataLayerProvider);

    this.mainBaseDialogFragmentMembersInjector =
        MainBaseDialogFragment_MembersInjector.create(
            MembersInjectors.noOp(), provideDataLayerProvider);

    this.mainBaseCompatActivityMembersInjector =
        MainBaseCompatActivity_MembersInjector.create(
            MembersInjectors.noOp(), provideDataLayerProvider);
  }

  /**
   * Each inject call draws from the scoped DataLayer provider, so repeated calls on one component
   * hand out the same DataLayer instance.
   */
  @Override
  public void inject(MainBaseFragment fragment) {
    mainBaseFragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(MainBaseDialogFragment dialogFragment) {
    mainBaseDialogFragmentMembersInjector.injectMembers(dialogFragment);
  }

  @Override
  public void inject(MainBaseCompatActivity activity) {
    mainBaseCompatActivityMembersInjector.injectMembers(activity);
  }

  public static final class Builder {
    private DataLayerModule dataLayerModule;

    private Builder() {
      if (Boolean.FALSE) {
        System.out.println(ImAppFix.class);
      }
    }

    public ProAppComponent build() {
      // A missing module is replaced with a default one rather than rejected. Only an explicit
      // null passed to dataLayerModule throws.
      if (dataLayerModule == null) {
        this.dataLayerModule = new DataLayerModule();
      }
      return new DaggerProAppComponent(this);
    }

    /**
     * Call this before build to supply a custom module; each call replaces the previous one.
     * Passing null throws NullPointerException with the message "dataLayerModule".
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
