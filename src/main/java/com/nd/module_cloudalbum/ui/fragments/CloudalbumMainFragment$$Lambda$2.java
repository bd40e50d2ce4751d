/*
 * Footer-click callback for the album adapter that calls a no-argument handler on the
 * CloudalbumMainFragment it was built with. It holds no state besides that fragment reference.
 */
package com.nd.module_cloudalbum.ui.fragments;

import com.nd.module_cloudalbum.ui.adapter.AlbumDisplayAdapter;

final /* synthetic */ class CloudalbumMainFragment$$Lambda$2 implements AlbumDisplayAdapter.OnFooterViewClickInterface {
    private final CloudalbumMainFragment arg$1;

    CloudalbumMainFragment$$Lambda$2(CloudalbumMainFragment cloudalbumMainFragment) {
        this.arg$1 = cloudalbumMainFragment;
    }

    @Override
    public void onFootViewClickLintener() {
        this.arg$1._lambda$initData$2$CloudalbumMainFragment();
    }
}
