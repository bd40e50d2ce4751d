/*
 * Dagger members injector for DentryPresenter. It holds providers for the sdk and the local file
 * helper, and on injectMembers it fetches one value from each and writes it into the presenter's
 * package-visible injected fields.
 */
package com.nd.android.sdp.netdisk.ui.presenter2;

import com.nd.android.sdp.netdisk.sdk.NetDiskSdk;
import com.nd.android.sdp.netdisk.ui.utils.LocalFileUtil;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({"unchecked","rawTypes"})
public final class DentryPresenterMembersInjector implements MembersInjector<DentryPresenter> {
  private final Provider<NetDiskSdk> sdkProvider;
  private final Provider<LocalFileUtil> fileUtilProvider;

  public DentryPresenterMembersInjector(Provider<NetDiskSdk> sdkProvider, Provider<LocalFileUtil> fileUtilProvider) {  
    // These asserts run only when assertions are enabled.
    assert sdkProvider != null;
    this.sdkProvider = sdkProvider;
    assert fileUtilProvider != null;
    this.fileUtilProvider = fileUtilProvider;
  }

  public static MembersInjector<DentryPresenter> create(Provider<NetDiskSdk> sdkProvider, Provider<LocalFileUtil> fileUtilProvider) {  
      return new DentryPresenterMembersInjector(sdkProvider, fileUtilProvider);
  }

  @Override
  public void injectMembers(DentryPresenter instance) {  
    // A null presenter is rejected up front, before any field is written.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }  instance.sdk = sdkProvider.get();  
    instance.localFileUtil = fileUtilProvider.get();  
  }

}
