/*
 * Supplies the JS bridge with up to two modules whose class names are read from the
 * "com.nd.sdp.component.uc" key-value store under two keys. getJsModulesList builds the list on
 * its first call through getUcJsModule, which loads each name by reflection and calls its
 * no-argument constructor, and then caches the list in mJsModules. No JS instance classes are
 * contributed.
 */
package com.nd.sdp.uc.js;

import android.text.TextUtils;

import com.nd.sdp.imapp.fix.ImAppFix;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.dataProvider.outInterface.IKvDataProvider;
import com.nd.smartcan.frame.js.IJsInstance;
import com.nd.smartcan.frame.js.IJsModule;
import com.nd.smartcan.frame.js.bridge.CommonJsInjectorProvider;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class UcJsInjectorProvider implements CommonJsInjectorProvider {
  private static final String PROVIDER_KEY_JS_MODULE__PATH = "uc_js_module";
  private static final String PROVIDER_KEY_JS_MODULE__PATH_1_1 = "uc1.1_js_module";
  private List<IJsModule> mJsModules;

  public UcJsInjectorProvider() {
    if (Boolean.FALSE) {
      System.out.println(ImAppFix.class);
    }
    mJsModules = null;
  }

  @Override
  public List<IJsModule> getJsModulesList() {
    // A null field means the list has not been built yet. An empty list is cached as well, so if
    // neither key yields a module the store is not read again.
    if (mJsModules == null) {
      mJsModules = new ArrayList<>();
      IKvDataProvider ucKvProvider = AppFactory.instance().getIApfData().getDataCenter().getKvProvider("com.nd.sdp.component.uc");
      String jsModulePath = ucKvProvider.getString(PROVIDER_KEY_JS_MODULE__PATH);
      String jsModulePath1_1 = ucKvProvider.getString(PROVIDER_KEY_JS_MODULE__PATH_1_1);
      // The module from the "uc_js_module" key is added before the one from "uc1.1_js_module", so
      // that is the order callers see.
      IJsModule ucJsModule = getUcJsModule(jsModulePath);
      if (ucJsModule != null) {
        mJsModules.add(ucJsModule);
      }
      IJsModule ucJsModule11 = getUcJsModule(jsModulePath1_1);
      if (ucJsModule11 != null) {
        mJsModules.add(ucJsModule11);
      }
    }
    return mJsModules;
  }

  @Override
  public List<Class<? extends IJsInstance>> getJsInstanceList() {
    return Collections.emptyList();
  }

  /**
   * Returns null for a null or empty name, and also when the class cannot be found, accessed or
   * instantiated; those three exceptions are printed and swallowed. A class that is not an
   * IJsModule fails the cast, which is not among the caught exceptions, so it propagates to the
   * caller.
   */
  private IJsModule getUcJsModule(String jsModulePath) {
    if (TextUtils.isEmpty(jsModulePath)) {
      return null;
    }
    try {
      Class<?> c = Class.forName(jsModulePath);
      return (IJsModule) c.newInstance();
    } catch (IllegalAccessException e) {
      e.printStackTrace();
    } catch (InstantiationException e) {
      e.printStackTrace();
    } catch (ClassNotFoundException e) {
      e.printStackTrace();
    }
    return null;
  }
}
