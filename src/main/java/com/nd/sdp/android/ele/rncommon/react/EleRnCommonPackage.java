/*
 * Registers this library's React Native native modules and its single view manager with the React
 * host. The five native modules are declared as ModuleSpec entries, each with a Provider that
 * builds its module from the shared application context. The module metadata comes from a
 * reflection lookup instead of a hand-written provider.
 */
package com.nd.sdp.android.ele.rncommon.react;

import com.facebook.react.LazyReactPackage;
import com.facebook.react.bridge.ModuleSpec;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.module.model.ReactModuleInfoProvider;
import com.facebook.react.uimanager.ViewManager;
import com.nd.sdp.android.ele.rncommon.react.appfactory.AppFactoryModule;
import com.nd.sdp.android.ele.rncommon.react.appfactory.UcModule;
import com.nd.sdp.android.ele.rncommon.react.appkey.AppKeyModule;
import com.nd.sdp.android.ele.rncommon.react.cmp.CardModule;
import com.nd.sdp.android.ele.rncommon.react.cmp.CmpSupportModule;
import com.nd.sdp.android.ele.rncommon.react.viewpager.FixReactViewPagerManager;

import java.util.Arrays;
import java.util.List;

import javax.inject.Provider;

/**
 * EleRnCommonPackage
 */
public class EleRnCommonPackage extends LazyReactPackage {

    @Override
    public List<ModuleSpec> getNativeModules(final ReactApplicationContext reactApplicationContext) {
        // No module is constructed here. Each Provider's get creates its module from
        // reactApplicationContext only when React asks for it, so adding a module means adding a
        // matching spec and Provider.
        return Arrays.asList(
        ModuleSpec.nativeModuleSpec(AppFactoryModule.class, new Provider<NativeModule>() {
            @Override
            public NativeModule get() {
                return new AppFactoryModule(reactApplicationContext);
            }
        }),ModuleSpec.nativeModuleSpec(UcModule.class, new Provider<NativeModule>() {
            @Override
            public NativeModule get() {
                return new UcModule(reactApplicationContext);
            }
        }),ModuleSpec.nativeModuleSpec(AppKeyModule.class, new Provider<NativeModule>() {
            @Override
            public NativeModule get() {
                return new AppKeyModule(reactApplicationContext);
            }
        }),ModuleSpec.nativeModuleSpec(CmpSupportModule.class, new Provider<NativeModule>() {
            @Override
            public NativeModule get() {
                return new CmpSupportModule(reactApplicationContext);
            }
        }),ModuleSpec.nativeModuleSpec(CardModule.class, new Provider<NativeModule>() {
            @Override
            public NativeModule get() {
                return new CardModule(reactApplicationContext);
            }
        })
        );
    }

    @Override
    public ReactModuleInfoProvider getReactModuleInfoProvider() {
        // Looks up the module info provider by reflection from this package instead of building it
        // here.
        return LazyReactPackage.getReactModuleInfoProviderViaReflection(this);
    }

    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        // FixReactViewPagerManager is the only view manager, and it is created each time this is
        // called.
        return Arrays.<ViewManager>asList(
                new FixReactViewPagerManager());
    }


}
