/*
 * Holds one FakeProxyComponent, built in the constructor from the given id and callback, and binds
 * IFactoryDataProvider to FactoryDataProviderImpl.
 */
package com.nd.sdp.android.component.plugin.setting.di;

import com.nd.sdp.android.component.plugin.setting.appfactory.config.FactoryDataProviderImpl;
import com.nd.sdp.android.component.plugin.setting.appfactory.config.IFactoryDataProvider;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.appfactory.component.FakeProxyComponent;

import dagger.Provides;

@dagger.Module
public class FakeProxyModule {
    private final FakeProxyComponent mFakeProxyComponent;

    public FakeProxyModule(String componentId, FakeProxyComponent.IFakeCompleteCallback callback) {
        mFakeProxyComponent = new FakeProxyComponent(componentId, callback);
        if (Boolean.FALSE) {System.out.println(ImAppFix.class);}
    }

    @Provides
    FakeProxyComponent provideFakeProxyComponent() {
        // Returns the same object on every call, so one module means one FakeProxyComponent even
        // though the binding has no scope.
        return mFakeProxyComponent;
    }

    @Provides
    static IFactoryDataProvider factoryDataProvider(FactoryDataProviderImpl factoryDataProvider) {
        return factoryDataProvider;
    }
}
