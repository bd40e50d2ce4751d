/*
 * Supplies the file list screen's presenter. It builds a FileListPresenterImpl around the activity
 * kept by the constructor and exposes it as a DentryOperateView.
 */
package com.nd.android.sdp.netdisk.ui.dagger;

import com.nd.android.sdp.netdisk.ui.activity.FileListActivity;
import com.nd.android.sdp.netdisk.ui.presenter.DentryOperateView;
import com.nd.android.sdp.netdisk.ui.presenter2.FileListPresenterImpl;
import com.nd.sdp.imapp.fix.ImAppFix;

import dagger.Module;
import dagger.Provides;

@Module
public class FileListModule {
    private final FileListActivity activity;

    public FileListModule(FileListActivity activity) {
        this.activity = activity;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Provides
    @ActivityScope
    public DentryOperateView provideFileListPresenter() {
        return new FileListPresenterImpl(activity);
    }
}
