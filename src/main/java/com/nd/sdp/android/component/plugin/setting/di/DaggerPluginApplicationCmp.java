/*
 * Builds the plugin-setting object graph and hands its objects out through the root, child and
 * grandchild component classes. initialize links providers in dependency order, and each create
 * call keeps the provider it is given. Bindings wrapped in ScopedProvider make their object on the
 * first get and return that same object afterwards; the other providers build a new object on
 * every get. The usual call order is builder().build() or create(), then fakeProxyCmp(module),
 * then loadFragment() or upgradeActivityCmp(), then inject. Child classes read their parent's
 * provider fields through the enclosing instance, so every singleton is shared by all child graphs
 * of one root.
 */
package com.nd.sdp.android.component.plugin.setting.di;

import com.nd.sdp.android.component.plugin.setting.PluginApplication;
import com.nd.sdp.android.component.plugin.setting.appfactory.PluginDelegate;
import com.nd.sdp.android.component.plugin.setting.appfactory.PluginDelegate_Factory;
import com.nd.sdp.android.component.plugin.setting.appfactory.PluginDelegate_MembersInjector;
import com.nd.sdp.android.component.plugin.setting.appfactory.component.ComponentGenerator_Factory;
import com.nd.sdp.android.component.plugin.setting.appfactory.component.ComponentLoader;
import com.nd.sdp.android.component.plugin.setting.appfactory.component.ComponentLoaderDispatcher_Factory;
import com.nd.sdp.android.component.plugin.setting.appfactory.component.ComponentLoader_Factory;
import com.nd.sdp.android.component.plugin.setting.appfactory.component.ComponentLoader_MembersInjector;
import com.nd.sdp.android.component.plugin.setting.appfactory.component.IComponentGenerator;
import com.nd.sdp.android.component.plugin.setting.appfactory.component.IComponentLoader;
import com.nd.sdp.android.component.plugin.setting.appfactory.component.IComponentLoaderDispatcher;
import com.nd.sdp.android.component.plugin.setting.appfactory.component.LoadComponentGateWay;
import com.nd.sdp.android.component.plugin.setting.appfactory.component.LoadComponentGateWayTask;
import com.nd.sdp.android.component.plugin.setting.appfactory.component.LoadComponentGateWay_Factory;
import com.nd.sdp.android.component.plugin.setting.appfactory.component.LoadComponentGateWay_MembersInjector;
import com.nd.sdp.android.component.plugin.setting.appfactory.component.LoadComponentTask;
import com.nd.sdp.android.component.plugin.setting.appfactory.config.FactoryDataProviderImpl_Factory;
import com.nd.sdp.android.component.plugin.setting.appfactory.config.IComponentEntryFetcher;
import com.nd.sdp.android.component.plugin.setting.appfactory.config.IFactoryDataProvider;
import com.nd.sdp.android.component.plugin.setting.appfactory.config.IPluginInfoFetcher;
import com.nd.sdp.android.component.plugin.setting.ndreplugin.IPluginLoader;
import com.nd.sdp.android.component.plugin.setting.ndreplugin.IPluginLoaderFactory;
import com.nd.sdp.android.component.plugin.setting.ndreplugin.IPluginUpgrader;
import com.nd.sdp.android.component.plugin.setting.ndreplugin.IPluginVersionChecker;
import com.nd.sdp.android.component.plugin.setting.ndreplugin.PluginLoaderFactory_Factory;
import com.nd.sdp.android.component.plugin.setting.ndreplugin.PluginUpgrader;
import com.nd.sdp.android.component.plugin.setting.ndreplugin.PluginUpgrader_Factory;
import com.nd.sdp.android.component.plugin.setting.ndreplugin.PluginUpgrader_MembersInjector;
import com.nd.sdp.android.component.plugin.setting.ndreplugin.PluginVersionChecker_Factory;
import com.nd.sdp.android.component.plugin.setting.view.DownloadFragment;
import com.nd.sdp.android.component.plugin.setting.view.DownloadFragment_MembersInjector;
import com.nd.sdp.android.component.plugin.setting.view.UpgradeActivity;
import com.nd.sdp.android.component.plugin.setting.view.UpgradeActivity_MembersInjector;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.replugin.host.wrapper.internal.taskGateWay.TaskGateWayEngine;
import com.nd.smartcan.appfactory.businessInterface.IPluginDelegate;
import com.nd.smartcan.appfactory.component.FakeProxyComponent;
import com.nd.smartcan.appfactory.component.FakeProxyComponent_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

