/*
 * Plugin application lifecycle hook that wires up dependency injection. attachBaseContext creates
 * the Dagger component and hands it to PluginApplication, then onCreate registers that component's
 * plugin delegate with AppFactory. onCreate reads the field set in attachBaseContext, so it
 * depends on that call having come first.
 */
package com.nd.sdp.android.component.plugin.setting;

import android.app.Application;
import android.support.annotation.Keep;

import com.nd.sdp.android.component.plugin.setting.di.DaggerPluginApplicationCmp;
import com.nd.sdp.android.component.plugin.setting.di.PluginApplicationCmp;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.sdp.replugin.host.wrapper.capability.IPluginApplicationLifeCycle;
import com.nd.smartcan.appfactory.AppFactory;

@Keep
public class PluginApplicationLifeCycle implements IPluginApplicationLifeCycle {
    private PluginApplicationCmp mPluginApplicationCmp;

    public PluginApplicationLifeCycle() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public void attachBaseContext(Application application) {
        this.mPluginApplicationCmp = DaggerPluginApplicationCmp.create();
        PluginApplication.INSTANCE.init(mPluginApplicationCmp);
    }

    @Override
    public void onCreate() {
        AppFactory.instance().getIApfComponent().registerPluginDelegate(this.mPluginApplicationCmp.pluginDelegate());
    }
}
