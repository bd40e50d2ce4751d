/*
 * Dagger members injector for FileListContent that fills the view's presenter and SDK fields from
 * their providers. create only wraps the constructor. injectMembers rejects a null target, then
 * lets the FrameLayout supertype injector run before it assigns mPresenter and mNetDiskSdk. A
 * fresh get() call is made on each provider for every injection.
 */
package com.nd.android.sdp.netdisk.ui.view;

import android.widget.FrameLayout;

import com.nd.android.sdp.netdisk.sdk.NetDiskSdk;
import com.nd.android.sdp.netdisk.ui.presenter.DentryListView;
import com.nd.sdp.imapp.fix.ImAppFix;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FileListContent_MembersInjector implements MembersInjector<FileListContent> {
  private final MembersInjector<FrameLayout> supertypeInjector;
  private final Provider<DentryListView> mPresenterProvider;
  private final Provider<NetDiskSdk> mNetDiskSdkProvider;

  public FileListContent_MembersInjector(
      MembersInjector<FrameLayout> supertypeInjector,
      Provider<DentryListView> mPresenterProvider,
      Provider<NetDiskSdk> mNetDiskSdkProvider) {
    // These null checks run only when JVM assertions are enabled; otherwise a null provider
    // surfaces as a NullPointerException the first time injectMembers calls it.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
    assert mNetDiskSdkProvider != null;
    this.mNetDiskSdkProvider = mNetDiskSdkProvider;
    if (Boolean.FALSE) {
      System.out.println(ImAppFix.class);
    }
  }

  public static MembersInjector<FileListContent> create(
      MembersInjector<FrameLayout> supertypeInjector,
      Provider<DentryListView> mPresenterProvider,
      Provider<NetDiskSdk> mNetDiskSdkProvider) {
    return new FileListContent_MembersInjector(supertypeInjector, mPresenterProvider, mNetDiskSdkProvider);
  }

  @Override
  public void injectMembers(FileListContent instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The supertype is injected first, so inherited members are in place before this class's own
    // fields are set.
    supertypeInjector.injectMembers(instance);
    instance.mPresenter = mPresenterProvider.get();
    instance.mNetDiskSdk = mNetDiskSdkProvider.get();
  }
}
