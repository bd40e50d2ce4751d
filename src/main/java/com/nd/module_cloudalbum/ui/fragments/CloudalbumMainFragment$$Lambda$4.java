/*
 * HighLight position callback that passes both float coordinates, the target rectangle and the
 * margin info straight to an instance handler on the CloudalbumMainFragment it holds.
 */
package com.nd.module_cloudalbum.ui.fragments;

import android.graphics.RectF;

import com.nd.module_cloudalbum.ui.widget.HighLight.HighLight;

final /* synthetic */ class CloudalbumMainFragment$$Lambda$4 implements HighLight.OnPosCallback {
    private final CloudalbumMainFragment arg$1;

    CloudalbumMainFragment$$Lambda$4(CloudalbumMainFragment cloudalbumMainFragment) {
        this.arg$1 = cloudalbumMainFragment;
    }

    @Override
    public void getPos(float f, float f2, RectF rectF, HighLight.MarginInfo marginInfo) {
        this.arg$1._lambda$null$3$CloudalbumMainFragment(f, f2, rectF, marginInfo);
    }
}
