/*
 * Child graph whose one task is to fill a DownloadFragment's injected fields from its parents'
 * bindings.
 */
package com.nd.sdp.android.component.plugin.setting.di;

import com.nd.sdp.android.component.plugin.setting.view.DownloadFragment;

import dagger.Subcomponent;

@LoadFragmentScope
@Subcomponent(modules = LoadFragmentModule.class)
public interface LoadFragmentCmp {
    void inject(DownloadFragment fragment);
}
