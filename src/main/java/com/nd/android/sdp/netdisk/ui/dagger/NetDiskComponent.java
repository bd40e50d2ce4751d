/*
 * Declares the root dependency graph. Four factory methods open child graphs, each taking the
 * module for one screen or view, and the inject methods fill the fields of an object that already
 * exists. @Singleton ties the NetDiskModule bindings to one instance per component;
 * NetDiskComponentHolder builds that component once for the app.
 */
package com.nd.android.sdp.netdisk.ui.dagger;

import com.nd.android.sdp.netdisk.ui.activity.ChooseNetDiskFileActivity;
import com.nd.android.sdp.netdisk.ui.adapter.FileListAdapter;
import com.nd.android.sdp.netdisk.ui.adapter.FileListAdapter_List;
import com.nd.android.sdp.netdisk.ui.adapter.UploadingAdapter;
import com.nd.android.sdp.netdisk.ui.presenter2.DentryPresenter;
import com.nd.android.sdp.netdisk.ui.presenter2.DirectoryListPresenter;
import com.nd.android.sdp.netdisk.ui.presenter2.FileListPresenter;
import com.nd.android.sdp.netdisk.ui.presenter2.FileListPresenterImpl;
import com.nd.android.sdp.netdisk.ui.presenter2.TransmitPresenter;
import com.nd.android.sdp.netdisk.ui.utils.LocalFileUtil;

import dagger.Component;

import javax.inject.Singleton;

@Singleton
@Component(modules = {NetDiskModule.class})
public interface NetDiskComponent {
    // 获取子Component
    DirectoryListComponent directoryListComponent(DirectoryListModule directoryListModule);
    FileListComponent fileListComponent(FileListModule fileListModule);
    FileListContentComponent fileListContentComponent(FileListContentModule fileListContentModule);
    UploadingComponent uploadingComponent(UploadingModule uploadingModule);

    // Activities, adapters and view holders are created outside the graph, so they are passed in
    // here and their fields are filled after construction.
    void injectChooseFileActivity(ChooseNetDiskFileActivity activity);
    void injectFileListAdapter(FileListAdapter adapter);
    void injectFileViewHolder(FileListAdapter_List.FileViewHolder vh);
    void injectUploadingViewHolder(UploadingAdapter.VH vh);

    // The parameter type picks the injector that runs: injectTransmitPresenter fills a
    // DentryPresenter and injectUploadPresenter fills a TransmitPresenter.
    void injectDirectoryListPresenter(DirectoryListPresenter presenter);
    void injectFileListPresenterImpl(FileListPresenterImpl presenter);
    void injectFileListContentPresenter(FileListPresenter presenter);
    void injectTransmitPresenter(DentryPresenter presenter);
    void injectUploadPresenter(TransmitPresenter presenter);

    void injectLocalFileUtil(LocalFileUtil localFileUtil);
}
