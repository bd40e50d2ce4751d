package com.nd.smartcan.appfactory;

import com.nd.smartcan.appfactory.vm.IResourceProtocol;

/**
 * React Native support for the app factory: when the build has it, {@link AppFactory} registers
 * the protocol it makes under "react".
 */
public interface IRnForApf {
    IResourceProtocol createReactProtocol(AppFactoryConfig config);
}
