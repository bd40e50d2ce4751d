/*
 * Dagger injector for DownloadUploadUtil. injectMembers writes the provider's NetDiskSdk into the
 * instance's mNetDiskSdk field, which replaces the default set by the field initializer. A null
 * instance throws NullPointerException, and the constructor asserts that the provider is non-null.
 * create() is a static factory that wraps the constructor.
 */
package com.nd.android.sdp.netdisk.sdk.transmit;

import com.nd.android.sdp.netdisk.sdk.NetDiskSdk;
import com.nd.sdp.imapp.fix.ImAppFix;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DownloadUploadUtil_MembersInjector implements MembersInjector<DownloadUploadUtil> {
  private final Provider<NetDiskSdk> mNetDiskSdkProvider;

  public DownloadUploadUtil_MembersInjector(Provider<NetDiskSdk> mNetDiskSdkProvider) {  
    assert mNetDiskSdkProvider != null;
    this.mNetDiskSdkProvider = mNetDiskSdkProvider; if (Boolean.FALSE) System.out.println(ImAppFix.class);}

  public static MembersInjector<DownloadUploadUtil> create(Provider<NetDiskSdk> mNetDiskSdkProvider) {  
    return new DownloadUploadUtil_MembersInjector(mNetDiskSdkProvider);
  }

  @Override
  public void injectMembers(DownloadUploadUtil instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mNetDiskSdk = mNetDiskSdkProvider.get();
  }

}