@SuppressWarnings("unused")
public final class DaggerPluginApplicationCmp implements PluginApplicationCmp {
  /**
   * Scoped: one info fetcher, passed into PluginDelegate, FakeProxyComponent and DownloadFragment
   * injections.
   */
  private Provider<IPluginInfoFetcher> providePluginNameFetcherProvider;

  private Provider<IPluginLoaderFactory> providePluginLoaderFactoryProvider;

  /**
   * Scoped: the loader factory's generate() runs once, on the first get, and that loader is
   * reused.
   */
  private Provider<IPluginLoader> providePluginLoaderProvider;

  private MembersInjector<PluginDelegate> pluginDelegateMembersInjector;

  /**
   * Unscoped: each get makes a new PluginDelegate and fills it through
   * pluginDelegateMembersInjector.
   */
  private Provider<PluginDelegate> pluginDelegateProvider;

  /**
   * Unscoped, so each pluginDelegate() call returns a new delegate, although the fetcher and
   * loader injected into it are shared singletons.
   */
  private Provider<IPluginDelegate> providePluginDelegateProvider;

  private Provider<IPluginVersionChecker> provideVersionCheckerProvider;

  private Provider<IComponentEntryFetcher> provideComponentEntryFetcherProvider;

  private Provider<IComponentGenerator> provideComponentGeneratorProvider;

  private MembersInjector<ComponentLoader> componentLoaderMembersInjector;

  /**
   * Unscoped by itself; it is read only through provideComponentLoaderProvider, which caches, so
   * one ComponentLoader is made.
   */
  private Provider<ComponentLoader> componentLoaderProvider;

  private Provider<IComponentLoader> provideComponentLoaderProvider;

  private MembersInjector<LoadComponentGateWay> loadComponentGateWayMembersInjector;

  private Provider<LoadComponentGateWay> loadComponentGateWayProvider;

  /**
   * Scoped: one LoadComponentGateWay, shared by FakeProxyComponent and DownloadFragment
   * injections.
   */
  private Provider<TaskGateWayEngine<Void, LoadComponentTask, LoadComponentGateWayTask>> provideComponentGateWayProvider;

  /**
   * Scoped dispatcher, read only by the DownloadFragment injector.
   */
  private Provider<IComponentLoaderDispatcher> provideDispatcherProvider;

  @SuppressWarnings("unused")
  private DaggerPluginApplicationCmp(Builder builder) {  
    assert builder != null;
    initialize(builder);
    if (Boolean.FALSE) {System.out.println(ImAppFix.class);}
  }
  
  public static Builder builder() {  
    return new Builder();
  }
  
