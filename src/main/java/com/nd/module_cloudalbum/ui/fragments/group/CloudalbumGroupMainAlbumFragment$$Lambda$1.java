/*
 * Adapts the rename callback of GroupAlbumDisplayAdapter to the fragment that created it. Each
 * onItemRename call is passed on, with its view and position unchanged, to that fragment's
 * _lambda$initData$1$CloudalbumGroupMainAlbumFragment method.
 */
package com.nd.module_cloudalbum.ui.fragments.group;

import android.view.View;

import com.nd.module_cloudalbum.ui.adapter.group.GroupAlbumDisplayAdapter;
import com.nd.sdp.imapp.fix.ImAppFix;

final /* synthetic */ class CloudalbumGroupMainAlbumFragment$$Lambda$1 implements GroupAlbumDisplayAdapter.onItemRenameAlbumLintener {
    /**
     * Target of every forwarded call, fixed once by the constructor.
     */
    private final CloudalbumGroupMainAlbumFragment arg$1;

    CloudalbumGroupMainAlbumFragment$$Lambda$1(CloudalbumGroupMainAlbumFragment cloudalbumGroupMainAlbumFragment) {
        this.arg$1 = cloudalbumGroupMainAlbumFragment;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public void onItemRename(View view, int i) {
        this.arg$1._lambda$initData$1$CloudalbumGroupMainAlbumFragment(view, i);
    }
}
