package com.nd.sdp.live.rnbv.LinearGradient;

import android.graphics.drawable.GradientDrawable;
import android.view.View;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.Collections;
import java.util.List;

/**
 * Hands the live component's React pages the linear gradient view ("BVLinearGradient"): a view
 * whose background is a top-to-bottom linear gradient.
 */
public class LinearGradientPackage implements ReactPackage {

    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        return Collections.emptyList();
    }

    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        return Collections.<ViewManager>singletonList(new ViewManager<View, Object>() {
            @Override
            public String getName() {
                return "BVLinearGradient";
            }

            @Override
            protected View createViewInstance(ThemedReactContext context) {
                View view = new View(context);
                GradientDrawable gradient = new GradientDrawable();
                gradient.setOrientation(GradientDrawable.Orientation.TOP_BOTTOM);
                view.setBackground(gradient);
                return view;
            }
        });
    }
}
