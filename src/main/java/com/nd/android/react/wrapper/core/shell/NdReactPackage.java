/*
 * Supplies the native modules and view managers for one React instance. Every call to
 * createNativeModules makes four modules that share this package's single EnvParam object, so they
 * all read the same bridge and parameters. bindEnv hands a bridge and a property map to that
 * object through EnvParam.bind. View managers come from the creators given to the constructor.
 */
package com.nd.android.react.wrapper.core.shell;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;
import com.nd.android.react.wrapper.ReactViewManagerCreator;
import com.nd.android.react.wrapper.core.ndbridge.IBridge;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * RN Module 、ViewManager的容器，用于构造供RN端调用的 Module、ViewManager。
 * <ul>
 * <li> 供 RN 端调用容器能力的 Module： {@link NdReactModule}
 * <li> 供 RN 端调用容器自定义模块的 Module： {@link NdReactClassBridgeModule}
 * <li> 供 RN 端调用容器事件通知的 Module： {@link NdReactEventModule}
 * </ul>
 */
public class NdReactPackage implements ReactPackage {

    /**
     * These are assertion messages that the modules raise when an environment field they read is
     * null.
     */
    static final String PARAM_NULL_ERROR = "React package's environment is error, param is null";
    static final String BRIDGE_NULL_ERROR = "React package's environment is error, bridge is null";
    /**
     * This object is created once per package and handed to every module it creates; it is never
     * replaced.
     */
    private EnvParam mEnvParam = new EnvParam();

    private List<ReactViewManagerCreator> mReactViewManagerCreators;

    /**
     * This no-argument constructor leaves the creators null, so createViewManagers returns an
     * empty list.
     */
    public NdReactPackage() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public NdReactPackage(List<ReactViewManagerCreator> creators) {
        this();
        mReactViewManagerCreators = creators;
    }

    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        List<NativeModule> modules = new ArrayList<NativeModule>();
        NdReactModule ndReactModule = new NdReactModule(reactContext, mEnvParam);
        NdReactEventModule ndReactEventModule = new NdReactEventModule(reactContext, mEnvParam);
        NdReactClassBridgeModule classBridgeModule = new NdReactClassBridgeModule(reactContext, mEnvParam);
        NdReactPageUriModule pageUriModule = new NdReactPageUriModule(reactContext, mEnvParam);
        modules.add(ndReactModule);
        modules.add(ndReactEventModule);
        modules.add(classBridgeModule);
        modules.add(pageUriModule);
        return modules;
    }

    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        List<ViewManager> viewManagers;
        if (mReactViewManagerCreators != null) {
            viewManagers = new ArrayList<>();
            for (ReactViewManagerCreator creator : mReactViewManagerCreators) {
                List<? extends ViewManager> list = creator.create(reactContext);
                if (list != null) {
                    viewManagers.addAll(list);
                }
            }
        } else {
            viewManagers = Collections.emptyList();
        }
        return viewManagers;
    }

    public void bindEnv(IBridge bridge, Map<String, Object> property2Js) {
        mEnvParam.bind(bridge, property2Js);
    }

}
