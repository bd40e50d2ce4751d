/*
 * HighLight view-click callback that calls a no-argument handler on the CloudalbumMainFragment it
 * holds, without passing anything from the click.
 */
package com.nd.module_cloudalbum.ui.fragments;

import com.nd.module_cloudalbum.ui.widget.HighLight.HighLight;

final /* synthetic */ class CloudalbumMainFragment$$Lambda$6 implements HighLight.OnViewClickLintener {
    private final CloudalbumMainFragment arg$1;

    CloudalbumMainFragment$$Lambda$6(CloudalbumMainFragment cloudalbumMainFragment) {
        this.arg$1 = cloudalbumMainFragment;
    }

    @Override
    public void click() {
        this.arg$1._lambda$null$5$CloudalbumMainFragment();
    }
}
