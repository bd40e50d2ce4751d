/*
 * Keeps a process-wide registry of objects looked up by name in one static HashMap. putInterface
 * is an instance method reached through the lazily created singleton, while both lookups are
 * static. getInterface and getSdk read the same map, so interface and SDK names share one
 * namespace.
 */
package com.nd.smartcan.datalayer.manager;

import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.HashMap;
import java.util.Map;

/**
 * 数据层接口管理
 */
public class InterfacesManager {

    /**
     * A plain HashMap with no locking. A name put twice keeps only the last object, and an unknown
     * name returns null.
     */
    public static Map<String,Object> interfaces = new HashMap<String,Object>();

    public InterfacesManager() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public static Object getInterface(String interfaceName) {
        return interfaces.get(interfaceName);
    }

    public static Object getSdk(String sdkName) {
        return interfaces.get(sdkName);
    }

    private static volatile InterfacesManager interfacesManager;

    public static InterfacesManager getInstance() {
        if(interfacesManager == null) {
            synchronized (InterfacesManager.class) {
                if(interfacesManager == null) {
                    interfacesManager = new InterfacesManager();
                }
            }
        }
        return interfacesManager;
    }

    public void putInterface(String interfaceName,Object interfaceFace) {
        interfaces.put(interfaceName,interfaceFace);
    }
}
