package com.nd.android.react.wrapper;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.List;

/**
 * Makes the native view managers of one js sdk for a react context.
 */
public interface ReactViewManagerCreator {
    List<? extends ViewManager> create(ReactApplicationContext reactContext);
}
