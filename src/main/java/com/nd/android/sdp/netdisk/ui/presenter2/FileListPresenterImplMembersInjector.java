/*
 * Dagger members injector that fills the context, netDiskSdk and localFileUtil fields of
 * FileListPresenterImpl from three providers. get() is called on every injection, so each provider
 * decides whether instances are shared.
 */
package com.nd.android.sdp.netdisk.ui.presenter2;

import android.content.Context;

import com.nd.android.sdp.netdisk.sdk.NetDiskSdk;
import com.nd.android.sdp.netdisk.ui.utils.LocalFileUtil;
import com.nd.sdp.imapp.fix.ImAppFix;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FileListPresenterImplMembersInjector implements MembersInjector<FileListPresenterImpl> {
  private final Provider<Context> contextProvider;
  private final Provider<NetDiskSdk> netDiskSdkProvider;
  private final Provider<LocalFileUtil> localFileUtilProvider;

  public FileListPresenterImplMembersInjector(Provider<Context> contextProvider, Provider<NetDiskSdk> netDiskSdkProvider, Provider<LocalFileUtil> localFileUtilProvider) {  
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert netDiskSdkProvider != null;
    this.netDiskSdkProvider = netDiskSdkProvider;
    assert localFileUtilProvider != null;
    this.localFileUtilProvider = localFileUtilProvider;
      if (Boolean.FALSE) {
          System.out.println(ImAppFix.class);
      }
  }

  public static MembersInjector<FileListPresenterImpl> create(Provider<Context> contextProvider, Provider<NetDiskSdk> netDiskSdkProvider, Provider<LocalFileUtil> localFileUtilProvider) {  
      return new FileListPresenterImplMembersInjector(contextProvider, netDiskSdkProvider, localFileUtilProvider);
  }

  @Override
  public void injectMembers(FileListPresenterImpl instance) {  
    // A null instance fails at once with an explicit NullPointerException. The constructor's
    // asserts check the providers only when assertions are enabled.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.context = contextProvider.get();
    instance.netDiskSdk = netDiskSdkProvider.get();
    instance.localFileUtil = localFileUtilProvider.get();
  }

}
