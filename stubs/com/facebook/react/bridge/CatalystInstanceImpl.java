package com.facebook.react.bridge;

import android.content.res.AssetManager;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/*
 * Stand-in for React Native's com.facebook.react.bridge.CatalystInstanceImpl: Maven Central serves only react-native 0.20.1, which lacks
 * the API this app calls. No JavaScript engine runs here; it keeps the app's React pages and
 * modules compiling and their native side running.
 */
public class CatalystInstanceImpl implements CatalystInstance {
    private final Map<String, NativeModule> mModules = new LinkedHashMap<String, NativeModule>();
    private final List<String> mLoadedScripts = new ArrayList<String>();
    private volatile boolean mDestroyed;

    public CatalystInstanceImpl(Collection<NativeModule> modules) {
        addModules(modules);
    }

    /**
     * Registers more native modules (a later module of the same name replaces the earlier one).
     */
    public void addModules(Collection<NativeModule> modules) {
        for (NativeModule module : modules) {
            mModules.put(module.getName(), module);
            module.initialize();
        }
    }

    @Override
    public <T extends NativeModule> T getNativeModule(Class<T> nativeModuleInterface) {
        for (NativeModule module : mModules.values()) {
            if (nativeModuleInterface.isInstance(module)) {
                return nativeModuleInterface.cast(module);
            }
        }
        return null;
    }

    @Override
    public NativeModule getNativeModule(String moduleName) {
        return mModules.get(moduleName);
    }

    @Override
    public Collection<NativeModule> getNativeModules() {
        return mModules.values();
    }

    /**
     * Records the script; there is no JavaScript engine to run it.
     */
    public void loadScriptFromAssets(AssetManager assetManager, String assetURL, boolean loadSynchronously) {
        mLoadedScripts.add(assetURL);
    }

    public void loadScriptFromFile(String fileName, String sourceURL, boolean loadSynchronously) {
        mLoadedScripts.add(sourceURL);
    }

    public List<String> getLoadedScripts() {
        return mLoadedScripts;
    }

    @Override
    public boolean isDestroyed() {
        return mDestroyed;
    }

    @Override
    public void destroy() {
        mDestroyed = true;
        for (NativeModule module : mModules.values()) {
            module.onCatalystInstanceDestroy();
        }
    }
}
