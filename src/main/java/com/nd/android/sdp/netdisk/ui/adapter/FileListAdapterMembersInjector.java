/*
 * Fills the injectable fields of a FileListAdapter. The parent injector handles the members
 * inherited from SelectableAdapter first, then downloadUtil is written directly from its provider.
 * The provider's get runs on every injection, so whether adapters share one DownloadUploadUtil
 * depends on that provider.
 */
package com.nd.android.sdp.netdisk.ui.adapter;

import com.nd.android.sdp.netdisk.sdk.transmit.DownloadUploadUtil;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FileListAdapterMembersInjector implements MembersInjector<FileListAdapter> {

  private final Provider<DownloadUploadUtil> downloadUploadUtilProvider;

  private final MembersInjector<SelectableAdapter> superInjector;

  public FileListAdapterMembersInjector(
      MembersInjector<SelectableAdapter> superInjector,
      Provider<DownloadUploadUtil> downloadUploadUtilProvider) {
    // These asserts only run when Java assertions are enabled; otherwise a null argument is stored
    // and fails later inside injectMembers.
    assert superInjector != null;
    this.superInjector = superInjector;
    assert downloadUploadUtilProvider != null;
    this.downloadUploadUtilProvider = downloadUploadUtilProvider;
  }

  public static MembersInjector<FileListAdapter> create(
      MembersInjector<SelectableAdapter> superInjector,
      Provider<DownloadUploadUtil> downloadUploadUtilProvider) {
    return new FileListAdapterMembersInjector(superInjector, downloadUploadUtilProvider);
  }

  @Override
  public void injectMembers(FileListAdapter instance) {
    // A null instance is rejected before either injector touches it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    superInjector.injectMembers(instance);
    instance.downloadUtil = downloadUploadUtilProvider.get();
  }
}
