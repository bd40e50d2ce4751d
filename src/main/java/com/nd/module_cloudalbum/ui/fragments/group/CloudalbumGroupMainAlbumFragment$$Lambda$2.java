/*
 * Adapts the footer click callback of GroupAlbumDisplayAdapter to the fragment that created it.
 * Each onFootViewClickLintener call is passed on, with no arguments, to that fragment's
 * _lambda$initData$2$CloudalbumGroupMainAlbumFragment method.
 */
package com.nd.module_cloudalbum.ui.fragments.group;

import com.nd.module_cloudalbum.ui.adapter.group.GroupAlbumDisplayAdapter;
import com.nd.sdp.imapp.fix.ImAppFix;

final /* synthetic */ class CloudalbumGroupMainAlbumFragment$$Lambda$2 implements GroupAlbumDisplayAdapter.onFooterViewClickInterface {
    /**
     * Target of every forwarded call, fixed once by the constructor.
     */
    private final CloudalbumGroupMainAlbumFragment arg$1;

    CloudalbumGroupMainAlbumFragment$$Lambda$2(CloudalbumGroupMainAlbumFragment cloudalbumGroupMainAlbumFragment) {
        this.arg$1 = cloudalbumGroupMainAlbumFragment;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public void onFootViewClickLintener() {
        this.arg$1._lambda$initData$2$CloudalbumGroupMainAlbumFragment();
    }
}
