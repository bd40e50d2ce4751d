/*
 * Resolves class instances for components that live in plugins. A request for ComponentBase gets a
 * placeholder component straight away. Any other type needs the plugin info for the component id.
 * If that plugin is installed, the named class is loaded through the plugin's class loader and a
 * new instance is cast to the requested type. If it is not installed, an asynchronous load starts
 * and null is returned, so callers get null until a later call finds the plugin installed. Both
 * injected fields must be set before getClassInstance runs.
 */
package com.nd.sdp.android.component.plugin.setting.appfactory;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;

import com.nd.sdp.android.component.plugin.setting.appfactory.config.IPluginInfoFetcher;
import com.nd.sdp.android.component.plugin.setting.ndreplugin.IPluginLoader;
import com.nd.sdp.android.component.plugin.setting.ndreplugin.PluginInfo;
import com.nd.smartcan.appfactory.businessInterface.IPluginDelegate;
import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.component.FakePluginComponent;
import com.qihoo360.replugin.RePlugin;

import java.util.Map;

import javax.inject.Inject;

import rx.functions.Action1;

public class PluginDelegate implements IPluginDelegate {

    @Inject
    IPluginInfoFetcher mPluginInfoFetcher;
    @Inject
    IPluginLoader mPluginLoader;

    @Inject
    PluginDelegate() {}

    @Override
    public Object getClassInstance(
            @NonNull String comId, @NonNull String className,
            @NonNull Class interfaceName, @Nullable Map<String, String> extendMsg
    ) {
        // ComponentBase requests skip the plugin lookup entirely, so no fetch or load happens for
        // them.
        if (interfaceName.equals(ComponentBase.class)) {
            return new FakePluginComponent(comId);
        }

        try {
            PluginInfo info = mPluginInfoFetcher.fetch(comId);
            if (RePlugin.isPluginInstalled(info.pluginName)) {
                ClassLoader pluginClassLoader = RePlugin.fetchClassLoader(info.pluginName);
                Class<?> aClass = pluginClassLoader.loadClass(className);
                // If the loaded class does not implement interfaceName, the cast throws; the catch
                // below turns that into a null result.
                return interfaceName.cast(aClass.newInstance());
            } else {
                // This call still falls through to return null; the load's outcome is only logged.
                loadPlugin(info);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private void loadPlugin(PluginInfo info) {
        // Subscribing starts the load. Success and failure are only logged, and nothing is cached
        // or retried here.
        mPluginLoader.load(info).subscribe(new Action1<PluginInfo>() {
            @Override
            public void call(PluginInfo pluginInfo) {
                Log.d("Plugin-Setting", pluginInfo.pluginName + " Load Complete");
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                throwable.printStackTrace();
            }
        });
    }
}
