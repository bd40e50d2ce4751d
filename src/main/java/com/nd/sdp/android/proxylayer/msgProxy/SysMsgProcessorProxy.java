/*
 * Builds a command-to-handler map once, at class load, from every ISysMsgProcessProxy the service
 * loader returns. getProxy then looks up a command and returns a new instance of the chosen
 * handler's class. The instance kept in the map serves only as a template, so callers do not share
 * handler state. getProxy returns null when the command is unknown or the class cannot be
 * instantiated.
 */
package com.nd.sdp.android.proxylayer.msgProxy;

import com.nd.sdp.android.proxylayer.ServiceLoaderUtils;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SysMsgProcessorProxy {
    //系统消息处理器（命令->系统消息实现类）
    private static final Map<String, ISysMsgProcessProxy> mProxyMap;

    static {
        Map<String, ISysMsgProcessProxy> pMap = new HashMap<String, ISysMsgProcessProxy>();
        List<ISysMsgProcessProxy> proxies = ServiceLoaderUtils.getFromServiceLoader(ISysMsgProcessProxy.class);
        for (ISysMsgProcessProxy proxy : proxies) {
            ISysMsgProcessProxy exist = pMap.get(proxy.getCommand());
            if(exist != null) {
                // Strict > means that on equal priority the handler met first is kept. For
                // example, A(1) and then B(1) for one command keeps A, and a later C(2) replaces
                // it.
                if (proxy.getPriority() > exist.getPriority()) {
                    pMap.put(proxy.getCommand(), proxy);
                }
            } else {
                pMap.put(proxy.getCommand(), proxy);
            }
        }
        mProxyMap = pMap;
    }

    public SysMsgProcessorProxy() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public static ISysMsgProcessProxy getProxy(String pCmd){
        ISysMsgProcessProxy proxy = mProxyMap.get(pCmd);
        if(proxy!= null){
            try {
                // newInstance needs an accessible no-argument constructor. Failures are printed
                // and then fall through to the null return.
                return (ISysMsgProcessProxy)proxy.getClass().newInstance();
            } catch (IllegalAccessException pE) {
                pE.printStackTrace();
            } catch (InstantiationException pE) {
                pE.printStackTrace();
            }
        }

        return null;
    }
}
