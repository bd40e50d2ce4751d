/*
 * Process-wide enum singleton that holds the Dagger application component and caches one
 * FakeProxyCmp per component id. init must run before createCmp, which builds a subcomponent from
 * a FakeProxyModule and records it in the map. Later lookups go through getFakeProxyCmp.
 */
package com.nd.sdp.android.component.plugin.setting;

import com.nd.sdp.android.component.plugin.setting.di.FakeProxyCmp;
import com.nd.sdp.android.component.plugin.setting.di.FakeProxyModule;
import com.nd.sdp.android.component.plugin.setting.di.PluginApplicationCmp;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.appfactory.component.FakeProxyComponent;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Singleton;

@Singleton
public enum PluginApplication {
    INSTANCE;

    private PluginApplicationCmp mPluginApplicationCmp;

    private Map<String, FakeProxyCmp> mCmps = new HashMap<>();

    PluginApplication() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public void init(PluginApplicationCmp pluginApplicationCmp) {
        this.mPluginApplicationCmp = pluginApplicationCmp;
    }

    /**
     * Requires init to have run first; otherwise the stored component is null and this throws
     * NullPointerException. A repeated id overwrites the cached entry.
     */
    public synchronized FakeProxyCmp createCmp(String componentId, FakeProxyComponent.IFakeCompleteCallback iFakeCompleteCallback) {
        PluginApplicationCmp applicationCmp = this.mPluginApplicationCmp;
        FakeProxyCmp fakeProxyCmp = applicationCmp.fakeProxyCmp(new FakeProxyModule(componentId, iFakeCompleteCallback));
        mCmps.put(componentId, fakeProxyCmp);
        return fakeProxyCmp;
    }

    public synchronized FakeProxyCmp getFakeProxyCmp(String cmpId) {
        return mCmps.get(cmpId);
    }
}