  /**
   * Same result as builder().build(), since no module instance has to be supplied.
   */
  public static PluginApplicationCmp create() {  
    return builder().build();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {  
    this.providePluginNameFetcherProvider = ScopedProvider.create(PluginApplicationModule_ProvidePluginNameFetcherFactory.create());
    this.providePluginLoaderFactoryProvider = ScopedProvider.create(PluginApplicationModule_ProvidePluginLoaderFactoryFactory.create(PluginLoaderFactory_Factory.create()));
    this.providePluginLoaderProvider = ScopedProvider.create(PluginApplicationModule_ProvidePluginLoaderFactory.create(providePluginLoaderFactoryProvider));
    this.pluginDelegateMembersInjector = PluginDelegate_MembersInjector.create(providePluginNameFetcherProvider, providePluginLoaderProvider);
    this.pluginDelegateProvider = PluginDelegate_Factory.create(pluginDelegateMembersInjector);
    this.providePluginDelegateProvider = PluginApplicationModule_ProvidePluginDelegateFactory.create(pluginDelegateProvider);
    this.provideVersionCheckerProvider = ScopedProvider.create(PluginApplicationModule_ProvideVersionCheckerFactory.create(PluginVersionChecker_Factory.create()));
    this.provideComponentEntryFetcherProvider = ScopedProvider.create(PluginApplicationModule_ProvideComponentEntryFetcherFactory.create());
    this.provideComponentGeneratorProvider = ScopedProvider.create(PluginApplicationModule_ProvideComponentGeneratorFactory.create(ComponentGenerator_Factory.create()));
    this.componentLoaderMembersInjector = ComponentLoader_MembersInjector.create(provideComponentEntryFetcherProvider, provideComponentGeneratorProvider);
    this.componentLoaderProvider = ComponentLoader_Factory.create(componentLoaderMembersInjector);
    // Wrapping here is what makes ComponentLoader a singleton even though componentLoaderProvider
    // creates a new one per get.
    this.provideComponentLoaderProvider = ScopedProvider.create(PluginApplicationModule_ProvideComponentLoaderFactory.create(componentLoaderProvider));
    this.loadComponentGateWayMembersInjector = LoadComponentGateWay_MembersInjector.create(provideComponentLoaderProvider);
    this.loadComponentGateWayProvider = LoadComponentGateWay_Factory.create(loadComponentGateWayMembersInjector);
    this.provideComponentGateWayProvider = ScopedProvider.create(PluginApplicationModule_ProvideComponentGateWayFactory.create(loadComponentGateWayProvider));
    this.provideDispatcherProvider = ScopedProvider.create(PluginApplicationModule_ProvideDispatcherFactory.create(ComponentLoaderDispatcher_Factory.create()));
  }

  @Override
  public void inject(PluginApplication application) {  
    // PluginApplication has no injected members, so this injector does nothing to the object.
    MembersInjectors.<PluginApplication>noOp().injectMembers(application);
  }

  @Override
  public IPluginDelegate pluginDelegate() {  
    // Goes through unscoped providers, so two calls give two distinct PluginDelegate objects.
    return providePluginDelegateProvider.get();
  }

  @Override
  public FakeProxyCmp fakeProxyCmp(FakeProxyModule fakeProxyModule) {  
    // Each call makes a new child graph with its own FakeProxyComponent, while the root's
    // singleton providers stay shared.
    return new FakeProxyCmpImpl(fakeProxyModule);
  }
  
  /**
   * Child graph for one FakeProxyModule; its providers live as long as this object, and it owns
   * the nested fragment and activity graphs.
   */
  private final class FakeProxyCmpImpl implements FakeProxyCmp {
    private final FakeProxyModule fakeProxyModule;
  
    /**
     * Not cached here, but the module always returns the object it built in its constructor, so
     * every get in this graph yields the same FakeProxyComponent.
     */
    private Provider<FakeProxyComponent> provideFakeProxyComponentProvider;
  
    private MembersInjector<FakeProxyComponent> fakeProxyComponentMembersInjector;
  
    private Provider<IFactoryDataProvider> factoryDataProvider;
  
    private FakeProxyCmpImpl(FakeProxyModule fakeProxyModule) {  
      // Throws NullPointerException on a null module before any provider is built.
      this.fakeProxyModule = Preconditions.checkNotNull(fakeProxyModule);
      initialize(fakeProxyModule);
      if (Boolean.FALSE) {System.out.println(ImAppFix.class);}
    }
  
    @SuppressWarnings("unchecked")
    private void initialize(final FakeProxyModule fakeProxyModule) {  
      this.provideFakeProxyComponentProvider = FakeProxyModule_ProvideFakeProxyComponentFactory.create(fakeProxyModule);
      // Fills a FakeProxyComponent from four root singletons. fakeProxyComponent() does not run
      // this injector, so callers must call inject themselves.
      this.fakeProxyComponentMembersInjector = FakeProxyComponent_MembersInjector.create(DaggerPluginApplicationCmp.this.providePluginLoaderProvider, DaggerPluginApplicationCmp.this.providePluginNameFetcherProvider, DaggerPluginApplicationCmp.this.provideVersionCheckerProvider, DaggerPluginApplicationCmp.this.provideComponentGateWayProvider);
      // Unscoped: each get builds a new FactoryDataProviderImpl, so each PluginUpgrader gets its
      // own instance.
      this.factoryDataProvider = FakeProxyModule_FactoryDataProviderFactory.create(FactoryDataProviderImpl_Factory.create());
    }
  
    @Override
    public FakeProxyComponent fakeProxyComponent() {  
      return provideFakeProxyComponentProvider.get();
    }
  
    @Override
    public void inject(FakeProxyComponent fakeProxyComponent) {  
      fakeProxyComponentMembersInjector.injectMembers(fakeProxyComponent);
    }
  
    @Override
    public LoadFragmentCmp loadFragment() {  
      // Returns a new grandchild graph on each call; its injector is built in that graph's
      // constructor.
      return new LoadFragmentCmpImpl();
    }
  
    @Override
    public UpgradeActivityCmp upgradeActivityCmp() {  
      // Returns a new grandchild graph on each call, with its own upgrader providers.
      return new UpgradeActivityCmpImpl();
    }
    
    private final class UpgradeActivityCmpImpl implements UpgradeActivityCmp {
      private MembersInjector<PluginUpgrader> pluginUpgraderMembersInjector;
    
      private Provider<PluginUpgrader> pluginUpgraderProvider;
    
      private Provider<IPluginUpgrader> providePluginUpgraderProvider;
    
      private MembersInjector<UpgradeActivity> upgradeActivityMembersInjector;
    
      private UpgradeActivityCmpImpl() {  
        initialize();
        if (Boolean.FALSE) {System.out.println(ImAppFix.class);}
      }
    
      @SuppressWarnings("unchecked")
      private void initialize() {  
        // The upgrader's data provider comes from the enclosing FakeProxyCmpImpl, so it is
        // reachable only through a child graph.
        this.pluginUpgraderMembersInjector = PluginUpgrader_MembersInjector.create(FakeProxyCmpImpl.this.factoryDataProvider);
        this.pluginUpgraderProvider = PluginUpgrader_Factory.create(pluginUpgraderMembersInjector);
        // Unscoped chain: each injected UpgradeActivity receives a freshly made PluginUpgrader.
        this.providePluginUpgraderProvider = UpgradeActivityModule_ProvidePluginUpgraderFactory.create(pluginUpgraderProvider);
        this.upgradeActivityMembersInjector = UpgradeActivity_MembersInjector.create(providePluginUpgraderProvider);
      }
    
      @Override
      public void inject(UpgradeActivity activity) {  
        upgradeActivityMembersInjector.injectMembers(activity);
      }
    }
    
    private final class LoadFragmentCmpImpl implements LoadFragmentCmp {
      private MembersInjector<DownloadFragment> downloadFragmentMembersInjector;
    
      private LoadFragmentCmpImpl() {  
        initialize();
        if (Boolean.FALSE) {System.out.println(ImAppFix.class);}
      }
    
      @SuppressWarnings("unchecked")
      private void initialize() {  
        // Four arguments are root singletons and the last one is this child graph's provider, so
        // the fragment receives the same FakeProxyComponent that fakeProxyComponent() returns.
        this.downloadFragmentMembersInjector = DownloadFragment_MembersInjector.create(DaggerPluginApplicationCmp.this.provideComponentLoaderProvider, DaggerPluginApplicationCmp.this.providePluginNameFetcherProvider, DaggerPluginApplicationCmp.this.provideDispatcherProvider, DaggerPluginApplicationCmp.this.provideComponentGateWayProvider, provideFakeProxyComponentProvider);
      }
    
      @Override
      public void inject(DownloadFragment fragment) {  
        downloadFragmentMembersInjector.injectMembers(fragment);
      }
    }
  }

  /**
   * Holds no state; build needs no module because the root bindings use only static module
   * methods.
   */
  public static final class Builder {
    private Builder() {  
      if (Boolean.FALSE) {System.out.println(ImAppFix.class);}
    }
  
    public PluginApplicationCmp build() {  
      return new DaggerPluginApplicationCmp(this);
    }
  
    /** @deprecated This module is declared, but an instance is not used in the component. */
    @Deprecated
    public Builder pluginApplicationModule(PluginApplicationModule pluginApplicationModule) {  
      // Fails on null but then drops the argument, so the instance has no effect on the graph.
      Preconditions.checkNotNull(pluginApplicationModule);
      return this;
    }
  }
}
