package com.nd.hy.android.react.image.zoom;

import android.widget.ImageView;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.Collections;
import java.util.List;

/**
 * Hands React pages the zoomable image view ("ReactImageZoom"): the whole image shown in its box,
 * scaled by a matrix that zooming changes.
 */
public class ReactImageZoom implements ReactPackage {

    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        return Collections.emptyList();
    }

    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        return Collections.<ViewManager>singletonList(new ViewManager<ImageView, Object>() {
            @Override
            public String getName() {
                return "ReactImageZoom";
            }

            @Override
            protected ImageView createViewInstance(ThemedReactContext context) {
                ImageView view = new ImageView(context);
                view.setScaleType(ImageView.ScaleType.MATRIX);
                return view;
            }
        });
    }
}
