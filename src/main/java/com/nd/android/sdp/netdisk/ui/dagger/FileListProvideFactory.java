/*
 * Adapts FileListModule to a Factory<DentryOperateView>, where each get() asks the module for a
 * new presenter and refuses null. The file list child graph wraps it in ScopedProvider, so the
 * presenter is created once per child.
 */
package com.nd.android.sdp.netdisk.ui.dagger;

import com.nd.android.sdp.netdisk.ui.presenter.DentryOperateView;
import com.nd.sdp.imapp.fix.ImAppFix;

import dagger.internal.Factory;

public final class FileListProvideFactory implements Factory<DentryOperateView> {
    private final FileListModule module;

    public FileListProvideFactory(FileListModule module) {
        assert module != null;
        this.module = module;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public DentryOperateView get() {
        return provideFileListPresenter();
    }

    public DentryOperateView provideFileListPresenter() {
        DentryOperateView result = module.provideFileListPresenter();
        // The binding is not @Nullable, so a null from the module is reported at once instead of
        // being injected into the activity.
        if (result == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        }
        return result;
    }

    public static Factory<DentryOperateView> create(FileListModule module) {
        return new FileListProvideFactory(module);
    }
}
