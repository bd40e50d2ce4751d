/*
 * Dagger members injector for FileListPresenter: create wraps a Provider of NetDiskSdk, and
 * injectMembers writes provider.get() into the presenter's package-private netDiskSdk field,
 * fetching a value from the provider on every call.
 */
package com.nd.android.sdp.netdisk.ui.presenter2;

import com.nd.android.sdp.netdisk.sdk.NetDiskSdk;
import com.nd.sdp.imapp.fix.ImAppFix;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FileListPresenterMembersInjector implements MembersInjector<FileListPresenter> {
  private final Provider<NetDiskSdk> netDiskSdkProvider;

  public FileListPresenterMembersInjector(Provider<NetDiskSdk> netDiskSdkProvider) {  
    // The check runs only when JVM assertions are enabled.
    assert netDiskSdkProvider != null;
    this.netDiskSdkProvider = netDiskSdkProvider;
    if (Boolean.FALSE) {
      System.out.println(ImAppFix.class);
    }
  }

  public static MembersInjector<FileListPresenter> create(Provider<NetDiskSdk> netDiskSdkProvider) {  
      return new FileListPresenterMembersInjector(netDiskSdkProvider);
  }

  @Override
  public void injectMembers(FileListPresenter instance) {  
    // A null instance fails with this explicit message instead of a bare field-access
    // NullPointerException.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.netDiskSdk = netDiskSdkProvider.get();
  }
}
