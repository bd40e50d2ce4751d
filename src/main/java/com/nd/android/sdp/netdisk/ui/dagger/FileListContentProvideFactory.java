/*
 * Turns FileListContentModule into a Factory<DentryListView>, where each get() calls the module
 * again. The child graph uses it without ScopedProvider, so each request yields a separate
 * presenter.
 */
package com.nd.android.sdp.netdisk.ui.dagger;

import com.nd.android.sdp.netdisk.ui.presenter.DentryListView;
import com.nd.sdp.imapp.fix.ImAppFix;

import dagger.internal.Factory;

public final class FileListContentProvideFactory implements Factory<DentryListView> {
    private final FileListContentModule module;

    public FileListContentProvideFactory(FileListContentModule module) {
        assert module != null;
        this.module = module;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public DentryListView get() {
        return provideFileListContentPresenter();
    }

    public DentryListView provideFileListContentPresenter() {
        DentryListView result = module.provideFileListContentPresenter();
        // A null from the module fails fast here with a NullPointerException, because the binding
        // is not marked @Nullable.
        if (result == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return result;
    }

    public static Factory<DentryListView> create(FileListContentModule module) {
        return new FileListContentProvideFactory(module);
    }
}
