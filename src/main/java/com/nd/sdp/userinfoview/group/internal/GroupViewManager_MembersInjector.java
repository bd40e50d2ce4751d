/*
 * Fills the four injected fields of a GroupViewManager from Dagger providers. The constructor, or
 * the static create factory, keeps one Provider per field. injectMembers calls get() on each
 * provider and assigns the result straight to the field, so each injection takes whatever instance
 * the provider returns at that moment. The static injectM... methods assign a single field from a
 * given provider, for callers that set fields one at a time.
 */
package com.nd.sdp.userinfoview.group.internal;

import android.content.Context;

import com.nd.ent.ILog;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.userinfoview.group.IGroupRequestFactory;
import com.nd.sdp.userinfoview.single.for_group.IViewManagerG;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GroupViewManager_MembersInjector implements MembersInjector<GroupViewManager> {
  private final Provider<Context> mContextProvider;

  private final Provider<IViewManagerG> mIViewManagerGProvider;

  private final Provider<ILog> mILogProvider;

  private final Provider<IGroupRequestFactory> mDefaultParamFactoryProvider;

  public GroupViewManager_MembersInjector(
      Provider<Context> mContextProvider,
      Provider<IViewManagerG> mIViewManagerGProvider,
      Provider<ILog> mILogProvider,
      Provider<IGroupRequestFactory> mDefaultParamFactoryProvider) {
    // Every provider must be non-null, but these assert statements check that only when Java
    // assertions are enabled.
    assert mContextProvider != null;
    this.mContextProvider = mContextProvider;
    assert mIViewManagerGProvider != null;
    this.mIViewManagerGProvider = mIViewManagerGProvider;
    assert mILogProvider != null;
    this.mILogProvider = mILogProvider;
    assert mDefaultParamFactoryProvider != null;
    this.mDefaultParamFactoryProvider = mDefaultParamFactoryProvider;
    if (Boolean.FALSE) {
      System.out.println(ImAppFix.class);
    }
  }

  /**
   * Does the same as the constructor, but returns the result typed as the MembersInjector
   * interface.
   */
  public static MembersInjector<GroupViewManager> create(
      Provider<Context> mContextProvider,
      Provider<IViewManagerG> mIViewManagerGProvider,
      Provider<ILog> mILogProvider,
      Provider<IGroupRequestFactory> mDefaultParamFactoryProvider) {
    return new GroupViewManager_MembersInjector(mContextProvider, mIViewManagerGProvider, mILogProvider, mDefaultParamFactoryProvider);
  }

  @Override
  public void injectMembers(GroupViewManager instance) {
    // The null check comes before any field is touched, so no provider is asked for a value when
    // there is nothing to inject into.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are filled in the same order as the constructor takes its providers, and each get()
    // runs once per injection.
    instance.mContext = mContextProvider.get();
    instance.mIViewManagerG = mIViewManagerGProvider.get();
    instance.mILog = mILogProvider.get();
    instance.mDefaultParamFactory = mDefaultParamFactoryProvider.get();
  }

  /**
   * Unlike injectMembers, these single-field setters do not check instance for null, so a null
   * instance fails with a NullPointerException on the assignment.
   */
  public static void injectMContext(GroupViewManager instance, Provider<Context> mContextProvider) {
    instance.mContext = mContextProvider.get();
  }

  public static void injectMIViewManagerG(GroupViewManager instance,
      Provider<IViewManagerG> mIViewManagerGProvider) {
    instance.mIViewManagerG = mIViewManagerGProvider.get();
  }

  public static void injectMILog(GroupViewManager instance, Provider<ILog> mILogProvider) {
    instance.mILog = mILogProvider.get();
  }

  public static void injectMDefaultParamFactory(GroupViewManager instance,
      Provider<IGroupRequestFactory> mDefaultParamFactoryProvider) {
    instance.mDefaultParamFactory = mDefaultParamFactoryProvider.get();
  }
}
