/*
 * HighLight position callback that passes its coordinates, rectangle and margin info to a static
 * handler on CloudalbumMainFragment. Because it needs no fragment, one shared instance serves
 * every use.
 */
package com.nd.module_cloudalbum.ui.fragments;

import android.graphics.RectF;

import com.nd.module_cloudalbum.ui.widget.HighLight.HighLight;

final /* synthetic */ class CloudalbumMainFragment$$Lambda$5 implements HighLight.OnPosCallback {
    /**
     * The constructor is private, so this field is the only instance.
     */
    static final HighLight.OnPosCallback $instance = new CloudalbumMainFragment$$Lambda$5();

    private CloudalbumMainFragment$$Lambda$5() {
    }

    @Override
    public void getPos(float f, float f2, RectF rectF, HighLight.MarginInfo marginInfo) {
        CloudalbumMainFragment._lambda$null$4$CloudalbumMainFragment(f, f2, rectF, marginInfo);
    }
}
