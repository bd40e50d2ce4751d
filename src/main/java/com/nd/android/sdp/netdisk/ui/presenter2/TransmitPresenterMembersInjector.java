/*
 * Dagger members injector for TransmitPresenter. It keeps a provider for the net-disk sdk, writes
 * one fetched sdk into the presenter's package-visible field on injectMembers, and rejects a null
 * presenter with NullPointerException.
 */
package com.nd.android.sdp.netdisk.ui.presenter2;

import com.nd.android.sdp.netdisk.sdk.NetDiskSdk;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({"unchecked","rawTypes"})
public final class TransmitPresenterMembersInjector implements MembersInjector<TransmitPresenter> {
  private final Provider<NetDiskSdk> sdkProvider;

  public TransmitPresenterMembersInjector(Provider<NetDiskSdk> sdkProvider) {  
    // This assert runs only when assertions are enabled.
    assert sdkProvider != null;
    this.sdkProvider = sdkProvider;
  }

  public static MembersInjector<TransmitPresenter> create(Provider<NetDiskSdk> sdkProvider) {  
      return new TransmitPresenterMembersInjector(sdkProvider);
  }

  @Override
  public void injectMembers(TransmitPresenter instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }  instance.sdk = sdkProvider.get();  
  }

}
