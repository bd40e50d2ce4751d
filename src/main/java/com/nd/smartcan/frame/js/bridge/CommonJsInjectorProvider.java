package com.nd.smartcan.frame.js.bridge;

import com.nd.smartcan.frame.js.IJsInstance;
import com.nd.smartcan.frame.js.IJsModule;

import java.util.List;

/**
 * Supplies a module's JS bridge objects: shared modules and per-page instance classes.
 */
public interface CommonJsInjectorProvider {

    List<IJsModule> getJsModulesList();

    List<Class<? extends IJsInstance>> getJsInstanceList();
}
