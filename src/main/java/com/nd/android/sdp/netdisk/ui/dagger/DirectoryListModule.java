/*
 * Supplies the directory list screen's presenter. It keeps the activity given to the constructor
 * and builds a DirectoryListPresenter around it, which callers receive as a FolderView.
 */
package com.nd.android.sdp.netdisk.ui.dagger;

import com.nd.android.sdp.netdisk.ui.activity.DirectoryListActivity;
import com.nd.android.sdp.netdisk.ui.presenter.FolderView;
import com.nd.android.sdp.netdisk.ui.presenter2.DirectoryListPresenter;
import com.nd.sdp.imapp.fix.ImAppFix;

import dagger.Module;
import dagger.Provides;

@Module
public class DirectoryListModule {
    private final DirectoryListActivity activity;

    public DirectoryListModule(DirectoryListActivity activity) {
        this.activity = activity;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }

    }

    @Provides
    @ActivityScope
    public FolderView provideDirectoryListPresenter() {
        return new DirectoryListPresenter(activity);
    }


}
