package com.nd.smartcan.appfactory.businessInterface;

import java.util.Map;

/**
 * Makes objects of classes that are not in the app itself, for example from a plugin.
 */
public interface IPluginDelegate {
    /**
     * @param comId         the component the class belongs to
     * @param className     the class to instantiate
     * @param interfaceName the type the instance must have
     * @param extendMsg     extra information, may be null
     * @return the instance, or null when the delegate cannot make it (yet)
     */
    Object getClassInstance(String comId, String className, Class interfaceName, Map<String, String> extendMsg);
}
