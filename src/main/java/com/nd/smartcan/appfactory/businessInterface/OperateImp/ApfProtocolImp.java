/*
 * Looks up resource protocols in the AppFactory protocol manager by string name, by built-in enum
 * type, or only to test whether one exists. Each method runs the configuration check first and
 * returns null or false when no protocol manager is available.
 */
package com.nd.smartcan.appfactory.businessInterface.OperateImp;

import android.util.Log;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.businessInterface.Operate.IApfProtocol;
import com.nd.smartcan.appfactory.keying.ProtocolConstant;
import com.nd.smartcan.appfactory.vm.IResourceProtocol;
import com.nd.smartcan.appfactory.vm.ProtocolManager;
import com.nd.smartcan.commons.util.logger.Logger;

public class ApfProtocolImp implements IApfProtocol {
    private final String TAG = "IApfProtocolImp";

    public ApfProtocolImp() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    /**
     * 根据协议名,获得协议实例
     * @param protocolName
     */
    @Override
    public IResourceProtocol getProtocol(String protocolName) {
        AppFactory.instance().checkConfiguration();
        ProtocolManager protocolManager = AppFactory.instance().getProtocolManager();
        if (protocolManager == null) {
            Logger.w(TAG, "ProtocolManager is null");
            return null;
        }

        // The names "https", "local" and "online" all resolve to the "http" protocol, so
        // getProtocol("local") returns the same result as getProtocol("http"). Any other name,
        // null included, goes to the manager unchanged.
        String protocolNamemtemp = protocolName;
        if ("https".equals(protocolNamemtemp) || "local".equals(protocolNamemtemp)
                || "online".equals(protocolNamemtemp)) {
            protocolNamemtemp = "http";
        }
        return protocolManager.getProtocol(protocolNamemtemp);
    }

    /**
     * 获取内置的协议
     * @param protocolName
     */
    @Override
    public IResourceProtocol getProtocol(ProtocolConstant.TYPE_PROTOCOL protocolName) {
        AppFactory.instance().checkConfiguration();
        ProtocolManager protocolManager = AppFactory.instance().getProtocolManager();
        if (protocolManager == null) {
            Logger.w(TAG, "ProtocolManager i null");
            return null;
        }
        IResourceProtocol iProtocol = null;
        // A null type yields null. Otherwise the lookup key is whatever the enum constant's
        // toString returns.
        if (protocolName != null) {
            String protocalName = protocolName.toString();
            iProtocol = protocolManager.getProtocol(protocalName);
        }
        return iProtocol;
    }

    @Override
    public boolean existProtocol(String protocolName) {
        AppFactory.instance().checkConfiguration();
        ProtocolManager protocolManager = AppFactory.instance().getProtocolManager();
        if (protocolManager == null) {
            Log.d(TAG, "ProtocolManager is null");
            return false;
        }
        // Unlike getProtocol(String), this applies no alias mapping, so existProtocol("https")
        // checks for a protocol registered under "https" itself.
        return protocolManager.existProtocol(protocolName);
    }
}
