package com.nd.smartcan.appfactory.businessInterface.Operate;

import com.nd.smartcan.appfactory.businessInterface.ICmpDelegateInterface;
import com.nd.smartcan.appfactory.businessInterface.IPluginDelegate;

/**
 * Questions about the components of the app.
 */
public interface IApfComponent {
    /**
     * @return true when the component is declared in the app (it may not be created yet)
     */
    boolean componentExist(String componentId);

    /**
     * @param onlyCreated true to count only components that are created
     */
    boolean componentExist(String componentId, boolean onlyCreated);

    /**
     * @return the delegate for components that are not in the app, or null
     */
    ICmpDelegateInterface getCmpDelegate();

    void registerPluginDelegate(IPluginDelegate pluginDelegate);
}
