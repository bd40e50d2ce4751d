/*
 * Dagger subcomponent, scoped with LoadFragmentScope, that injects the members of an
 * UpgradeActivity using the bindings in UpgradeActivityModule.
 */
package com.nd.sdp.android.component.plugin.setting.di;

import com.nd.sdp.android.component.plugin.setting.view.UpgradeActivity;

import dagger.Subcomponent;

/**
 * 升级界面的注入组件
 */
@LoadFragmentScope
@Subcomponent(modules = UpgradeActivityModule.class)
public interface UpgradeActivityCmp {

    void inject(UpgradeActivity aty);
}
