/*
 * Supplies the JS bridge with this IM module's native modules. Each call to getJsModulesList
 * builds a fresh list holding one new instance of each of five modules. No JS instance classes are
 * provided.
 */
package com.nd.module_im.appFactoryComponent.js_module;

import android.support.annotation.Keep;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.frame.js.IJsInstance;
import com.nd.smartcan.frame.js.IJsModule;
import com.nd.smartcan.frame.js.bridge.CommonJsInjectorProvider;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@Keep
public class ImJsModuleProvider implements CommonJsInjectorProvider {
    public ImJsModuleProvider() {
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public List<IJsModule> getJsModulesList() {

        List<IJsModule>  modules= new ArrayList<IJsModule>();
        modules.add(new GetGroupWithPrivilegeCountModule());
        modules.add(new GetGroupInfoJsModule());
        modules.add(new ConversationInfoModule());
        modules.add(new GetGroupMemberPermissionJsModule());
        modules.add(new GroupMemberNickModule());
        return modules;
    }

    @Override
    public List<Class<? extends IJsInstance>> getJsInstanceList() {
        // This empty list from Collections.emptyList cannot be modified, so callers must not add
        // to it.
        return Collections.emptyList();
    }
}
