/*
 * Adapts the delete callback of GroupAlbumDisplayAdapter to the fragment that created it. Each
 * onItemDeleteAlbum call is passed on, with its view and position unchanged, to that fragment's
 * _lambda$initData$0$CloudalbumGroupMainAlbumFragment method.
 */
package com.nd.module_cloudalbum.ui.fragments.group;

import android.view.View;

import com.nd.module_cloudalbum.ui.adapter.group.GroupAlbumDisplayAdapter;
import com.nd.sdp.imapp.fix.ImAppFix;

final /* synthetic */ class CloudalbumGroupMainAlbumFragment$$Lambda$0 implements GroupAlbumDisplayAdapter.onItemDeleteAlbumLintener {
    /**
     * Target of every forwarded call, fixed once by the constructor.
     */
    private final CloudalbumGroupMainAlbumFragment arg$1;

    CloudalbumGroupMainAlbumFragment$$Lambda$0(CloudalbumGroupMainAlbumFragment cloudalbumGroupMainAlbumFragment) {
        this.arg$1 = cloudalbumGroupMainAlbumFragment;
        if (Boolean.FALSE) {
            System.out.println(ImAppFix.class);
        }
    }

    @Override
    public void onItemDeleteAlbum(View view, int i) {
        this.arg$1._lambda$initData$0$CloudalbumGroupMainAlbumFragment(view, i);
    }
}
