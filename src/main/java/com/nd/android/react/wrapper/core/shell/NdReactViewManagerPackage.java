/*
 * Provides view managers without any native modules: it asks each given creator for its managers
 * and joins the results. A null creator list yields no view managers.
 */
package com.nd.android.react.wrapper.core.shell;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;
import com.nd.android.react.wrapper.ReactViewManagerCreator;
import com.nd.sdp.imapp.fix.ImAppFix;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class NdReactViewManagerPackage implements ReactPackage {

  private List<ReactViewManagerCreator> mReactViewManagerCreators;

  public NdReactViewManagerPackage(List<ReactViewManagerCreator> creators) {
    mReactViewManagerCreators = creators;
    if (Boolean.FALSE) {
      System.out.println(ImAppFix.class);
    }
  }

  @Override
  public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
    // No native modules are contributed, so this package adds only view managers.
    return Collections.emptyList();
  }

  @Override
  public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
    List<ViewManager> viewManagers;
    if (mReactViewManagerCreators != null) {
      viewManagers = new ArrayList<>();
      for (ReactViewManagerCreator creator : mReactViewManagerCreators) {
        // Example: creators returning [A, B], null and [C] produce [A, B, C]; a null list is
        // skipped.
        List<? extends ViewManager> list = creator.create(reactContext);
        if (list != null) {
          viewManagers.addAll(list);
        }
      }
    } else {
      viewManagers = Collections.emptyList();
    }
    return viewManagers;
  }
}
