/*
 * Initializes a component by calling a static initComponent method of an app-factory lazy-init
 * builder class through reflection. The call passes the component id, the component and the
 * current app-factory config. Any failure is printed and rethrown as RegisterException, whether
 * the class or method is missing, access is refused, or the call itself throws.
 */
package com.nd.sdp.android.component.plugin.setting.appfactory.component;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.AppFactoryConfig;
import com.nd.smartcan.appfactory.component.ComponentBase;

import java.lang.reflect.Method;

import javax.inject.Inject;

public class ComponentIniter implements IComponentIniter {
    @Inject
    ComponentIniter() {}

    @Override
    public void init(String componentId, ComponentBase registerComponent) throws RegisterException {
        try {
            Class<?> aClass = Class.forName("com.nd.smartcan.appfactory.lazyInit.LazyInitComponentBuilder");
            Method method = aClass.getDeclaredMethod("initComponent", String.class, ComponentBase.class, AppFactoryConfig.class);
            // Lets the call proceed even when initComponent is not public.
            method.setAccessible(true);
            AppFactoryConfig apfConfig = AppFactory.instance().getApfConfig();
            // The null target works only because initComponent is invoked as a static method.
            method.invoke(null, componentId, registerComponent, apfConfig);
        } catch (Exception e) {
            e.printStackTrace();
            throw new RegisterException(e);
        }
    }
}
