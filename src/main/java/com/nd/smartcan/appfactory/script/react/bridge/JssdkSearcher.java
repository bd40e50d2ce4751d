/*
 * Resolves JS SDK names to injector providers for the React wrapper through one lazily created
 * shared instance. The constructor loads the preset SDK configuration once into a name-keyed map.
 * getReactInjectorProvider reads the entry for a name, takes its react-class value and
 * instantiates that class by reflection. getJsInjectorProvider forwards to the
 * CommonJsPackageSearcher registry.
 */
package com.nd.smartcan.appfactory.script.react.bridge;

import com.nd.android.react.wrapper.IJsSdkSearcher;
import com.nd.android.react.wrapper.core.provider.ReactInjectorProvider;
import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.script.bridge.CommonJsPackageSearcher;
import com.nd.smartcan.appfactory.utils.Json2JavaUtil;
import com.nd.smartcan.commons.util.language.ReflectHelper;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.frame.js.bridge.CommonJsInjectorProvider;

import java.util.Map;

public class JssdkSearcher implements IJsSdkSearcher{
    private static final String RECT_CLASS = "react-class";
    private static JssdkSearcher sJssdkSearcher;
    /**
     * Maps an SDK name to its configuration entry; only entries that are themselves maps are
     * usable for the React lookup.
     */
    private Map<String, Object> mNdSdkConfig;
    public static JssdkSearcher getSearcher(){
        // Created on the first call and reused afterwards, so the configuration is read only once
        // per process.
        if(sJssdkSearcher == null){
            sJssdkSearcher = new JssdkSearcher();
        }
        return sJssdkSearcher;
    }

    private JssdkSearcher(){
        mNdSdkConfig = Json2JavaUtil.presetNdSdkToMap(AppFactory.instance().getJsonFactory());
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public CommonJsInjectorProvider getJsInjectorProvider(String s) {
        return CommonJsPackageSearcher.getRegistry().getJsInjectorProvider(s);
    }

    @Override
    public ReactInjectorProvider getReactInjectorProvider(String jssdkName) {
        // A missing name or a non-map entry logs a warning and yields null instead of a cast
        // failure.
        if(mNdSdkConfig.get(jssdkName)==null || !(mNdSdkConfig.get(jssdkName) instanceof Map)){
            Logger.w(CommonJsPackageSearcher.class, "jssdk named \"" + jssdkName + "\" not found");
            return null;
        }
        // Reads the class name under the react-class key; a missing key gives null, which the
        // helper below turns into a null provider.
        String className = ((Map<String, String>) (mNdSdkConfig.get(jssdkName))).get(RECT_CLASS);
        ReactInjectorProvider provider = getReactInjectorProviderByClassName( className);
        if(provider == null){
            Logger.w(JssdkSearcher.class,"jssdk named \"" + jssdkName + "\" not found");
            return null;
        }
        return provider;
    }
    private ReactInjectorProvider getReactInjectorProviderByClassName(String className) {
        if(className == null){
           return null;
        }
        Class<?> clazz = ReflectHelper.getClass(className);
        try {
            // Only classes implementing ReactInjectorProvider are instantiated, using their
            // no-argument constructor; a null class from the lookup gives null.
            if(clazz != null && ReactInjectorProvider.class.isAssignableFrom(clazz)){
                return (ReactInjectorProvider)clazz.newInstance();
            }

        } catch (InstantiationException e) {
            // Instantiation errors are printed and fall through to the null return.
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return null;
    }
}
