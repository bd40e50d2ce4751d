/*
 * Sets the injected fields of an UploadingAdapter.VH. The injector for RecyclerView.ViewHolder
 * runs first, then netDiskSdk is taken from its provider and written into the package-visible
 * field. A null holder is rejected with a NullPointerException before anything is injected.
 */
package com.nd.android.sdp.netdisk.ui.adapter;

import android.support.v7.widget.RecyclerView;

import com.nd.android.sdp.netdisk.sdk.NetDiskSdk;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VHMembersInjector implements MembersInjector<UploadingAdapter.VH> {

  private final Provider<NetDiskSdk> netDiskSdkProvider;

  private final MembersInjector<RecyclerView.ViewHolder> superInjector;

  public VHMembersInjector(
      MembersInjector<RecyclerView.ViewHolder> superInjector,
      Provider<NetDiskSdk> netDiskSdkProvider) {
    // These asserts only run when Java assertions are enabled; otherwise a null provider fails
    // later in injectMembers.
    assert superInjector != null;
    this.superInjector = superInjector;
    assert netDiskSdkProvider != null;
    this.netDiskSdkProvider = netDiskSdkProvider;
  }

  public static MembersInjector<UploadingAdapter.VH> create(
      MembersInjector<RecyclerView.ViewHolder> superInjector,
      Provider<NetDiskSdk> netDiskSdkProvider) {
    return new VHMembersInjector(superInjector, netDiskSdkProvider);
  }

  @Override
  public void injectMembers(UploadingAdapter.VH instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    superInjector.injectMembers(instance);
    // Calls get on every injection, so whether holders share one NetDiskSdk depends on the
    // provider.
    instance.netDiskSdk = netDiskSdkProvider.get();
  }
}
