/*
 * Dagger members injector that fills the two @Inject fields of DataSourceUpdateObserver from their
 * providers. create wraps the two providers. injectMembers calls each provider's get once per call
 * and assigns both fields. The static helpers each set one field from a given provider.
 */
package com.nd.sdp.userinfoview.group.internal;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.userinfoview.single.IUserInfoViewManager;
import com.nd.sdp.userinfoview.single.for_group.IViewManagerG;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DataSourceUpdateObserver_MembersInjector implements MembersInjector<DataSourceUpdateObserver> {
  private final Provider<IViewManagerG> mViewManagerGProvider;
  private final Provider<IUserInfoViewManager> mViewManagerProvider;

  public DataSourceUpdateObserver_MembersInjector(Provider<IViewManagerG> mViewManagerGProvider, Provider<IUserInfoViewManager> mViewManagerProvider) {  assert mViewManagerGProvider != null;
    this.mViewManagerGProvider = mViewManagerGProvider;
    assert mViewManagerProvider != null;
    this.mViewManagerProvider = mViewManagerProvider;
    if (Boolean.FALSE) {
			System.out.println(ImAppFix.class);
		}
  }

  public static MembersInjector<DataSourceUpdateObserver> create(Provider<IViewManagerG> mViewManagerGProvider, Provider<IUserInfoViewManager> mViewManagerProvider) {  
      return new DataSourceUpdateObserver_MembersInjector(mViewManagerGProvider, mViewManagerProvider);
  }

  @Override
  public void injectMembers(DataSourceUpdateObserver instance) {  
    // A null target throws with an explicit message before either provider is read.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call asks the providers again, so whether the observer shares its managers with other
    // objects depends on how those providers are bound.
    instance.mViewManagerG = mViewManagerGProvider.get();
    instance.mViewManager = mViewManagerProvider.get();
  }

  public static void injectMViewManagerG(DataSourceUpdateObserver instance, Provider<IViewManagerG> mViewManagerGProvider) {
    instance.mViewManagerG = mViewManagerGProvider.get();
  }

  public static void injectMViewManager(DataSourceUpdateObserver instance, Provider<IUserInfoViewManager> mViewManagerProvider) {
    instance.mViewManager = mViewManagerProvider.get();
  }
}
