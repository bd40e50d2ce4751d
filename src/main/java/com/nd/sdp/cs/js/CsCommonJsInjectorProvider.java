/*
 * Supplies the bridge with two JavaScript modules and no instance classes; each call to
 * getJsModulesList builds new module objects.
 */
package com.nd.sdp.cs.js;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.frame.js.IJsInstance;
import com.nd.smartcan.frame.js.IJsModule;
import com.nd.smartcan.frame.js.bridge.CommonJsInjectorProvider;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CsCommonJsInjectorProvider implements CommonJsInjectorProvider {
    public CsCommonJsInjectorProvider() {
        // Never runs; only keeps a reference to ImAppFix
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public List<IJsModule> getJsModulesList() {
        // A new mutable list on every call, so a caller that edits it does not affect later calls.
        List<IJsModule> jsModuleList = new ArrayList<IJsModule>();
        jsModuleList.add(new CsTransitionJsInterface());
        jsModuleList.add(new CsJsInterface());
        return jsModuleList;
    }

    @Override
    public List<Class<? extends IJsInstance>> getJsInstanceList() {
        // Collections.emptyList is immutable, so callers cannot add to it.
        return Collections.emptyList();
    }
}
