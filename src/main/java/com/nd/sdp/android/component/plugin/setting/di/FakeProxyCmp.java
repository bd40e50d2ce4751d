/*
 * Child graph for one FakeProxyComponent: it returns and injects that component and opens the
 * fragment and upgrade-activity graphs below it.
 */
package com.nd.sdp.android.component.plugin.setting.di;

import com.nd.smartcan.appfactory.component.FakeProxyComponent;

import dagger.Subcomponent;

@FakeProxyScope
@Subcomponent(modules = FakeProxyModule.class)
public interface FakeProxyCmp {

    FakeProxyComponent fakeProxyComponent();

    void inject(FakeProxyComponent obj);

    LoadFragmentCmp loadFragment();

    UpgradeActivityCmp upgradeActivityCmp();

}
