/*
 * Supplies the presenter for a file list content view. It builds a FileListPresenter from the view
 * and the page size given to the constructor.
 */
package com.nd.android.sdp.netdisk.ui.dagger;

import com.nd.android.sdp.netdisk.ui.presenter.DentryListView;
import com.nd.android.sdp.netdisk.ui.presenter2.FileListPresenter;
import com.nd.android.sdp.netdisk.ui.view.FileListContent;
import com.nd.sdp.imapp.fix.ImAppFix;

import dagger.Module;
import dagger.Provides;

@Module
public class FileListContentModule {
    private final FileListContent content;
    private int pageSize;

    public FileListContentModule(FileListContent content, int pageSize) {
        this.content = content;
        this.pageSize = pageSize;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * This method has no scope annotation, so every request builds a new FileListPresenter with
     * the same view and page size.
     */
    @Provides
    public DentryListView provideFileListContentPresenter() {
        return new FileListPresenter(content, pageSize);
    }
}
