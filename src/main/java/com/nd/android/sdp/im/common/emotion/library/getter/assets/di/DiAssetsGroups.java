package com.nd.android.sdp.im.common.emotion.library.getter.assets.di;

import java.util.List;

/** The emotion groups that the app's assets carry, as the build's resource wiring lists them. */
public interface DiAssetsGroups {
    List getData();
}
