/*
 * Lists the React packages that this library adds to the React injector, namely the common package
 * and the image packages.
 */
package com.nd.sdp.android.ele.rncommon.react;

import com.facebook.react.ReactPackage;
import com.nd.android.react.wrapper.ReactViewManagerCreator;
import com.nd.android.react.wrapper.core.provider.ReactInjectorProvider;
import com.nd.hy.android.react.image.BgImageView;
import com.nd.hy.android.react.image.zoom.ReactImageZoom;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * EleRnCommonProvider
 */
public class EleRnCommonProvider implements ReactInjectorProvider {

    @Override
    public List<ReactPackage> getReactPackageList() {
        // The list has four entries and is built anew on each call.
        return Arrays.asList(
                new EleRnCommonPackage(),
                new ReactImageZoom(),
                new ReactImageZoom(),
                new BgImageView()
        );
    }

    /**
     * Returns an empty list, so no view manager creators are contributed.
     */
    public List<ReactViewManagerCreator> getReactViewManagerCreator() {
        return Collections.emptyList();
    }
}
