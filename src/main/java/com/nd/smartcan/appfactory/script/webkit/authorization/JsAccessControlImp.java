/*
 * Decides whether web pages may call a given JS bridge method, using a flat map filled from the
 * permission list. setAccList flattens each AccessBean into keys made of the entry name followed
 * directly by the API name. allowAccessMethod looks up the same concatenation of entry and method
 * name. Anything not in the map is allowed, so every call is permitted until a list is loaded. One
 * lazily created instance is shared, including by WebViewFactoryImp.
 */
package com.nd.smartcan.appfactory.script.webkit.authorization;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.commons.util.logger.Logger;
import com.nd.smartcan.frame.js.IJsObject;
import com.nd.smartcan.webview.outerInterface.IJsAccessControl;

import java.util.HashMap;
import java.util.List;

public final class JsAccessControlImp implements IJsAccessControl {
    /**
     * Keys are the entry name plus the method name with no separator; values are the permitted
     * flags.
     */
    private HashMap<String, Boolean> accMap = null;
    private static volatile JsAccessControlImp mManager = null;
    private JsAccessControlImp() {
        accMap = new HashMap<>();
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    public static JsAccessControlImp instance() {
        if (mManager == null) {
            synchronized (JsAccessControlImp.class) {
                if (mManager == null) {
                    mManager = new JsAccessControlImp();
                }
            }
        }
        return mManager;
    }

    @Override
    public boolean allowAccessMethod(Class<? extends IJsObject> jssdkClass, String entry, String methodName, String url) {
        // Example: entry "device" and method "getInfo" look up the key "devicegetInfo". The
        // jssdkClass and url arguments play no part.
        Boolean permitted = accMap.get(entry + methodName);
        // A missing key gives null and allows the call; only an explicit false denies it.
        return permitted == null || permitted;
    }

    /**
     * Adds or overwrites entries but never removes old ones, so a key dropped from a later list
     * keeps its previous value. A null list changes nothing, and who is only used in the log.
     */
    public void setAccList(String who, List<AccessBean> accList) {
        Logger.w("JsAccessControlImp", who + "reset setAccList");
        if (accList != null) {
            for (AccessBean accessBean : accList) {
                if (accessBean.getApis() != null) {
                    for (AccessDetailBean accessDetailBean : accessBean.getApis()) {
                        accMap.put(accessBean.getName() + accessDetailBean.getApi(), accessDetailBean.isPermitted());
                    }
                }
            }
        }
    }
}
