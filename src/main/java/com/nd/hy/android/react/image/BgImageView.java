package com.nd.hy.android.react.image;

import android.widget.ImageView;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.Collections;
import java.util.List;

/**
 * Hands React pages the background image view ("BgImageView"): an image that fills its box,
 * cropped, behind the page's content.
 */
public class BgImageView implements ReactPackage {

    @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        return Collections.emptyList();
    }

    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        return Collections.<ViewManager>singletonList(new ViewManager<ImageView, Object>() {
            @Override
            public String getName() {
                return "BgImageView";
            }

            @Override
            protected ImageView createViewInstance(ThemedReactContext context) {
                ImageView view = new ImageView(context);
                view.setScaleType(ImageView.ScaleType.CENTER_CROP);
                return view;
            }
        });
    }
}
