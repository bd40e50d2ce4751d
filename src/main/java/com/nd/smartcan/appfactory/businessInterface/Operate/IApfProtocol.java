package com.nd.smartcan.appfactory.businessInterface.Operate;

import com.nd.smartcan.appfactory.keying.ProtocolConstant;
import com.nd.smartcan.appfactory.vm.IResourceProtocol;

/**
 * The page protocols ("cmp", "http", "react" ...) registered in the app factory.
 */
public interface IApfProtocol {
    IResourceProtocol getProtocol(String protocolName);

    IResourceProtocol getProtocol(ProtocolConstant.TYPE_PROTOCOL protocolName);

    boolean existProtocol(String protocolName);
}
