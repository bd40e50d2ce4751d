/*
 * Adapts DirectoryListModule to a Factory<FolderView>, where each get() asks the module for a new
 * presenter and rejects a null result. This class does no caching; the directory child graph wraps
 * it in ScopedProvider to keep one instance.
 */
package com.nd.android.sdp.netdisk.ui.dagger;

import com.nd.android.sdp.netdisk.ui.presenter.FolderView;
import com.nd.sdp.imapp.fix.ImAppFix;

import dagger.internal.Factory;

public final class DirectoryListProvideFactory implements Factory<FolderView> {
    private final DirectoryListModule module;

    public DirectoryListProvideFactory(DirectoryListModule module) {
        assert module != null;
        this.module = module;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public FolderView get() {
        return provideDirectoryListPresenter();
    }

    public FolderView provideDirectoryListPresenter() {
        FolderView result = module.provideDirectoryListPresenter();
        // The module method is not marked @Nullable, so a null is treated as a broken binding and
        // fails here rather than later at the injection site.
        if (result == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return result;
    }

    public static Factory<FolderView> create(DirectoryListModule module) {
        return new DirectoryListProvideFactory(module);
    }
}
