package com.nd.smartcan.appfactory.businessInterface.OperateImp;

import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.businessInterface.ICmpDelegateInterface;
import com.nd.smartcan.appfactory.businessInterface.IPluginDelegate;
import com.nd.smartcan.appfactory.businessInterface.Operate.IApfComponent;
import com.nd.smartcan.appfactory.component.ComponentEntry;
import com.nd.smartcan.appfactory.component.ComponentManager;
import com.nd.smartcan.appfactory.lazyInit.LazyInitUtils;
import com.nd.smartcan.appfactory.utils.PluginDelegateUtils;
import com.nd.smartcan.appfactory.vm.IResourceProtocol;

/**
 * Answers whether components exist and keeps the delegates for components outside the app.
 */
public class ApfComponentImp implements IApfComponent {
    @Override
    public boolean componentExist(String componentId) {
        return componentExist(componentId, false);
    }

    @Override
    public boolean componentExist(String componentId, boolean onlyCreated) {
        if (componentId == null) {
            return false;
        }
        String id = ComponentEntry.getRealComponentId(componentId);
        if (AppFactory.instance().getProtocolManager() != null) {
            IResourceProtocol protocol = AppFactory.instance().getProtocolManager().getProtocol("cmp");
            if (protocol instanceof ComponentManager
                    && ((ComponentManager) protocol).getAllComponentBaseWithoutInit(id) != null) {
                return true;
            }
        }
        return !onlyCreated && LazyInitUtils.isComponentExists(id);
    }

    /**
     * @return null: this app hands pages and events of unknown components to no delegate
     */
    @Override
    public ICmpDelegateInterface getCmpDelegate() {
        return null;
    }

    @Override
    public void registerPluginDelegate(IPluginDelegate pluginDelegate) {
        PluginDelegateUtils.registerPluginDelegate(pluginDelegate);
    }
}
